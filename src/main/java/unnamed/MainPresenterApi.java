/*
 * Every method has a default, so a presenter only overrides the calls its own screen needs.
 */
package unnamed;

import android.content.Context;

/** The presenters' common interface: each presenter overrides the calls of its own screen, the rest do nothing. */
public interface MainPresenterApi {
    default void start() {
    }

    default void refreshTabs(boolean needClearCache) {
    }

    default void checkFloatWindow(String contextHash) {
    }

    /**
     * Default false for any presenter that does not override it.
     */
    default boolean handleTabClick(Context context, int id) {
        return false;
    }

    default void onBack() {
    }

    default void checkGdtApk() {
    }

    default void refreshViewState() {
    }

    /**
     * Default false, so a presenter shows no popup unless it overrides this.
     */
    default boolean shouldShowPopup() {
        return false;
    }

    default void loadPopUpsInfo() {
    }

    default void updateSignTabVisibility(int position) {
    }

    default void loadCoinBalance() {
    }

    default void showGuideReward() {
    }

    default void destroy() {
    }
}
