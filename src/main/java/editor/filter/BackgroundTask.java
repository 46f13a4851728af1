/*
 * Runs the image effect steps off the main thread and hands the finished bitmap back to the
 * screen. execute stores the params, then queues the task's FutureTask on a shared executor with a
 * single worker thread. WorkerTask.call builds fragment.resultBitmap in stages: a copy of the
 * source, then gamma, a colour paint, a texture, an overlay and a frame. When the future
 * completes, done posts a message with what 1 to the static InternalHandler, which clears the
 * fragment's processing flag, dismisses the progress dialog and shows resultBitmap. The picture
 * travels through the fragment's fields, not the return value, since call returns null on every
 * path.
 */
package editor.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.support.v4.media.session.MediaSessionCompat;

import util.StringHelper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundTask<Params, Progress, Result> {
    public static ThreadFactory threadFactory;
    /**
     * Holds at most 128 waiting runs. If the single worker is busy and the queue is full, execute
     * throws RejectedExecutionException under the executor's default rejection policy.
     */
    public static BlockingQueue<Runnable> workQueue;
    public static ThreadPoolExecutor executor;
    /**
     * Created by the first execute and shared by every task, so all results arrive on the looper
     * of the thread that made that first call.
     */
    public static InternalHandler handler;
    /**
     * PENDING only until execute sets RUNNING. The handler sets FINISHED after it handles the
     * result message.
     */
    public volatile Status status = Status.PENDING;
    public static int[] threadPriorities;
    /**
     * Carries the params array from execute; call does not read it.
     */
    public BackgroundTask.WorkerCallable<Params, Result> worker;
    public FutureTask<Result> future;
    public Result result;
    /**
     * The last message the handler processed, replaced on every handleMessage call.
     */
    public static BackgroundTask.TaskMessage currentMessage;

    static {
        threadFactory = new TaskThreadFactory();
        workQueue = new LinkedBlockingQueue<Runnable>(128);
        // One worker thread, so runs happen one after another in the order they were started.
        executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    /**
     * Each task object gives one run, because a FutureTask that has completed does not run its
     * callable again.
     */
    public BackgroundTask() {
        this.worker = new WorkerTask();
        this.future = new FutureTask<Result>(this.worker) {
            @Override
            public void done() {
                Result value = null;
                try {
                    // Returns null on a normal run, since call returns null. It throws if the run
                    // was cancelled or call threw.
                    value = get();
                } catch (Exception e) {
                    // A cancelled or failed run still reports, so the handler clears processing.
                    e.printStackTrace();
                }
                // The message is posted on every completion path, so the handler still runs after
                // a failure, a cancel or a detached fragment.
                handler.obtainMessage(1, new TaskMessage<Result>(BackgroundTask.this, value)).sendToTarget();
            }
        };
    }

    /**
     * Must be called on the main thread: the handler is made there on the first call, so results
     * are delivered on it.
     */
    @SafeVarargs
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        if (handler == null) {
            handler = new InternalHandler(new AccessMarker());
        }
        // The params are stored before the future is queued, and the executor guarantees that
        // writes made before submission are visible to the worker thread.
        this.status = Status.RUNNING;
        this.worker.params = params;
        executor.execute(this.future);
        return this;
    }

    /**
     * An inner class rather than a static one, so call can reach the enclosing task and, through
     * it, the fragment.
     */
    public class WorkerTask extends BackgroundTask.WorkerCallable<Params, Result> {
        public WorkerTask() {
            super(null);
        }

        @Override
        public Result call() {
            // Background priority, so this work yields to the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Assumes every task is a FilterFragment.ApplyFilterTask; any other subclass fails
            // here with ClassCastException.
            FilterFragment.ApplyFilterTask filterTask = (FilterFragment.ApplyFilterTask) BackgroundTask.this;
            FilterFragment fragment = filterTask.fragment;
            // The fragment can be detached while this runs, so isAdded is checked again before
            // each stage. If it fails here or at the next check, the run ends with processing
            // cleared; at later checks that stage is skipped.
            if (fragment.isAdded()) {
                // The first run makes a mutable ARGB_8888 copy of the source. Later runs reuse the
                // existing buffer and draw the source onto it at the origin instead of allocating
                // a new one.
                if (fragment.resultBitmap == null) {
                    fragment.resultBitmap = fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    new Canvas(fragment.resultBitmap).drawBitmap(fragment.sourceBitmap, 0.0F, 0.0F, new Paint());
                }
                new Canvas(fragment.resultBitmap).drawBitmap(fragment.sourceBitmap, 0.0F, 0.0F, new Paint());
                // When gamma is positive, resultBitmap is replaced with whatever
                // MediaSessionCompat.S0 returns for a fresh mutable copy of the source.
                if (fragment.settings.gamma > 0) {
                    Bitmap source = fragment.sourceBitmap;
                    Bitmap copy = source.copy(source.getConfig(), true);
                    fragment.resultBitmap = MediaSessionCompat.S0(copy, fragment.settings.gamma);
                }
                if (fragment.isAdded()) {
                    // Captured after the gamma step and never reassigned below. Every later stage
                    // therefore draws into this bitmap, which is the same object as
                    // fragment.resultBitmap.
                    Bitmap output = fragment.resultBitmap;
                    int filter = fragment.settings.filter;
                    // Filter numbers above 22 skip the colour step entirely.
                    if (filter <= 22) {
                        // Filter numbers start at 1; numbers past the list fall back to no filter
                        int index = (filter >= FilterFragment.filters.length ? 0 : filter) - 1;
                        // For example, filter 3 gives index 2 and filterPaint3. Filter 0 gives -1 and
                        // reaches the default case. Each case redraws output onto itself through
                        // the paint, so the filter is applied in place.
                        switch (index) {
                            case 0:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint1);
                                break;
                            case 1:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint2);
                                break;
                            case 2:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint3);
                                break;
                            case 3:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint4);
                                break;
                            case 4:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint5);
                                break;
                            case 5:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint6);
                                break;
                            case 6:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint7);
                                break;
                            case 7:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint8);
                                break;
                            case 8:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint9);
                                break;
                            case 9:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint10);
                                break;
                            case 10:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint11);
                                break;
                            case 11:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint12);
                                break;
                            case 12:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint13);
                                break;
                            case 13:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint14);
                                break;
                            case 14:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint15);
                                break;
                            case 15:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint16);
                                break;
                            case 16:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint17);
                                break;
                            case 17:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint18);
                                break;
                            case 18:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint19);
                                break;
                            case 19:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint20);
                                break;
                            case 20:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint21);
                                break;
                            case 21:
                                new Canvas(output).drawBitmap(output, 0.0F, 0.0F, fragment.filterPaint22);
                                break;
                            default:
                                break;
                        }
                    }
                    int texture = fragment.settings.texture;
                    Bitmap textureBitmap;
                    if (fragment.isAdded()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // Decode at full size only when enough memory is available
                        if (FilterResources.freeMemory() > 1.024E07) {
                            // With inSampleSize 2 the decoder halves each side, so a 2000 by 1500
                            // texture comes out at 1000 by 750.
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        // Texture 0 means none, and numbers at or past the end of the table are
                        // handled the same way, leaving textureBitmap null.
                        if (texture > 0 && texture < FilterResources.textures.length) {
                            textureBitmap = BitmapFactory.decodeResource(fragment.getResources(), FilterResources.textures[texture], options);
                            Bitmap.Config config = textureBitmap.getConfig();
                            Bitmap.Config argbConfig = Bitmap.Config.ARGB_8888;
                            // A decode in another config is copied to ARGB_8888. The old bitmap is
                            // recycled only if copy returned a different object, so the bitmap
                            // still in use is not recycled.
                            if (config != argbConfig) {
                                Bitmap converted = textureBitmap.copy(argbConfig, false);
                                if (converted != textureBitmap) {
                                    textureBitmap.recycle();
                                }
                                textureBitmap = converted;
                            }
                            int width = textureBitmap.getWidth();
                            int height = textureBitmap.getHeight();
                            // Turns the texture a quarter turn when its orientation disagrees with
                            // the photo. For example, a 1080 by 1920 photo with a 1920 by 1080
                            // texture gets the texture turned to 1080 by 1920. If the photo or the
                            // texture is square, no rotation happens.
                            if (fragment.imageHeight > fragment.imageWidth && height < width
                                    || fragment.imageHeight < fragment.imageWidth && height > width) {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(90.0F);
                                Bitmap rotated = Bitmap.createBitmap(textureBitmap, 0, 0, textureBitmap.getWidth(),
                                        textureBitmap.getHeight(), matrix, true);
                                if (rotated != textureBitmap) {
                                    textureBitmap.recycle();
                                }
                                textureBitmap = rotated;
                            }
                        } else {
                            textureBitmap = null;
                        }
                    } else {
                        textureBitmap = null;
                    }
                    if (textureBitmap != null && !textureBitmap.isRecycled()) {
                        // The blend mode is looked up from the texture number, not from the
                        // decoded bitmap.
                        fragment.applyTexture(textureBitmap, output, FilterFragment.textureBlendMode(fragment.settings.texture));
                    }
                    int overlay = fragment.settings.overlay;
                    // Overlay 0 means none. A mode entry of 1 selects MULTIPLY, 2 selects
                    // OVERLAY, and anything else stays SCREEN.
                    if (overlay != 0 && fragment.isAdded()) {
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;
                        int[] overlayModes = FilterResources.overlayModes;
                        // overlayModes is indexed by the overlay number directly, so it needs an
                        // entry for every overlay number that can be set.
                        if (overlayModes[overlay] == 1) {
                            mode = PorterDuff.Mode.MULTIPLY;
                        } else if (overlayModes[overlay] == 2) {
                            mode = PorterDuff.Mode.OVERLAY;
                        }
                        paint.setXfermode(new PorterDuffXfermode(mode));
                        Matrix matrix = new Matrix();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        if (FilterResources.freeMemory() > 1.024E07) {
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        Bitmap overlayBitmap = BitmapFactory.decodeResource(fragment.getResources(), FilterResources.overlays[overlay], options);
                        // Scales the overlay to cover output exactly, whatever size it was decoded
                        // at. For example, output 1200 wide with an overlay decoded at 600 gives
                        // scaleX 2.0, so a half-size decode still spans the whole image. X and Y
                        // are scaled separately, so a differing aspect ratio is stretched to fit.
                        float scaleX = (float) output.getWidth() / overlayBitmap.getWidth();
                        float scaleY = (float) output.getHeight() / overlayBitmap.getHeight();
                        matrix.reset();
                        Canvas canvas = new Canvas(output);
                        matrix.postScale(scaleX, scaleY);
                        canvas.drawBitmap(overlayBitmap, matrix, paint);
                        // The overlay pixels are already drawn into output, so the decoded bitmap
                        // can be released at once.
                        if (output != overlayBitmap) {
                            overlayBitmap.recycle();
                        }
                    }
                    // Numbered frames are drawn only when customFrame is null. Frame 0 means none,
                    // and numbers past the end of the table are skipped.
                    if (fragment.customFrame == null) {
                        int frame = fragment.settings.frame;
                        // Decoding and drawing the frame holds the fragment's monitor, so this
                        // excludes any other code that synchronizes on the same fragment object.
                        synchronized (fragment) {
                            if (fragment.isAdded() && frame != 0 && FilterResources.frames.length > frame) {
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                Matrix matrix = new Matrix();
                                // Decoded without options, so always at full resource size
                                // whatever the free memory, then stretched to output like the
                                // overlay.
                                Bitmap frameBitmap = BitmapFactory.decodeResource(fragment.getResources(), FilterResources.frames[frame]);
                                float scaleX = (float) output.getWidth() / frameBitmap.getWidth();
                                float scaleY = (float) output.getHeight() / frameBitmap.getHeight();
                                matrix.reset();
                                Canvas canvas = new Canvas(output);
                                matrix.postScale(scaleX, scaleY);
                                canvas.drawBitmap(frameBitmap, matrix, paint);
                                if (output != frameBitmap) {
                                    frameBitmap.recycle();
                                }
                            }
                        }
                    }
                    Canvas canvas = new Canvas(output);
                    if (fragment.settings.filter < 22) {
                        canvas.drawBitmap(output, 0.0F, 0.0F, new Paint());
                    }
                } else {
                    // Cancelling from inside call runs done right away, so the result message is
                    // still posted; the null returned afterwards is discarded.
                    filterTask.future.cancel(true);
                    fragment.processing = false;
                }
            } else {
                fragment.processing = false;
            }
            return null;
        }
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    /**
     * Uses Handler's no-argument constructor, so messages are handled on the looper of the thread
     * that constructs it.
     */
    public static class InternalHandler extends Handler {
        public InternalHandler(AccessMarker marker) {
        }

        @Override
        public void handleMessage(Message message) {
            BackgroundTask.TaskMessage taskMessage = (BackgroundTask.TaskMessage) message.obj;
            BackgroundTask.currentMessage = taskMessage;
            // Within this class only what 1 is posted. Codes 2 and 3 are accepted and ignored, and
            // any other code returns at once.
            switch (message.what) {
                case 1: {
                    BackgroundTask task = taskMessage.task;
                    FilterFragment.ApplyFilterTask filterTask = (FilterFragment.ApplyFilterTask) task;
                    // Cleared before the dialog and view calls, so it is already false if a later
                    // call throws.
                    filterTask.fragment.processing = false;
                    try {
                        // A failure to dismiss is only logged, so the result is still shown below.
                        filterTask.progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (filterTask.fragment.isAdded()) {
                        FilterFragment fragment = filterTask.fragment;
                        FilterFragment.OnFilterAppliedListener listener = fragment.listener;
                        Bitmap output = fragment.resultBitmap;
                        // The listener must be a FilterResultCallback. Its owner gets the same
                        // bitmap object as resultBitmap, both for display and as editedBitmap.
                        FilterResultCallback callback = (FilterResultCallback) listener;
                        callback.owner.previewImage.setImageBitmap(output);
                        callback.owner.editedBitmap = output;
                    }
                    // Set whether or not the fragment was still attached.
                    task.status = Status.FINISHED;
                    break;
                }
                case 2:
                case 3:
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Gives the callable a params slot that execute fills before the run is queued.
     */
    public abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        public Params[] params;

        public WorkerCallable(AccessMarker marker) {
        }
    }

    /**
     * Pairs a task with the values it reports. From done, data is a one-element array holding
     * get's result.
     */
    public static class TaskMessage<Data> {
        public final BackgroundTask task;
        public final Data[] data;

        public TaskMessage(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public static class TaskThreadFactory implements ThreadFactory {
        /**
         * Starts at 1 and is read atomically, so no two threads from this factory share a number.
         */
        public AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, StringHelper.newBuilder("MyAsyncTask #").append(this.threadCount.getAndIncrement()).toString());
        }
    }

    /**
     * Marks the constructors meant for this class's own use.
     */
    public static class AccessMarker {
    }
}
