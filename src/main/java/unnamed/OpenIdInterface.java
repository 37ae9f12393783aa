/*
 * Binder interface whose Stub.asInterface returns a same-process implementation registered under
 * the descriptor. Otherwise it wraps the binder in a Proxy that only keeps the binder, for callers
 * to transact on.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdInterface extends IInterface {
    public static abstract class Stub extends Binder implements OpenIdInterface {
        public static OpenIdInterface asInterface(IBinder iBinder) {
            // A null binder gives null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface local = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            return (local == null || !(local instanceof OpenIdInterface)) ? new Proxy(iBinder) : (OpenIdInterface) local;
        }

        public static class Proxy implements OpenIdInterface {
            public IBinder binder;

            public Proxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
