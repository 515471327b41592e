/*
 * Declares the start-up steps as separate calls, each supplied by the implementation. The Five
 * calls report their results through IResponse callbacks rather than return values.
 * buildSceneAdParams is the only method that returns a value.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xmiles.tool.network.response.IResponse;

/** The app's start-up work, which the Application calls at start; each app builds its own ad SDK params. */
public interface LaunchService {
    void initFive();

    void initCrashReport(Application application);

    void initAdSdk(Application application, boolean isFirstLaunch);

    void initUmeng(Application application, boolean isFirstLaunch);

    void initGroupInfo(Application application);

    void requestFiveConfig(IResponse<JSONObject> callback);

    void prepareFive(Context context);

    void showFive(Context context, boolean isShowAd, String title, boolean isNormalShow, IResponse<Object> callback);

    void queryFiveState(IResponse<Boolean> callback);

    void checkFiveStatus(Context context, IResponse<Boolean> callback);

    SceneAdParams buildSceneAdParams(Application application);
}
