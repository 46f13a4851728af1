/*
 * The static lastPicked carries picks across screens, and process copies them into this instance's
 * own list.
 */
package com.hd.photoeditor.editor.features.photo.helper;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Hands the photos last picked in PickImageActivity to the screen that opens the editor.
 */
public class SelectedPhotoHelper {

    /** Set by PickImageActivity when the user is done picking. */
    public static ArrayList<String> lastPicked = new ArrayList<>();

    public Activity activity;
    public ArrayList<String> selectedPhotos = new ArrayList<>();

    public SelectedPhotoHelper(Activity activity) {
        this.activity = activity;
    }

    public void process() {
        // Clearing first means a second call replaces the list instead of adding the same picks
        // twice.
        selectedPhotos.clear();
        selectedPhotos.addAll(lastPicked);
    }
}
