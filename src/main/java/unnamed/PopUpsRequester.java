/*
 * Sends one request, with no body, to the main-screen pop-ups endpoint and forwards its answer
 * unchanged to the caller's IResponse.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.response.IResponse;

/** Asks the backend whether the main screen shows its pop-ups, and how many. */
public final class PopUpsRequester {
    private PopUpsRequester() {
    }

    public static void request(IResponse<ABTestMyViewPopUpsInfo> response) {
        // Each branch forwards directly, code and message included, so the caller's listener runs
        // on whichever thread the network layer answers on.
        NetworkRequest.build(NetworkClient.buildUrl("/api/main/pop-ups")).execute(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo info) {
                response.onSuccess(info);
            }

            @Override
            public void onFailure(String code, String msg) {
                response.onFailure(code, msg);
            }
        });
    }
}
