package d.j.a.a;

import android.util.Log;

import com.android.volley.Response;
import com.hd.photoeditor.ads_and_utils.ApplicationClass;

/**
 * Answer of the download-count request: the install is counted, so isadd_indownload is set to 1
 * and later starts send no count.
 */
public class d_2 implements Response.Listener<String> {

    public ApplicationClass app;

    public d_2(ApplicationClass app) {
        this.app = app;
    }

    @Override
    public void onResponse(String response) {
        Log.e("checkfordownload", "onResponse: " + response);
        app.downloadCountPrefs.edit().putInt("isadd_indownload", 1).apply();
    }
}
