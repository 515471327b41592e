/*
 * Wraps LaunchAdActivity.recordAdLaunchTime as one shared Invokable singleton; invoke runs that
 * call and always returns null.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.Invokable;

public final class LaunchAdInvoker implements Invokable {
    public static final LaunchAdInvoker INSTANCE = new LaunchAdInvoker();

    private LaunchAdInvoker() {
    }

    @Override
    public final Object invoke() {
        LaunchAdActivity.recordAdLaunchTime();
        return null;
    }
}
