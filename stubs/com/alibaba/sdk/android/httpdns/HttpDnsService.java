// Stand-in for Alibaba Cloud HttpDNS's HttpDnsService (not served by any registry here): keeps its
// settings and resolves hosts through Java's resolver (InetAddress) instead of the HttpDNS servers.
package com.alibaba.sdk.android.httpdns;

import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class HttpDnsService {
    private static final String TAG = "HttpDnsService";

    private final String accountId;
    private final String secretKey;
    private boolean logEnabled;
    private ArrayList<String> preResolveHosts;
    private boolean expiredIPEnabled;
    private boolean preResolveAfterNetworkChanged;
    private DegradationFilter degradationFilter;

    HttpDnsService(String accountId, String secretKey) {
        this.accountId = accountId;
        this.secretKey = secretKey;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        this.preResolveHosts = hosts;
    }

    public void setExpiredIPEnabled(boolean enabled) {
        this.expiredIPEnabled = enabled;
    }

    public void setPreResolveAfterNetworkChanged(boolean enabled) {
        this.preResolveAfterNetworkChanged = enabled;
    }

    public void setDegradationFilter(DegradationFilter filter) {
        this.degradationFilter = filter;
    }

    /**
     * The host's first IPv4 address, or null when the filter degrades the host (the caller then uses
     * the system DNS) or the host does not resolve.
     */
    public String getIpByHostAsync(String host) {
        if (degradationFilter != null && degradationFilter.shouldDegradeHttpDNS(host)) {
            log("degraded: " + host);
            return null;
        }
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    log(host + " -> " + address.getHostAddress());
                    return address.getHostAddress();
                }
            }
        } catch (UnknownHostException e) {
            log("unresolved: " + host);
        }
        return null;
    }

    private void log(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }
}
