// Stand-in for Alibaba Cloud HttpDNS's entry HttpDns (not served by any registry here):
// hands out a service that resolves through Java's resolver.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    public static HttpDnsService getService(Context context, String accountId) {
        return new HttpDnsService(accountId, null);
    }

    public static HttpDnsService getService(Context context, String accountId, String secretKey) {
        return new HttpDnsService(accountId, secretKey);
    }
}
