/*
 * Sizes views to the status bar and sets window flags and colours for transparent or tinted status
 * bars, branching on API level. On API 21 and above the window draws the bar background itself; on
 * KitKat translucent flags are used, with a tint manager in setStatusBar. Below KitKat only
 * translateDialog acts, making the window fullscreen. The status bar height is resolved through
 * reflection, then a resource identifier, then 36dp, and cached in one static field shared by all
 * callers.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.xmiles.step_xmiles.StringDecoder;

public class StatusBarUtil {

    /**
     * 0 means not yet resolved; once positive, it is returned whatever Resources a later caller
     * passes.
     */
    private static int cachedStatusBarHeight;

    /**
     * 将状态栏反色
     */
    public static void enableLightStatusBar(Activity activity) {
        // The light-status-bar flag exists from API 23; it is ORed in so that flags already on the
        // decor view are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Resources resources) {
        // A null Resources gets the 36dp default, which is not cached.
        if (resources == null) return getDefaultStatusBarHeight();

        if (cachedStatusBarHeight > 0) {
            return cachedStatusBarHeight;
        }
        int statusBarHeight = -1;

        // Loads a class and reads a field by reflection, parses the field value as a resource id
        // and converts it to pixels; any exception is printed and leaves the height at -1.
        try {
            Class<?> statusBarHeightClass = Class.forName(StringDecoder.decode(""));
            Object statusBarHeightObject = statusBarHeightClass.newInstance();
            String heightId = statusBarHeightClass.getField(StringDecoder.decode("")).get(statusBarHeightObject).toString();
            statusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(heightId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each fallback runs only when the previous step gave a non-positive height.
        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeightFromResource(resources);
        }

        if (statusBarHeight <= 0) {
            statusBarHeight = getDefaultStatusBarHeight();
        }

        cachedStatusBarHeight = statusBarHeight;
        return statusBarHeight;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeightFit(Resources resources) {
        // Returns 0 below API 19 without looking anything up or touching the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getStatusBarHeight(resources);
        }
        return 0;
    }

    /**
     * 获取默认状态栏高度
     */
    private static int getDefaultStatusBarHeight() {
        // 36dp through PxUtils; at density 2.0 that is 72.5 truncated to 72px.
        return PxUtils.dip2px(36f);
    }

    /**
     * 从系统资源中获取状态栏高度，找不到时返回-1
     */
    private static int getStatusBarHeightFromResource(Resources resources) {
        int resourceId = resources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        // getIdentifier returns 0 when nothing matches, hence the test; -1 tells the caller to
        // fall back.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return -1;
    }

    /**
     * 渐变的状态栏|中间屏
     */
    public static void setFadeStatusBarHeight(Context context, View statusBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            // Without layout params the height is not applied, though it has already been resolved
            // and cached.
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                statusBarView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置状态栏样式
     *
     * @param activity      Activity
     * @param lightStatusBar 6.0以上是否使用深色图标
     * @param color         6.0以上状态栏背景色
     * @param legacyColor   5.x状态栏背景色及4.4状态栏着色
     */
    public static void setStatusBar(@NonNull Activity activity, boolean lightStatusBar,
                                    int color, int legacyColor) {
        final Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces the whole flag set, so enableLightStatusBar must run
            // after this line or its flag would be wiped.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Without this flag setStatusBarColor has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(color);
                if (lightStatusBar) {
                    StatusBarUtil.enableLightStatusBar(activity);
                }
            } else {
                // API 21 and 22 have no dark-icon flag, so only the legacy colour is applied and
                // lightStatusBar is ignored.
                window.setStatusBarColor(legacyColor);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //沉浸式状态栏-----系统窗口控件延伸到状态栏，可以不需要设paddingtop
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A failure in the tint manager is swallowed, leaving the translucent flag in place
            // with no tint.
            try {
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                //激活状态栏设置
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintColor(legacyColor);
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * 沉浸式状态栏
     */
    public static void setTranslate(Activity activity) {
        // Null activity or window returns without changes.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4之后设置FLAG_TRANSLUCENT_STATUS
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    public static void translateDialog(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // setFlags with the same value and mask turns on just that flag and leaves the others
            // as they were.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setTranslate(Activity activity, boolean lightStatusBar) {
        if (activity == null) {
            return;
        }
        // On API 23 and above the bar is transparent, with dark icons when lightStatusBar is true.
        // On API 21-22 and KitKat the legacy colour is used instead: translucent black (alpha
        // 0x33) when lightStatusBar is true, otherwise transparent.
        setStatusBar(activity, lightStatusBar, Color.TRANSPARENT, lightStatusBar ? 0x33000000 : Color.TRANSPARENT);
    }
}
