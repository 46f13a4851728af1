package d.b.b;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

/** Volley stand-in: a network dispatcher; f set before interrupt() quits it. */
public class j_2 extends NetworkDispatcher {
    public volatile boolean f;

    public j_2(BlockingQueue<Request<?>> queue, Network network, Cache cache, ResponseDelivery delivery) {
        super(queue, network, cache, delivery);
    }

    @Override
    public void interrupt() {
        if (f) {
            f = false;
            quit();
        } else {
            super.interrupt();
        }
    }
}
