/*
 * Scores an Android device on six hardware and telephony signals to judge whether it is an
 * emulator, and builds text reports of those signals and of Build fields. isEmulator and
 * buildReport call the same six private predicates, each of which inverts or thresholds a
 * lower-level probe, while getDeviceInfo calls the probes directly. Each probe catches its own
 * exceptions and falls back to false, zero or an empty string, so the public methods need no error
 * handling. Nothing is cached, so each call queries system services again and starts the cpuinfo
 * process again.
 */
package com.game.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class DeviceEnvChecker {
	
	/**
	 * Each of the six signals adds one point, and three or more points mean emulator; for example
	 * a device with 8 sensors, no flash and x86 in its cpuinfo scores 3 and returns true, while
	 * any two signals alone return false.
	 */
	public static boolean isEmulator(Context context) {
		
		int plusScore = 0;
		
		if(hasTooFewSensors(context)) {
			plusScore += 1;
		}
		
		if(lacksCameraFlash(context)) {
			plusScore += 1;
		}
		
		if(isSimNotReady(context)) {
			plusScore += 1;
		}
		
		if(cannotMakeCalls(context)) {
			plusScore += 1;
		}
		
		if(hasX86Cpu()) {
			plusScore += 1;
		}
		
		if(hasInvalidBaseband()) {
			plusScore += 1;
		}
		
		if (plusScore >= 3) {
			return true;
		}
		return false;
	}
	
	/**
	 * Lists the same six signals that isEmulator scores, each as a labelled true or false joined
	 * by "||", without the total score; every predicate is evaluated again here rather than taken
	 * from isEmulator.
	 */
	public static String buildReport(Context context) {
		StringBuffer sbReport = new StringBuffer();
		sbReport.append("1#设备传感器数量小于11：").append(hasTooFewSensors(context)).append("||");
		sbReport.append("1#设备不支持闪光灯：").append(lacksCameraFlash(context)).append("||");
		sbReport.append("2#手机卡没有准备就绪：").append(isSimNotReady(context)).append("||");
		sbReport.append("3#设备不可以打电话：").append(cannotMakeCalls(context)).append("||");
		sbReport.append("3#设备CPU信息包含intel、amd、x86：").append(hasX86Cpu()).append("||");
		sbReport.append("3#设备基带信息为空或者包含1.0.0.0：").append(hasInvalidBaseband()).append("||");
		return sbReport.toString();
	}
	
	//角度一：
    private static boolean hasTooFewSensors(Context context) {
        // A device with 10 or fewer sensors counts as a signal; when no SensorManager is available
        // the count is 0, so this returns true.
        return getSensorCount(context) < 11;
    }
    
    //角度二：
    private static boolean cannotMakeCalls(Context context) {
        // canCallPhone returns false on any exception, so a failed lookup counts as a signal here.
        return !canCallPhone(context);
    }
    
    //角度三：
    private static boolean hasX86Cpu() {
        // When /proc/cpuinfo cannot be read the text is empty, isNonX86Cpu returns true, and this
        // signal stays false.
        return !isNonX86Cpu();
    }
    
    //角度四：
    private static boolean hasInvalidBaseband() {
    	// An empty result covers both a missing property and a failed reflective call, so either
    	// one counts as a signal.
    	return TextUtils.isEmpty(getBasebandVersion()) || getBasebandVersion().contains("1.0.0.0");
    }
    
    //角度五：
    private static boolean lacksCameraFlash(Context context) {
        // A failed feature query leaves hasCameraFlash false, which counts here as missing flash.
        return !hasCameraFlash(context);
    }
    
    //角度六：
    private static boolean isSimNotReady(Context context) {
        // A null TelephonyManager or any SIM state other than READY, such as ABSENT, counts as not
        // ready.
        return !isSimReady(context);
    }
	
    
    
    /**
     * Appends the Build fields first, then the raw probe values rather than the scored predicates.
     */
    public static String getDeviceInfo(Context context) {
    	StringBuffer sb = new StringBuffer();
    	sb.append("Build.MODEL：").append(Build.MODEL).append("||");
    	sb.append("Build.MANUFACTURER：").append(Build.MANUFACTURER).append("||");
    	sb.append("Build.BRAND：").append(Build.BRAND).append("||");
    	sb.append("Build.DEVICE：").append(Build.DEVICE).append("||");
    	sb.append("Build.PRODUCT：").append(Build.PRODUCT).append("||");
    	sb.append("Build.HARDWARE：").append(Build.HARDWARE).append("||");
    	sb.append("Build.FINGERPRINT：").append(Build.FINGERPRINT).append("||");
    	
    	// If a telephony call throws, the remaining fields are skipped, but the Build fields
    	// already appended are still returned.
    	try {
    		String networkOperatorName = "";
    		String simOperatorName = "";
    		boolean isSimReady = false;
    		TelephonyManager tm = getTelephonyManager(context);
    		if (tm != null) {
    			networkOperatorName = tm.getNetworkOperatorName();
    			simOperatorName = tm.getSimOperatorName();
    			isSimReady = tm.getSimState() == TelephonyManager.SIM_STATE_READY;
			}
    		sb.append("networkOperatorName：").append(networkOperatorName).append("||");
    		sb.append("simOperatorName：").append(simOperatorName).append("||");
    		sb.append("isSimReady：").append(isSimReady).append("||");
    		// Reports a fixed label instead of the cpuinfo text itself.
    		sb.append("cpuInfo：").append(isNonX86Cpu() ? "other" : "intel:amd:x86").append("||");
    		sb.append("isCanCallPhone：").append(canCallPhone(context)).append("||");
    		sb.append("isHasLightSensor：").append(hasLightSensor(context)).append("||");
    		sb.append("isHasAccelerometerSensor：").append(hasAccelerometer(context)).append("||");
    		sb.append("sensorCount：").append(getSensorCount(context)).append("||");
    		sb.append("gsmInfo：").append(getBasebandVersion()).append("||");
    		sb.append("isSupportCameraFlash：").append(hasCameraFlash(context)).append("||");
		} catch (Exception e) {
			
		}
    	
    	
    	return sb.toString();
    }
    
    
    
    private static TelephonyManager getTelephonyManager(Context context) {
    	// The lookup can return null, and every caller checks for that before use.
    	return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
    
    
    private static SensorManager getSensorManager(Context context) {
        return (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }
    
    private static boolean isNonX86Cpu() {
    	String message = readCpuInfo();
    	// readCpuInfo lowercases its text, so these lowercase keywords also match "Intel" or
    	// "AMD"; an empty text contains none of them and reads as non-x86.
    	return !message.contains("intel") && !message.contains("amd") && !message.contains("x86");
    }
    
    
    
    private static String readCpuInfo() {
    	String result = "";
        try {
            String[] args = {
                    "/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine;
            try (BufferedReader responseReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "utf-8"))) {
                while ((readLine = responseReader.readLine()) != null) {
                    // Lines are concatenated without separators before the keyword search.
                    sb.append(readLine);
                }
            } finally {
                // The finally block destroys the child process whether or not reading succeeds.
                process.destroy();
            }
            // Lowercasing here is what lets isNonX86Cpu compare against lowercase keywords only.
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
        }
        return result;
    }
    
    private static boolean canCallPhone(Context context) {
        try {
        	boolean canCallPhonePermission = false;
        	Intent intent = new Intent();
        	// The intent is only resolved, never started, so no call is placed; resolveActivity
        	// returns null when no installed activity handles a dial request.
        	intent.setData(Uri.parse("tel:" + "123456"));
        	intent.setAction(Intent.ACTION_DIAL);
        	if (intent.resolveActivity(context.getApplicationContext().getPackageManager()) != null) {
        		canCallPhonePermission = true;
			}
            return canCallPhonePermission;
        } catch (Exception e) {
            return false;
        }
    }
    
    private static boolean isSimReady(Context context) {
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if(telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            	return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    
    private static boolean hasLightSensor(Context context) {
        try {
        	SensorManager manager = getSensorManager(context);
             return manager != null && manager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
        } catch (Exception e) {
            return false;
        }
    }
    
    private static boolean hasAccelerometer(Context context) {
        try {
           SensorManager manager = getSensorManager(context);
            return manager != null && manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
        } catch (Exception e) {
            return false;
        }
    }
    
    private static int getSensorCount(Context context) {
        int count = 0;
        try {
        	 SensorManager manager = getSensorManager(context);
            // A null manager or list yields a count of 0, which hasTooFewSensors treats as too
            // few.
            List<Sensor> list = manager != null ? manager.getSensorList(Sensor.TYPE_ALL) : null;
            count = list != null ? list.size() : 0;
        } catch (Exception e) {
        }
        return count;
    }
    
    // Reads the hidden system property through reflection; the static getter needs no instance.
    private static String getBasebandVersion() {
        String result = "";
        try {
            Object retVal = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "gsm.version.baseband");
            // A null return becomes an empty string, so callers can call contains without a null
            // check.
            result = (retVal == null ? "" : (String) retVal);
        } catch (Exception e) {
        }
        return result;
    }
    
    private static boolean hasCameraFlash(Context context) {
        boolean result = false;
        try {
            // Any exception, for example from a null context, leaves the result false.
            result = context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        } catch (Exception e) {
        }
        return result;
    }

}
