// Stand-in for Alibaba Cloud HttpDNS's DegradationFilter (not served by any registry here).
package com.alibaba.sdk.android.httpdns;

/** Says per host whether a lookup falls back to the system DNS. */
public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String host);
}
