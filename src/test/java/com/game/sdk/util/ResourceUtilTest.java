/*
 * Checks that ResourceUtil resolves resource ids from a type and a name at runtime, with 0 meaning
 * not found.
 */
package com.game.sdk.util;

import android.content.Context;

import com.zalsaza.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Resource lookup by name. */
@RunWith(RobolectricTestRunner.class)
public class ResourceUtilTest {

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void resourcesAreFoundByName() {
        Context context = RuntimeEnvironment.getApplication();
        int id = ResourceUtil.getResourceId(context, "xml", "huo_file_paths");
        assertNotEquals(0, id);
        // The dotted R.xml.name form resolves to the same id as the type-plus-name lookup.
        assertEquals(id, ResourceUtil.getResourceIdByName(context, "R.xml.huo_file_paths"));
        // The right name under the wrong type finds nothing.
        assertEquals(0, ResourceUtil.getResourceId(context, ResourceUtil.TYPE_LAYOUT, "huo_file_paths"));
    }
}
