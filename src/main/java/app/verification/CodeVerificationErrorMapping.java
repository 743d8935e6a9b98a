/*
 * Maps each CodeVerificationError ordinal to a case number (INVALID_CODE 1, EXPIRED_CODE 2,
 * RESEND_ERROR 3, LIMIT_REACHED 4), so a switch can branch on fixed ints. A constant missing at
 * run time throws NoSuchFieldError, is skipped, and its slot stays 0.
 */
package app.verification;

public abstract class CodeVerificationErrorMapping {
    public static final int[] $SwitchMap$app$verification$CodeVerificationError;

    static {
        int[] iArr = new int[CodeVerificationError.values().length];
        try {
            iArr[CodeVerificationError.RESEND_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CodeVerificationError.LIMIT_REACHED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CodeVerificationError.INVALID_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CodeVerificationError.EXPIRED_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$verification$CodeVerificationError = iArr;
    }
}
