package d.i.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.i.b.a.g.a.hn2;

/**
 * Mobile Ads SDK stand-in: an interstitial. A load with a non-empty unit id makes it loaded; show()
 * displays nothing and reports the ad closed to the listener on the main thread.
 */
public class l {
    public final hn2 a = new hn2();
    public Context context;
    public String unitId;
    public c_2 listener;

    public l(Context context) {
        this.context = context;
    }

    public void c(String unitId) {
        this.unitId = unitId;
    }

    /**
     * The request is ignored and the listener is never told of the load, unlike the SDK, which
     * reports a finished load asynchronously.
     */
    public void a(e_2 request) {
        if (unitId != null && !unitId.isEmpty()) {
            a.e = new hn2.Loaded();
        }
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public void e() {
        if (a.e == null) {
            return;
        }
        a.e = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }
}
