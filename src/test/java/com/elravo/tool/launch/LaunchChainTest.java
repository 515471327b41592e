/*
 * Drives StepApplication under Robolectric, which has already run its onCreate once before each
 * test, and checks each start-up step through the SDK classes' public state, the app's
 * SharedPreferences and a local TestBackend. Background steps are waited for with
 * TestBackend.await, and delayed main-thread posts are released by moving the main looper's clock
 * forward.
 */
package com.elravo.tool.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.component.IActivityLifecycle;

import backend.LaunchRoutes;
import cn.k.perfume.N;
import com.alibaba.fastjson.JSONObject;
import com.dortenix.server.ctsaver.wxapi.WXEntryActivity;
import com.dortenix.server.ctsaver.wxapi.WXPayEntryActivity;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepApplication;
import com.quavafen.stepaward.TestBackend;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.response.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.LaunchService;

/** The start-up chain as StepApplication runs it: SDK starts, privacy, groups, "five", WeChat callbacks and N. */
@RunWith(RobolectricTestRunner.class)
public class LaunchChainTest {
    /**
     * The application Robolectric created for this test; its first onCreate has already run.
     */
    private final StepApplication app = (StepApplication) RuntimeEnvironment.getApplication();

    /** Collects one answer. */
    static class Got<T> implements IResponse<T> {
        /**
         * data holds the last success value and failure the last failure code; both stay null
         * until an answer comes, which is what the awaits check for.
         */
        T data;
        String failure;

        @Override
        public void onSuccess(T d) {
            data = d;
        }

        @Override
        public void onFailure(String code, String msg) {
            failure = code;
        }
    }

    /**
     * An empty implementation that the N test names by its binary class name; being public and
     * static with no declared constructor, it has a public no-argument constructor.
     */
    public static class Proxy implements IActivityLifecycle {
    }

    private static void afterUmengDelay() {
        // Runs every main-looper post due within the next three seconds, the delayed Umeng step
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void firstLaunchPreInitsTheSdksAndALaterLaunchInitsThem() throws Exception {
        // Cleared so that the awaits below see only values written after this point by the delayed
        // steps.
        UMConfigure.channel = null;
        UMConfigure.initialized = false;
        PlatformConfig.wxFileProvider = null;
        SceneAdParams firstParams = AdCoreHelper.getParams();
        // After the first launch, the ad SDK holds the app's wrapping privacy listener but is not
        // initialised yet.
        assertTrue(firstParams.getPrivacyPolicyListener() instanceof PrivacyPolicyWrapper);
        assertEquals(app, AdCoreHelper.getApplication());
        assertFalse(AdCoreHelper.isInitialized());
        afterUmengDelay();
        TestBackend.await(() -> UMConfigure.channel != null);
        assertEquals(app.getString(R.string.app_channel), UMConfigure.channel);
        // The first launch only pre-initialises Umeng: the channel is set, and initialized stays
        // false.
        assertFalse(UMConfigure.initialized);

        app.onCreate(); // the next start of the app
        // The second launch initialises the ad SDK with new params.
        assertTrue(AdCoreHelper.isInitialized());
        assertNotSame(firstParams, AdCoreHelper.getParams());
        afterUmengDelay();
        TestBackend.await(() -> PlatformConfig.wxFileProvider != null); // the last step of the share set-up
        // The full Umeng set-up also brings the push secret, the WeChat app id, and auth when user
        // info is fetched.
        assertTrue(UMConfigure.initialized);
        assertEquals(app.getString(R.string.umeng_push_secret), UMConfigure.pushSecret);
        assertEquals(app.getString(R.string.wechat_app_id), PlatformConfig.wxAppId);
        assertTrue(UMShareAPI.get(app).shareConfig.needAuthOnGetUserInfo);
        // the FileProvider's suffix is hidden (ThirdPartySdkInitializer.kt:65)
        assertEquals(app.getPackageName(), PlatformConfig.wxFileProvider);
        // The crash reporter's channel is set asynchronously, so the test waits for it as well.
        TestBackend.await(() -> app.getString(R.string.app_channel).equals(CrashReport.getAppChannel()));
    }

    @Test
    public void privacyConsentClearsTheFlagsAndHandsOnToTheSdksListener() {
        SharedPreferences flags = app.getSharedPreferences("privacy_flags", 0);
        // commit writes synchronously, so the values are in place before consent.
        flags.edit().putBoolean("primary", true).putString("text", "x").putBoolean("secondary", true).commit();
        boolean[] handedOn = {false};
        SceneAdParams params = new SceneAdParams();
        params.setPrivacyPolicyListener(() -> handedOn[0] = true);
        // initAdSdk puts into AdCoreHelper's params a listener that wraps the one set here; the
        // test then calls that installed listener as the SDK would.
        AdSdkInitializer.INSTANCE.initAdSdk(app, true, params);
        AdCoreHelper.getParams().getPrivacyPolicyListener().onPrivacyPolicyCallback();
        // Lets any main-thread posts from the consent handling run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Consent resets the flags to false, empty text and false, and still calls the original
        // listener.
        assertFalse(flags.getBoolean("primary", true));
        assertEquals("", flags.getString("text", null));
        assertFalse(flags.getBoolean("secondary", true));
        assertTrue(handedOn[0]);
    }

    @Test
    public void groupsAreSavedAsJsonAndGroupInitFinishesAlsoWhenTheRequestFails() throws Exception {
        SharedPreferences groups = app.getSharedPreferences("group_info", 0);
        // Waits until the start's own group request has finished, so it cannot overwrite the
        // values written below.
        TestBackend.await(() -> groups.getBoolean("finished", false)); // the start's own request
        String url = TestBackend.start();
        // The backend will answer with exactly this one group.
        LaunchRoutes.GROUPS.clear();
        LaunchRoutes.GROUPS.add(JSONObject.parseObject("{\"desc\":\"New_User\"}"));
        // Cleared so that the finished marker can only come from the call below.
        groups.edit().clear().commit();
        app.getLaunchService().initGroupInfo(app);
        TestBackend.await(() -> groups.getBoolean("finished", false));
        // every group is kept: the marker they are matched with is hidden (GroupInitializer.kt:59)
        assertEquals("[{\"desc\":\"New_User\"}]", groups.getString("groups", null));

        groups.edit().clear().commit();
        // A base path that does not exist makes the request fail; finished is still written, with
        // an empty list.
        NetworkClient.setBaseUrl(url + "/gone");
        try {
            app.getLaunchService().initGroupInfo(app);
            TestBackend.await(() -> groups.getBoolean("finished", false));
            assertEquals("[]", groups.getString("groups", null));
        } finally {
            // NetworkClient's base URL is static, so it is restored even when an assert fails.
            NetworkClient.setBaseUrl(url);
        }
    }

    @Test
    public void fiveCallsReachTheBackendAndTheirAnswersComeBack() throws Exception {
        TestBackend.start();
        LaunchService service = app.getLaunchService();
        Got<Object> shown = new Got<>();
        // showFive's answer echoes the title and gives the shows count that is checked against the
        // config below.
        service.showFive(app, true, "rate us", false, shown);
        TestBackend.await(() -> shown.data != null);
        assertEquals("rate us", ((JSONObject) shown.data).getString("title"));
        Got<Boolean> status = new Got<>();
        Got<Boolean> state = new Got<>();
        Got<JSONObject> config = new Got<>();
        // The three queries answer independently, so all three are waited for together.
        service.checkFiveStatus(app, status);
        service.queryFiveState(state);
        service.requestFiveConfig(config);
        TestBackend.await(() -> status.data != null && state.data != null && config.data != null);
        assertTrue(status.data);
        // The state query agrees with the config's enabled field.
        assertEquals(state.data, config.data.getBoolean("enabled"));
        assertEquals(((JSONObject) shown.data).getIntValue("shows"), config.data.getIntValue("shows"));
    }

    @Test
    public void weChatStartsItsCallbacksUnderTheAppsPackageAndTheyHandTheIntentToTheirHandler() throws Exception {
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing()); // not from WeChat
        // Each response is put into a bundle the way WeChat sends it, aimed at a class under the
        // app's own package.
        BaseResp[] answers = {new SendAuth.Resp(), new PayResp()};
        Class<?>[] entries = {WXEntryActivity.class, WXPayEntryActivity.class};
        for (int i = 0; i < 2; i++) {
            Bundle bundle = new Bundle();
            answers[i].toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            // The target is <package>.wxapi.<name>; the resolved component's targetActivity shows
            // it is an alias for the entry class in its own package.
            args.targetClassName = app.getPackageName() + ".wxapi." + entries[i].getSimpleName();
            args.content = "weixin://sendresp";
            args.bundle = bundle;
            MMessageActV2.send(app, args);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(entries[i].getName(), app.getPackageManager().getActivityInfo(intent.getComponent(), 0).targetActivity);
            // Starting the real class with that intent lets its handler read the response.
            Activity activity = Robolectric.buildActivity(entries[i].asSubclass(Activity.class), intent).create().get();
            assertTrue(activity.isFinishing()); // onResp closes it
        }
    }

    @Test
    public void nBuildsProxiesByClassName() {
        // getProxy builds an instance of the named class; an unknown name gives null.
        assertTrue(N.getProxy(Proxy.class.getName()) instanceof Proxy);
        assertNull(N.getProxy("no.such.Proxy"));
        // its map's class names are hidden (N.java:43-71), so no activity is an "OA" one
        assertFalse(N.isOA(Robolectric.buildActivity(Activity.class).get()));
    }
}
