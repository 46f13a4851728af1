package d.j.a.b.c;

import android.content.Context;

public class l {

    /** Converts dp to whole pixels for the screen's density. */
    public static int i(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
