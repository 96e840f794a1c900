// Stand-in for Small's plugin upgrade manager. Plain: there is never an upgrade, so it finishes
// at once.
package net.wequick.small;

import android.content.Context;

public class UpgradeManager {

    /** Called when the upgrade check has finished. */
    public interface b {
        void onFinish();
    }

    public UpgradeManager(Context context) {
    }

    public void a(b callback) {
        callback.onFinish();
    }
}
