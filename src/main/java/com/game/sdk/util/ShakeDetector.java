/*
 * Watches the accelerometer and calls a listener once, when the change between two samples, scaled
 * by the time between them, reaches a threshold. startListening registers this object with the
 * sensor service, and onSensorChanged compares each sample with the last-value fields at most once
 * every 50 ms. A detected shake calls the listener and then stopListening, which unregisters and
 * clears the listener, so a later start needs setShakeListener again.
 */
package com.game.sdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 传感器管理者
     */
    private SensorManager sensorManager;
    /**
     * 加速器传感器
     */
    private Sensor accelerometer;

    /**
     * 摇晃监听
     */
    private ShakeListener listener;

    /**
     * 保存上一份数据x y z 坐标值
     */
    private float lastX;
    private float lastY;
    private float lastZ;

    /**
     * 上一次检测的时间
     */
    private long lastShakeTime;

    /**
     * 摇晃阈值，调节摇晃的灵敏程度
     */
    private final int shakeThreshold = 100;
    /**
     * 摇晃检测间隔
     */
    private final int shakeInterval = 50;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    /**
     * 开始监听
     */
    public void startListening() {
        // 获取传感器管理者
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // 获取加速传感器
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        // With no sensor service or no accelerometer, nothing is registered and no events ever
        // arrive.
        if (accelerometer != null) {
            // 开始监听数据
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 停止检测
     */
    public void stopListening() {
        // 反注册监听事件
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        accelerometer = null;
        sensorManager = null;
        listener = null;
    }

    public void setShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    public interface ShakeListener {
        void onShake();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // lastShakeTime starts at 0, so the first event sees a huge gap and a near-zero score, and
        // only seeds the last x, y and z values.
        long time = currentTime - lastShakeTime;
        if (time >= shakeInterval) {
            lastShakeTime = currentTime;

            float currentX = event.values[0];
            float currentY = event.values[1];
            float currentZ = event.values[2];

            float deltaX = currentX - lastX;
            float deltaY = currentY - lastY;
            float deltaZ = currentZ - lastZ;

            lastX = currentX;
            lastY = currentY;
            lastZ = currentZ;

            // The interval check above keeps time at 50 or more, so this division never divides by
            // zero.
            double deltaL = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / time * 10000;
            if (deltaL >= shakeThreshold) {
                // Without a listener, no callback happens and listening carries on.
                if (listener != null) {
                    listener.onShake();
                    stopListening();
                }
            }
        }
    }

}
