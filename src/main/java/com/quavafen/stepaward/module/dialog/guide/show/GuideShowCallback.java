/*
 * Callback that the show presenter fires once its guide request has completed.
 */
package com.quavafen.stepaward.module.dialog.guide.show;

public interface GuideShowCallback {

    void onGuideShowFinished();
}
