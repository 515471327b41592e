/*
 * Builds and posts a single ongoing step notification (id 30) whose content depends on the user's
 * cash and guide-reward status. onForeground and onBackground record the app state and decide
 * whether to load. A load creates the notification channel, requests cash data, then requests
 * guide-reward data, and CashCallback and GuideRewardCallback hand the results along that chain.
 * The last callback picks a layout key (10, 11 or 13), builds RemoteViews with click targets, and
 * posts them. The shared state is the inForeground flag, read when posting, and currentPage, which
 * getLayoutId sets and the tracking event reads.
 */
package com.quavafen.stepaward.module.notify

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.RomUtils
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.stepaward.base.utils.StepUtils
import com.quavafen.stepaward.business.net.bean.account.Cash
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.lauch.LaunchActivity
import com.quavafen.stepaward.module.lauch.LaunchAdActivity
import com.xmiles.step_xmiles.StringDecoder
import com.xmiles.tool.network.NetworkClient
import com.xmiles.tool.network.NetworkRequest
import com.xmiles.tool.network.response.IResponse

/**
 * 步数通知管理器
 * 负责步数通知的创建、展示、更新和取消
 */
object StepNotificationManager {

    /**
     * The same channel and group ids are used both to create the channel and to tag each
     * notification, so they must stay in step.
     */
    private val channelId: String = StringDecoder.decode("")
    private val groupId: String = StringDecoder.decode("")
    private val tagKey: String = StringDecoder.decode("")
    /**
     * Public so other code can read the extra that createIntent attaches; the value stored under
     * it is 30, the same as the notification id.
     */
    @JvmField
    val extraKey: String = StringDecoder.decode("")

    /**
     * Written by onForeground and onBackground, and read later in showNotification, which may run
     * after a network callback rather than at once.
     */
    private var inForeground = false
    /**
     * Set only as a side effect of getLayoutId, so it names the layout most recently chosen.
     */
    var currentPage: String = ""
        private set
    private var sourceTag: String = StringDecoder.decode("")

    /**
     * 创建通知渠道
     */
    private fun createChannel(context: Context) {
        // Channels only exist from Android O, so older versions skip this. If a channel with this
        // id already exists, the platform keeps its settings, so calling this on every load leaves
        // the first importance in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(groupId, groupId)
            )
            val name = StringDecoder.decode("")
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance).apply {
                group = groupId
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * 显示通知
     */
    fun showNotification(context: Context, view: RemoteViews) {
        // Ongoing with auto-cancel off, so the user can't dismiss it by tapping or swiping; only
        // cancelNotification removes it. Sound and vibration are nulled for pre-O devices; on O
        // and later the channel settings apply instead.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.business_app_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setOngoing(true)
            .setAutoCancel(false)
            .setVibrate(null)
            .setSound(null)
            .setGroup(groupId)
            .setShowWhen(false)

        // The custom content view is set through the builder API that fits each platform level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(view)
        } else {
            builder.setContent(view)
        }

        // On Xiaomi ROMs the notification is posted without being marked as the group summary; on
        // all others it is the summary of groupId.
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }

        NotificationManagerCompat.from(context).run {
            // Reads the flag as it is when posting, not as it was when the load began.
            if (StepNotificationManager.inForeground) {
                AppStateManager.reset()
            }
            // The fixed id 30 means each post replaces the previous step notification instead of
            // adding a new one, and cancelNotification relies on the same id.
            notify(30, builder.build())
        }

        // currentPage was set by getLayoutId inside createViews just before this call, so the
        // event reports the layout being shown.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            currentPage
        )
    }

    /**
     * 创建通知View
     */
    @SuppressLint("RemoteViewLayout")
    private fun createViews(context: Context, cash: Cash, preKey: Int): RemoteViews {
        // getLayoutId also updates currentPage here, which is the ordering showNotification
        // depends on.
        val view = RemoteViews(
            context.packageName,
            getLayoutId(preKey)
        )

        // Whichever layout is chosen, it must contain tv_withdraw_count.
        view.setTextViewText(R.id.tv_withdraw_count, cash.getMoney())

        // The key picks which views are clickable and where they lead. Keys 10 and 11 make the
        // whole layout open LaunchActivity, with key 11 using intent type 1 and its extra boolean
        // flag. Key 12 and any other key fall to the default, which opens type 0.
        when (preKey) {
            10 -> view.setOnClickPendingIntent(
                R.id.layout_notification,
                PendingIntent.getActivity(
                    context,
                    30,
                    createIntent(0, context),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            11 -> view.setOnClickPendingIntent(
                R.id.layout_notification,
                PendingIntent.getActivity(
                    context,
                    30,
                    createIntent(1, context),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // Key 13 splits the clicks: the step area opens LaunchActivity (type 0), and the
            // withdraw area opens LaunchAdActivity (type 2).
            13 -> {
                view.setOnClickPendingIntent(
                    R.id.notification_step,
                    PendingIntent.getActivity(
                        context,
                        30,
                        createIntent(0, context),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                view.setOnClickPendingIntent(
                    R.id.rl_withdraw,
                    PendingIntent.getActivity(
                        context,
                        30,
                        createIntent(2, context),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            else -> view.setOnClickPendingIntent(
                R.id.layout_notification,
                PendingIntent.getActivity(
                    context,
                    30,
                    createIntent(0, context),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
        // Every layout gets a close target that opens NotifyTransplantActivity (type 14). The
        // notification itself stays posted until cancelNotification runs.
        view.setOnClickPendingIntent(
            R.id.iv_close,
            PendingIntent.getActivity(
                context,
                30,
                createIntent(14, context),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        return view
    }

    /**
     * 根据类型选择布局，Android 9 及以下使用 xm 布局
     */
    fun getLayoutId(preKey: Int): Int {
        // True on Android 9 and below. For example, on API 28 key 11 gives
        // layout_step_notification_cash_xm, and on API 29 it gives layout_step_notification_cash.
        val needXMViews = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
        return when (preKey) {
            10 -> {
                currentPage = StringDecoder.decode("")
                if (needXMViews) R.layout.layout_step_notification_new_people_xm else R.layout.layout_step_notification_new_people
            }
            11 -> {
                currentPage = StringDecoder.decode("")
                if (needXMViews) R.layout.layout_step_notification_cash_xm else R.layout.layout_step_notification_cash
            }
            12 -> {
                currentPage = StringDecoder.decode("")
                if (needXMViews) R.layout.layout_step_notification_xm else R.layout.layout_step_notification
            }
            13 -> {
                currentPage = StringDecoder.decode("")
                // Key 13 uses the traffic layout only when StepUtils reports traffic enabled;
                // otherwise it falls back to the plain step layout.
                if (StepUtils.isTrafficEnabled()) {
                    if (needXMViews) R.layout.layout_traffic_notifation_xm else R.layout.layout_traffic_notification
                } else if (needXMViews) R.layout.layout_step_notification_xm else R.layout.layout_step_notification
            }
            else -> {
                currentPage = StringDecoder.decode("")
                if (needXMViews) R.layout.layout_step_notification_xm else R.layout.layout_step_notification
            }
        }
    }

    /**
     * 标记为前台状态，条件不满足时请求数据并显示通知
     */
    fun onForeground(context: Context) {
        // When the app is foreground or a reward is pending, loadRewardNotification returns at
        // once and nothing is requested or posted.
        inForeground = true
        val showing = AppStateManager.isForeground(context) || AppStateManager.hasPendingReward()
        loadRewardNotification(context, showing)
    }

    /**
     * 标记为后台状态，通知未显示时先取消再请求数据并显示通知
     */
    fun onBackground(context: Context) {
        inForeground = false
        // If nothing is showing, the old notification is cleared first and then reloaded; if
        // something is showing, it is left untouched and no request is made.
        val showing = AppStateManager.isShowing(context)
        if (!showing) {
            cancelNotification(context)
        }
        loadRewardNotification(context, showing)
    }

    /**
     * 加载奖励通知
     *
     * @param context 上下文
     * @param asyncLoad true 时直接返回，false 时创建渠道并请求提现数据
     */
    private fun loadRewardNotification(context: Context, asyncLoad: Boolean) {
        // A true value ends the call here, skipping both the channel creation and the request.
        if (asyncLoad) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        // On O and later the channel must exist before the notification is posted, so it is
        // created before the request chain that ends in showNotification.
        createChannel(context)
        startRequest(context)
    }

    /**
     * 启动请求
     */
    private fun startRequest(context: Context) {
        // The first of two chained requests: a successful cash result starts fetchGuideReward, and
        // a null result ends the chain with no notification.
        NetworkRequest.request(NetworkClient.getApi(StringDecoder.decode("")))
            .call(CashCallback(context))
    }

    /**
     * 获取引导奖励
     */
    private fun fetchGuideReward(context: Context, cash: Cash) {
        NetworkRequest.request(NetworkClient.getApi(StringDecoder.decode("")))
            .call(GuideRewardCallback(cash, context))
    }

    /**
     * 奖励回调类
     */
    private class GuideRewardCallback(
        private val cash: Cash,
        private val context: Context
    ) : IResponse<GuideRewardInfo> {

        override fun onSuccess(result: GuideRewardInfo?) {
            result?.let { reward ->
                // 拼接结果未被使用
                StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(!reward.notNew())
                    .append(StringDecoder.decode(""))
                    .append(reward.withdrawSum != 0)
                    .append(StringDecoder.decode(""))
                    .append(cash.getMoney())
                    .toString()

                // The guide-finished state is stored from notNew before the layout is chosen.
                GuideRewardUtils.setIsFinishGuide(reward.notNew())
                // Clears the current notification before posting the rebuilt one under the same
                // id.
                cancelNotification(context)

                // notNew false gives 10. notNew true with withdrawSum 0 gives 11. For example,
                // notNew true with withdrawSum 5 gives 13.
                val layout = if (reward.notNew()) {
                    if (reward.withdrawSum == 0) {
                        11
                    } else {
                        13
                    }
                } else {
                    10
                }
                showNotification(context, createViews(context, cash, layout))
            }
        }

        /**
         * A failed guide-reward request leaves the notification as it was, because the cancel
         * above only runs on success.
         */
        override fun onFailure(code: String?, msg: String?) {
        }
    }

    /**
     * 提现回调类
     */
    private class CashCallback(private val context: Context) : IResponse<Cash> {
        override fun onSuccess(result: Cash?) {
            result?.let {
                // The cash object is passed on so the second callback can show its amount.
                fetchGuideReward(context, it)
            }
        }

        override fun onFailure(code: String?, msg: String?) {
        }
    }

    fun cancelNotification(context: Context) {
        // Removes only the notification posted under id 30.
        NotificationManagerCompat.from(context).cancel(30)
    }

    fun createIntent(type: Int, context: Context): Intent {
        return when (type) {
            // CLEAR_TASK works only together with NEW_TASK, so tapping either LaunchActivity
            // target restarts the task with LaunchActivity at its root.
            0 -> Intent(context, LaunchActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                action = StringDecoder.decode("")
                putExtra(extraKey, 30)
            }
            1 -> Intent(context, LaunchActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                action = StringDecoder.decode("")
                putExtra(extraKey, 30)
                // Type 1 differs from type 0 only by this extra boolean, set to true.
                putExtra(StringDecoder.decode(""), true)
            }
            // Type 2 targets LaunchAdActivity with the same task-clearing flags plus two string
            // extras.
            2 -> Intent(
                context,
                LaunchAdActivity::class.java
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                action = StringDecoder.decode("")
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // Type 14 and any unknown type build the same plain intent to
            // NotifyTransplantActivity, with no flags or extras.
            14 -> Intent(
                context,
                NotifyTransplantActivity::class.java
            )
            else -> Intent(context, NotifyTransplantActivity::class.java)
        }
    }
}
