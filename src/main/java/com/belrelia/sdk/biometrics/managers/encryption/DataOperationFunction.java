/*
 * Turns an AuthResult into its cipher, using the decrypt-side extractor when classId is 0 and the
 * encrypt-side extractor otherwise, and holds no other state.
 */
package com.belrelia.sdk.biometrics.managers.encryption;

import biometric.AuthResult;

import kotlin.jvm.functions.Function1;

public final class DataOperationFunction implements Function1 {
    public final int classId;

    public DataOperationFunction(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.classId != 0 ? BiometricEncryptionManagerImpl$encryptData$1.extractCipher((AuthResult) obj) : BiometricEncryptionManagerImpl$decryptData$1.extractCipher((AuthResult) obj);
    }
}
