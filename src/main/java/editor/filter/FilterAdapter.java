/*
 * Binds an array of image resource ids to thumbnail rows in a RecyclerView and keeps one row
 * highlighted. The selection is held in selectedPosition, which onBindViewHolder checks for each
 * row it binds, and in selectedView, the row last painted as selected. A click goes through
 * onClick, which unhighlights the previous row, records the new position, tells selectionListener,
 * paints the clicked row and then calls clickListener. setSelectedPosition makes the same change
 * from code without calling clickListener.
 */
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
 * selectedPosition starts at the given position, which is highlighted until something else is chosen.
 */
@SuppressLint("InflateParams")
public class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {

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
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterViewHolder ivr = (FilterViewHolder) viewHolder;
        int resId = filters[i];
        ivr.thumbnail.setImageResource(resId);

        // Recycled rows are rebound here, so a row scrolled back into view gets the right
        // background even if it was off screen when the selection moved.
        if (this.selectedPosition == i) {
            ivr.itemView.setBackgroundResource(selectedBackground);
        } else {
            ivr.itemView.setBackgroundResource(unselectedBackground);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    public FilterViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflated without a parent, so the item root gets no layout params from a parent; the
        // lint warning for this is suppressed on the class.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_effect, null);
        FilterViewHolder ivr = new FilterViewHolder(itemView);
        itemView.setOnClickListener(this);
        return ivr;
    }

    /**
     * Needs the adapter attached, since recyclerView is set in onAttachedToRecyclerView, and a non-null
     * selectionListener.
     */
    public void setSelectedPosition(int position) {
        if (selectedView != null) {
            selectedView.setBackgroundResource(unselectedBackground);
        }

        // Null when that position is not laid out. In that case only selectedPosition changes, and
        // onBindViewHolder highlights the row once it appears.
        selectedView = recyclerView.getLayoutManager().findViewByPosition(position);

        if (selectedView != null) {
            selectedView.setBackgroundResource(selectedBackground);
        }

        selectedPosition = position;
        selectionListener.onSelected(selectedPosition);
    }

    @Override
    public void onClick(View v) {
        RecyclerView.ViewHolder clicked = this.recyclerView.getChildViewHolder(v);
        int pos;
        if (clicked != null) {
            // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) while adapter updates are
            // pending, and that value is stored and reported as it is.
            pos = clicked.getAdapterPosition();
        } else {
            pos = -1;
        }
        // Finds the old row by layout position. If it is off screen nothing is repainted here, and
        // its next bind uses the new selectedPosition.
        RecyclerView.ViewHolder ivr = this.recyclerView.findViewHolderForLayoutPosition(this.selectedPosition);
        if(ivr != null && ivr.itemView != null) {
            ivr.itemView.setBackgroundResource(this.unselectedBackground);
        }

        // Stored before either listener runs, so both see the new selection; selectionListener
        // must already be set.
        this.selectedPosition = pos;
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

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.filter_image);
        }
    }
}
