/*
 * Network controller on BaseNetController whose function name and path prefix both come from
 * StringDecoder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONObject;

public class SourceNetController extends BaseNetController {
    protected SourceNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Appends the caller's path to the decoded prefix and resolves it through getUrl. It then
     * sends a GET with an empty JSON body, and success or failure reaches the given Volley
     * listeners.
     */
    protected void requestWithPath(String requestUrl, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String baseUrl = getUrl(StringDecoder.decode("") + requestUrl);
        JSONObject body = new JSONObject();
        requestBuilder().Url(baseUrl).Json(body).Success(listener).Fail(errorListener).Method(Request.Method.GET).build().request();
    }
}
