/*
 * Static helpers that look up, identify and kill this app's processes. Every process lookup goes
 * through getProcessInfoIterator, which reads the ActivityManager's running-process list and
 * returns null instead of an empty iterator, so each caller null-checks before scanning. Name and
 * pid lookups return the first match, and give null or -1 when nothing matches. The exit helpers
 * reuse these lookups, then call Process.killProcess and, for exitGame, System.exit.
 */
package com.mirimex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtil {

    /**
     * Resolves the calling process's own name by passing Process.myPid() to getProcessName; the
     * result is null if the running list does not contain that pid.
     */
    public static String getCurrentProcessName(Context context) {
        return getProcessName(context, Process.myPid());
    }

    /**
     * A linear scan that stops at the first entry whose pid matches; the result stays null when
     * the iterator is null or no entry matches.
     */
    public static String getProcessName(Context context, int processId) {
        String processName = null;
        Iterator<RunningAppProcessInfo> processInfoIterator = getProcessInfoIterator(context);
        if (processInfoIterator != null) {
            while (processInfoIterator.hasNext()) {
                RunningAppProcessInfo runningAppProcessInfo = processInfoIterator.next();
                if (runningAppProcessInfo.pid == processId) {
                    processName = runningAppProcessInfo.processName;
                    break;
                }
            }
        }
        return processName;
    }

    /**
     * The inverse of getProcessName: it returns the pid of the first entry whose name equals
     * processName exactly, or -1. Because equals is called on the entry's name, a null argument
     * simply never matches.
     */
    public static int getProcessId(Context context, String processName) {
        int processId = -1;
        Iterator<RunningAppProcessInfo> processInfoIterator = getProcessInfoIterator(context);
        if (processInfoIterator != null) {
            while (processInfoIterator.hasNext()) {
                RunningAppProcessInfo runningAppProcessInfo = processInfoIterator.next();
                if (runningAppProcessInfo.processName.equals(processName)) {
                    processId = runningAppProcessInfo.pid;
                    break;
                }
            }
        }
        return processId;
    }

    /**
     * Reads the parent pid by reflection on android.os.Process.getParentPid(int), invoked with a
     * null receiver because it is static. Any failure, such as the method being absent or
     * inaccessible, is printed and leaves -1.
     */
    public static int getPPid(int pid) {
        Class<android.os.Process> processClass = android.os.Process.class;
        int result = -1;
        try {
            result = (Integer) processClass.getDeclaredMethod("getParentPid", int.class).invoke(null, pid);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only processes named exactly the package name are collected, so secondary processes such as
     * "pkg:remote" are not killed here.
     */
    public static void exitGame(Context context) {
        try {
            ArrayList<Integer> appProcessList = new ArrayList<>();
            Iterator<RunningAppProcessInfo> processInfoIterator = getProcessInfoIterator(context);
            if (processInfoIterator != null) {
                String applicationPackageName = context.getPackageName();
                while (processInfoIterator.hasNext()) {
                    RunningAppProcessInfo runningAppProcessInfo = processInfoIterator.next();
                    if (runningAppProcessInfo.processName.equals(applicationPackageName)) {
                        appProcessList.add(runningAppProcessInfo.pid);
                    }
                }
            }
            // The activity is finished before any kill, because killing the current process ends
            // execution and later steps would not run.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            for (int processId : appProcessList) {
                // A pid of 0 is skipped rather than passed to killProcess.
                if (processId != 0) {
                    Process.killProcess(processId);
                }
            }
            // Ends the current VM even when its pid was not collected, for example when it runs
            // under a secondary process name.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kills the named process only if getProcessId finds it; a -1 result, meaning no match or no
     * list, does nothing.
     */
    public static void exitProcess(Context context, String processName) {
        try {
            int processId = getProcessId(context, processName);
            if (processId != -1) {
                Process.killProcess(processId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the system reports no list or an empty one, so callers handle both cases
     * with a single null check.
     */
    private static Iterator<RunningAppProcessInfo> getProcessInfoIterator(Context context) {
		Iterator<RunningAppProcessInfo> iterator = null;
		List<RunningAppProcessInfo> runningAppProcessInfoList = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		if (runningAppProcessInfoList != null && !runningAppProcessInfoList.isEmpty()) {
			iterator = runningAppProcessInfoList.iterator();
		}
		return iterator;
	}

}
