/*
 * Contract the main presenter drives: it pushes the tab list, float window state, login state and
 * guide overlay through these calls. MainActivity implements each one.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/** The main screen, as its presenter drives it. */
public interface MainView {
    void showTabs(List<MainTabBean> tabs, boolean hasTabs);

    void setFloatWindowVisible(boolean visible);

    void setFloatWindowTimes(int times);

    void refreshPage();

    void showLoggedInState();

    void showLoggedOutState();

    void showGuideLoading();

    void hideGuideLoading();

    /** Opens the new-user reward guide (its start dialog). */
    void openGuideReward();
}
