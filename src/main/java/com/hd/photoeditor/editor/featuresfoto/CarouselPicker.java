/*
 * Shows a horizontal strip of swatches as a ViewPager whose pages start a small fixed spacing
 * apart instead of a full page width, so several can be seen at once. Items are either color
 * strings or bitmap drawables behind the CarouselItem interface. CarouselAdapter inflates one page
 * per item and shows either its image or its color view. The picker's height follows its tallest
 * page, and setAdapter keeps every page instantiated rather than only those next to the current
 * one.
 */
package com.hd.photoeditor.editor.featuresfoto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.shreeinfotech.b622photoediter.R;

import util.DisplayHelper;

import java.util.List;

public class CarouselPicker extends ViewPager {

    public Context context;
    public int spacing;

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Children drawn outside the current page's bounds stay visible, which the overlapping
        // pages set up in onMeasure need.
        setClipChildren(false);
        setFadingEdgeLength(0);

        TypedArray ta = this.context.obtainStyledAttributes(attrs, R.styleable.CarouselPicker, 0, 0);
        // Spacing comes from the first CarouselPicker styleable attribute, read as an int with
        // default 15, and is converted with DisplayHelper.dpToPx in onMeasure.
        spacing = ta.getInt(0, 15);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with the given width and unbounded height, and the tallest sets
        // an exact height for the pager, so a pager with no pages measures 0 tall.
        int height = 0;
        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Margin is the spacing in px minus the pager width, so consecutive pages start only
        // spacing px apart. For example, width 1080 with dpToPx giving 45 yields a margin of
        // -1035, which places page 1 at 45 px and page 2 at 90 px.
        setPageMargin(-getMeasuredWidth() + DisplayHelper.dpToPx(context, spacing));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

        // Using the item count as the limit keeps all pages alive, and the adapter must be
        // non-null here. ViewPager raises a count of 0 to its default of 1.
        setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * The color string is later given to Color.parseColor, so it must be in a form that method
     * accepts, such as "#RRGGBB"; otherwise the adapter throws IllegalArgumentException.
     */
    public static class ColorCarouselItem implements CarouselItem {
        public String color;
        public ColorCarouselItem(String color) {
            this.color = color;
        }

        @Override
        public boolean isDrawable() {
            return false;
        }

        @Override
        public String getColor() {
            return color;
        }

        @Override
        public Bitmap getBitmap2() {
            return null;
        }

        @Override
        public Drawable getDrawable() {
            return null;
        }
    }

    public static class DrawableCarouselItem implements CarouselItem {
        public Drawable drawable;
        public Bitmap bitmap;
        /**
         * Only a BitmapDrawable works here, because other drawable types make the cast throw
         * ClassCastException. The bitmap is taken once and returned by getBitmap2.
         */
        public DrawableCarouselItem(Drawable drawable) {
            this.drawable = drawable;
            this.bitmap = ((BitmapDrawable)drawable).getBitmap();
        }

        @Override
        public boolean isDrawable() {
            return true;
        }

        @Override
        public String getColor() {
            return null;
        }

        @Override
        public Bitmap getBitmap2() {
            return bitmap;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }

    /**
     * isDrawable decides whether the adapter reads getDrawable or getColor, and the adapter never
     * calls getBitmap2.
     */
    public interface CarouselItem {
        boolean isDrawable();
        String getColor();
        Bitmap getBitmap2();
        Drawable getDrawable();
    }

    public static class CarouselAdapter extends PagerAdapter {

        public int layoutRes;
        public List<CarouselItem> items;
        public Context context;

        public CarouselAdapter(Context context, List<CarouselItem> items, int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
            this.items = items;

            // 0 selects the default carousel_picker layout; any layout used must contain views
            // with the ids icon and color.
            if (layoutRes == 0) this.layoutRes = R.layout.carousel_picker;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            ImageView imageView = view.findViewById(R.id.icon);
            View colorView = view.findViewById(R.id.color);

            CarouselItem item = items.get(position);
            imageView.setVisibility(View.VISIBLE);
            // A non-drawable item with a null color leaves the image visible but empty and the
            // color view in its layout state.
            if (item.isDrawable()) {
                imageView.setVisibility(View.VISIBLE);
                colorView.setVisibility(View.GONE);

                imageView.setImageDrawable(item.getDrawable());
            } else if (item.getColor() != null) {
                imageView.setVisibility(View.GONE);
                colorView.setVisibility(View.VISIBLE);

                colorView.setBackgroundColor(Color.parseColor(item.getColor()));
            }

            // The tag records the item's position on its page view.
            view.setTag(position);
            container.addView(view);

            return view;
        }

    }

}
