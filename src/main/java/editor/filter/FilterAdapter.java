package editor.filter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.shreeinfotech.b622photoediter.R;

/**
 * Shows one thumbnail per filter resource and highlights a single selected position.
 * selectedPosition starts at 0, so item 0 is highlighted until something else is chosen.
 */
@SuppressLint("InflateParams")
public class FilterAdapter extends RecyclerView.d_2 implements View.OnClickListener {

    public int[] filters;
    public ClickListener clickListener;
    public View selectedView;
    public int selectedPosition;
    public RecyclerView recyclerView;
    public int unselectedBackground, selectedBackground;
    public SelectionListener selectionListener;

    public FilterAdapter(int[] filters, ClickListener clickListener, int unselectedBackground, int selectedBackground, int position) {
        this.filters = filters;
        this.clickListener = clickListener;
        this.unselectedBackground = unselectedBackground;
        this.selectedBackground = selectedBackground;
    }

    @Override
    public int a() {
        return filters.length;
    }

    @Override
    public void d(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void e(RecyclerView.z viewHolder, int i) {
        FilterViewHolder ivr = (FilterViewHolder) viewHolder;
        int resId = filters[i];
        ivr.thumbnail.setImageResource(resId);

        // The highlight is set from the position on every bind, so a recycled holder never keeps a
        // stale background.
        if (this.selectedPosition == i) {
            ivr.b_4.setBackgroundResource(selectedBackground);
        } else {
            ivr.b_4.setBackgroundResource(unselectedBackground);
        }
    }

    @Override
    public RecyclerView.z g(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    public FilterViewHolder createViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_effect, null);
        FilterViewHolder ivr = new FilterViewHolder(itemView);
        // One adapter instance handles clicks for every item.
        itemView.setOnClickListener(this);
        return ivr;
    }

    /**
     * Needs the adapter attached, since recyclerView is set in d, and a non-null
     * selectionListener.
     */
    public void setSelectedPosition(int position) {
        if (selectedView != null) {
            selectedView.setBackgroundResource(unselectedBackground);
        }

        selectedView = recyclerView.getChildAt(position);

        if (selectedView != null) {
            selectedView.setBackgroundResource(selectedBackground);
        }

        selectedPosition = position;
        selectionListener.onSelected(selectedPosition);
    }

    @Override
    public void onClick(View v) {
        RecyclerView.z clicked = RecyclerView.L(v);
        int pos;
        if (clicked != null) {
            pos = clicked.e();
        } else {
            // A view without a holder yields position -1, which is still passed to both listeners.
            pos = -1;
        }
        // Clears the old highlight only when the lookup returns a holder for the previous
        // position.
        RecyclerView.z ivr = this.recyclerView.H(this.selectedPosition, false);
        if(ivr != null && ivr.b_4 != null) {
            ivr.b_4.setBackgroundResource(this.unselectedBackground);
        }

        this.selectedPosition = pos;
        // The selection listener is notified before the click listener.
        this.selectionListener.onSelected(this.selectedPosition);
        v.setBackgroundResource(this.selectedBackground);
        this.selectedView = v;
        this.clickListener.onItemClicked(pos);
    }

    public interface SelectionListener {
        void onSelected(int position);
    }

    public interface ClickListener {
        void onItemClicked(int position);
    }

    public static class FilterViewHolder extends RecyclerView.z {
        public ImageView thumbnail;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.filter_image);
        }
    }
}
