/*
 * Checks that Session reports a token only while a non-empty one is set.
 */
package com.game.sdk.session;

import com.zalsaza.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The in-memory session token. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @After
    public void tearDown() {
        TestEnv.reset();
        // Session is used through static methods, so a token left set would carry into the next
        // test.
        Session.clearToken();
    }

    @Test
    public void hasTokenOnlyWhenNotEmpty() {
        Session.setToken("t1");
        assertTrue(Session.hasToken());
        Session.setToken("");
        assertFalse(Session.hasToken());
        Session.setToken("t2");
        Session.clearToken();
        assertFalse(Session.hasToken());
    }
}
