/*
 * Binder base for the service side of InstallReferrerService, declaring only a static
 * transactionCode set to 0.
 */
package app.referrer;

import android.os.Binder;
import android.os.IInterface;

/**
 * Stub for implementing the {@link InstallReferrerService}.
 */
public abstract class InstallReferrerServiceStub extends Binder implements InstallReferrerService, IInterface {
    public static final int transactionCode;

    static {
        transactionCode = 0;
    }
}
