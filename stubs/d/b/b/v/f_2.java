package d.b.b.v;

import com.android.volley.toolbox.HurlStack;

/** Volley stand-in: the HttpURLConnection stack. */
public class f_2 extends HurlStack {
}
