/*
 * Sends the widget's data request to the test backend and checks that the backend's 404 for an
 * unknown route reaches the fail listener with its status code and body, while the success
 * listener gets nothing.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.VolleyError;
import com.quavafen.stepaward.TestBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetNetControllerTest {

    @Test
    public void requestReachesTheBackendAndItsErrorReachesTheFailListener() throws Exception {
        TestBackend.start();
        JSONObject[] data = new JSONObject[1];
        VolleyError[] error = new VolleyError[1];
        new WidgetNetController(RuntimeEnvironment.getApplication()).requestData(d -> data[0] = d, e -> error[0] = e);
        // The request completes on another thread, so this waits until either listener has fired.
        TestBackend.await(() -> data[0] != null || error[0] != null);
        assertNull(data[0]);
        assertEquals(404, error[0].networkResponse.statusCode);
        assertEquals("no route /", new String(error[0].networkResponse.data));
    }
}
