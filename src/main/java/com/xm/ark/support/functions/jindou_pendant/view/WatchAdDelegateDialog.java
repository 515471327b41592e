/*
 * A CustomDialog with the watch-ad layout that, when shown with a bean, puts the bean's tips into
 * tv_tips.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.common.CustomDialog;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/** The transition shown while the rewarded video loads, with the bean's tips. */
public class WatchAdDelegateDialog extends CustomDialog {

    public WatchAdDelegateDialog(Context context) {
        super(context, R.layout.dialog_watch_ad_delegate);
    }

    public void show(VideoAdTransitionBean bean) {
        // show() first runs onCreate, which sets the layout, so tv_tips can only be found after
        // it; null or empty tips keep the layout's text.
        show();
        if (!TextUtils.isEmpty(bean.getTips())) {
            ((TextView) findViewById(R.id.tv_tips)).setText(bean.getTips());
        }
    }
}
