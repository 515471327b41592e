package com.quavafen.stepaward.business.event;

/** An app event carried on EventBus; its type tells what happened (4: logged out). */
public class StepEvent {
    private final int type;

    public StepEvent(int type) {
        this.type = type;
    }
}
