/*
 * Declares the edit row and its setting: texts the row and its dialog show, and a callback that
 * receives the entered string with a Context and answers with a boolean.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModelItem;
import com.xm.ark.debugtools.model.IDebugModelItemSetting;

public class DebugModelItemEditFac {

    /** A row that shows a value and edits it in a dialog. */
    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {
        public DebugModelItemEdit(ISettingEdit setting) {
            super(setting);
        }

        public interface ISettingEdit extends IDebugModelItemSetting {
            String defaultValue();

            String rightButtonShow();

            String editDialogTitleShow();

            /** Applies the new value; false refuses it. */
            boolean onChangeValue(Context context, String value);
        }
    }
}
