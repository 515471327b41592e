/* Stand-in for the app's backend: the coin pendant's reward for a watched video, paid into the main screen's coin ledger. */
package backend;

import java.util.Collections;

final class JindouRoutes {
    /** Coins a watched video earns. */
    static final int VIDEO_REWARD = 50;

    private JindouRoutes() {
    }

    static void register() {
        Backend.route("/api/jindou/reward", call -> {
            MainRoutes.state.put("coins", MainRoutes.state.getIntValue("coins") + VIDEO_REWARD);
            return Collections.singletonMap("coin", VIDEO_REWARD);
        });
    }
}
