/*
 * Builds a new EditText and AlertDialog on every show call, and on OK passes the typed text to
 * whatever listener is set at that moment, so the listener may be set or replaced after showing.
 */
package com.xm.ark.debugtools.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/** Asks for a new text value under a title; OK hands it to the listener. */
public class EditItemDialog {
    private final Context context;
    private final String title;
    private OnValueChangeListener listener;

    public EditItemDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void show() {
        EditText input = new EditText(context);
        new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Cancel and dismissal call nothing; an empty field reaches the listener as an
                    // empty string, with no check here.
                    if (listener != null) {
                        listener.onValueChange(input.getText().toString());
                    }
                }).show();
    }

    public interface OnValueChangeListener {
        void onValueChange(String newValue);
    }
}
