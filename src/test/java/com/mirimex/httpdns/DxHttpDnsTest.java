/*
 * Tests how DxHttpDns resolves hosts, skips ignored ones and falls back when a proxy is set.
 * initHttpDns builds the service from a host list and an ignore list, getIp looks a host up
 * through that service, and detectIfProxyExist reads the JVM's http.proxyHost and http.proxyPort
 * properties. tearDown resets the SDK's static singletons, so each test builds a fresh service.
 */
package com.mirimex.httpdns;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.zalsaza.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DxHttpDnsTest {

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void resolvesHostsAndDegradesIgnoredOnes() {
        // The list is copied into an ArrayList because the test adds to it later, and the
        // fixed-size list from Arrays.asList would throw UnsupportedOperationException on add.
        ArrayList<String> ignored = new ArrayList<>(Arrays.asList("ignored.test"));
        HttpDnsService dns = DxHttpDns.initHttpDns(RuntimeEnvironment.getApplication(), true, "100",
                new ArrayList<>(Arrays.asList("localhost")), ignored);
        // localhost is in the host list handed to initHttpDns, so its lookup answers the loopback
        // address.
        assertEquals("127.0.0.1", DxHttpDns.getIp(dns, "localhost"));
        // A host on the ignore list gets null, not an address, so the caller falls back to
        // ordinary resolution.
        assertNull(DxHttpDns.getIp(dns, "ignored.test"));
        // the filter reads the caller's list on each lookup
        ignored.add("localhost");
        assertNull(DxHttpDns.getIp(dns, "localhost"));
        // without a service the lookup answers ""
        assertEquals("", DxHttpDns.getIp(null, "localhost"));
    }

    @Test
    public void proxyNeedsHostAndPortAndDegradesLookups() {
        // The current proxy properties are saved first, since they are JVM-wide and other tests in
        // the same run read them.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        try {
            // This overload takes an extra "secret" argument and empty lists; the service is built
            // before any proxy property is set.
            HttpDnsService dns = DxHttpDns.initHttpDns(RuntimeEnvironment.getApplication(), false, "100", "secret",
                    new ArrayList<>(), new ArrayList<>());
            System.setProperty("http.proxyHost", "proxy.test");
            System.clearProperty("http.proxyPort");
            assertFalse(DxHttpDns.detectIfProxyExist(RuntimeEnvironment.getApplication()));
            System.setProperty("http.proxyPort", "x");
            assertFalse(DxHttpDns.detectIfProxyExist(RuntimeEnvironment.getApplication()));
            System.setProperty("http.proxyPort", "8080");
            assertTrue(DxHttpDns.detectIfProxyExist(RuntimeEnvironment.getApplication()));
            // Once a proxy is detected, lookups answer null even for localhost.
            assertNull(DxHttpDns.getIp(dns, "localhost"));
        } finally {
            restore("http.proxyHost", host);
            restore("http.proxyPort", port);
        }
    }

    /**
     * A property that was unset is cleared, not set back, because System.setProperty throws
     * NullPointerException on a null value.
     */
    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
