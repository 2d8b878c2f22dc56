/*
 * Encrypts and decrypts strings with AES-GCM keys kept in the Android Keystore under a
 * caller-given alias. encryptData fetches or generates the alias's key and returns the cipher's
 * random IV followed by the ciphertext. decryptData splits that layout back apart, using the IV
 * length recorded by the last encryption. Both paths share one Cipher, key generator and IV
 * length, so a Mutex serialises them.
 */
package uk.co.elvorix.utils.datastore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SecurityUtils @Inject constructor() {
    /**
     * Guards the shared cipher and ivLength, which every encrypt or decrypt call reinitialises or
     * reads.
     */
    private val mutex = Mutex()
    private val provider = "AndroidKeyStore"
    private val cipher: Cipher by lazy { Cipher.getInstance("AES/GCM/NoPadding") }
    private val charset: Charset by lazy { Charset.forName("UTF-8") }
    private val keyStore: KeyStore by lazy { KeyStore.getInstance(provider).apply { load(null) } }
    private val keyGenerator: KeyGenerator by lazy { KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, provider) }

    /**
     * Starts at the usual 12-byte GCM IV size; each encryption overwrites it with the IV size the
     * cipher actually produced.
     */
    private var ivLength = 12

    /**
     * Generates an AES key stored in the Keystore under the alias, usable only for GCM encryption
     * and decryption without padding.
     */
    fun createKey(alias: String): SecretKey {
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return keyGenerator.generateKey()
    }

    suspend fun encryptData(alias: String, plainText: String): ByteArray {
        return mutex.withLock {
            // The key stored under the alias is reused; one is generated only if none exists yet.
            cipher.init(Cipher.ENCRYPT_MODE, (keyStore.getKey(alias, null) as? SecretKey) ?: createKey(alias))
            ivLength = cipher.iv.size
            // Result layout: IV followed by the ciphertext
            cipher.iv + cipher.doFinal(plainText.toByteArray(charset))
        }
    }

    suspend fun decryptData(alias: String, data: ByteArray): String {
        return mutex.withLock {
            // Input no longer than the IV holds no ciphertext, so an empty string is returned;
            // with a 12-byte IV, 12 bytes of input give "".
            if (data.size <= ivLength) return ""
            val ks = try {
                keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry
            } catch (e: Throwable) {
                null
            }

            val key = ks?.secretKey ?: createKey(alias)

            // The first ivLength bytes are the IV written by encryptData, and 128 is the GCM tag
            // length in bits.
            cipher.init(
                Cipher.DECRYPT_MODE,
                key,
                GCMParameterSpec(128, data.copyOfRange(0, ivLength))
            )
            // doFinal checks the GCM tag and throws if the data or key do not match.
            String(cipher.doFinal(data.copyOfRange(ivLength, data.size)), charset)
        }
    }
}
