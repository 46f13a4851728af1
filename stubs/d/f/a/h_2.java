package d.f.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image-loader stand-in: a request. G is the model (a file path or a file:///android_asset/ URL),
 * K whether it is set; A decodes it (a GIF's first frame) into the view.
 */
public class h_2 {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public final Context context;
    public Object G;
    public boolean K;

    public h_2(Context context) {
        this.context = context;
    }

    public h_2 b() {
        return this;
    }

    /**
     * Decoding runs at once on the calling thread and keeps only a GIF's first frame, whereas the
     * library loads in the background and animates GIFs.
     */
    public void A(ImageView view) {
        if (!K || G == null) {
            return;
        }
        String model = G.toString();
        Bitmap bitmap = null;
        if (model.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(model.substring(ASSET_PREFIX.length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(model, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 512);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(model, options);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
