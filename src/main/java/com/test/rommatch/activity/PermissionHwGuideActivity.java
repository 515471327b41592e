/*
 * Shows a guide screen with the app's name and icon, two coloured tip texts and four switches, and
 * plays a finger animation that flips the switches one by one. onCreate fills the views and calls
 * startGuideAnimation, which builds seven ObjectAnimators once, plays the first pair as an
 * AnimatorSet and hands the rest to GuideAnimatorListener. Each step then calls
 * startAnimatorDelayed to start the next after 200 ms. onDestroy clears the handler before
 * cancelling the animators, so no step starts after teardown, and every call to finish posts a
 * sticky message first.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.DisplayUtil;
import com.test.rommatch.util.GuideToastManager;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.view.Switch;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;
import unnamed.ColorHelper;

public class PermissionHwGuideActivity extends AppCompatActivity {

    /**
     * Package-private so the chain listeners can check and uncheck them directly.
     */
    Switch switch1;
    Switch switch2;
    Switch switch3;
    Switch switch4;
    ImageView guideFinger;
    AnimatorSet animatorSet;

    private TextView tipsText1;
    private TextView tipsText2;

    /**
     * Every animator built in startGuideAnimation is kept here so cancelAnimations can stop it;
     * seven are added, within the initial capacity of 10.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main looper, where views may be touched.
     */
    Handler handler = new Handler();

    /**
     * 取消动画
     */
    private void cancelAnimations() {
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
        // otherwise schedule the next guide step.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            for(ObjectAnimator animator: animators) {
                animator.removeAllListeners();
                animator.cancel();
            }

            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }
    /**
     * 延时200ms启动动画
     */
    final void startAnimatorDelayed(ObjectAnimator animator, Animator.AnimatorListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same animator can be started again with a new listener, so old listeners are
                // dropped first; otherwise they would pile up and fire earlier chain steps again.
                animator.removeAllListeners();
                animator.addListener(listener);
                animator.start();
            }
        }, 200);
    }

    private void startGuideAnimation() {
        // Builds and starts nothing once the activity is being torn down.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Resets the finger's translation to 0, 0 so each run starts from its layout position.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        // Built only once; later calls reuse the same set, its animators and its
        // GuideAnimatorListener, and only restart it.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            // Each animator targets guideFinger with a decoded property name and pixel values from
            // DisplayUtil.dpToPx. This one runs from 10 dp back to 0 over 600 ms.
            ObjectAnimator moveToRight = ObjectAnimator.ofFloat(guideFinger,
                    StringDecoder.decode(""), DisplayUtil.dpToPx(10), 0f);
            moveToRight.setDuration(600);
            animators.add(moveToRight);
            ObjectAnimator moveToLeft = ObjectAnimator.ofFloat(guideFinger,
                    StringDecoder.decode(""), -DisplayUtil.dpToPx(100), 0f);
            moveToLeft.setDuration(600);
            animators.add(moveToLeft);
            // First step animator: 0 to 142 dp over 1000 ms, started after the AnimatorSet ends.
            ObjectAnimator moveToRight2 = ObjectAnimator.ofFloat(guideFinger,
                    StringDecoder.decode(""), 0f,DisplayUtil.dpToPx(142));
            moveToRight2.setDuration(1000);
            animators.add(moveToRight2);
            //步骤1
            ObjectAnimator moveToRight3 = ObjectAnimator.ofFloat(guideFinger,
                    StringDecoder.decode(""), DisplayUtil.dpToPx(138),DisplayUtil.dpToPx(182));
            // Steps 1 to 3 each cover 44 to 47 dp in 500 ms: 138 to 182, 182 to 227, and 227 to
            // 274.
            moveToRight3.setDuration(500);
            animators.add(moveToRight3);
            //步骤2
            ObjectAnimator moveToRight4 = ObjectAnimator.ofFloat(guideFinger,
                    StringDecoder.decode(""), DisplayUtil.dpToPx(182),DisplayUtil.dpToPx(227));
            moveToRight4.setDuration(500);
            animators.add(moveToRight4);
            //步骤3
            ObjectAnimator moveToRight5 = ObjectAnimator.ofFloat(guideFinger,
                    StringDecoder.decode(""), DisplayUtil.dpToPx(227), DisplayUtil.dpToPx(274));
            moveToRight5.setDuration(500);
            animators.add(moveToRight5);

            // Runs from 0 to -100 dp; it is passed in as finishAnimator and starts alongside the
            // last step.
            ObjectAnimator moveToLeft2 = ObjectAnimator.ofFloat(guideFinger,
                    StringDecoder.decode(""), 0f, -DisplayUtil.dpToPx(100));
            moveToLeft2.setDuration(500);
            animators.add(moveToLeft2);

            // Only these two are in the set and they start together; both last 600 ms, so the set
            // ends at 600 ms.
            animatorSet.play(moveToRight).with(moveToLeft);

            // The argument order differs from the field order: moveToLeft2 becomes finishAnimator,
            // moveToRight becomes startAnimator and moveToLeft becomes startWithAnimator.
            animatorSet.addListener(new GuideAnimatorListener(this, moveToRight2, moveToRight3, moveToRight4, moveToRight5, moveToLeft2, moveToRight, moveToLeft));
        }
        animatorSet.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
        // NEW_TASK lets callers pass a non-Activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Runs before super.finish, so every way of closing, including onClick, posts the sticky
        // message.
        GuideToastManager.showStickyMessage(StringDecoder.decode(""));
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);
        // The name and icon are read for this app's own package.
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        final Drawable icon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        tipsText1 = findViewById(R.id.tips_tv1);
        String tips = StringDecoder.decode("") + appName + StringDecoder.decode("");
        // tips is a decoded prefix, the app name and a decoded suffix, searched for two decoded
        // markers.
        int startIndex = tips.indexOf(StringDecoder.decode(""));
        int endIndex = tips.indexOf(StringDecoder.decode(""));
        // If either marker is missing, the text is shown without colour.
        if (startIndex < 0 || endIndex < 0) {
            tipsText1.setText(tips);
        }else {
            SpannableString spannableString = new SpannableString(tips);
            ForegroundColorSpan span = new ForegroundColorSpan(ColorHelper.getThemeColor(RomPermissionManager.getInstance().getRomVersion()));
            // Colours from one past the first marker's index up to, but not including, the second
            // marker's index; for example, indices 3 and 10 colour characters 4 to 9.
            spannableString.setSpan(span, startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsText1.setText(spannableString);
        }
        String tip2 = StringDecoder.decode("");
        tipsText2 = findViewById(R.id.tips_tv2);
        SpannableString spannableString2 = new SpannableString(tip2);
        ForegroundColorSpan span2 = new ForegroundColorSpan(ColorHelper.getThemeColor(RomPermissionManager.getInstance().getRomVersion()));
        // This fixed range colours only the character at index 8; tip2 needs at least 9 characters
        // or setSpan throws.
        spannableString2.setSpan(span2, 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText2.setText(spannableString2);
        TextView tvAppName = findViewById(R.id.tv_app_name);
        ImageView ivAppIcon = findViewById(R.id.iv_app_icon);
        tvAppName.setText(appName);
        ivAppIcon.setImageDrawable(icon);
        guideFinger = findViewById(R.id.guide_finger);
        switch1 = findViewById(R.id.switch_btn_1);
        // switch1 starts on and the others off; the guide chain turns switch1 off and then
        // switches 2, 3 and 4 on in turn.
        switch1.setChecked(true);
        switch1.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        switch2 = findViewById(R.id.switch_btn_2);
        switch2.setChecked(false);
        switch2.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        switch3 = findViewById(R.id.switch_btn_3);
        switch3.setChecked(false);
        switch3.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        switch4 = findViewById(R.id.switch_btn_4);
        switch4.setChecked(false);
        switch4.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));
        // Called last because the animators target guideFinger and the listeners use switch1 to
        // switch4, all looked up above.
        startGuideAnimation();
    }

    @Override
    protected void onDestroy() {
        // Pending delayed starts are dropped first so no step can begin; cancelAnimations then
        // stops whatever is already running.
        handler.removeCallbacksAndMessages(null);
        cancelAnimations();
        super.onDestroy();
    }

}
