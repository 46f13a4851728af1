/*
 * Tests MyCreationActivity, which lists saved pictures from the "B620 - Editor" folder in external
 * storage in a RecyclerView. Each test writes its own files with picture, opens the activity, and
 * reaches the per-item buttons through the grid's view holders. The static creations list is read
 * directly to see which paths were picked up. The tests pin down which files count: jpg, png and
 * jpeg pictures are listed, while webp and empty files are left out.
 */
package com.hd.photoeditor.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shreeinfotech.b622photoediter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    private File folder;

    @Before
    public void setUp() {
        // Only the File object is made here. picture creates the folder on demand, so the
        // missing-folder test finds no folder at all.
        folder = new File(Environment.getExternalStorageDirectory(), "B620 - Editor");
    }

    /** A noisy picture, so its file is well over 1024 bytes. */
    private File picture(String name, Bitmap.CompressFormat format) throws IOException {
        folder.mkdirs();
        // A fixed seed gives the same pixels on every run, so the file sizes are stable.
        Random random = new Random(1);
        int[] pixels = new int[64 * 64];
        for (int i = 0; i < pixels.length; i++) {
            // Random RGB with the alpha byte forced to opaque; the noise keeps the compressed file
            // large.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    private MyCreationActivity open() {
        return Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    private View item(MyCreationActivity activity, int position, int id) {
        RecyclerView grid = activity.findViewById(R.id.grid_crea);
        // Returns the child view with the given id inside the item at that adapter position.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void gridListsTheSavedPictures() throws IOException {
        File jpg = picture("a.jpg", Bitmap.CompressFormat.JPEG);
        File png = picture("b.png", Bitmap.CompressFormat.PNG);
        File jpeg = picture("c.jpeg", Bitmap.CompressFormat.JPEG);
        picture("d.webp", Bitmap.CompressFormat.WEBP);
        File small = new File(folder, "small.jpg");
        // A zero-byte jpg that the listing must leave out.
        new FileOutputStream(small).close();
        MyCreationActivity activity = open();
        // Compared as sets because the listing order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList(jpg.getPath(), png.getPath(), jpeg.getPath())), new HashSet<>(MyCreationActivity.creations));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.grid_crea)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.text_noimage).getVisibility());
    }

    @Test
    public void deleteRemovesTheFileAndShowsTheEmptyTextOnTheLast() throws IOException {
        File jpg = picture("a.jpg", Bitmap.CompressFormat.JPEG);
        MyCreationActivity activity = open();
        // Deleting the only item removes the file, empties the list and the adapter, and brings up
        // the empty text.
        item(activity, 0, R.id.Iv_deledt_img_list).performClick();
        assertFalse(jpg.exists());
        assertTrue(MyCreationActivity.creations.isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.grid_crea)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_noimage).getVisibility());
    }

    @Test
    public void shareAndSetAsStartTheirIntentsForTheItemsFile() throws IOException {
        File jpg = picture("a.jpg", Bitmap.CompressFormat.JPEG);
        MyCreationActivity activity = open();
        item(activity, 0, R.id.Iv_share_img_list).performClick();
        // Share starts a chooser, and the actual send intent sits inside its EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is the plain file Uri of the picture.
        assertEquals(Uri.fromFile(jpg), share.getParcelableExtra(Intent.EXTRA_STREAM));
        item(activity, 0, R.id.Iv_set_as_img_list).performClick();
        Intent setAs = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
        // Set-as leaves the file in place.
        assertTrue(jpg.exists());
        item(activity, 0, R.id.Iv_details_img).performClick();
        // The details button starts an intent whose data is the file Uri itself, with no chooser
        // around it.
        assertEquals(Uri.fromFile(jpg), nextStarted().getData());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setAsOnAFileThatDoesNotDecodeOpensNothing() throws IOException {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "broken.jpg"))) {
            // 2048 bytes of zeros make the file large enough to be listed, but it does not decode
            // as an image.
            out.write(new byte[2048]);
        }
        MyCreationActivity activity = open();
        item(activity, 0, R.id.Iv_set_as_img_list).performClick();
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void missingFolderShowsTheEmptyTextAndBackLeaves() {
        // No picture was written, so the folder does not exist.
        MyCreationActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_noimage).getVisibility());
        activity.findViewById(R.id.back_click_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
