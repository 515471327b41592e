/*
 * Binds one MainActivity to an Invokable so that invoke later runs its runRefresh and returns
 * null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Invokable;

public final class MainRefreshInvoker implements Invokable {
    public final MainActivity activity;

    public MainRefreshInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.runRefresh();
        return null;
    }
}
