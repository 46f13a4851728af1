package d.f.a;

import android.content.Context;

/** Image-loader stand-in: g(context) gives a request manager; i() starts a GIF request, l(path) one for a file. */
public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public static b_2 g(Context context) {
        return new b_2(context);
    }

    public h_2 i() {
        return new h_2(context);
    }

    public h_2 l(String path) {
        h_2 request = new h_2(context);
        request.G = path;
        request.K = true;
        return request;
    }
}
