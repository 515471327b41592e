package unnamed;

import android.app.Activity;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.quavafen.stepaward.base.activity.BaseActivity;

import java.util.Stack;

public class ActivityStackManager {
    private static ActivityStackManager instance = new ActivityStackManager();
    public static boolean debugMode = false;
    private Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    public String getPreviousTitle() {
        Stack<Activity> stack = this.activityStack;
        if (stack != null && !stack.empty() && this.activityStack.size() > 1) {
            Stack<Activity> stack2 = this.activityStack;
            Activity activity = stack2.get(stack2.size() - 2);
            if (activity instanceof BaseActivity && activity.getTitle() != null) {
                String title = activity.getTitle().toString();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return title;
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return "";
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            Stack<Activity> stack = this.activityStack;
            if (stack != null) {
                stack.remove(activity);
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getPreviousScreenUrl() {
        Stack<Activity> stack = this.activityStack;
        if (stack != null && !stack.empty() && this.activityStack.size() > 1) {
            Stack<Activity> stack2 = this.activityStack;
            Activity activity = stack2.get(stack2.size() - 2);
            if (activity instanceof ScreenAutoTracker) {
                String screenUrl = ((ScreenAutoTracker) activity).getScreenUrl();
                for (int i = 0; i < 10; i++) {
                }
                return screenUrl;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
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
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
