/*
 * Holds the editing state for one image. The host sets sourceBitmap and its size before the
 * fragment is shown, and settings records the chosen index of each row. onCreateView builds four
 * horizontal rows through addRow: a tap stores the tapped position in one settings field and calls
 * applyFilter, and the seek bar does the same for gamma when the touch ends. The static helpers
 * build the 22 colour-matrix paints at construction and choose texture blend modes. applyTexture
 * draws one blended layer into a mutable bitmap.
 */
package editor.filter;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shreeinfotech.b622photoediter.R;

/**
 * The editor's filter panel. Each row picks one stage of the pipeline that BackgroundTask runs:
 * colour filter, texture, overlay and frame, each kept in the settings field of that name; the
 * slider sets the gamma. Every choice runs a new ApplyFilterTask on sourceBitmap.
 */
public class FilterFragment extends Fragment {

    /** Thumbnails of the colour filters: 0 is none, n is filterPaint n. */
    public static final int[] filters = {R.drawable.filter_none, R.drawable.filter_1, R.drawable.filter_2,
            R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5, R.drawable.filter_6, R.drawable.filter_7,
            R.drawable.filter_8, R.drawable.filter_9, R.drawable.filter_10, R.drawable.filter_11, R.drawable.filter_12,
            R.drawable.filter_13, R.drawable.filter_14, R.drawable.filter_15, R.drawable.filter_16, R.drawable.filter_17,
            R.drawable.filter_18, R.drawable.filter_19, R.drawable.filter_20, R.drawable.filter_21, R.drawable.filter_22};

    /**
     * Set by the host before the fragment is added; nothing in this class replaces it.
     */
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public Bitmap customFrame;
    public ImageSettings settings = new ImageSettings();
    public int imageWidth;
    public int imageHeight;
    public OnFilterAppliedListener listener;
    /**
     * Set to true by applyFilter as each run starts.
     */
    public boolean processing;

    /**
     * Saturation 0 turns each pixel into the grey of its own luminance.
     */
    public Paint filterPaint1 = paint(saturation(0f));
    /**
     * Each output channel is a weighted sum of red, green and blue. For white (255,255,255), red
     * gets 1.351 times 255 and green 1.203 times 255, both clamped to 255, while blue gets 0.937
     * times 255, about 239.
     */
    public Paint filterPaint2 = paint(new ColorMatrix(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}));
    /**
     * Negates each channel and adds 255, so a value v becomes 255 minus v: red 200 becomes 55.
     * Alpha is unchanged.
     */
    public Paint filterPaint3 = paint(new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
    /**
     * A saturation of 2 doubles each colour's distance from its grey.
     */
    public Paint filterPaint4 = paint(saturation(2f));
    /**
     * A saturation of 0.5 halves each colour's distance from its grey.
     */
    public Paint filterPaint5 = paint(saturation(0.5f));
    /**
     * setRotate turns the hue about axis 0 (red), 1 (green) or 2 (blue) by the given degrees. The
     * next paints reuse it with other axes and angles.
     */
    public Paint filterPaint6 = paint(rotate(0, 30f));
    public Paint filterPaint7 = paint(rotate(1, 30f));
    public Paint filterPaint8 = paint(rotate(2, 30f));
    public Paint filterPaint9 = paint(rotate(2, 180f));
    public Paint filterPaint10 = paint(rotate(0, 90f));
    /**
     * setScale multiplies each channel: red by 1.2 and blue by 0.8, so (100,100,100) becomes
     * (120,100,80). Results above 255 are clamped.
     */
    public Paint filterPaint11 = paint(scale(1.2f, 1f, 0.8f));
    public Paint filterPaint12 = paint(scale(0.8f, 1f, 1.2f));
    public Paint filterPaint13 = paint(scale(1.3f, 0.9f, 0.9f));
    public Paint filterPaint14 = paint(scale(0.9f, 1.3f, 0.9f));
    public Paint filterPaint15 = paint(scale(0.9f, 0.9f, 1.3f));
    /**
     * contrast(1, 40) adds 40 to each channel, so 100 becomes 140. The next paint subtracts 40 the
     * same way.
     */
    public Paint filterPaint16 = paint(contrast(1f, 40f));
    public Paint filterPaint17 = paint(contrast(1f, -40f));
    /**
     * 1.5 times, minus 64: 100 becomes 86 and 200 becomes 236, so mid and light tones move apart.
     */
    public Paint filterPaint18 = paint(contrast(1.5f, -64f));
    /**
     * 0.7 times, plus 38: 0 becomes 38 and 255 becomes about 217, which narrows the range.
     */
    public Paint filterPaint19 = paint(contrast(0.7f, 38f));
    /**
     * Scaling every channel by 1.5 brightens: 100 becomes 150, and 200 becomes 300, clamped to
     * 255.
     */
    public Paint filterPaint20 = paint(scale(1.5f, 1.5f, 1.5f));
    /**
     * The rows sum to 1.314, 1.134 and 1.451, so a grey of 100 becomes about (131, 113, 145).
     */
    public Paint filterPaint21 = paint(new ColorMatrix(new float[]{1.438f, -0.062f, -0.062f, 0, 0, -0.122f, 1.378f, -0.122f, 0, 0, -0.016f, -0.016f, 1.483f, 0, 0, 0, 0, 0, 1, 0}));
    /**
     * Red and blue outputs both copy the input blue, and green copies the input green, so
     * (200,100,50) becomes (50,100,50).
     */
    public Paint filterPaint22 = paint(new ColorMatrix(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}));

    /**
     * Told of each finished filter run; FilterResultCallback shows the result in the editor.
     */
    public interface OnFilterAppliedListener {
    }

    /**
     * One run of the pipeline for fragment, with a progress dialog shown while it runs.
     */
    public static class ApplyFilterTask extends BackgroundTask<Void, Void, Void> {
        public FilterFragment fragment;
        public ProgressDialog progressDialog;

        public ApplyFilterTask(FilterFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Wraps the matrix in a ColorMatrixColorFilter; a bitmap drawn with the returned paint has it
     * applied to every pixel.
     */
    public static Paint paint(ColorMatrix matrix) {
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        return paint;
    }

    public static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    public static ColorMatrix rotate(int axis, float degrees) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(axis, degrees);
        return matrix;
    }

    public static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1f);
        return matrix;
    }

    /** Multiplies each colour channel by factor, then adds offset. */
    public static ColorMatrix contrast(float factor, float offset) {
        // The matrix is 4 by 5 in row order, with the offset in the fifth column. The alpha row
        // passes alpha through, and results outside 0 to 255 are clamped.
        return new ColorMatrix(new float[]{factor, 0, 0, 0, offset, 0, factor, 0, 0, offset, 0, 0, factor, 0, offset, 0, 0, 0, 1, 0});
    }

    /** Odd textures darken the image (MULTIPLY), even ones lighten it (SCREEN). */
    public static PorterDuff.Mode textureBlendMode(int texture) {
        // With the table as it stands, texture 1 blends with MULTIPLY and texture 2 with SCREEN.
        return texture % 2 == 1 ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SCREEN;
    }

    /** Stretches the texture over the whole output and blends it in with mode. */
    public void applyTexture(Bitmap texture, Bitmap output, PorterDuff.Mode mode) {
        // FILTER_BITMAP_FLAG smooths the scaled texture instead of taking the nearest pixels.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(mode));
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the texture rather than crop it: a 500x500 texture over
        // a 1000x750 output is scaled by 2 and 1.5. The float casts matter, since integer 750/500
        // would give 1.
        matrix.setScale((float) output.getWidth() / texture.getWidth(), (float) output.getHeight() / texture.getHeight());
        // The canvas draws into output in place, which works only on a mutable bitmap.
        new Canvas(output).drawBitmap(texture, matrix, paint);
        // The texture is recycled here, so each call needs a fresh bitmap that the caller does not
        // touch afterwards.
        texture.recycle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        addRow(view, R.id.filter_list, filters, new FilterAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                // The stored value is the tapped index into that row's table, so 0 selects the
                // none thumbnail.
                settings.filter = position;
                applyFilter();
            }
        });
        addRow(view, R.id.texture_list, FilterResources.textures, new FilterAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                settings.texture = position;
                applyFilter();
            }
        });
        addRow(view, R.id.overlay_list, FilterResources.overlays, new FilterAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                settings.overlay = position;
                applyFilter();
            }
        });
        addRow(view, R.id.frame_list, FilterResources.frames, new FilterAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                settings.frame = position;
                applyFilter();
            }
        });
        ((SeekBar) view.findViewById(R.id.gamma_seek)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only releasing the thumb starts a run, so dragging does not start one task per
                // step.
                settings.gamma = seekBar.getProgress();
                applyFilter();
            }
        });
        return view;
    }

    /**
     * Shared by all four rows; only the list id, the thumbnail table and the click handler differ.
     */
    public void addRow(View root, int listId, int[] thumbnails, FilterAdapter.ClickListener clickListener) {
        RecyclerView list = root.findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FilterAdapter adapter = new FilterAdapter(thumbnails, clickListener, R.color.filter_unselected, R.color.filter_selected, 0);
        // The selection callback does nothing here; all the work is in clickListener.
        adapter.selectionListener = new FilterAdapter.SelectionListener() {
            @Override
            public void onSelected(int position) {
            }
        };
        list.setAdapter(adapter);
    }

    /** Runs the pipeline with the current settings; the result reaches the listener when done. */
    public void applyFilter() {
        // A new task object is made for every run, holding this fragment.
        processing = true;
        ApplyFilterTask task = new ApplyFilterTask(this);
        // The dialog uses the fragment's context, which is null unless the fragment is attached.
        // Indeterminate true shows a spinner rather than a percentage.
        task.progressDialog = ProgressDialog.show(getContext(), null, "Applying filter…", true);
        task.execute();
    }
}
