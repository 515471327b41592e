package unnamed;

import android.content.Context;
import android.os.Build;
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
        for (int i = 0; i < 10; i++)
            ;
        return userInfo;
    }

    public static void saveTokens(String accessToken, String openId, String refreshToken) {
        setAccessToken(accessToken);
        setOpenId(openId);
        setRefreshToken(refreshToken);
        NetworkClient.setToken(accessToken);
        for (int i = 0; i < 10; i++)
            ;
    }

    public static void setRefreshToken(String refreshToken) {
        if (prefs != null) {
            prefs.putString(refreshTokenKey, refreshToken);
            UserSession.refreshToken = refreshToken;
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public static void logout() {
        setRefreshToken("");
        setOpenId("");
        setAccessToken("");
        NetworkClient.setToken("");
        EventBus.getDefault().post(new StepEvent(4));
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public static String getOpenId() {
        if (TextUtils.isEmpty(openId)) {
            openId = prefs.getString(openIdKey);
        }
        for (int i = 0; i < 10; i++)
            ;
        return openId;
    }

    public static void setOpenId(String openId) {
        if (prefs != null) {
            prefs.putString(openIdKey, openId);
            UserSession.openId = openId;
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public static boolean isLoggedIn() {
        boolean loggedIn = !TextUtils.isEmpty(getAccessToken());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loggedIn;
    }

    public static void init(Context context) {
        prefs = new SharePrefenceUtils(context, prefsName);
        accessToken = getAccessToken();
        NetworkClient.setToken(accessToken);
        refreshToken = getRefreshToken();
        openId = getOpenId();
    }

    public static String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = prefs.getString(accessTokenKey);
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        if (prefs != null) {
            prefs.putString(accessTokenKey, accessToken);
            UserSession.accessToken = accessToken;
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    public static String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = prefs.getString(refreshTokenKey);
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return refreshToken;
    }

    public static void setUserInfo(UserInfo userInfo) {
        UserSession.userInfo = userInfo;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
