/*
 * Issues a request to a URL decoded by StringDecoder and expanded by NetworkClient.buildUrl, with
 * the result going to the caller's IResponse.
 */
package unnamed;

import com.xmiles.step_xmiles.StringDecoder;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.response.IResponse;

public class NetworkRequester {
    public static void requestData(IResponse response) {
        String httpUrl = StringDecoder.decode("");
        NetworkRequest.build(NetworkClient.buildUrl(httpUrl)).execute(response);
    }
}
