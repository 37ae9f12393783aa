package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Binder interface of the open device identifier service. */
public interface OpenDeviceIdentifierService extends IInterface {
    String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    abstract class Stub extends Binder implements OpenDeviceIdentifierService {
        /** Null for null, a local implementation as is, anything else wrapped in a Proxy. */
        public static OpenDeviceIdentifierService asInterface(IBinder binder) {
            if (binder == null) return null;
            // In the same process the local object is returned directly, which skips binder
            // transactions.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof OpenDeviceIdentifierService ? (OpenDeviceIdentifierService) local : new Proxy(binder);
        }

        /**
         * The remote side wraps the binder, and asBinder hands that same binder back.
         */
        public static class Proxy implements OpenDeviceIdentifierService {
            public IBinder binder;

            Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
