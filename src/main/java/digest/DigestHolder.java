package digest;

import java.security.MessageDigest;

/**
 * One pooled message digest (Glide keeps its own holder private).
 */
public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
