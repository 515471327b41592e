/*
 * Declares the change row and the setting it needs: texts for the row and its choice page, the
 * list of ExpandItem choices, and a callback that receives the picked ExpandItem with a Context.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModelItem;
import com.xm.ark.debugtools.model.IDebugModelItemSetting;

import java.util.List;

public class DebugModelItemChangeFac {

    /** A row that shows the current choice and picks another from a list. */
    public static class DebugModelItemChange extends DebugModelItem<DebugModelItemChange.ISettingChange> {
        public DebugModelItemChange(ISettingChange setting) {
            super(setting);
        }

        public interface ISettingChange extends IDebugModelItemSetting {
            String defaultChange();

            String changePageTitle();

            /** The choices. */
            List<ExpandItem> defaultValue();

            /**
             * The value's data() carries the choice's payload as an Object, to be cast by the
             * setting.
             */
            void onChangeValue(Context context, ExpandItem value);
        }
    }
}
