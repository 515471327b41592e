/*
 * Sends the account requests. Each one sets a JSON body, so all three go out as POSTs to paths
 * under /api/account. The type each answer is parsed into comes from the caller's response class,
 * the way NetworkRequest derives it.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.net.bean.account.CheckManyUserDto;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.response.IResponse;

/** The backend's login requests. */
public final class AccountApi {
    private AccountApi() {
    }

    /** Whether the phone's account is on several devices. */
    public static void checkManyUser(String phone, IResponse<CheckManyUserDto> response) {
        // The body is {"phone": <phone>}.
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        NetworkRequest.build(NetworkClient.buildUrl("/api/account/check-many-user")).json(body).execute(response);
    }

    public static void login(JSONObject params, IResponse<LoginResultBean> response) {
        // params is sent as given, so the caller builds the whole body.
        NetworkRequest.build(NetworkClient.buildUrl("/api/account/login")).json(params).execute(response);
    }

    /** Logs in with the device's id (OAID) and the phone. */
    public static void loginWithPhone(String oaid, String phone, IResponse<Object> response) {
        // The body is {"oaid": ..., "phone": ...}. With IResponse<Object> the data stays as
        // fastjson produced it, unless the caller's class names a narrower type.
        JSONObject body = new JSONObject();
        body.put("oaid", oaid);
        body.put("phone", phone);
        NetworkRequest.build(NetworkClient.buildUrl("/api/account/login-phone")).json(body).execute(response);
    }
}
