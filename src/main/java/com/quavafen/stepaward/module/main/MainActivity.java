/*
 * Hosts the main screen as a passive view. MainTabPresenter does the loading and deciding, then
 * calls back through MainView to fill the tab row and to show the login entry, the float window
 * and the guide overlay. Setup starts once from onCreate, and the first-showing check runs on
 * every onResume, each through a small invoker object given this activity. showTabs rebuilds the
 * tab row and swaps pages into main_container; tabs and fragments are parallel lists matched by
 * position.
 */
package com.quavafen.stepaward.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.activity.BaseActivity;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialog;
import com.quavafen.stepaward.module.login.LoginActivity;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;

/** The main screen: the pages of the backend's tabs above a row of tabs. */
public class MainActivity extends BaseActivity implements MainView {
    /**
     * Created in onCreate, receiving this activity for both constructor arguments.
     */
    private MainTabPresenter presenter;
    private LinearLayout tabRow;
    private View loginEntry;
    private TextView floatWindow;
    private View guideLoading;
    /**
     * Parallel to fragments: the tab at index i opens fragment i. showTabs replaces both lists
     * together rather than editing them.
     */
    private List<MainTabBean> tabs = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabRow = findViewById(R.id.main_tabs);
        loginEntry = findViewById(R.id.main_login);
        // The entry opens LoginActivity; showLoggedInState hides it and showLoggedOutState shows
        // it again.
        loginEntry.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        floatWindow = findViewById(R.id.main_float_window);
        guideLoading = findViewById(R.id.main_guide_loading);
        presenter = new MainTabPresenter(this, this);
        // Runs only after every view field and the presenter are assigned, so anything it calls on
        // this activity finds them ready.
        new MainSetupInvoker(this).invoke();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after onCreate, so the first-showing check
        // repeats whenever the screen returns to the front.
        new MainDisplayInvoker(this).invoke();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close this activity unless the presenter does so
        // itself.
        presenter.onBack();
    }

    /** Starts the presenter's loading and shows the state the app is in. */
    void runSetup() {
        presenter.start();
        presenter.refreshViewState();
    }

    /** Loads the tabs again and shows the state the app is in. */
    void runRefresh() {
        presenter.refreshTabs(false);
        presenter.refreshViewState();
    }

    /** On a logged-in user's first showing, the guide reward. */
    void runDisplay() {
        if (presenter.consumeFirstFlag()) {
            presenter.showGuideReward();
        }
    }

    @Override
    public void showTabs(List<MainTabBean> tabs, boolean hasTabs) {
        // Pages are built from the new list first; both fields are then replaced together so their
        // indices stay matched, and a null list becomes an empty one.
        List<BaseFragment> pages = presenter.createFragments(tabs);
        this.tabs = tabs == null ? new ArrayList<>() : tabs;
        fragments = pages == null ? new ArrayList<>() : pages;
        // Old tab views are dropped, so each call rebuilds the row from scratch instead of
        // appending to it.
        tabRow.removeAllViews();
        for (int i = 0; i < this.tabs.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(this.tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            // The colour comes from a state list, so the setSelected flags set in selectTab switch
            // the text colour.
            tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text_color));
            // The loop index is copied into an effectively final local so the click lambda can
            // capture it.
            int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            // Width 0 with weight 1 gives every tab an equal share of the row; with 4 tabs each
            // gets a quarter.
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // With no pages nothing is selected, and the container keeps whatever fragment it already
        // held.
        if (!fragments.isEmpty()) {
            selectTab(0);
        }
    }

    private void onTabClick(int position) {
        MainTabBean tab = tabs.get(position);
        // An ad tab, or a tab the presenter handles itself, consumes the click. handleTabClick is
        // asked only when openAdTab returns false, and the page changes only when both return
        // false.
        if (presenter.openAdTab(tab, this) || presenter.handleTabClick(this, tab.getId())) {
            return;
        }
        selectTab(position);
    }

    private void selectTab(int position) {
        // Tabs can outnumber pages; with 4 tabs and 3 pages, a click on the last tab does nothing
        // here.
        if (position >= fragments.size()) {
            return;
        }
        // Exactly one tab is selected after this loop, which drives the state-list text colour.
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabRow.getChildAt(i).setSelected(i == position);
        }
        // Swaps the page synchronously and does not throw if the activity state was already saved;
        // the change is then not kept on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragments.get(position))
                .commitNowAllowingStateLoss();
        // Called after every switch, including the automatic switch to position 0 in showTabs.
        presenter.updateSignTabVisibility(position);
    }

    @Override
    public void setFloatWindowVisible(boolean visible) {
        floatWindow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFloatWindowTimes(int times) {
        // Setting the count also makes the window visible, so no separate
        // setFloatWindowVisible(true) is needed.
        floatWindow.setText(getString(R.string.main_float_window_times, times));
        floatWindow.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshPage() {
        // A fresh MainRefreshInvoker is made for each request and given this activity.
        new MainRefreshInvoker(this).invoke();
    }

    @Override
    public void showLoggedInState() {
        loginEntry.setVisibility(View.GONE);
    }

    @Override
    public void showLoggedOutState() {
        loginEntry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGuideLoading() {
        guideLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGuideLoading() {
        guideLoading.setVisibility(View.GONE);
    }

    @Override
    public void openGuideReward() {
        // The dialog is handed GuideRewardUtils::setIsFinishGuide as its callback.
        new GuideRewardStartDialog(this, GuideRewardUtils::setIsFinishGuide).show();
    }
}
