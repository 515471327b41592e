/*
 * Tests LoginActivity against the replacement backend. `submit` fills phone, key and account and
 * clicks submit, `fetchUserInfo` asks the backend for the current user, and the test instance
 * subscribes to EventBus to record StepEvent types. A successful login saves tokens, posts event 3
 * and finishes, while a failed one shows an error and saves nothing. In multi-user mode, an
 * account with several devices lists them for choosing instead of logging in. tearDown logs out,
 * unregisters and resets the static `multiUserMode` so no test sees another's state.
 */
package com.quavafen.stepaward.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.TestBackend;
import com.quavafen.stepaward.base.utils.StepUtils;
import com.quavafen.stepaward.business.event.StepEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountRequester;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * StepEvent types in posting order, empty at the start of each test.
     */
    private final List<Integer> events = new ArrayList<>();
    private String url;

    /**
     * EventBus's default thread mode delivers on the posting thread, so an event is in the list as
     * soon as it is posted.
     */
    @Subscribe
    public void onEvent(StepEvent event) {
        events.add(event.getType());
    }

    @Before
    public void setUp() throws Exception {
        url = TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        UserSession.logout();
        EventBus.getDefault().unregister(this);
        StepUtils.multiUserMode = false;
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void submit(LoginActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_key)).setText("key");
        ((EditText) activity.findViewById(R.id.login_account)).setText("acc");
        activity.findViewById(R.id.login_submit).performClick();
    }

    /**
     * Waits on the looper until either callback runs. `onFailure` stores the error code, so any
     * answer ends the wait, and a failure returns null.
     */
    private static UserInfo fetchUserInfo() throws Exception {
        Object[] got = new Object[1];
        AccountRequester.fetchUserInfo(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                got[0] = info;
            }

            @Override
            public void onFailure(String code, String msg) {
                got[0] = code;
            }
        });
        TestBackend.await(() -> got[0] != null);
        return got[0] instanceof UserInfo ? (UserInfo) got[0] : null;
    }

    @Test
    public void loginFromMainScreenSavesTheIssuedTokenPostsAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_login).performClick();
        // The login button's click is recorded as an intent, which the test turns into a real
        // LoginActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        submit(activity, "13800000001");
        TestBackend.await(activity::isFinishing);
        // Exactly one event, type 3, is expected for a login.
        assertEquals(List.of(3), events);
        assertTrue(StepUtils.isLoggedIn());
        // Reading 88 back shows that the saved session works for the next request.
        assertEquals(88, fetchUserInfo().getReward());
    }

    @Test
    public void failedLoginShowsTheErrorAndSavesNothing() throws Exception {
        String dead;
        // Port 0 asks the system for a free loopback port. Closing the socket at once leaves that
        // port with nothing listening, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            dead = "http://127.0.0.1:" + socket.getLocalPort();
        }
        List<String> errors = new ArrayList<>();
        // Two kinds of failure: a path prefix the backend has no route for, which it answers with
        // an error text, and a server that refuses the connection.
        for (String base : new String[]{url + "/gone", dead}) {
            NetworkClient.setBaseUrl(base);
            LoginActivity activity = open();
            submit(activity, "13800000001");
            TextView error = activity.findViewById(R.id.login_error);
            TestBackend.await(() -> error.getVisibility() == View.VISIBLE);
            assertFalse(activity.isFinishing());
            errors.add(error.getText().toString());
        }
        // The backend's no-route text names the full path, the base prefix followed by the login
        // route.
        assertEquals("no route /gone/api/account/login", errors.get(0));
        // A connection failure's message is not fixed, so only a non-empty text is required.
        assertFalse(errors.get(1).isEmpty());
        assertTrue(events.isEmpty());
        assertFalse(StepUtils.isLoggedIn());
    }

    @Test
    public void multiUserModeOffersTheDevicesOfASeveralDeviceAccountAndLogsInASingleOne() throws Exception {
        StepUtils.multiUserMode = true;
        LoginActivity several = open();
        submit(several, "13800000002");
        LinearLayout devices = several.findViewById(R.id.login_devices);
        TestBackend.await(() -> devices.getVisibility() == View.VISIBLE);
        // Phone ...0002 is an account with three devices, shown as three rows, the third labelled
        // "Mi 11".
        assertEquals(3, devices.getChildCount());
        assertEquals("Mi 11", ((TextView) devices.getChildAt(2)).getText().toString());
        // Listing devices neither finishes nor posts an event; the single-device phone that
        // follows logs in directly.
        assertFalse(several.isFinishing());
        assertTrue(events.isEmpty());

        LoginActivity single = open();
        submit(single, "13800000001");
        TestBackend.await(single::isFinishing);
        assertEquals(List.of(3), events);
        assertTrue(StepUtils.isLoggedIn());
    }

    @Test
    public void choosingADeviceLogsInWithItsOaidAndTheNextStartSendsIt() throws Exception {
        StepUtils.multiUserMode = true;
        LoginActivity activity = open();
        submit(activity, "13800000002");
        LinearLayout devices = activity.findViewById(R.id.login_devices);
        TestBackend.await(() -> devices.getChildCount() == 3);
        // Choosing the second device must log in with its oaid and leave "dev-b1" as the access
        // token.
        devices.getChildAt(1).performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals(List.of(3), events);
        assertEquals("dev-b1", UserSession.getAccessToken());
        // Re-initialising the session from stored data stands for the next start, and the user
        // info request must still succeed afterwards.
        UserSession.init(RuntimeEnvironment.getApplication());
        assertEquals(88, fetchUserInfo().getReward());
    }

    @Test
    public void logoutClearsTheTokensAndPostsEvent4() throws Exception {
        UserSession.saveTokens("t1", "acc", "ch");
        assertTrue(StepUtils.isLoggedIn());
        UserSession.logout();
        assertFalse(StepUtils.isLoggedIn());
        // After logout the open id is empty, not null.
        assertEquals("", UserSession.getOpenId());
        assertEquals(List.of(4), events);
        // With no tokens, the user info request fails, so the helper returns null.
        assertEquals(null, fetchUserInfo());
    }
}
