package d.d.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/** Looping-pager adapter stand-in: one page an item; an Integer item is a drawable shown in an ImageView. */
public class a_2<T> extends PagerAdapter {
    public final Context context;
    public final ArrayList<T> items;
    public final boolean isInfinite;

    public a_2(Context context, ArrayList<T> items, boolean isInfinite) {
        this.context = context;
        this.items = items;
        this.isInfinite = isInfinite;
    }

    @Override
    public int getCount() {
        // isInfinite is ignored and the count is always the item count, without the extra
        // wrap-round pages the library's adapter adds when infinite.
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        T item = items.get(position);
        if (item instanceof Integer) {
            view.setImageResource((Integer) item);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
