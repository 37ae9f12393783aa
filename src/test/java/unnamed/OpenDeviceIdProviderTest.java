/*
 * Checks OpenDeviceIdProvider.queryIds against a local Binder that plays the
 * OpenDeviceIdentifierService. The Binder answers transaction code 1 with the id string and every
 * other code with the limit int. The provider must return a Pair of the id and whether the limit
 * is non-zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenDeviceIdProviderTest {
    private final OpenDeviceIdProvider provider = new OpenDeviceIdProvider();

    private Object query(String id, int limit) throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws SecurityException unless the caller wrote this descriptor as the
                // interface token.
                data.enforceInterface(OpenDeviceIdentifierService.DESCRIPTOR);
                // The no-exception header must precede the payload, as the reading side checks it
                // first.
                reply.writeNoException();
                if (code == 1) reply.writeString(id);
                else reply.writeInt(limit);
                return true;
            }
        };
        return provider.queryIds(provider.asInterface(service));
    }

    @Test
    public void readsIdAndNonZeroLimitAsTrue() throws Exception {
        // A limit of 2 is non-zero, so the flag is expected to be true.
        assertEquals(new Pair<>("oaid-1", true), query("oaid-1", 2));
    }
}
