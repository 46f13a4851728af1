/*
 * Opens one saved creation on a click: its position picks a path from the static
 * MyCreationActivity.creations list, which is handed as an image URI to an app that can view it.
 */
package com.hd.photoeditor.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Opens the creation full screen in a viewer.
 */
public class CreationShowListener implements View.OnClickListener {

    public MyCreationActivity.CreationAdapter adapter;
    public int position;

    public CreationShowListener(MyCreationActivity.CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(MyCreationActivity.creations.get(position))), "image/*");
        // No chooser is used here; if no installed app can view images, startActivity throws
        // ActivityNotFoundException.
        view.getContext().startActivity(intent);
    }
}
