/*
 * Shows a dialog pinned to the top of the screen, with the accessibility service's name as its
 * message, shifted by the offsets given at construction. show keeps the dialog it creates so that
 * dismiss can close it, and each call to show builds a new dialog that replaces the field.
 */
package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.WindowManager;

import com.imusic.ringshow.accessibilitysuper.ui.GuideCallback;
import com.test.rommatch.R;

import unnamed.GuideConfig;

/** A small guide at the top of the screen that names the accessibility service to turn on. */
public class AccessibilityGuide {
    private final int offsetY;
    private final int offsetX;
    private GuideConfig.GuideItem guideItem;
    private AlertDialog dialog;

    public AccessibilityGuide(int offsetY, int offsetX) {
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    public void setGuideItem(GuideConfig.GuideItem guideItem) {
        this.guideItem = guideItem;
    }

    public void show(Activity activity, GuideCallback callback) {
        dialog = new AlertDialog.Builder(activity).setMessage(R.string.accessibility_name).create();
        // These attributes are changed in place before show, so the window is added with top
        // gravity and the offsets, which count from that top edge.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.x = offsetX;
        params.y = offsetY;
        dialog.show();
    }

    public void dismiss() {
        // Null until show has run, so a dismiss before show does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
