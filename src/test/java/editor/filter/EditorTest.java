/*
 * Covers the photo picker and the filter editor from end to end. setUp writes three 40×30 PNGs to
 * the public Pictures folder: all grey except the middle one, which is SOURCE, each with a later
 * modification time than the one before. EditImageActivity is opened on the middle photo. run
 * replaces the FilterFragment's ImageSettings, calls applyFilter, and waits for the background
 * task so that editedBitmap holds the result. Native graphics mode makes bitmap encoding, decoding
 * and pixel reads real, which the colour checks depend on.
 */
package editor.filter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.photoeditor.editor.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.hd.photoeditor.main.activity.EditImageActivity;
import com.hd.photoeditor.main.activity.MainActivity;
import com.shreeinfotech.b622photoediter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * A colour whose channels differ, so per-channel effects such as inversion and gamma show up.
     */
    private static final int SOURCE = Color.rgb(200, 100, 50);
    private Application app;
    /**
     * Paths in the order they were written: photo0, photo1, photo2.
     */
    private final ArrayList<String> photos = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < 3; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 1 ? SOURCE : Color.GRAY);
            File file = new File(pictures, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Times one million ms apart, with photo0 the oldest, decide the picker's order.
            file.setLastModified(1_000_000L * (i + 1));
            photos.add(file.getPath());
        }
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private PickImageActivity picker(int min, int max) {
        // The same extras that MainActivity's tiles send.
        Intent intent = new Intent(app, PickImageActivity.class).putExtra("KEY_LIMIT_MIN_IMAGE", min).putExtra("KEY_LIMIT_MAX_IMAGE", max);
        return Robolectric.buildActivity(PickImageActivity.class, intent).setup().get();
    }

    private static void tick(PickImageActivity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.photo_grid);
        // Clicking a tile toggles its selection.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private EditImageActivity editor() {
        Intent intent = new Intent(app, EditImageActivity.class).putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photos.get(1))));
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    /** Waits for the running filter task to hand its result to the editor. */
    private static void awaitResult(FilterFragment fragment) throws InterruptedException {
        // Up to 200 × 20 ms = 4 s, pumping the main looper each round so that the result posted
        // from the background task gets delivered.
        for (int i = 0; i < 200 && fragment.processing; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(fragment.processing);
    }

    /** Runs the pipeline with settings changed by the caller, and returns the edited bitmap. */
    private static Bitmap run(EditImageActivity editor, java.util.function.Consumer<ImageSettings> change) throws InterruptedException {
        FilterFragment fragment = editor.filterFragment;
        // A fresh settings object for each run leaves only the caller's one change active, so each
        // stage is tested on its own.
        fragment.settings = new ImageSettings();
        change.accept(fragment.settings);
        fragment.applyFilter();
        awaitResult(fragment);
        return editor.editedBitmap;
    }

    private static void assertColor(int red, int green, int blue, int actual) {
        // Each channel may differ by 2, allowing for rounding in the colour maths and, after
        // saving, JPEG loss.
        assertEquals(red, Color.red(actual), 2);
        assertEquals(green, Color.green(actual), 2);
        assertEquals(blue, Color.blue(actual), 2);
    }

    @Test
    public void pickFilterAndSave() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("admobad", 0).edit().putString("admobenable", "0").putString("facebookenable", "0").putString("unityenable", "0").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_edit).performClick();
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class, nextStarted()).setup().get();
        // Newest first gives photo2, photo1, photo0, so ticking position 1 selects photo1.
        assertEquals(Arrays.asList(photos.get(2), photos.get(1), photos.get(0)), picker.photos);
        tick(picker, 1);
        picker.findViewById(R.id.done).performClick();
        // The picker returns RESULT_OK and also starts the editor with the chosen path.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent edit = nextStarted();
        assertEquals(Collections.singletonList(photos.get(1)), edit.getStringArrayListExtra("SELECTED_PHOTOS"));

        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        RecyclerView filters = editor.findViewById(R.id.filter_list);
        // Filter-list position 1 applies filterPaint1.
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitResult(editor.filterFragment);
        // filterPaint1 is a saturation-0 matrix: each channel becomes 0.213 r + 0.715 g + 0.072 b.
        int grey = Math.round(0.213f * 200 + 0.715f * 100 + 0.072f * 50);
        Bitmap preview = ((android.graphics.drawable.BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
        assertColor(grey, grey, grey, preview.getPixel(5, 5));

        editor.findViewById(R.id.save).performClick();
        // Save writes exactly one JPEG into the folder that My Creations reads.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "B620 - Editor").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertColor(grey, grey, grey, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(5, 5));
    }

    @Test
    public void pickerKeepsToItsLimits() {
        // With a minimum of 2, one tick followed by done shows a toast and neither finishes nor
        // starts anything.
        PickImageActivity tooFew = picker(2, 9);
        tick(tooFew, 0);
        tooFew.findViewById(R.id.done).performClick();
        assertEquals("Pick at least 2 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(tooFew.isFinishing());
        assertNull(nextStarted());

        PickImageActivity one = picker(1, 1);
        tick(one, 0);
        // With a maximum of 1, the second tick is refused, so the selection keeps only photo2, the
        // first grid item.
        tick(one, 1);
        assertEquals("You can pick at most 1 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(photos.get(2)), one.selected);
    }

    @Test
    public void pipelineStages() throws Exception {
        EditImageActivity editor = editor();
        // Filter 23 leaves the pixel unchanged, and filter 3 inverts each channel: 255-200=55,
        // 255-100=155, 255-50=205.
        assertColor(200, 100, 50, run(editor, s -> s.filter = 23).getPixel(20, 15));
        assertColor(255 - 200, 255 - 100, 255 - 50, run(editor, s -> s.filter = 3).getPixel(20, 15));
        // Texture and overlay are only required to change the centre pixel.
        assertNotEquals(SOURCE, run(editor, s -> s.texture = 1).getPixel(20, 15));
        assertNotEquals(SOURCE, run(editor, s -> s.overlay = 2).getPixel(20, 15));
        Bitmap framed = run(editor, s -> s.frame = 1);
        // A frame changes the corner pixel but leaves the centre as SOURCE.
        assertNotEquals(SOURCE, framed.getPixel(0, 0));
        assertEquals(SOURCE, framed.getPixel(20, 15));
        int gamma = run(editor, s -> s.gamma = 200).getPixel(20, 15);
        // Gamma 200 maps each channel c to 255 × sqrt(c/255): red 200 gives about 226, green 100
        // gives 160, and blue 50 gives 113.
        assertColor((int) Math.round(255 * Math.sqrt(200 / 255.0)), (int) Math.round(255 * Math.sqrt(100 / 255.0)),
                (int) Math.round(255 * Math.sqrt(50 / 255.0)), gamma);
    }

    @Test
    public void editorClosesOnAPhotoThatDoesNotDecode() throws IOException {
        // An empty file with a .jpg name cannot decode, so the editor must finish at once and show
        // a toast.
        File broken = new File(photos.get(0) + ".jpg");
        new FileOutputStream(broken).close();
        Intent intent = new Intent(app, EditImageActivity.class).putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(broken.getPath())));
        assertTrue(Robolectric.buildActivity(EditImageActivity.class, intent).setup().get().isFinishing());
        assertEquals("Could not open the photo", ShadowToast.getTextOfLatestToast());
    }

    private static int background(RecyclerView list, int position) {
        return ((ColorDrawable) list.findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor();
    }

    @Test
    public void filterRowHighlightsTheGivenAndTheSelectedItem() {
        RecyclerView filters = editor().findViewById(R.id.filter_list);
        // The last argument marks position 2 as highlighted from the start. Both listeners do
        // nothing, so the test sees only the background colours.
        FilterAdapter adapter = new FilterAdapter(FilterFragment.filters, position -> { }, R.color.filter_unselected, R.color.filter_selected, 2);
        adapter.selectionListener = position -> { };
        filters.setAdapter(adapter);
        // Idling lets the RecyclerView lay out its children so that their view holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        int selected = app.getColor(R.color.filter_selected);
        assertEquals(selected, background(filters, 2));
        assertNotEquals(selected, background(filters, 0));
        // Scrolled to the end, the last item is not the child at its adapter position.
        int last = FilterFragment.filters.length - 1;
        filters.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting after the scroll must still recolour the item at that adapter position.
        adapter.setSelectedPosition(last);
        assertEquals(selected, background(filters, last));
    }

    @Test
    public void settingsSurviveAParcel() {
        ImageSettings settings = new ImageSettings();
        // A distinct value for each field, so two fields swapped in the parcel order would show up
        // as a mismatch.
        int[] values = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        settings.brightness = values[0];
        settings.contrast = values[1];
        settings.saturation = values[2];
        settings.opacity = values[3];
        settings.hue = values[4];
        settings.overlay = values[5];
        settings.frame = values[6];
        settings.texture = values[7];
        settings.filter = values[8];
        settings.rotation = values[9];
        settings.gamma = values[10];
        settings.exposure = 1.5f;
        settings.scale = 2.5f;
        settings.angle = 3.5f;
        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound before reading.
        parcel.setDataPosition(0);
        ImageSettings copy = ImageSettings.CREATOR.createFromParcel(parcel);
        // Comparing the rendered arrays checks all fifteen fields in one assertion, including id,
        // which the test never set, and shows every field when it fails.
        assertEquals(Arrays.toString(new Object[]{settings.brightness, settings.contrast, settings.saturation, settings.opacity, settings.hue,
                        settings.overlay, settings.frame, settings.texture, settings.filter, settings.rotation, settings.gamma,
                        settings.exposure, settings.scale, settings.angle, settings.id}),
                Arrays.toString(new Object[]{copy.brightness, copy.contrast, copy.saturation, copy.opacity, copy.hue,
                        copy.overlay, copy.frame, copy.texture, copy.filter, copy.rotation, copy.gamma,
                        copy.exposure, copy.scale, copy.angle, copy.id}));
    }
}
