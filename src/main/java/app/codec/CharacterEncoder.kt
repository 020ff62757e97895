package app.codec

import java.io.InputStream
import java.io.OutputStream

/**
 * Encodes the bytes read from a stream as characters written to another stream.
 */
abstract class CharacterEncoder {
    abstract fun encode(input: InputStream, output: OutputStream)
}
