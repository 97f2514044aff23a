/*
 * Holds a timeout and, when run, passes it to the network controller only when
 * UnitySdkCore.isOreoAndOff() is true.
 */
package ads;

import com.unity3d.sdk.core.netopt.netopt.NetOptCtrl;

class NetOptTask implements Runnable {
    final int timeout;

    NetOptTask(int timeout) {
        this.timeout = timeout;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (com.unity3d.sdk.core.UnitySdkCore.isOreoAndOff()) {
            NetOptCtrl.getInstance().netOptCtrl(this.timeout);
        }
    }
}
