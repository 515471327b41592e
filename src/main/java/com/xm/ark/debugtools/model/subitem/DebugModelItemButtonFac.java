/*
 * Wraps a button row around an ISettingButton; the outer class only groups the row type, and
 * onClick takes a Context from its caller.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModelItem;
import com.xm.ark.debugtools.model.IDebugModelItemSetting;

public class DebugModelItemButtonFac {

    /** A row with a button that runs the setting's action. */
    public static class DebugModelItemButton extends DebugModelItem<DebugModelItemButton.ISettingButton> {
        public DebugModelItemButton(ISettingButton setting) {
            super(setting);
        }

        public interface ISettingButton extends IDebugModelItemSetting {
            void onClick(Context context);
        }
    }
}
