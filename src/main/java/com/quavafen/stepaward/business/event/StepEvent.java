/*
 * Carries an int type and an optional payload. The one-argument constructor leaves data null, and
 * only the type has a getter here.
 */
package com.quavafen.stepaward.business.event;

/** An app event carried on EventBus; its type tells what happened (3: logged in, with the login result; 4: logged out). */
public class StepEvent {
    private final int type;
    private Object data;

    public StepEvent(int type) {
        this.type = type;
    }

    public StepEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }
}
