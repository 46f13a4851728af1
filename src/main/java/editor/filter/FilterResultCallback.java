/*
 * Holds only the editor activity it was made for. EditImageActivity creates one and sets it as its
 * FilterFragment's listener.
 */
package editor.filter;

import com.hd.photoeditor.main.activity.EditImageActivity;

/**
 * Receives the filtered image: BackgroundTask's handler shows it in the owner's preview and keeps it
 * as the owner's edited bitmap.
 */
public class FilterResultCallback implements FilterFragment.OnFilterAppliedListener {

    public EditImageActivity owner;

    public FilterResultCallback(EditImageActivity owner) {
        this.owner = owner;
    }
}
