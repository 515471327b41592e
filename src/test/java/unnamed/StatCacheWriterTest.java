/*
 * Drives StatCacheWriter, which caches statistics in StatDatabase on its own handler thread and
 * hands batches to the test backend. The writer is given a source supplier that answers ad and a
 * state callback whose values are collected in states. drain idles the writer's looper so queued
 * work has run before each assertion. cached counts rows on a separate single-thread executor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.TestBackend;
import com.xm.ark.adcore.core.SceneAdService;
import com.xm.ark.statistics.cache.repository.StatDatabase;

import backend.StatisticsRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class StatCacheWriterTest {
    final List<Integer> states = new ArrayList<>();
    final StatCacheWriter writer = new StatCacheWriter(() -> "ad", states::add);

    /** Runs what the writer's thread has queued. */
    void drain() {
        Handler handler = ReflectionHelpers.getField(writer, "handler");
        shadowOf(handler.getLooper()).idle();
    }

    static int cached() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> StatDatabase.getStatDao().count()).get();
    }

    @After
    public void tearDown() {
        // Resets the static flag so the disabled-id test does not affect the others.
        SceneAdService.disableAndroidId = false;
    }

    @Test
    public void storesEventsAndHandsOneBatchToTheBackendOnceThereAreEnough() throws Exception {
        TestBackend.start();
        int before = StatisticsRoutes.BATCHES.size();
        // One event plus a config holding two clicks gives three cached rows; the threshold of 4
        // is not reached, so nothing is sent and state 2 is reported.
        writer.enqueueStat("show", new org.json.JSONObject().put("ad", 1));
        writer.enqueueConfig(new org.json.JSONObject().put("click", "[{\"ad\":2},{\"ad\":3}]"));
        writer.flushAtLeast(4);
        drain();
        assertEquals(3, cached());
        assertEquals(List.of(2), states);

        // The threshold of 3 is met, so all three rows go out in one batch with source ad and the
        // cache empties.
        writer.flushAtLeast(3);
        drain();
        assertEquals(0, cached());
        TestBackend.await(() -> StatisticsRoutes.BATCHES.size() > before);
        assertEquals(before + 1, StatisticsRoutes.BATCHES.size());
        JSONObject batch = StatisticsRoutes.BATCHES.get(before);
        assertEquals("ad", batch.getString("source"));
        assertEquals(3, batch.getJSONArray("stats").size());
        // The stats are stored as escaped JSON strings, hence the escaped quotes in the match.
        assertTrue(batch.toJSONString().contains("\\\"ad\\\":3"));
    }

    @Test
    public void aStatThatFindsTheCacheLockedTwiceIsWrittenOnALaterTry() throws Exception {
        String path = StatDatabase.getDatabase().getOpenHelper().getWritableDatabase().getPath();
        SQLiteDatabase other = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // An open transaction on a second connection holds the database lock, so writes in the
        // first 3 s fail; once it ends, a retry within the next 5 s stores the row.
        other.beginTransaction();
        writer.enqueueStat("show", new org.json.JSONObject().put("ad", 1));
        Handler handler = ReflectionHelpers.getField(writer, "handler");
        shadowOf(handler.getLooper()).idleFor(Duration.ofSeconds(3));
        other.endTransaction();
        other.close();
        shadowOf(handler.getLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, cached());
        // Clearing leaves the cache empty for the other tests.
        writer.requestClear();
        drain();
    }

    @Test
    public void keepsTheEventsWhileTheAndroidIdIsDisabled() throws Exception {
        // With the Android ID disabled, even an immediate flush keeps the row and sends no batch.
        SceneAdService.disableAndroidId = true;
        int before = StatisticsRoutes.BATCHES.size();
        writer.enqueueStat("show", new org.json.JSONObject().put("ad", 1));
        writer.requestFlushNow();
        drain();
        assertEquals(1, cached());
        assertEquals(List.of(2), states);
        assertEquals(before, StatisticsRoutes.BATCHES.size());
        writer.requestClear();
        drain();
        assertEquals(0, cached());
    }
}
