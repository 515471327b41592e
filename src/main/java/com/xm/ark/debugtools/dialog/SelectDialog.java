/*
 * Turns a list of ExpandItems into an AlertDialog's item list by title and maps the tapped
 * position back to the same item for the listener.
 */
package com.xm.ark.debugtools.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.xm.ark.debugtools.model.subitem.ExpandItem;

import java.util.List;

/** Lists the choices of a change row under a title; a tap hands the choice to the listener. */
public class SelectDialog {
    private final Context context;
    private final String title;
    private final List<ExpandItem> items;
    private OnSelectListener listener;

    public SelectDialog(Context context, String title, List<ExpandItem> items) {
        this.context = context;
        this.title = title;
        this.items = items;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The titles array is parallel to items, so a tap's position indexes both; the list must
        // keep its order and size between show and tap.
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).showTitle();
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(titles, (dialog, which) -> {
            // With no listener set, a tap only closes the dialog.
            if (listener != null) {
                listener.onSelect(items.get(which));
            }
        }).show();
    }

    public interface OnSelectListener {
        void onSelect(ExpandItem value);
    }
}
