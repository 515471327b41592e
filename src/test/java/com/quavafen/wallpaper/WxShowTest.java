/*
 * Robolectric tests for the wx-show feature. They cover PermissionsViewModel's combined check of
 * overlay, storage and accessibility-service permissions. They also cover the manifest entry and
 * event handling of WxShowAccessibilityService. Each state is set on Robolectric's shadows or in
 * the secure settings before the check, and the result is read from whichever callback ran.
 */
package com.quavafen.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.wallpaper.wxshow.service.WxShowAccessibilityService;
import com.quavafen.wallpaper.wxshow.vm.PermissionsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxShowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs one permission check and joins the names of the callbacks that ran. An empty result
     * would mean no callback ran before checkPermissions returned.
     */
    private String check() {
        List<String> result = new ArrayList<>();
        new PermissionsViewModel().checkPermissions(app, new PermissionUtils.SimpleCallback() {
            public void onGranted() { result.add("granted"); }
            public void onDenied() { result.add("denied"); }
        });
        return String.join(",", result);
    }

    /**
     * Writes the colon-separated list of enabled accessibility service component names into the
     * secure setting.
     */
    private void enableServices(String services) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
    }

    @Test
    public void permissionsAreGrantedOnlyWhenOverlayStorageAndTheServiceAreAllOn() {
        // flattenToString gives the "package/class" form that the enabled-services list holds.
        String service = new ComponentName(app, WxShowAccessibilityService.class).flattenToString();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The service is recognised when it follows another entry in the colon-separated list.
        enableServices("other.app/.Reader:" + service);
        assertEquals("granted", check());
        // Without the service in the list the check denies, even though overlay and storage are
        // both on.
        enableServices("other.app/.Reader");
        assertEquals("denied", check());
        // From here on, each step turns off exactly one of the three conditions while the other
        // two stay on, and each case is denied.
        enableServices(service);
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals("denied", check());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("denied", check());
    }

    @Test
    public void theRegisteredServiceReceivesEventsButShowsNoOverlayWhileItsTargetIsHidden() {
        // Queries the manifest for services answering the accessibility interface. The first match
        // must be this service, protected by BIND_ACCESSIBILITY_SERVICE and carrying the
        // accessibility configuration meta-data.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        ServiceInfo info = found.get(0).serviceInfo;
        assertEquals(WxShowAccessibilityService.class.getName(), info.name);
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, info.permission);
        assertTrue(info.metaData.containsKey(AccessibilityService.SERVICE_META_DATA));

        WxShowAccessibilityService service = Robolectric.setupService(WxShowAccessibilityService.class);
        // A window change in another app's activity, followed by a null event: neither throws, and
        // the window manager receives no view.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.example.chat");
        event.setClassName("com.example.chat.ChatActivity");
        service.onAccessibilityEvent(event);
        service.onAccessibilityEvent(null);
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().isEmpty());
    }
}
