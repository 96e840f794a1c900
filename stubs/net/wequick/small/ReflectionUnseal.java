// Stand-in for Small's hidden-API unsealing on Android 9+. Plain: there is nothing to unseal here.
package net.wequick.small;

import android.content.Context;

public class ReflectionUnseal {

    public static void a(Context context) {
    }
}
