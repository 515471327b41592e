/*
 * Keeps a list of ad-promoted packages that were not yet installed when recorded, and reports each
 * one once it appears on the device. Records go into pendingInstalls, which is saved to MMKV as
 * JSON and restored by the constructor. addInstallRecord and resumeChecks start a background
 * HandlerThread that runs checkInstalledApps at once and then every 60 seconds while entries
 * remain. When a package is found installed, its stored payload is parsed back into a
 * StatisticsAdBean, flagged as an install and reported, and the entry is dropped. All access to
 * the map goes through methods synchronized on this instance.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.adcore.utils.common.MmkvFactory;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xmiles.step_xmiles.StringDecoder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdInstallTracker {

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, so exactly one
     * tracker is built without explicit locking.
     */
    private static class InstanceHolder {
        private static final AdInstallTracker instance = new AdInstallTracker();
    }

    public static AdInstallTracker getInstance() {
        return InstanceHolder.instance;
    }

    private static final String logKey = StringDecoder.decode("");

    /**
     * Stays null until startWorker first runs, which happens only when there is something to
     * check.
     */
    private DelayedHandlerThread delayedWorker;
    /**
     * Keyed by package name, so recording the same package twice replaces the earlier entry rather
     * than adding a second one.
     */
    private final Map<String, StoredInstall> pendingInstalls = new HashMap<>();
    private final MMKV storage;
    private static final String tagKey = StringDecoder.decode("");
    private static final String storageKey = StringDecoder.decode("");

    /**
     * Runs on the worker thread. It first collects the packages to drop and removes them after the
     * loop, because removing from keySet while iterating it would throw
     * ConcurrentModificationException.
     */
    private synchronized void checkInstalledApps() {
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            return;
        } else {
            StringDecoder.decode("");
            if (AdCoreHelper.isDebug()) {
                String dump = StringDecoder.decode("") + pendingInstalls;
            }
        }
        Iterator<String> iterator = pendingInstalls.keySet().iterator();
        List<String> collected = new ArrayList<>();
        while (iterator.hasNext()) {
            String curPackage = iterator.next();
            // Entries already marked reported are dropped without being reported again.
            if (pendingInstalls.get(curPackage).isReported()) {
                String message = curPackage + StringDecoder.decode("");
                collected.add(curPackage);
            } else if (AppUtils.isAppInstalled(curPackage)) {
                String message = curPackage + StringDecoder.decode("");
                String payload = pendingInstalls.get(curPackage).getPayload();
                // An entry with no payload is still dropped as installed, just without a report.
                if (payload != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(payload, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.report(bean);
                }
                collected.add(curPackage);
            } else {
                String message = curPackage + StringDecoder.decode("");
            }
        }
        Iterator<String> collectedIterator = collected.iterator();
        while (collectedIterator.hasNext()) {
            String curPackage = collectedIterator.next();
            pendingInstalls.remove(curPackage);
        }
        // Saves after every check, even when nothing was removed.
        saveAsync();
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            // 60000 ms is one minute. scheduleTask clears any earlier post, so only one check is
            // ever queued.
            delayedWorker.scheduleTask(60000L);
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * The write runs on a pooled thread. Because persistPending takes the same lock, it waits for
     * any running check and then serializes whatever the map holds at that moment.
     */
    private void saveAsync() {
        CommonCachedExecutors.getInstance().execute(this::persistPending);
    }

    private synchronized void persistPending() {
        String json = GsonUtils.toJson(pendingInstalls);
        storage.encode(storageKey, json);
    }

    /**
     * event.extra is stored as JSON and later parsed as a StatisticsAdBean, so its shape must
     * match that class. Nothing is saved here; the immediate check that startWorker schedules
     * saves afterwards.
     */
    private synchronized void addPending(InstallEvent event) {
        StoredInstall toStore = new StoredInstall();
        String pkg = event.getPackageName();

        // only track packages that are not installed yet
        if (AppUtils.isAppInstalled(pkg)) {
            String message = pkg + StringDecoder.decode("");
            return;
        }

        toStore.setPackageName(pkg);
        toStore.setTimestamp(event.getTimestamp());
        toStore.setPayload(GsonUtils.toJson(event.extra));
        pendingInstalls.put(pkg, toStore);
        startWorker();
    }

    /**
     * Callers hold the instance lock, so the lazy creation cannot run twice. Scheduling with delay
     * 0 runs a check as soon as the worker's looper handles it.
     */
    private void startWorker() {
        if (delayedWorker == null) {
            delayedWorker = new DelayedHandlerThread(this::checkInstalledApps);
            delayedWorker.startThread();
        }
        // run the check right away
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            delayedWorker.scheduleTask(0L);
        }
    }

    /**
     * The constructor restores entries but starts no thread, so this call is what resumes checking
     * for records left from an earlier run.
     */
    public synchronized void resumeChecks() {
        if (!AdCoreHelper.getAdConfig().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
        } else if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
        } else {
            startWorker();
        }
    }

    /**
     * Nothing is recorded when the config flag is off or the event is null.
     */
    public void addInstallRecord(final InstallEvent event) {
        if (!AdCoreHelper.getAdConfig().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            return;
        }
        if (event == null) {
            return;
        }
        addPending(event);
    }

    /**
     * When nothing is stored, the map stays empty. The TypeToken keeps the generic value type, so
     * Gson builds StoredInstall objects rather than plain maps.
     */
    private AdInstallTracker() {
        storage = MmkvFactory.getMmkv(tagKey);

        String existingData = storage.decodeString(storageKey);
        if (TextUtils.isEmpty(existingData)) {
            return;
        }

        Type pendingInstallsType = new TypeToken<Map<String, StoredInstall>>() {
        }.getType();
        Map<String, StoredInstall> restored = GsonUtils.fromJson(existingData, pendingInstallsType);
        if (restored != null) {
            pendingInstalls.putAll(restored);
        }
    }

    /**
     * A thread with its own looper that runs one fixed task, posted through a handler bound to
     * that looper.
     */
    private static class DelayedHandlerThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedHandlerThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        /**
         * Clearing all callbacks first makes schedules collapse. For example, a call with 0 while
         * a 60-second check is waiting cancels that check and runs one now. The handler exists
         * only after startThread, so this must not be called before it.
         */
        private void scheduleTask(long cooldown) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, cooldown);
        }

        /**
         * start() must come before getLooper(), which waits for the started thread to prepare its
         * looper.
         */
        private void startThread() {
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }
    }
}
