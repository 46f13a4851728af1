package d.b.b.v;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/** Volley stand-in: the disk cache. */
public class d_2 extends DiskBasedCache {
    public d_2(File rootDirectory) {
        super(rootDirectory);
    }
}
