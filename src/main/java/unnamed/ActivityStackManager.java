/*
 * Keeps one process-wide stack of activities that callers push onto and remove from, and reports
 * on the entry just below the top. getPreviousTitle and getPreviousScreenUrl both read the
 * second-from-top element. They fall back to an empty string when the stack holds fewer than two
 * entries or that entry is not of the expected type. pushActivity recreates the stack if it is
 * null, so a push can always proceed.
 */
package unnamed;

import android.app.Activity;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.quavafen.stepaward.base.activity.BaseActivity;

import java.util.Stack;

public class ActivityStackManager {
    /**
     * Created when the class loads; getInstance builds a new one only if this field is null.
     */
    private static ActivityStackManager instance = new ActivityStackManager();
    public static boolean debugMode = false;
    private Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public String getPreviousTitle() {
        Stack<Activity> stack = this.activityStack;
        // The size check alone covers the empty case; a single entry has nothing beneath it, so an
        // empty string is returned.
        if (stack != null && !stack.empty() && this.activityStack.size() > 1) {
            Stack<Activity> stack2 = this.activityStack;
            // With A, B, C pushed in that order, the size is 3 and index 1 picks B, the activity
            // under the current top.
            Activity activity = stack2.get(stack2.size() - 2);
            if (activity instanceof BaseActivity && activity.getTitle() != null) {
                return activity.getTitle().toString();
            }
        }
        return "";
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            Stack<Activity> stack = this.activityStack;
            if (stack != null) {
                // Stack.remove drops the first matching element wherever it sits, not only the
                // top, so activities can be removed out of order.
                stack.remove(activity);
            }
        }
    }

    public String getPreviousScreenUrl() {
        Stack<Activity> stack = this.activityStack;
        if (stack != null && !stack.empty() && this.activityStack.size() > 1) {
            Stack<Activity> stack2 = this.activityStack;
            Activity activity = stack2.get(stack2.size() - 2);
            if (activity instanceof ScreenAutoTracker) {
                return ((ScreenAutoTracker) activity).getScreenUrl();
            }
        }
        return "";
    }

    public void pushActivity(Activity activity) {
        if (activity != null) {
            if (this.activityStack == null) {
                this.activityStack = new Stack<>();
            }
            this.activityStack.push(activity);
        }
    }
}
