/*
 * Caches statistics records in a Room database and hands stored batches on to a batcher, doing
 * every database step on the handler built in the constructor. The package-level entry points only
 * post messages: write one record, insert records from a config JSON, clear, or flush.
 * handleMessage then dispatches each message on that handler. A flush counts the stored rows and,
 * once the count reaches the requested minimum, runs call() inside a transaction to load and
 * delete them before submitting them to the batcher. A locked database is retried by re-posting
 * the message with its payload wrapped in a PendingTask.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabase;
import com.xmiles.step_xmiles.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 缓存统计发射代理类
 *
 */
final class StatCacheWriter implements Handler.Callback, Callable<List<Stat>> {

    /**
     * Message codes that dispatch switches on. Any other code is ignored.
     */
    private static final int CLEAR = 101;
    private static final int CONFIG = 102;
    private static final int SCHEDULE_FLUSH = 103;
    private static final int WRITE_STAT = 104;

    private final Handler handler;
    private final StatBatcher batcher;
    private final FlushCallback callback;
    /**
     * Set only after the hook has been installed, so the reflection is tried before each message
     * until it first succeeds.
     */
    private volatile boolean invalidationHooked = false;

    StatCacheWriter(final StatSource source, final FlushCallback callback) {
        batcher = new StatBatcher(source);
        this.callback = callback;
        handler = StatUtils.createHandler(StringDecoder.decode(""), this);
    }

    @Override
    public boolean handleMessage(final Message message) {
        // Null messages are ignored. handleMessage returns false in every case.
        if (message == null) {
            return false;
        }
        //hook InvalidationTracker 内部的 Runnable，使其抛出的异常不影响当前运行的代码
        hookInvalidationTracker();
        try {
            dispatch(message);
        } catch (SQLiteDatabaseLockedException e) {
            // The message is copied because the looper recycles the original after handling
            // returns, and the copy is what gets re-posted.
            retryLater(Message.obtain(message), e);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each case first unwraps a PendingTask, because retried messages carry their payload inside
     * one.
     */
    private void dispatch(Message message) {
        Object payload = message.obj;
        Stat stat;
        switch (message.what) {
            case CONFIG:
                final JSONObject json = (payload instanceof PendingTask)
                        ? (JSONObject) ((PendingTask) payload).payload
                        : (JSONObject) payload;
                List<Stat> stats = StatUtils.toStats(json);
                // Records are inserted only when the JSON converts to a non-empty list.
                if (stats != null && !stats.isEmpty()) {
                    StatDatabase.getStatDao().insertAll(stats);
                    StatUtils.log(StringDecoder.decode("") + stats);
                }
                break;
            case SCHEDULE_FLUSH:
                StatUtils.log(StringDecoder.decode(""));

                // This value is the minimum row count that triggers a flush. Example: with 30 rows
                // stored and a value of 50 nothing is sent, while a value of 0 sends any non-empty
                // table. If counting fails, dbCount stays 0, which skips both the state callback
                // and the flush.
                int forceSizeValue = (payload instanceof PendingTask) ?
                        (Integer) ((PendingTask) payload).payload : (Integer) payload;
                int dbCount = 0;
                try {
                    dbCount = StatDatabase.getStatDao().count();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
                // State 2 is reported whenever rows exist, even when they are below the threshold.
                if (callback != null && dbCount != 0) {
                    callback.onStateChanged(2);
                }
                if (dbCount != 0 && dbCount >= forceSizeValue) {


                    // When the service reports this flag, the flush is abandoned and the rows stay
                    // stored.
                    if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        StatUtils.log(StringDecoder.decode(""));
                        break;
                    }

                    try {
                        // Passing this runs call() in one transaction, so rows are deleted only
                        // together with being read.
                        final List<Stat> fromDBStats = StatDatabase.getDatabase()
                                .runInTransaction(this);

                        batcher.submit(fromDBStats);

                        StatUtils.log(StringDecoder.decode("") + fromDBStats);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case WRITE_STAT:

                stat = (payload instanceof PendingTask) ? (Stat) ((PendingTask) payload).payload
                        : (Stat) payload;
                try {
                    // When the disk is full the record is lost, but the log line below still runs.
                    StatDatabase.getStatDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.log(StringDecoder.decode("") + stat);

                break;

            case CLEAR:
                StatDatabase.getStatDao().clear();
                StatDatabase.getStatDao().prune();
                StatUtils.log(StringDecoder.decode(""));
                break;
            default:
                break;
        }
    }

    /**
     * If the field value is null or any reflection step fails, the flag stays false and the
     * attempt repeats on the next message.
     */
    private void hookInvalidationTracker() {
        if (invalidationHooked) {
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabase.getDatabase()
                    .getInvalidationTracker();
            Field runnable =
                    tracker.getClass().getDeclaredField(StringDecoder.decode(""));
            runnable.setAccessible(true);
            final Runnable original = (Runnable) runnable.get(tracker);
            if (original == null) {
                return;
            }
            runnable.set(tracker, new Runnable() {
                @Override
                public void run() {
                    try {
                        original.run();
                    } catch (Exception e) {
                        StringDecoder.decode("");
                    }
                }
            });
            invalidationHooked = true;
        } catch (Exception e) {
            StringDecoder.decode("");
        }
    }

    /**
     * Example: the first lock wraps the payload with retryCount 1 and re-posts it after 3000 ms. A
     * second lock raises it to 2 and re-posts after 5000 ms. A third lock rethrows.
     */
    private void retryLater(Message message, SQLiteDatabaseLockedException e) {
        Object payload = message.obj;
        if (payload instanceof PendingTask) {
            PendingTask task = (PendingTask) payload;
            if (task.retryCount == 1) {
                task.retryCount++;
                // An open transaction is ended without being marked successful, which rolls it
                // back, so the delayed retry starts outside it.
                if (StatDatabase.getDatabase().inTransaction()) {
                    StatDatabase.getDatabase().endTransaction();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(message, 5000);
            } else {
                // Rethrown out of handleMessage, so the error propagates from the handler.
                throw e;
            }
        } else {
            PendingTask task = new PendingTask();
            task.retryCount = 1;
            task.payload = payload;
            message.obj = task;
            StringDecoder.decode("");
            StringDecoder.decode("");
            handler.sendMessageDelayed(message, 3000);
        }
    }


    /**
     * Runs inside the flush transaction. It prunes, loads, then deletes by the loaded rows'
     * sessionIds, so any other stored row that shares one of those sessionIds is deleted too. A
     * failed load gives an empty list and returns before any delete.
     */
    @Override
    public List<Stat> call() throws Exception {
        StatDatabase.getStatDao().prune();
        List<Stat> stats;
        try {
            stats = StatDatabase.getStatDao().loadStats();
        } catch (Exception e) {
            stats = new ArrayList<>();
            StringDecoder.decode("");
        }
        List<String> sessionIds = new ArrayList<>();
        if (stats.isEmpty()) {
            return stats;
        }
        for (Stat stat : stats) {
            sessionIds.add(stat.sessionId);
        }
        StatDatabase.getStatDao().removeBySessionIds(sessionIds);
        return stats;
    }


    /**
     * The record is built on the caller's thread, and only the insert happens on the handler.
     */
    void enqueueStat(final String req, final JSONObject stat) {
        Stat s = StatUtils.createStat(req, stat);
        Message msg = handler.obtainMessage(WRITE_STAT, s);
        handler.sendMessage(msg);
    }

    /**
     * The JSON is converted by NetSeverUtils before it is posted.
     */
    void enqueueConfig(final JSONObject config) {
        JSONObject newConfig = NetSeverUtils.parseParamJsonObject(config);
        Message msg = handler.obtainMessage(CONFIG, newConfig);
        handler.sendMessage(msg);
    }

    void requestClear() {
        Message msg = handler.obtainMessage(CLEAR);
        handler.sendMessage(msg);
    }

    /**
     * A threshold of 0 flushes whenever at least one row is stored.
     */
    void requestFlushNow() {
        flushAtLeast(0);
    }

    /**
     * count travels boxed in message.obj, and dispatch unboxes it as an Integer.
     */
    void flushAtLeast(final int count) {
        Message msg =
                handler.obtainMessage(SCHEDULE_FLUSH, count);
        handler.sendMessage(msg);
    }

    /**
     * Wrapper for the payload of a retried message. retryCount is 1 after the first lock and 2
     * after the second.
     */
    private static class PendingTask {

        Object payload;
        int retryCount;
    }
}
