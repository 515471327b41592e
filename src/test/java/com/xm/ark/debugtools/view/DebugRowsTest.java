/*
 * Tests the debug settings rows, each bound to a model item that wraps an anonymous setting
 * callback. Every row is checked for the text it shows and for how its click reaches the setting,
 * whether a plain action, a pick list, a clipboard copy, an edit dialog or a switch. The setting
 * callbacks write into the shared calls list, so the tests can check what reached them and in what
 * order.
 */
package com.xm.ark.debugtools.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac.DebugModelItemButton;
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac.DebugModelItemChange;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch;
import com.xm.ark.debugtools.model.subitem.ExpandItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugRowsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh activity and an empty
     * calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> calls = new ArrayList<>();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The edit and change rows open AlertDialogs, and this returns the one shown most recently.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void buttonShowsTitleAndRunsTheAction() {
        ButtonItemView row = new ButtonItemView(activity);
        row.bind(new DebugModelItemButton(new DebugModelItemButton.ISettingButton() {
            public void onClick(Context context) { calls.add(context); }
            public String showTitle() { return "Clear cache"; }
        }));
        assertEquals("Clear cache", text(row, R.id.tv_button));
        row.findViewById(R.id.tv_button).performClick();
        // The click passes the row's own activity to the action, exactly once.
        assertEquals(Arrays.asList(activity), calls);
    }

    @Test
    public void changeOpensTheChoicesAndAppliesAndShowsThePick() {
        ChangeItemView row = new ChangeItemView(activity);
        row.bind(new DebugModelItemChange(new DebugModelItemChange.ISettingChange() {
            public String defaultChange() { return "test server"; }
            public String changePageTitle() { return "Server"; }
            // Two choices: clickOnItem(1) picks "live", so the setting receives "l" and the row
            // shows the name and the data on two lines as "live\nl".
            public List<ExpandItem> defaultValue() { return Arrays.asList(new ExpandItem("test", "t"), new ExpandItem("live", "l")); }
            public void onChangeValue(Context context, ExpandItem value) { calls.add(value.data()); }
            public String showTitle() { return "Host"; }
        }));
        assertEquals("test server", text(row, R.id.tv_item_content));
        row.findViewById(R.id.tv_item_button).performClick();
        shadowOf(dialog()).clickOnItem(1);
        assertEquals(Arrays.asList("l"), calls);
        assertEquals("live\nl", text(row, R.id.tv_item_content));
    }

    @Test
    public void copyPutsTheValueOnTheClipboardAndFollowsUpdates() {
        // Held in an array so the anonymous setting reads whatever value the test has put in it
        // most recently.
        String[] value = {"device-1"};
        CopyItemView row = new CopyItemView(activity);
        DebugModelItemCopy item = new DebugModelItemCopy(new DebugModelItemCopy.ISettingCopy() {
            public String defaultValue() { return value[0]; }
            public String showTitle() { return "Device id"; }
        });
        row.bind(item);
        row.findViewById(R.id.tv_item_button).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("device-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        value[0] = "device-2";
        // update reads defaultValue again and shows the new value.
        item.update();
        assertEquals("device-2", text(row, R.id.tv_item_content));
    }

    @Test
    public void editShowsTheNewValueOnlyWhenTheSettingAcceptsIt() {
        EditItemView row = new EditItemView(activity);
        row.bind(new DebugModelItemEdit(new DebugModelItemEdit.ISettingEdit() {
            public String defaultValue() { return "10"; }
            public String rightButtonShow() { return "Edit"; }
            public String editDialogTitleShow() { return "Steps"; }
            // Accepts only digits, so both inputs reach the setting but only "42" replaces the
            // shown "10".
            public boolean onChangeValue(Context context, String v) { calls.add(v); return v.matches("\\d+"); }
            public String showTitle() { return "Goal"; }
        }));
        for (String input : new String[]{"abc", "42"}) {
            row.findViewById(R.id.tv_item_button).performClick();
            ((EditText) shadowOf(dialog()).getView()).setText(input);
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs any work the positive click posted before the row's text is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(input.equals("42") ? "42" : "10", text(row, R.id.tv_item_content));
        }
        assertEquals(Arrays.asList("abc", "42"), calls);
    }

    @Test
    public void switchFlipsAndReportsOrRefuses() {
        // Held in an array so the test can refuse clicks after the first one.
        boolean[] clickable = {true};
        SwitchItemView row = new SwitchItemView(activity);
        row.bind(new DebugModelItemSwitch(new DebugModelItemSwitch.ISettingSwitch() {
            public boolean defaultValue() { return false; }
            public boolean canClick() { return clickable[0]; }
            public void onChangeValue(Context context, boolean v) { calls.add(v); }
            public String showTitle() { return "Log"; }
        }));
        ImageView icon = row.findViewById(R.id.iv_item_button);
        // The first click turns the switch on and reports true. The second one, after canClick
        // turns false, is refused with one toast, so the icon stays open and only true was
        // reported.
        row.findViewById(R.id.ll_switch).performClick();
        clickable[0] = false;
        row.findViewById(R.id.ll_switch).performClick();
        assertEquals(R.drawable.icon_switch_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList(true), calls);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
