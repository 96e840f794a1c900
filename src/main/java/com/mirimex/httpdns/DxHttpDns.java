/*
 * Builds and configures an HttpDnsService from the HttpDns library, resolves host names through
 * it, and checks whether a proxy is set. initHttpDns picks the service with or without a secret
 * and turns on pre-resolution, expired-IP reuse and re-resolution after network changes. It also
 * installs a filter that degrades a host when the host is ignored or a proxy exists. Failures are
 * logged and turned into null, an empty string or false.
 */
package com.mirimex.httpdns;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.util.ArrayList;

public class DxHttpDns {
    private static final String TAG = "DxHttpDns";

    public static HttpDnsService initHttpDns(Context context, boolean IS_DEBUG, String HTTP_DNS_ACCOUNT_ID, ArrayList<String> PRE_RESOLVE_HOSTS, ArrayList<String> ignoreHosts) {
        // Passing a null secret sends the full overload down the TextUtils.isEmpty branch, which
        // requests the service by account id alone.
        return initHttpDns(context, IS_DEBUG, HTTP_DNS_ACCOUNT_ID, null, PRE_RESOLVE_HOSTS, ignoreHosts);
    }

    public static HttpDnsService initHttpDns(Context context, boolean IS_DEBUG, String HTTP_DNS_ACCOUNT_ID, String HTTP_DNS_SECRET_KEY, ArrayList<String> PRE_RESOLVE_HOSTS, ArrayList<String> ignoreHosts) {
        HttpDnsService httpdns = null;
        try {
            if (TextUtils.isEmpty(HTTP_DNS_SECRET_KEY)) {
                httpdns = HttpDns.getService(context, HTTP_DNS_ACCOUNT_ID);
            } else {
                httpdns = HttpDns.getService(context, HTTP_DNS_ACCOUNT_ID, HTTP_DNS_SECRET_KEY);
            }
            if (httpdns != null) {
                httpdns.setLogEnabled(IS_DEBUG);
                httpdns.setPreResolveHosts(PRE_RESOLVE_HOSTS);
                httpdns.setExpiredIPEnabled(true);
                httpdns.setPreResolveAfterNetworkChanged(true);
                // The filter captures context and ignoreHosts, and calls detectIfProxyExist each
                // time it runs, so a proxy set after init is still seen.
                DegradationFilter filter = new DegradationFilter() {
                    // 命中忽略列表或存在代理时降级
                    @Override
                    public boolean shouldDegradeHttpDNS(String host) {
                        return ignoreHosts.contains(host) || detectIfProxyExist(context);
                    }
                };
                httpdns.setDegradationFilter(filter);
                return httpdns;
            }
        } catch (Exception e) {
            Log.e(TAG, "initHttpDns Error：" + e.getMessage());
        }
        // Reached when getService returns null or any step throws, so callers must handle a null
        // service.
        return null;
    }

    public static String getIp(HttpDnsService httpDnsService, String hostAddress) {
        String ipAddress = "";
        try {
            // If this throws, the empty string set above is returned.
            ipAddress = httpDnsService.getIpByHostAsync(hostAddress);
        } catch (Exception e) {
            Log.e(TAG, "getIp Error：" + e.getMessage());
        }
        return ipAddress;
    }

    public static boolean detectIfProxyExist(Context context) {
        try {
            String proxyAddress;
            int proxyPort;
            final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
            if (IS_ICS_OR_LATER) {
                proxyAddress = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                // A missing port becomes -1, so a host without a port counts as no proxy. A
                // non-numeric port throws into the catch and also yields false.
                proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
            } else {
                proxyAddress = Proxy.getHost(context);
                proxyPort = Proxy.getPort(context);
            }
            // Example: a host with port 8080 gives true, while a host with no port property gives
            // -1 and false.
            return (proxyAddress != null) && (proxyPort != -1);
        } catch (Exception e) {
            Log.e(TAG, "detectIfProxyExist Error：" + e.getMessage());
        }
        return false;
    }
}
