/*
 * Detects shakes from the accelerometer through one app-wide instance built lazily from the
 * application context. A shake is a large change in acceleration between samples. When one occurs
 * it logs, reports a tracking event and vibrates. setListening keeps a count so the listener is
 * registered on the first enable and unregistered only when the count drops back to zero. Samples
 * closer than 100 ms are dropped, and shakes are limited to one per 1500 ms.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.DebugLogger;
import com.xm.ark.adcore.core.AdCoreHelper;
import com.xmiles.step_xmiles.StringDecoder;

/**
 * @Desc 摇一摇检测
 */
public class ShakeDetector {
    private static final String logTag = StringDecoder.decode("");

    /**
     * Created by ensureInstance, which setListening calls on demand.
     */
    private static ShakeDetector instance;
    private SensorManager sensorManager;
    private final Vibrator vibrator;

    /**
     * Compared with the computed speed in onSensorChanged. setSensitivity accepts only positive
     * values.
     */
    private static int sensitivity = 1500; // 数值越小，对摇动越敏感
    private static long lastShakeTime = 0;
    /**
     * Outstanding enable calls. It never goes below zero because disable is ignored at zero.
     */
    private static int enableCount = 0;
    /**
     * Guards against registering or unregistering the listener twice.
     */
    private static boolean registered = false;

    /**
     * Previous sample values, starting at zero. The first event's deltaTime is measured from 0,
     * which is the whole epoch in milliseconds, so its speed is near zero and it cannot count as a
     * shake.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastEventTime;
    private SensorEventListener listener;

    /**
     * The sensor manager and listener are set up before the vibrator is fetched. The vibrator may
     * be null, and vibrate checks for that.
     */
    private ShakeDetector(Context context) {
        initSensor(context);
        vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
    }

    private void vibrate() {
        if(vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Three pulses of 75, 150 and 75 ms at amplitudes 64, 255 and 64, with -1 meaning no
            // repeat. Before API 26 a plain 300 ms vibration is used.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{75, 150, 75}, new int[]{64, 255, 64}, -1));
        } else {
            vibrator.vibrate(300);
        }
    }

    private void startListening() {
        if (registered) {
            return;
        }

        // registered is set only when registration really happens, so a missing sensor manager
        // leaves it false.
        if (listener != null && sensorManager != null) {
            registered = true;
            sensorManager.registerListener(listener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    public static void setSensitivity(int sensitivity) {
        if (sensitivity > 0) {
            ShakeDetector.sensitivity = sensitivity;
        }
    }

    /**
     * For example, enabling twice makes the count 2 with one registration. One disable leaves it
     * at 1 and still listening, and the second disable unregisters.
     */
    public static void setListening(boolean enabled) {
        if (instance == null) {
            ensureInstance();
        }
        if (enabled) {
            if (enableCount == 0) {
                instance.startListening();
            }
            enableCount += 1;
            DebugLogger.log(logTag,
                    StringDecoder.decode("")
                            + enableCount);
        } else if (enableCount > 0) {
            enableCount -= 1;
            if (enableCount == 0) {
                instance.stopListening();
            }
            DebugLogger.log(logTag,
                    StringDecoder.decode("")
                            + enableCount);
        }
    }

    public static void ensureInstance() {
        if (instance == null) {
            instance = new ShakeDetector(Utils.getApp());
        }
    }

    private void initSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                long now = System.currentTimeMillis();
                long deltaTime = now - lastEventTime;
                // Throttles sampling to one processed event per 100 ms regardless of the sensor
                // delivery rate.
                if (deltaTime < 100) {
                    return;
                }

                // save current time as last time
                lastEventTime = now;

                // get sensor values
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // compute values differences
                float dx = x - lastX;
                float dy = y - lastY;
                float dz = z - lastZ;

                // save current values as last values
                lastX = x;
                lastY = y;
                lastZ = z;

                // compute acceleration and speed
                double acceleration = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Speed is the change magnitude per millisecond times 10000. A change of 15 over
                // 100 ms gives 1500, which meets the default threshold.
                double speed = acceleration / deltaTime * 10000;

                if (speed >= sensitivity) {
                    long nowTime = System.currentTimeMillis();

                    // throttle events
                    if (nowTime - lastShakeTime < 1500) {
                        return;
                    } else {
                        DebugLogger.log(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        AdCoreHelper.trackEvent(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    }

                    // reset shake time
                    lastShakeTime = nowTime;

                    vibrate();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // ignore
            }
        };
    }

    private void stopListening() {
        if (!registered) {
            return;
        }

        if (listener != null && sensorManager != null) {
            // registered is cleared together with unregistration so a later enable can register
            // again.
            registered = false;
            sensorManager.unregisterListener(listener);
        }
    }
}
