/*
 * onCreate decodes the first selected path and gives the bitmap and its size to a new
 * FilterFragment. It sets a FilterResultCallback for this activity as the fragment's listener and
 * puts the fragment in the filter container. editedBitmap starts as the unfiltered photo and is
 * what save writes. The Save button calls save and ignores the file it returns.
 */
package com.hd.photoeditor.main.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.shreeinfotech.b622photoediter.R;

import editor.filter.FilterFragment;
import editor.filter.FilterResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The editor: shows the first of the SELECTED_PHOTOS, applies filters through FilterFragment and
 * saves the edited picture as a JPEG into "B620 - Editor", the folder My Creations lists.
 */
public class EditImageActivity extends AppCompatActivity {

    public ImageView previewImage;
    public Bitmap editedBitmap;
    public FilterFragment filterFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_image);
        previewImage = findViewById(R.id.preview_image);

        // Only the first path is used, even when several photos were picked.
        ArrayList<String> photos = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        Bitmap photo = null;
        if (photos != null && !photos.isEmpty()) {
            photo = BitmapFactory.decodeFile(photos.get(0));
        }
        // decodeFile returns null for a missing or undecodable file, so a null list, an empty list
        // and a bad file all end here.
        if (photo == null) {
            Toast.makeText(this, "Could not open the photo", Toast.LENGTH_SHORT).show();
            // The return is needed because finish does not stop onCreate; the code below would use
            // the null bitmap.
            finish();
            return;
        }
        editedBitmap = photo;
        previewImage.setImageBitmap(photo);

        filterFragment = new FilterFragment();
        // The fragment gets the same bitmap object shown in the preview, along with its width and
        // height.
        filterFragment.sourceBitmap = photo;
        filterFragment.imageWidth = photo.getWidth();
        filterFragment.imageHeight = photo.getHeight();
        filterFragment.listener = new FilterResultCallback(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.filter_container, filterFragment).commit();

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /** Writes editedBitmap as a JPEG into "B620 - Editor" and says where; null when it fails. */
    public File save() {
        File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/B620 - Editor");
        directory.mkdirs();
        // The name carries the current time in milliseconds, so each save makes a new file instead
        // of replacing the last one.
        File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure. Quality 95 out of 100
        // keeps the JPEG close to the source.
        try (FileOutputStream out = new FileOutputStream(file)) {
            editedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
            // A null return tells the caller nothing was written.
            return null;
        }
        Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        return file;
    }
}
