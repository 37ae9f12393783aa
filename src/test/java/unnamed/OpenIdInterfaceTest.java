package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenIdInterfaceTest {
    @Test
    public void nullBinderGivesNull() {
        assertNull(OpenIdInterface.Stub.asInterface(null));
    }

    @Test
    public void localImplementationIsReturnedAsIs() {
        OpenIdInterface.Stub stub = new OpenIdInterface.Stub() {
            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        stub.attachInterface(stub, "com.heytap.openid.IOpenID");
        assertSame(stub, OpenIdInterface.Stub.asInterface(stub));
    }

    @Test
    public void remoteBinderIsWrappedInProxy() {
        Binder binder = new Binder();
        assertSame(binder, ((OpenIdInterface.Stub.Proxy) OpenIdInterface.Stub.asInterface(binder)).binder);
    }
}
