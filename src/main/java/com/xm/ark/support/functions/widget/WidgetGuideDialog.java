/*
 * Shows a dialog that guides the user to add the app's home-screen widget. The static show() turns
 * an optional Builder into a DialogBean, stores it together with a dismiss callback, and shows the
 * dialog. onCreateView inflates the layout, and onViewCreated fills the image and texts from the
 * bean, but only where values were set, then wires both buttons. Either button dismisses the
 * dialog. onDismiss then saves the checkbox choice through WidgetSpUtil and forwards the event to
 * the callback.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.StatisticsHelper;
import com.xm.ark.support.R;
import com.xmiles.step_xmiles.StringDecoder;

/**
 * 桌面插件引导页
 */
public class WidgetGuideDialog extends BaseDialog {
    /**
     * Display data assigned by show() before the dialog is shown. onViewCreated reads it, so a
     * dialog created without show() has this still null.
     */
    private DialogBean dialogBean;

    /**
     * Bound in onViewCreated. onDismiss reads its checked state to decide whether the guide is
     * stored as dismissed.
     */
    private CheckBox checkBox;

    /**
     * Invoked after the dialog's own dismiss handling. It may be null, which onDismiss checks.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Collects optional dialog content. Fields never set stay 0 or null, which onViewCreated
     * treats as keeping the layout's own defaults.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public DialogBean build() {
            return new DialogBean(this);
        }
    }

    /**
     * Null or empty values leave the layout's existing text in place, so unset Builder fields
     * never blank a view.
     */
    private void setTextIfNotEmpty(String value, TextView textView) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }

    /**
     * Holds a fixed copy of the Builder's values. Both constructors are private, so only this
     * dialog class and its Builder can create one.
     */
    public static class DialogBean {

        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public String getDesc() {
            return desc;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Used when show() receives no builder. Every field keeps its default, so the dialog shows
         * only what the layout defines.
         */
        private DialogBean() {

        }

        private DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }
    }

    /**
     * A null builder yields an all-default bean. The callback is a WidgetApi.CheckCallback, and
     * assigning it to the field shows it is an OnDismissListener. The class's simple name serves
     * as the fragment tag.
     */
    public static void show(FragmentManager fragmentManager, Builder builder, WidgetApi.CheckCallback dismissListener) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        dialog.dialogBean = builder == null ? new DialogBean() : builder.build();
        dialog.dismissListener = dismissListener;
        dialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        return inflater.inflate(R.layout.dialog_widget_guide, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.d(NewAppWidget.TAG, StringDecoder.decode(""));
        // Only a checked box saves the dismissal. Closing with the box unchecked leaves the stored
        // state unchanged.
        if (checkBox.isChecked()) {
            Logger.d(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).markGuideDismissed();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable content view consumes taps inside it, so they are not passed on to the views
        // beneath it.
        view.findViewById(R.id.content_view).setClickable(true);
        // A resource id of 0, the default, keeps the layout's image.
        if (dialogBean.getImgRes() > 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(dialogBean.getImgRes());
        }

        checkBox = view.findViewById(R.id.checkbox);
        TextView tvBtn = view.findViewById(R.id.tv_btn);
        setTextIfNotEmpty(dialogBean.getTitle(), view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(dialogBean.getDesc(), view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(dialogBean.getBtnText(), tvBtn);
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);

        // Both handlers end in dismiss(), which runs onDismiss and its checkbox check.
        tvBtn.setOnClickListener(v -> onAddShortcutClick(v));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddShortcutClick(View view) {
        // Reports the click before requesting the widget shortcut and closing the dialog.
        StatisticsHelper.getInstance(getContext())
                .reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
