package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;

/** The home-screen widget part's callbacks. */
public class WidgetApi {

    /** Told when the widget guide closes. */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
    }
}
