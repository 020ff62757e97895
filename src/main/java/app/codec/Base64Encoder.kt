package app.codec

import java.io.InputStream
import java.io.OutputStream
import java.util.Base64

/**
 * Base64 (RFC 4648 alphabet, with padding) of all the bytes read from the input.
 */
class Base64Encoder : CharacterEncoder() {
    override fun encode(input: InputStream, output: OutputStream) {
        output.write(Base64.getEncoder().encode(input.readBytes()))
    }
}
