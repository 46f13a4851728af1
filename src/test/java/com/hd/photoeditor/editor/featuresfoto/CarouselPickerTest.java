/*
 * Builds a CarouselPicker in a bare activity with items_spacing set to 60, then checks each page's
 * views and the pager margin. A colour item and a drawable item are supplied through
 * CarouselAdapter. The picker is measured at an exact width of 1080 px, so the pages and the
 * margin are computed without a full layout pass. Pages are found by their position tag.
 */
package com.hd.photoeditor.editor.featuresfoto;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import com.shreeinfotech.b622photoediter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CarouselPickerTest {

    @Test
    public void pagesShowTheirItemsAndTheMarginFollowsTheSpacing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute value "60" is treated as dp, since the margin check below scales it by the
        // display density.
        CarouselPicker picker = new CarouselPicker(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.items_spacing, "60").build());
        Drawable drawable = activity.getResources().getDrawable(R.drawable.banner, null);
        List<CarouselPicker.CarouselItem> items = new ArrayList<>();
        items.add(new CarouselPicker.ColorCarouselItem("#E53935"));
        items.add(new CarouselPicker.DrawableCarouselItem(drawable));
        activity.setContentView(picker);
        picker.setAdapter(new CarouselPicker.CarouselAdapter(activity, items, 0));
        // The fixed 1080 px width is what the margin is derived from; the height is left
        // unspecified.
        picker.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Position 0 holds the colour item: only the colour view is shown, and its background is
        // the parsed hex colour.
        View colorPage = picker.findViewWithTag(0);
        assertEquals(View.VISIBLE, colorPage.findViewById(R.id.color).getVisibility());
        assertEquals(View.GONE, colorPage.findViewById(R.id.icon).getVisibility());
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) colorPage.findViewById(R.id.color).getBackground()).getColor());
        View drawablePage = picker.findViewWithTag(1);
        // assertSame shows that the page uses the very Drawable that was passed in.
        assertSame(drawable, ((ImageView) drawablePage.findViewById(R.id.icon)).getDrawable());
        assertEquals(View.GONE, drawablePage.findViewById(R.id.color).getVisibility());
        float density = activity.getResources().getDisplayMetrics().density;
        // The margin is minus the full width plus the spacing in pixels; at density 1 that is
        // -1080 + 60 = -1020, and at density 2 it is -1080 + 120 = -960.
        assertEquals(-1080 + Math.round(60 * density), picker.getPageMargin());
    }
}
