/*
 * Declares the on/off row and its setting: a starting boolean, a boolean from canClick, and a
 * callback that receives the new state with a Context.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModelItem;
import com.xm.ark.debugtools.model.IDebugModelItemSetting;

public class DebugModelItemSwitchFac {

    /** An on/off row. */
    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {
        public DebugModelItemSwitch(ISettingSwitch setting) {
            super(setting);
        }

        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean value);
        }
    }
}
