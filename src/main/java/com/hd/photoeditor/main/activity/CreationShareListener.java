/*
 * Shares one saved creation on a click: its position picks a path from the static
 * MyCreationActivity.creations list, which is sent as an image stream through the system share
 * chooser.
 */
package com.hd.photoeditor.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Offers the creation to other apps through the share chooser.
 */
public class CreationShareListener implements View.OnClickListener {

    public MyCreationActivity.CreationAdapter adapter;
    public int position;

    public CreationShareListener(MyCreationActivity.CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The path is read at click time, so if the list has since shrunk to position or fewer
        // entries, get() throws IndexOutOfBoundsException.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(MyCreationActivity.creations.get(position))));
        view.getContext().startActivity(Intent.createChooser(intent, "Share via"));
    }
}
