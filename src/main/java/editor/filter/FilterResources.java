/*
 * The tables run in parallel by index: overlayModes[i] belongs to overlays[i], so the two must
 * grow together. With four overlays, overlay 3 uses mode 2.
 */
package editor.filter;

import com.shreeinfotech.b622photoediter.R;

/**
 * The drawable tables the filter pipeline reads. Index 0 of each table is "none" and is only a
 * thumbnail.
 */
public class FilterResources {

    public static final int[] textures = {R.drawable.filter_none, R.drawable.texture_1, R.drawable.texture_2};
    public static final int[] overlays = {R.drawable.filter_none, R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3};
    /** Blend mode of each overlay: 0 SCREEN, 1 MULTIPLY, 2 OVERLAY. */
    public static final int[] overlayModes = {0, 0, 1, 2};
    public static final int[] frames = {R.drawable.filter_none, R.drawable.frame_1, R.drawable.frame_2};

    /** Bytes the heap can still grow by. */
    public static long freeMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Used heap is total minus free, and the limit minus that is the room left: a 256 MB limit
        // with 100 MB used leaves 156 MB.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
