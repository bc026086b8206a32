package base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The client side of a remote interface: transactions on its binder under its descriptor.
 */
public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Sends {@code value} in a one-way transaction {@code code}.
     */
    public void sendOneway(int code, Parcelable value) throws RemoteException {
        // The parcel is recycled in finally, also when transact throws. FLAG_ONEWAY passes no
        // reply parcel, and transact does not wait for the service.
        Parcel data = Parcel.obtain();
        try {
            // The token must come first. The receiving side checks it against the same descriptor
            // before it reads the value.
            data.writeInterfaceToken(descriptor);
            value.writeToParcel(data, 0);
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
