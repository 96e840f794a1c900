// Stand-in for the Small plugin loader (net.wequick.small.Small). Plain: it loads no plugin and
// set-up completes at once.
package net.wequick.small;

import android.content.Context;

public class Small {
    /** Called when set-up has finished. */
    public interface b {
        void onComplete();
    }

    public static void setLoadFromAssets(boolean fromAssets) {
    }

    public static void preSetUp(Context context) {
    }

    public static void setUp(Context context, b callback) {
        callback.onComplete();
    }
}
