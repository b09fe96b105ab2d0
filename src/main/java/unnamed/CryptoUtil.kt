package unnamed

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The API server's response encoding: Base64 of a 16-byte IV followed by AES/CBC/PKCS5 ciphertext,
 * keyed with the MD5 of the shared key string.
 */
object CryptoUtil {
    fun decrypt(data: String, key: String): String {
        val bytes = Base64.decode(data.trim(), Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // MD5 gives 16 bytes, so the key is AES-128.
        val secret = SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.toByteArray()), "AES")
        // Bytes 0–15 are the IV and the ciphertext starts at byte 16. Input under 16 bytes throws.
        cipher.init(Cipher.DECRYPT_MODE, secret, IvParameterSpec(bytes, 0, 16))
        // A wrong key or damaged data usually fails the padding check and throws.
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
