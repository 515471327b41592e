/*
 * Adapts a call to LaunchActivity.recordLaunchTime into one shared, stateless Invokable singleton
 * whose invoke always returns null.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.Invokable;

public final class LaunchActivityInvoker implements Invokable {
    public static final LaunchActivityInvoker INSTANCE = new LaunchActivityInvoker();

    private LaunchActivityInvoker() {
    }

    @Override
    public final Object invoke() {
        LaunchActivity.recordLaunchTime();
        return null;
    }
}
