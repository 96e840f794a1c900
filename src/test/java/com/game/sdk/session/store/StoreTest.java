/*
 * Exercises two database-backed stores through their getInstance singletons. LoginStore keeps
 * remembered username and password pairs plus a per-game login flag, and ContactStore keeps one
 * contact value per type. Both run on the Robolectric application, and TestEnv.reset runs after
 * each test.
 */
package com.game.sdk.session.store;

import android.content.Context;

import com.game.sdk.domain.UserInfo;
import com.zalsaza.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Remembered accounts and contacts in the SDK's database. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void loginStoreRemembersAccounts() {
        LoginStore store = LoginStore.getInstance(context);
        store.saveUser("alice", "pw1");
        // A non-ASCII name and a password containing a space and @ check that values come back
        // exactly as they were saved.
        store.saveUser("鲍勃", "p@ss 2");
        List<UserInfo> users = store.getUsers();
        // Newest first, decoded.
        assertEquals(2, users.size());
        assertEquals("鲍勃", users.get(0).username);
        assertEquals("p@ss 2", users.get(0).password);
        assertEquals("alice", users.get(1).username);
        assertEquals("鲍勃", store.getLastUser().username);
        assertEquals("pw1", store.getPassword("alice"));
        assertTrue(store.hasUser("alice"));
        // Saving a known user again replaces its row.
        store.saveUser("alice", "pw3");
        assertEquals("pw3", store.getPassword("alice"));
        // The count stays at 2, so saving a known user does not add a duplicate row.
        assertEquals(2, store.getUsers().size());

        store.deleteUser("alice");
        assertFalse(store.hasUser("alice"));
        // A deleted user's password reads back as an empty string, not null.
        assertEquals("", store.getPassword("alice"));
        assertEquals(1, store.getUsers().size());

        // The login flag is kept per game.
        assertEquals(0, LoginStore.getLoginFlag(context, "g1"));
        LoginStore.setLoginFlag(context, "g1", 2);
        assertEquals(2, LoginStore.getLoginFlag(context, "g1"));
        // The flag is keyed by game id: setting g1 leaves g2 at the default 0.
        assertEquals(0, LoginStore.getLoginFlag(context, "g2"));
    }

    @Test
    public void contactStoreKeepsOneInfoPerType() {
        ContactStore store = ContactStore.getInstance(context);
        store.saveContact(ContactStore.TYPE_QQ, "123");
        store.saveContact(ContactStore.TYPE_QQ, "456");
        store.saveContact(ContactStore.TYPE_TEL, "110");
        assertEquals("456", store.getContact(ContactStore.TYPE_QQ));
        // getContacts keys the map by the type names qq and tel, each holding its latest value.
        assertEquals(Map.of("qq", "456", "tel", "110"), store.getContacts());
        store.deleteContact(ContactStore.TYPE_TEL);
        // A deleted type also reads back as an empty string.
        assertEquals("", store.getContact(ContactStore.TYPE_TEL));
    }
}
