/*
 * Checks ShakeDetector's count of listeners and its shake events by calling its sensor listener
 * directly with accelerometer samples. sample sends one reading with the same value on all three
 * axes, then sleeps 120 ms, so successive readings are spaced in time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    static void sample(SensorEventListener listener, float value) throws InterruptedException {
        listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{value, value, value}).build());
        Thread.sleep(120);
    }

    @Test
    public void countsListenersAndRecordsOneShakeEventPerWindow() throws Exception {
        // Each setListening call logs the listener count: two registrations give 1 and then 2, and
        // one release brings it back to 1.
        ShakeDetector.setListening(true);
        ShakeDetector.setListening(true);
        ShakeDetector.setListening(false);
        List<String> counts = ShadowLog.getLogsForTag("").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of("1", "2", "1"), counts);

        // the sensor service's name is a hidden string, so the listener is driven directly
        Object detector = ReflectionHelpers.getStaticField(ShakeDetector.class, "instance");
        // The listener is read from the singleton instance by reflection so that samples can be
        // fed to it.
        SensorEventListener listener = ReflectionHelpers.getField(detector, "listener");
        sample(listener, 0f);
        sample(listener, 1f);
        assertEquals(0, AdInstallTrackerTest.adEvents(" ").size());
        // A jump from 1 to 30 on every axis counts as a shake and records one event, whereas the
        // small step from 0 to 1 did not.
        sample(listener, 30f);
        sample(listener, 0f);
        assertEquals(1, AdInstallTrackerTest.adEvents(" ").size());
        // After 1.5 s a new window begins, so another jump from 0 to 30 records a second event.
        Thread.sleep(1500);
        sample(listener, 0f);
        sample(listener, 30f);
        assertEquals(2, AdInstallTrackerTest.adEvents(" ").size());
    }
}
