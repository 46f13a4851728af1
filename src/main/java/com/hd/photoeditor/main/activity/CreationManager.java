/*
 * The constructor points the static imageList at the list it is given, without copying it. Later
 * changes to that list show through imageList until another CreationManager is made.
 */
package com.hd.photoeditor.main.activity;

import java.util.ArrayList;

/**
 * Keeps the creations list that My Creations shows; imageList is that list, never null, and the
 * screen's empty-state text follows it.
 */
public class CreationManager {

    public static ArrayList<String> imageList = new ArrayList<>();
    public MyCreationActivity activity;

    public CreationManager(MyCreationActivity activity, ArrayList<String> creations) {
        this.activity = activity;
        imageList = creations;
    }
}
