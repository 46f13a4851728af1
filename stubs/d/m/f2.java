package d.m;

import android.content.Context;

/** Push-notification SDK stand-in: log levels, init settings and init, which keeps what it was given. */
public class f2 {
    public enum p { NONE, ERROR, WARN, VERBOSE }

    public enum s { None, InAppAlert, Notification }

    public static p g = p.WARN;
    public static p f = p.NONE;
    public static g_2 L = new g_2(null, null);

    public static Context context;
    public static String googleProjectNumber;
    public static String appId;

    public static class g_2 {
        public Context a;
        public Object b;
        public Object c;
        public boolean g;
        public boolean i;
        public s j = s.InAppAlert;

        public g_2(Context context, Object builder) {
            this.a = context;
        }
    }

    public static void v(Context context, String googleProjectNumber, String appId, Object openedHandler, Object receivedHandler) {
        f2.context = context;
        // Only the ids and context are kept, the two handlers are dropped, and nothing registers
        // the device for push as the SDK's init does.
        f2.googleProjectNumber = googleProjectNumber;
        f2.appId = appId;
    }
}
