package com.belrelia.sdk.biometrics.managers.crypthography

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.belrelia.sdk.biometrics.models.EncryptedData
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM ciphers with keys kept in the Android key store, each key usable only after the user
 * authenticated with biometrics.
 */
internal class CryptographyManager {

    /** A cipher that encrypts with the key [keyName] (made when missing). */
    fun createCipherForEncryption(keyName: String): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, getOrCreateKey(keyName)) }

    /** A cipher that decrypts what the key [keyName] encrypted with [initializationVector]. */
    fun createCipherForDecryption(keyName: String, initializationVector: ByteArray): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, getOrCreateKey(keyName), GCMParameterSpec(TAG_LENGTH_BITS, initializationVector))
        }

    fun encryptData(plaintext: String, cipher: Cipher): EncryptedData =
        EncryptedData(cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8)), cipher.iv)

    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String =
        String(cipher.doFinal(ciphertext), Charsets.UTF_8)

    /** Drops the key [keyName], so what it encrypted can't be read any more. */
    fun deleteKey(keyName: String) {
        keyStore().takeIf { it.containsAlias(keyName) }?.deleteEntry(keyName)
    }

    private fun keyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

    private fun getOrCreateKey(keyName: String): SecretKey {
        (keyStore().getKey(keyName, null) as? SecretKey)?.let { return it }
        val spec = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(KEY_SIZE)
            .setUserAuthenticationRequired(true)
            .build()
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
            .apply { init(spec) }
            .generateKey()
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_SIZE = 256
        private const val TAG_LENGTH_BITS = 128
    }
}
