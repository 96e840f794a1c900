/*
 * Checks DeviceEnvChecker's emulator verdict, which counts suspicious device signals, and
 * ShakeDetector, which reports one shake and then unregisters. Both read the shadowed
 * SensorManager of the Robolectric application, so the sensors added here are exactly what they
 * see.
 */
package com.game.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.zalsaza.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The emulator check and the shake detector. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEnvCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void threeSignalsMeanEmulator() {
        // Robolectric's device: no sensors, no flash, no dialer, no baseband (4 signals).
        assertTrue(DeviceEnvChecker.isEmulator(context));
        // Adds 11 sensors of distinct types. That is enough to clear the fewer-than-11 sensor
        // signal and leave three signals.
        for (int i = 0; i < 11; i++) {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER + i));
        }
        String report = DeviceEnvChecker.buildReport(context);
        // The report joins its six checks with ||, each a text label followed by true or false, as
        // in the two checked below.
        assertEquals(6, report.split("\\|\\|").length);
        assertTrue(report, report.contains("设备传感器数量小于11：false"));
        assertTrue(report.contains("设备不支持闪光灯：true"));
        // The three remaining signals (flash, dialer, baseband) still make the device an emulator.
        assertTrue(DeviceEnvChecker.isEmulator(context));

        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // With flash supported, only two signals remain, which is below the three the verdict
        // needs.
        assertFalse(DeviceEnvChecker.isEmulator(context));
        assertTrue(DeviceEnvChecker.getDeviceInfo(context).contains("sensorCount：11"));
    }

    @Test
    public void shakeIsReportedOnceThenListeningStops() throws InterruptedException {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        AtomicInteger shakes = new AtomicInteger();
        ShakeDetector detector = new ShakeDetector(context);
        detector.setShakeListener(shakes::incrementAndGet);
        detector.startListening();
        // startListening registers the detector itself as the sensor listener.
        assertTrue(shadowOf(sensorManager).hasListener(detector));

        // A slight move stays under the threshold; the strong one is a shake.
        float[][] moves = {{0, 0, 0}, {0.1f, 0, 0}, {30, 30, 30}, {0, 0, 0}};
        for (float[] move : moves) {
            Thread.sleep(60);
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(move).build());
        }
        // The four events give exactly one shake, and afterwards the detector is no longer
        // registered.
        assertEquals(1, shakes.get());
        assertFalse(shadowOf(sensorManager).hasListener(detector));
    }
}
