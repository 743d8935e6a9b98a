/*
 * Talks to a remote advertising-ID service through a raw IBinder, building each request Parcel by
 * hand. Both calls follow the same order: write the interface token, transact synchronously (flag
 * 0), rethrow any remote exception through readException, then read the single reply value. Both
 * Parcels are recycled in finally, even when the transaction throws.
 */
package app.task

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

class AdvertisingIdServiceProxy(val binder: IBinder) : IInterface {

    override fun asBinder(): IBinder = binder

    @Throws(RemoteException::class)
    fun getAdvertisingId(): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            binder.transact(TRANSACTION_GET_AD_ID, data, reply, 0)
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun isLimitAdTrackingEnabled(): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            data.writeInt(1)
            binder.transact(TRANSACTION_LIMIT_AD_TRACKING, data, reply, 0)
            reply.readException()
            // A nonzero reply int reads as true and zero as false.
            return reply.readInt() != 0
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    companion object {
        private const val DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
        private const val TRANSACTION_GET_AD_ID = 1
        private const val TRANSACTION_LIMIT_AD_TRACKING = 2
    }
}
