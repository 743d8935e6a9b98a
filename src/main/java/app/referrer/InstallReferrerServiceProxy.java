/*
 * Client-side Binder proxy that sends a Bundle to a remote install referrer service and reads back
 * a Bundle or null; each call obtains and recycles its own two parcels.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.parcel.ParcelSupport;

/**
 * Proxy for the {@link InstallReferrerService}.
 */
public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface
{
    public final IBinder remote;

    public InstallReferrerServiceProxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Bundle getInstallReferrer(final Bundle bundle) throws RemoteException {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        final int flags = ParcelSupport.FLAGS;
        // The 1 marks that a non-null Bundle follows; a null argument throws NullPointerException
        // on writeToParcel.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        final Parcel reply = Parcel.obtain();
        try {
            // Transaction code 1 with flags 0 waits for the reply, and readException rethrows any
            // exception the remote side wrote.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        }
        catch (final RuntimeException | RemoteException e) {
            // On failure the reply is recycled before the rethrow; data is recycled on every path
            // by the finally.
            reply.recycle();
            throw e;
        }
        finally {
            data.recycle();
        }
        Bundle result;
        // A leading 0 means the remote returned null.
        if (reply.readInt() == 0) {
            result = null;
        }
        else {
            result = Bundle.CREATOR.createFromParcel(reply);
        }
        reply.recycle();
        return result;
    }
}
