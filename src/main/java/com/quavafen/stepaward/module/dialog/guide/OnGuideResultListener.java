/*
 * Callback that reports whether a guide step succeeded, as one boolean.
 */
package com.quavafen.stepaward.module.dialog.guide;

/**
 * Description:引导结果回调接口
 */
public interface OnGuideResultListener {

    void onResult(boolean success);
}
