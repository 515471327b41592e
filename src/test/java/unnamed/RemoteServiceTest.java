/*
 * Checks the proxy returned by RemoteServiceStub.asInterface against a local Binder that answers
 * each transaction code, so each proxy method's code and argument marshalling show in what comes
 * back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {
    @Test
    public void proxyReturnsWhatTheBinderAnswers() throws Exception {
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("");
                reply.writeNoException();
                // Code 3 answers the int 1, which isEnabled reads as true; code 1 answers a fixed
                // ID; any other code echoes the code and the string argument, so 4 and 5 show
                // which method sent which code.
                if (code == 3) reply.writeInt(1);
                else reply.writeString(code == 1 ? "oaid-1" : code + ":" + data.readString());
                return true;
            }
        };
        RemoteService service = RemoteService.RemoteServiceStub.asInterface(binder);
        assertEquals("oaid-1", service.fetchInfo());
        assertTrue(service.isEnabled());
        assertEquals("4:pkg", service.fetchInfo("pkg"));
        assertEquals("5:pkg", service.transform("pkg"));
    }
}
