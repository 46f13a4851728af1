package d.b.b;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** Volley stand-in: a request queue whose parts are fields; Volley's dispatchers do the work. */
public class o {
    public final AtomicInteger a = new AtomicInteger();
    public final Set<Request<?>> b = new HashSet<>();
    public final PriorityBlockingQueue<Request<?>> c = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<Request<?>> d = new PriorityBlockingQueue<>();
    public final Cache e;
    public final Network f;
    public final ResponseDelivery g = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    public final j_2[] h = new j_2[4];
    public d_2 i;

    public o(Cache cache, Network network) {
        this.e = cache;
        this.f = network;
    }
}
