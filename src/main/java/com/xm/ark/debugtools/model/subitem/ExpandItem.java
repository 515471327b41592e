/*
 * Immutable pair of a display title and an untyped value; readers of data() cast it to the type
 * the setting put in.
 */
package com.xm.ark.debugtools.model.subitem;

/** One choice of a change row: its title and its value. */
public class ExpandItem {
    private final String title;
    private final Object data;

    public ExpandItem(String title, Object data) {
        this.title = title;
        this.data = data;
    }

    public String showTitle() {
        return title;
    }

    public Object data() {
        return data;
    }
}
