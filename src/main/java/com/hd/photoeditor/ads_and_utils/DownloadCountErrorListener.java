package d.j.a.a;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hd.photoeditor.ads_and_utils.ApplicationClass;

/**
 * Failure of the download-count request: only logged; isadd_indownload stays 0, so the next start
 * tries again.
 */
public class b_2 implements Response.ErrorListener {

    public ApplicationClass app;

    public b_2(ApplicationClass app) {
        this.app = app;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("checkfordownload", "onErrorResponse: " + error);
    }
}
