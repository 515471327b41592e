/*
 * Sends NetworkRequester's request to the test backend, which has no route for it, and checks that
 * the failure callback gets 404 as its code and the backend's body as its message.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import com.quavafen.stepaward.TestBackend;
import com.xmiles.tool.network.response.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequesterTest {

    @Test
    public void hiddenPathReachesTheBackendWhichAnswers404ToOnFailure() throws Exception {
        TestBackend.start();
        // Index 0 holds the code, or a success marker, and index 1 the message, so one array
        // assertion covers both callbacks.
        String[] failure = new String[2];
        NetworkRequester.requestData(new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                failure[0] = "success";
            }

            @Override
            public void onFailure(String code, String msg) {
                failure[0] = code;
                failure[1] = msg;
            }
        });
        TestBackend.await(() -> failure[0] != null);
        assertArrayEquals(new String[]{"404", "no route /"}, failure);
    }
}
