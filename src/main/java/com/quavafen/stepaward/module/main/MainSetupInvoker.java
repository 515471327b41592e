/*
 * Binds one MainActivity to an Invokable so that invoke later runs its runSetup and returns null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Invokable;

public final class MainSetupInvoker implements Invokable {
    public final MainActivity activity;

    public MainSetupInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.runSetup();
        return null;
    }
}
