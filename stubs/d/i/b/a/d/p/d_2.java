package d.i.b.a.d.p;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Stand-in for a shrinker-merged helper class: a logger, and the storage-permission gate of My Creations. */
public class d_2 {

    public static void z2(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    /** True when the storage permission is granted; otherwise asks for it and answers false. */
    public static boolean l(Activity activity) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return false;
    }
}
