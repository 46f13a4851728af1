/*
 * The path is read from the static creations list at click time using the stored position. The
 * view's context is cast to MyCreationActivity, so the view must belong to that screen.
 */
package com.hd.photoeditor.main.activity;

import android.view.View;

/**
 * Offers the creation as a wallpaper or contact photo through MyCreationActivity.setAs.
 */
public class CreationSetAsListener implements View.OnClickListener {

    public MyCreationActivity.CreationAdapter adapter;
    public int position;

    public CreationSetAsListener(MyCreationActivity.CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((MyCreationActivity) view.getContext()).setAs(MyCreationActivity.creations.get(position));
    }
}
