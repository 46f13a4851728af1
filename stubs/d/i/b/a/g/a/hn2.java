package d.i.b.a.g.a;

import android.os.RemoteException;

/** Mobile Ads SDK stand-in: the interstitial's manager; e is the loaded ad, null until a load is asked. */
public class hn2 {
    public Loaded e;

    public static class Loaded {
        /** Whether the interstitial is loaded. */
        public boolean r0() throws RemoteException {
            return true;
        }
    }
}
