/*
 * Maps each EmailError ordinal to a case number (NO_INTERNET 1, INVALID_EMAIL 2, API_ERROR 3,
 * UNKNOWN 4, NOT_EXIST 5), so a switch can branch on fixed ints. A constant missing at run time
 * throws NoSuchFieldError, is skipped, and its slot stays 0.
 */
package app.verification;

public abstract class EmailErrorMapping {
    public static final int[] $SwitchMap$app$verification$EmailError;

    static {
        int[] iArr = new int[EmailError.values().length];
        try {
            iArr[EmailError.NO_INTERNET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EmailError.INVALID_EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EmailError.API_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EmailError.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EmailError.NOT_EXIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$verification$EmailError = iArr;
    }
}
