/*
 * Builds activity PendingIntents for widget taps, either to a named component or to the app's
 * launcher entry. Both paths pick a request code from the widget type and set
 * FLAG_ACTIVITY_NEW_TASK. Each call to PendingIntent.getActivity sits between two Sensors
 * Analytics hook calls that receive the same arguments.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xmiles.step_xmiles.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    /**
     * Source-only marker for the two widget type strings; it is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }

    /**
     * Returns 2 when the type equals the decoded constant, and 3 for any other value, including
     * null. Distinct codes keep the two types' PendingIntents separate, because a PendingIntent's
     * identity includes its request code.
     */
    private static int getRequestCode(@WidgetPendingIntentUtil.IntentType String intentType) {
        return StringDecoder.decode("").equals(intentType) ? 2 : 3;
    }

    static PendingIntent getComponentPendingIntent(Context context, @WidgetPendingIntentUtil.IntentType String intentType, String componentClassName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, componentClassName));
        // NEW_TASK is needed when an activity is started from outside an activity, as a widget
        // click is.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = getRequestCode(intentType);
        // The hooks surround creation, so analytics sees the intent before the PendingIntent
        // exists and the result after.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent but replaces its extras
        // with this intent's.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    static PendingIntent getLaunchPendingIntent(Context context, @WidgetPendingIntentUtil.IntentType String intentType) {
        PackageManager pm = context.getPackageManager();
        // The package's own launcher intent, so the tap opens the app the way its home-screen icon
        // does.
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        // setFlags replaces any flags the launch intent already carried.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addCategory(StringDecoder.decode(""));
        int requestCode = getRequestCode(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

}
