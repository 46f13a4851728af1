package d.b.b;

import com.android.volley.Request;
import com.android.volley.Response;

/** Volley stand-in: a request (com.android.volley.Request) with its queue, sequence and cache flag as fields. */
public abstract class n<T> extends Request<T> {
    public int h;
    public o i;
    /** shouldCache, true by default as in Volley. */
    public boolean j = true;

    public n(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /** Adds a marker; the sequence number set in h is handed on first. */
    public void b(String tag) {
        setSequence(h);
        addMarker(tag);
    }
}
