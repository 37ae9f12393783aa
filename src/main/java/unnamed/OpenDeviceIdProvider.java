/*
 * Adapter that turns a bound identifier service's binder into a proxy and reads two things from it
 * with raw binder transactions: an id string and a tracking-limited flag. queryIds returns both as
 * a Pair, or null when no service is given.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public final class OpenDeviceIdProvider implements ServiceAdapter.Adapter  {

    @Override
    public Object asInterface(IBinder binder) {
        return OpenDeviceIdentifierService.Stub.asInterface(binder);
    }

    @Override
    public Object queryIds(Object service) throws RemoteException {
        Pair<String, Boolean> idPair = null;
        OpenDeviceIdentifierService openDeviceIdentifierService = (OpenDeviceIdentifierService) service;
        if (openDeviceIdentifierService != null) {
            // The cast requires the object from asInterface to be a Stub.Proxy; a same-process
            // implementation would throw ClassCastException here.
            OpenDeviceIdentifierService.Stub.Proxy proxy = (OpenDeviceIdentifierService.Stub.Proxy) openDeviceIdentifierService;
            String oid;
            // transaction 1 returns the id string
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(OpenDeviceIdentifierService.DESCRIPTOR);
                proxy.binder.transact(1, data, reply, 0);
                // readException rethrows any exception the remote side wrote, before the reply
                // body is read.
                reply.readException();
                oid = reply.readString();
            } finally {
                // Parcels come from a pool, so both are recycled even when transact or a read
                // throws.
                reply.recycle();
                data.recycle();
            }
            boolean isTrackLimited;
            // transaction 2 returns the tracking flag as an int
            Parcel limitData = Parcel.obtain();
            Parcel limitReply = Parcel.obtain();
            try {
                limitData.writeInterfaceToken(OpenDeviceIdentifierService.DESCRIPTOR);
                proxy.binder.transact(2, limitData, limitReply, 0);
                limitReply.readException();
                // Any nonzero int counts as limited: 1 or -1 gives true and 0 gives false.
                isTrackLimited = limitReply.readInt() != 0;
            } finally {
                limitReply.recycle();
                limitData.recycle();
            }
            idPair = new Pair<>(oid, isTrackLimited);
        }
        return idPair;
    }

}
