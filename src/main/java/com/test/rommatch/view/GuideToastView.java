/*
 * Shows the host app's name and icon beside a permission name in a guide panel built from one
 * inflated layout holding three alternative sections: normal, vivo and hw. The setters return this
 * so calls can be chained. setVivoLayout shows either the normal or the vivo section, hides hw and
 * resets the step counter. After that, the first nextStep call switches to the hw section and
 * fills its texts, colored spans and switch states. Later calls flip between the hw section's two
 * groups.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager;
import com.xmiles.step_xmiles.StringDecoder;

import unnamed.AppInfoUtils;
import unnamed.ColorHelper;

public class GuideToastView extends FrameLayout {

    private TextView contentView;
    private ImageView logoView;
    private ImageView logoTipsView;
    private TextView appNameTipsView;
    private TextView appNameView;
    private TextView permissionNameTipsView;
    private TextView permissionNameView;

    private View normalLayout;
    private View vivoLayout;

    private View hwLayout;

    /**
     * Step counter for nextStep. 0 means the hw section has not been filled yet. 2 means group1 is
     * showing and the next call shows group2. 1 means group2 is showing and the next call goes
     * back to group1.
     */
    private int currentStep = 0;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout.
        // That is why the findViewById calls after it can find them, so they must come after this
        // inflate.
        LayoutInflater.from(context)
                .inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentView = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);
        logoTipsView = findViewById(R.id.logo_tips);
        appNameTipsView = findViewById(R.id.appNameTips);
        appNameView = findViewById(R.id.appName);
        permissionNameTipsView = findViewById(R.id.permissionNameTips);
        permissionNameView = findViewById(R.id.permissionName);

        // The app name is looked up once, from the context's own package. The tips line places it
        // between two decoded strings.
        String appName = AppInfoUtils.getAppName(context, context.getPackageName());
        appNameTipsView.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameView.setText(appName);
    }

    /**
     * The same text goes to the content view and the permission name view. Concatenating it into
     * the tips line calls toString, so any spans in the text are lost in that view only.
     */
    public GuideToastView setContent(CharSequence text) {
        contentView.setText(text);

        permissionNameTipsView.setText(StringDecoder.decode("") + text + StringDecoder.decode(""));
        permissionNameView.setText(text);
        return this;
    }

    /**
     * One Drawable instance is shared by both logo views.
     */
    public GuideToastView setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoTipsView.setImageDrawable(drawable);

        return this;
    }

    /**
     * Resetting currentStep to 0 makes the next nextStep call rebuild the hw section from scratch.
     */
    public GuideToastView setVivoLayout(boolean vivoLayout) {
        currentStep = 0;
        hwLayout.setVisibility(GONE);

        if (vivoLayout) {
            normalLayout.setVisibility(GONE);
            this.vivoLayout.setVisibility(VISIBLE);
        } else {
            normalLayout.setVisibility(VISIBLE);
            this.vivoLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Every call hides the normal and vivo sections, whatever the current step is.
     */
    public GuideToastView nextStep() {
        this.normalLayout.setVisibility(GONE);
        this.vivoLayout.setVisibility(GONE);
        this.hwLayout.setVisibility(VISIBLE);
        if (currentStep == 0) {
            String appName = AppInfoUtils.getAppName(getContext(), getContext().getPackageName());
            Drawable appIcon = AppInfoUtils.getAppIcon(getContext(), getContext().getPackageName());
            TextView mTipsTV1 = this.findViewById(R.id.tips_tv1);

            String collectDesc = StringDecoder.decode("") + appName + StringDecoder.decode("");
            // Both markers are found with indexOf on the built string. The span starts one
            // character after the start marker, so that marker itself stays uncolored. If either
            // marker is missing, the plain string is shown instead.
            int colorTipsStart = collectDesc.indexOf(StringDecoder.decode(""));
            int colorTipsEnd = collectDesc.indexOf(StringDecoder.decode(""));
            if (colorTipsStart >= 0 && colorTipsEnd >= 0) {
                SpannableString styledText = new SpannableString(collectDesc);
                // The highlight color is the theme color that ColorHelper returns for the ROM
                // version reported by the RomPermissionManager singleton.
                styledText.setSpan(new ForegroundColorSpan(ColorHelper.getThemeColor(RomPermissionManager.getInstance().getRomVersion())), colorTipsStart + 1, colorTipsEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTipsTV1.setText(styledText);
            } else {
                mTipsTV1.setText(collectDesc);
            }

            String mTips2 = StringDecoder.decode("");
            TextView mTipsTV2 = this.findViewById(R.id.tips_tv2);
            SpannableString styledText = new SpannableString(mTips2);
            // The fixed range 8 to 9 colors exactly one character, at index 8. The decoded text
            // must be at least 9 characters long, or setSpan throws IndexOutOfBoundsException.
            styledText.setSpan(new ForegroundColorSpan(ColorHelper.getThemeColor(RomPermissionManager.getInstance().getRomVersion())), 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTipsTV2.setText(styledText);

            TextView mAppNameTV = this.findViewById(R.id.tv_app_name);
            ImageView mAppIconIV = this.findViewById(R.id.iv_app_icon);
            Switch mStableSwitchBT = findViewById(R.id.switch_btn_1);
            Switch mAssistSwitchBT = findViewById(R.id.switch_btn_2);
            Switch mFloatSwitchBT = findViewById(R.id.switch_btn_3);
            Switch mFloatPermissionSwitchBT = findViewById(R.id.switch_btn_4);

            mAppNameTV.setText(appName);
            mAppIconIV.setImageDrawable(appIcon);
            // Initial switch states: the first switch is unchecked and the other three are
            // checked.
            mStableSwitchBT.setChecked(false);
            mAssistSwitchBT.setChecked(true);
            mFloatSwitchBT.setChecked(true);
            mFloatPermissionSwitchBT.setChecked(true);

            // Each switch gets four colors, each parsed from a decoded string. Parsing happens on
            // every fill, and a string that cannot be parsed throws here.
            mStableSwitchBT.setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            mAssistSwitchBT.setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            mFloatSwitchBT.setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            mFloatPermissionSwitchBT.setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));

            // After filling, group1 is shown and the step is set to 2, so the next call shows
            // group2.
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            currentStep = 2;
        } else if (currentStep == 1) {
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            currentStep = 2;
        } else if (currentStep == 2) {
            hwLayout.findViewById(R.id.group1).setVisibility(GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(VISIBLE);
            currentStep = 1;
        }
        // Only 0, 1 and 2 are ever assigned to currentStep, so one of the branches above always
        // runs.
        return this;
    }
}
