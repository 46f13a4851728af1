/*
 * Converts dp lengths to pixels.
 */
package util;

import android.content.Context;

public class DisplayHelper {

    /** Converts dp to whole pixels for the screen's density. */
    public static int dpToPx(Context context, int dp) {
        // At density 2.75, 10 dp is 27.5 px, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
