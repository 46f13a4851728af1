package d.b.b;

import com.android.volley.VolleyLog;

/** Volley stand-in: VolleyLog's tag. */
public class u {
    public static String a = VolleyLog.TAG;
}
