/*
 * Sets up the app's Koin modules and encodes request parameters. Each module starts empty and is
 * filled by handing it to a matching ModuleDispatcher function as it is built. putEncryptedParam
 * decides whether a value is stored as given or AES/CBC-encrypted and Base64-encoded with a key
 * made from the caller's secret. It always writes the chosen value into the caller's map under the
 * given key.
 */
package app.di

import android.text.TextUtils
import app.codec.Base64Encoder
import app.codec.CharacterEncoder
import app.user.ModuleDispatcher
import org.koin.core.module.Module
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.HashMap
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AppModules {
    val IMAGE_LOADER =
        Module(false).also { ModuleDispatcher.IMAGE_LOADER_MODULE.invoke(it) }

    val COROUTINE_SCOPE =
        Module(false).also { ModuleDispatcher.COROUTINE_SCOPE_MODULE.invoke(it) }

    val NETWORK =
        Module(false).also { ModuleDispatcher.NETWORK_MODULE.invoke(it) }

    val VIEW_MODELS =
        Module(false).also { ModuleDispatcher.VIEW_MODEL_MODULE.invoke(it) }

    val WECHAT =
        Module(false).also { ModuleDispatcher.WECHAT_MODULE.invoke(it) }

    val FILES =
        Module(false).also { ModuleDispatcher.FILE_REPOSITORY_MODULE.invoke(it) }

    // Declared after the modules that it includes, so that they are built when it is.
    val mainModule =
        Module(false).also { ModuleDispatcher.APP_MODULE.invoke(it) }

    val PLAIN_PARAM_KEYS = setOf(
        "appClient",
        "channel",
        "version",
        "token",
        "projectId",
        "doublePointSecret"
    )

    val ENCRYPTED_PATHS = setOf(
        "login/doRegisterByWechat",
        "login/doRegisterByMobile",
        "login/sendVerifyCode"
    )

    fun putEncryptedParam(
        params: HashMap<String, String>,
        path: String,
        key: String,
        value: String,
        secretKey: String?
    ) {
        // The path test is a case-sensitive substring match. For example,
        // "api/login/sendVerifyCode?x=1" matches the third entry, so its values are stored
        // unencrypted.
        val useRawValue = ENCRYPTED_PATHS.any { path.contains(it, false) } || key in PLAIN_PARAM_KEYS
        // Checks run in order: raw values and a null or empty secret come first. After that, an
        // empty value or a secret over 16 chars stores "" rather than failing.
        val resolvedValue = if (useRawValue || secretKey.isNullOrEmpty()) {
            value
        } else if (TextUtils.isEmpty(value) || secretKey.length > 16) {
            ""
        } else {
            // The secret, left-padded with zeros to 16 chars, serves as both AES key and IV.
            val normalizedSecret = if (secretKey.length < 16) {
                // Example: secret "abc" needs 13 zeros, giving "0000000000000abc".
                val builder = StringBuffer()
                repeat(16 - secretKey.length) { builder.append("0") }
                builder.toString() + secretKey
            } else {
                secretKey
            }
            try {
                // Sixteen single-byte chars give the 16 bytes AES-128 needs. A secret with
                // multi-byte chars yields more bytes, so init throws and the catch below stores
                // "".
                val ivParameterSpec = IvParameterSpec(normalizedSecret.toByteArray())
                val secretKeySpec = SecretKeySpec(normalizedSecret.toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
                }
                val encrypted = cipher.doFinal(value.toByteArray())
                val encoder: CharacterEncoder = Base64Encoder()
                val outputStream = ByteArrayOutputStream()
                val inputStream = ByteArrayInputStream(encrypted)
                val encoded: String? = try {
                    encoder.encode(inputStream, outputStream)
                    // "8859_1" is an ISO-8859-1 alias, and it maps the Base64 ASCII output byte
                    // for byte.
                    outputStream.toString("8859_1")
                } catch (e: Exception) {
                    // Error is not an Exception, so the outer catch does not trap it and it
                    // reaches the caller.
                    throw Error("CharacterEncoder.encode internal error")
                }
                // Strips every whitespace char, line breaks included, so the encoded value is one
                // unbroken token.
                encoded?.let { Pattern.compile("\\s*|\t|\r|\n").matcher(it).replaceAll("") } ?: ""
            } catch (e: Exception) {
                // Any cipher or encoding failure is logged, and the value becomes an empty string.
                e.printStackTrace()
                ""
            }
        }
        // An existing entry under the same key is overwritten.
        params.put(key, resolvedValue)
    }
}
