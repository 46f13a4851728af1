package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** Looping-pager stand-in: a ViewPager whose indicator count is its adapter's page count. */
public class LoopingViewPager extends ViewPager {

    /** The indicator listener; a(position) is told of each page selected. */
    public interface b_2 {
        default void a(int position) {
        }
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        // This is a plain ViewPager, so paging stops at the first and last page instead of
        // wrapping round as the library's pager does.
        super(context, attrs);
    }

    public int getIndicatorCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void setIndicatorPageChangeListener(final b_2 listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.a(position);
            }
        });
    }
}
