/*
 * Sends a GET with no body to /api/user/info. The answer is parsed into UserInfo only when the
 * caller's response class carries that type argument.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.response.IResponse;

/** Asks the backend for the info of the user whose token the network sends. */
public final class AccountRequester {
    private AccountRequester() {
    }

    public static void fetchUserInfo(IResponse<UserInfo> response) {
        NetworkRequest.build(NetworkClient.buildUrl("/api/user/info")).execute(response);
    }
}
