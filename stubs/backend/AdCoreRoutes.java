/* Stand-in for the backend's ad-SDK requests: the web task's coin award (into the main screen's coins, with a daily limit) and the withdrawal of an account deletion. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The web-task coins given today, and the withdrawals of account deletions received (the token of each). */
public final class AdCoreRoutes {
    static final int WEB_TASK_AWARD = 40;
    public static final int WEB_TASK_DAILY_LIMIT = 100;
    /** The web task's answer code once today's limit is used up. */
    static final int LIMIT_REACHED = 10001;

    public static final List<String> LOGOUT_WITHDRAWALS = new CopyOnWriteArrayList<>();
    public static LocalDate awardDay;
    public static int awardedToday;

    private AdCoreRoutes() {
    }

    static void register() {
        Backend.route("/api/web-task/award", call -> award());
        Backend.route("/api/account/logout/withdraw", call -> {
            LOGOUT_WITHDRAWALS.add(String.valueOf(call.token));
            return new JSONObject();
        });
    }

    private static synchronized JSONObject award() {
        if (!LocalDate.now().equals(awardDay)) {
            awardDay = LocalDate.now();
            awardedToday = 0;
        }
        int coins = Math.min(WEB_TASK_AWARD, WEB_TASK_DAILY_LIMIT - awardedToday);
        JSONObject award = new JSONObject();
        award.put("success", coins > 0);
        award.put("code", coins > 0 ? 0 : LIMIT_REACHED);
        award.put("awardMoreThanLimit", coins > 0 && coins < WEB_TASK_AWARD);
        award.put("awardCoin", Math.max(coins, 0));
        award.put("coinName", "金币");
        if (coins > 0) {
            awardedToday += coins;
            MainRoutes.state.put("coins", MainRoutes.state.getIntValue("coins") + coins);
        }
        return award;
    }
}
