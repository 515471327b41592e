package com.quavafen.stepaward.module.lauch;

import unnamed.Invokable;

public final class LaunchAdInvoker implements Invokable {
    public static final LaunchAdInvoker INSTANCE = new LaunchAdInvoker();

    private LaunchAdInvoker() {
    }

    @Override
    public final Object invoke() {
        LaunchAdActivity.access$6000();
        return null;
    }
}
