/*
 * Binds one MainActivity to an Invokable so that invoke later runs its runDisplay and returns
 * null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Invokable;

public final class MainDisplayInvoker implements Invokable {
    public final MainActivity activity;

    public MainDisplayInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.runDisplay();
        return null;
    }
}
