/*
 * Checks the JSON device-id record that MiitAdnroidQHelper stores after app start, and that a
 * config with DX_SDK_REPACK "0" stores nothing. The record's isSupport, errorCode, oaid and
 * version fields are read with org.json.
 */
package com.mirimex.utils;

import com.mirimex.framework.MiriMex;
import com.zalsaza.TestEnv;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MiitAdnroidQHelperTest {

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void appStartStoresTheDeviceIdRecord() throws Exception {
        // DX_SDK_REPACK is 1 and sdk 35 is past Android Q; the device-id SDK has no OAID here
        JSONObject record = new JSONObject(MiitAdnroidQHelper.getAQDeviceInfo());
        assertFalse(record.getBoolean("isSupport"));
        assertTrue(record.getInt("errorCode") != 0);
        assertTrue(record.isNull("oaid"));
        // version holds the emulated SDK level.
        assertEquals(35, record.getInt("version"));

        // not repacked: no record
        MiitAdnroidQHelper.setAQDeviceInfo("");
        MiriMex.getInstance().getSDKParams().put("DX_SDK_REPACK", "0");
        MiitAdnroidQHelper.getDeviceIds(RuntimeEnvironment.getApplication());
        assertEquals("", MiitAdnroidQHelper.getAQDeviceInfo());
    }
}
