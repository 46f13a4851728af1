package f.a.a;

import android.content.Context;
import android.widget.Toast;

/** Toast-helper stand-in: a plain Toast (the icon flag is not drawn). */
public class e_2 {
    public static Toast b(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
