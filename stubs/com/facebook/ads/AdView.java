package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Audience Network stand-in: a banner, a plain placeholder that shows "Ad". */
public class AdView extends TextView implements Ad {
    public final String placementId;
    public boolean loaded;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        // This only marks the banner loaded when the id is non-empty; nothing is fetched, unlike
        // the SDK's network load.
        loaded = !placementId.isEmpty();
    }
}
