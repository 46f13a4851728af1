/*
 * One instance is made per grid item, holding that item's position. The click removes the entry
 * from the static creations list, refreshes the whole adapter, then updates the empty-state view
 * of the activity that owns the clicked view.
 */
package com.hd.photoeditor.main.activity;

import android.app.Activity;
import android.view.View;

import com.shreeinfotech.b622photoediter.R;

import java.io.File;

/**
 * Deletes the creation's file, takes it off the list and the grid, and shows the empty-state text
 * when none is left.
 */
public class CreationDeleteListener implements View.OnClickListener {

    public MyCreationActivity.CreationAdapter adapter;
    public int position;

    public CreationDeleteListener(MyCreationActivity.CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // remove returns the path it took out, so the list entry and its file go together.
        new File(MyCreationActivity.creations.remove(position)).delete();
        adapter.notifyDataSetChanged();
        Activity activity = (Activity) view.getContext();
        activity.findViewById(R.id.text_noimage).setVisibility(CreationManager.imageList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
