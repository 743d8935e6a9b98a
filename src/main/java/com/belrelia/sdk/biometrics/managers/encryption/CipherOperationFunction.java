/*
 * Binds a biometric encryption manager and its payload into a one-argument function that receives
 * a Cipher and runs the matching operation. classId 0 treats the payload as DecryptionData and
 * decrypts, while any other value treats it as EncryptionData and encrypts, so the payload type
 * must match the selector or the cast fails at call time.
 */
package com.belrelia.sdk.biometrics.managers.encryption;

import com.belrelia.sdk.biometrics.models.DecryptionData;
import com.belrelia.sdk.biometrics.models.EncryptionData;

import javax.crypto.Cipher;

import kotlin.jvm.functions.Function1;

public final class CipherOperationFunction implements Function1 {
    public final Object data;
    public final BiometricEncryptionManagerImpl manager;
    public final int classId;

    public CipherOperationFunction(BiometricEncryptionManagerImpl biometricEncryptionManagerImpl, Object obj, int i) {
        this.classId = i;
        this.manager = biometricEncryptionManagerImpl;
        this.data = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.classId != 0 ? BiometricEncryptionManagerImpl$encryptData$1.encryptWithCipher(this.manager, (EncryptionData) this.data, (Cipher) obj) : BiometricEncryptionManagerImpl$decryptData$1.decryptWithCipher(this.manager, (DecryptionData) this.data, (Cipher) obj);
    }
}
