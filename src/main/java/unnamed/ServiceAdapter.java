package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceAdapter {
    /**
     * Only holds the nested interface and is never instantiated.
     */
    private ServiceAdapter() {
    }

    /** Turns a bound device-id service's binder into its interface and reads the ids from it. */
    public interface Adapter {
        Object asInterface(IBinder binder);

        /**
         * Takes what asInterface returned. The call crosses the binder and can fail with
         * RemoteException.
         */
        Object queryIds(Object service) throws RemoteException;
    }
}
