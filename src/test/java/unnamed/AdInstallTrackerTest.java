/*
 * Checks that a download recorded by the install tracker survives a restart in MMKV and is
 * reported exactly once after its package appears. The helpers here are shared with the other
 * tests in this package. waitFor polls a condition every 50 ms for up to 100 tries, about five
 * seconds, then asserts it. adEvents picks the AdCoreHelper log lines whose message starts with a
 * given event name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.utils.common.MmkvFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdInstallTrackerTest {
    static final String PKG = "com.example.game";

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    static List<String> adEvents(String name) {
        return ShadowLog.getLogsForTag("AdCoreHelper").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(name)).collect(Collectors.toList());
    }

    /** A new tracker, as after a restart of the app (the singleton keeps the first). */
    static AdInstallTracker startTracker() throws Exception {
        // The private constructor is called by reflection, so each call builds a new tracker that
        // starts from what is stored.
        Constructor<AdInstallTracker> c = AdInstallTracker.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    @Test
    public void keepsADownloadAcrossARestartAndReportsItOnceWhenInstalled() throws Exception {
        MMKV store = MmkvFactory.getMmkv("");
        // The record is written off the calling thread, so the test waits until the stored string
        // mentions the package; nothing is reported yet, because the package is not installed.
        startTracker().addInstallRecord(new InstallEvent(PKG, 1L, new StatisticsAdBean()));
        waitFor(() -> String.valueOf(store.decodeString("")).contains(PKG));
        assertTrue(adEvents("ad_statistics").isEmpty());

        AdInstallTracker restarted = startTracker();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        // Installing the package into the shadow package manager before resumeChecks lets the new
        // tracker find it, send one statistics event with install true, and drop the record.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        restarted.resumeChecks();
        waitFor(() -> !store.decodeString("").contains(PKG));
        assertEquals(1, adEvents("ad_statistics").size());
        assertTrue(adEvents("ad_statistics").get(0).contains("\"install\":true"));

        // A second check finds no record left, so after a short wait there is still only one
        // event.
        restarted.resumeChecks();
        Thread.sleep(200);
        assertEquals(1, adEvents("ad_statistics").size());
    }
}
