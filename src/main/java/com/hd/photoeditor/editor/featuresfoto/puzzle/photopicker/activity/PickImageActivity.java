/*
 * The photo list is built once in onCreate by walking both folders recursively and sorting by
 * modification time. The grid adapter reads that list and the selection, and only toggle and done
 * change the selection. The selection is kept in tick order. toggle caps it at maxImages, and the
 * minimum is checked only when Done is pressed. done writes the picks to
 * SelectedPhotoHelper.lastPicked, the result and the editor intent, then closes this screen.
 */
package com.hd.photoeditor.editor.featuresfoto.puzzle.photopicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.photoeditor.editor.features.photo.helper.SelectedPhotoHelper;
import com.hd.photoeditor.main.activity.EditImageActivity;
import com.shreeinfotech.b622photoediter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the photos (jpg, jpeg, png) in the shared Pictures and DCIM folders, newest first, and lets
 * the user tick between KEY_LIMIT_MIN_IMAGE and KEY_LIMIT_MAX_IMAGE of them. Done hands the picks
 * back as SELECTED_PHOTOS and opens the editor with them.
 */
public class PickImageActivity extends AppCompatActivity {

    public ArrayList<String> photos = new ArrayList<>();
    public ArrayList<String> selected = new ArrayList<>();
    public int minImages;
    public int maxImages;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pick_image);
        // With neither extra set, the user must pick from 1 to 9 photos.
        minImages = getIntent().getIntExtra("KEY_LIMIT_MIN_IMAGE", 1);
        maxImages = getIntent().getIntExtra("KEY_LIMIT_MAX_IMAGE", 9);

        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        // Comparing b before a sorts newest first, so a file modified at 2000 ms comes before one
        // at 1000 ms. A path that no longer exists has lastModified 0 and sinks to the end.
        Collections.sort(photos, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });

        RecyclerView grid = findViewById(R.id.photo_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new PhotoAdapter());
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });
    }

    /**
     * Recurses into every subfolder, so nested albums are included. listFiles gives null for a
     * missing or unreadable folder, and that folder is skipped.
     */
    public void addPhotos(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing makes the extension test ignore case, so IMG.JPG is kept.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                addPhotos(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(file.getPath());
            }
        }
    }

    /** Ticks or unticks a photo; a tick past the maximum is refused. */
    public void toggle(String path, View tick) {
        // remove returns true only when the path was ticked, so one call both checks and unticks.
        // Because the limit test comes after it, unticking still works at the limit. With
        // maxImages 9 and nine photos ticked, a tenth tap shows the toast and changes nothing.
        if (selected.remove(path)) {
            tick.setVisibility(View.GONE);
        } else if (selected.size() >= maxImages) {
            Toast.makeText(this, "You can pick at most " + maxImages + " photos", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            tick.setVisibility(View.VISIBLE);
        }
    }

    public void done() {
        // With minImages 2 and one photo ticked, the toast shows and the screen stays open.
        if (selected.size() < minImages) {
            Toast.makeText(this, "Pick at least " + minImages + " photos", Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is copied, so later changes to selected do not reach SelectedPhotoHelper.
        SelectedPhotoHelper.lastPicked = new ArrayList<>(selected);
        Intent result = new Intent();
        result.putStringArrayListExtra("SELECTED_PHOTOS", selected);
        // setResult only records the result; a caller that started this screen for a result
        // receives it when finish runs below.
        setResult(RESULT_OK, result);
        Intent edit = new Intent(this, EditImageActivity.class);
        edit.putStringArrayListExtra("SELECTED_PHOTOS", selected);
        startActivity(edit);
        // finish takes the picker off the back stack, so back from the editor skips it.
        finish();
    }

    /**
     * An inner class, so it reads photos and selected directly; adapter positions index photos in
     * sorted order.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

        @Override
        public int getItemCount() {
            return photos.size();
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(getLayoutInflater().inflate(R.layout.item_pick_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            final String path = photos.get(position);
            d.f.a.b_2.g(PickImageActivity.this).l(path).A(holder.photo);
            // Set on every bind because holders are recycled; otherwise a reused holder would keep
            // the tick of the photo it showed before.
            holder.tick.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            // A new listener on each bind captures this position's path, so a recycled holder
            // toggles the photo it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle(path, holder.tick);
                }
            });
        }
    }

    /**
     * Static, so it holds no reference to the activity; it finds the two views once per inflated
     * item.
     */
    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public ImageView tick;

        public PhotoHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.photo);
            tick = view.findViewById(R.id.tick);
        }
    }
}
