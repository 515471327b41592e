/*
 * Declares the copy row, whose setting supplies a value string, and a one-slot update hook that
 * lets the setting's owner ask whoever shows the row to read it again.
 */
package com.xm.ark.debugtools.model.subitem;

import com.xm.ark.debugtools.model.DebugModelItem;
import com.xm.ark.debugtools.model.IDebugModelItemSetting;

public class DebugModelItemCopyFac {

    /** A row that shows a value to copy; {@link #update()} makes the row show the setting again. */
    public static class DebugModelItemCopy extends DebugModelItem<DebugModelItemCopy.ISettingCopy> {
        private Runnable updateListener;

        public DebugModelItemCopy(ISettingCopy setting) {
            super(setting);
        }

        public void setUpdateListener(Runnable updateListener) {
            // A later call replaces the earlier listener; null turns update into a no-op.
            this.updateListener = updateListener;
        }

        public void update() {
            if (updateListener != null) {
                updateListener.run();
            }
        }

        public interface ISettingCopy extends IDebugModelItemSetting {
            String defaultValue();
        }
    }
}
