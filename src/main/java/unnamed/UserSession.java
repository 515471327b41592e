/*
 * Keeps the access token, refresh token and open id in static fields, backed by a preferences
 * store, and holds the current user info in memory. init must run first: it opens the store, loads
 * each value and passes the access token to NetworkClient. Setters change nothing until the store
 * exists. Getters reload from the store whenever the memory copy is empty. saveTokens and logout
 * update all three values and the network token together, and logout also posts StepEvent(4) on
 * the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.event.StepEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xmiles.step_xmiles.StringDecoder;
import com.xmiles.tool.network.NetworkClient;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 用户登录session
 */
public class UserSession {
    public static final String prefsName = StringDecoder.decode("");
    public static final String accessTokenKey = StringDecoder.decode("");
    public static final String refreshTokenKey = StringDecoder.decode("");
    public static final String openIdKey = StringDecoder.decode("");

    private static SharePrefenceUtils prefs;
    private static String accessToken = "";
    private static String refreshToken = "";
    private static String openId = "";
    private static UserInfo userInfo;

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The network token is set from the argument even if the store does not exist yet.
     */
    public static void saveTokens(String accessToken, String openId, String refreshToken) {
        setAccessToken(accessToken);
        setOpenId(openId);
        setRefreshToken(refreshToken);
        NetworkClient.setToken(accessToken);
    }

    /**
     * Writes the store and the memory copy together, and only once init has created the store.
     */
    public static void setRefreshToken(String refreshToken) {
        if (prefs != null) {
            prefs.putString(refreshTokenKey, refreshToken);
            UserSession.refreshToken = refreshToken;
        }
    }

    public static void logout() {
        setRefreshToken("");
        setOpenId("");
        setAccessToken("");
        NetworkClient.setToken("");
        EventBus.getDefault().post(new StepEvent(4));
    }

    /**
     * An empty value triggers a read from the store on every call, so a cleared id is re-read each
     * time.
     */
    public static String getOpenId() {
        if (TextUtils.isEmpty(openId)) {
            openId = prefs.getString(openIdKey);
        }
        return openId;
    }

    public static void setOpenId(String openId) {
        if (prefs != null) {
            prefs.putString(openIdKey, openId);
            UserSession.openId = openId;
        }
    }

    /**
     * Logged in means a non-empty access token, possibly read from the store by getAccessToken.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    public static void init(Context context) {
        prefs = new SharePrefenceUtils(context, prefsName);
        // The getters fill the static fields from the store, since the fields are still empty at
        // this point.
        accessToken = getAccessToken();
        NetworkClient.setToken(accessToken);
        refreshToken = getRefreshToken();
        openId = getOpenId();
    }

    public static String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = prefs.getString(accessTokenKey);
        }
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        if (prefs != null) {
            prefs.putString(accessTokenKey, accessToken);
            UserSession.accessToken = accessToken;
        }
    }

    public static String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = prefs.getString(refreshTokenKey);
        }
        return refreshToken;
    }

    /**
     * Kept in memory only and not written to the store, so it must be set again after the process
     * restarts.
     */
    public static void setUserInfo(UserInfo userInfo) {
        UserSession.userInfo = userInfo;
    }
}
