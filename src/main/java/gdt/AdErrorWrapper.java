package gdt;

import com.qq.e.comm.util.AdError;

/**
 * A GDT error as the host sees it (null when the SDK gave none).
 */
public class AdErrorWrapper {
    public final AdError error;

    public AdErrorWrapper(AdError error) {
        this.error = error;
    }
}
