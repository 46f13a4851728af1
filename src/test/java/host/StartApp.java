/*
 * Drives the app screen by screen. The class hook opens the loopback count server before anything
 * else, and the test then resolves the package's launcher intent. Each loop pass builds that
 * activity, idles the main looper, draws its decor view into a PNG named after the activity class
 * and takes the next start request the application recorded. The loop stops when none is queued,
 * the server's POST count is printed, and the closing hook stops the server.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.DownloadCountServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here (not a test): starts the download-count server, launches the manifest's
 * launcher activity as a phone does, lets each screen run, follows the screens it opens, and for
 * each prints its name and writes a PNG under target/screens/. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static DownloadCountServer server;

    // Runs before Robolectric creates the application, so the app's start reaches the server.
    @BeforeClass
    public static void startServer() throws Exception {
        // Binding and listening both happen inside the constructor, so a port already in use makes
        // it throw and the test never runs.
        server = new DownloadCountServer(DownloadCountServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so the decor
            // view is laid out to the screen size before it is drawn below.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
            System.out.println("screen: " + type.getSimpleName());
            View root = activity.getWindow().getDecorView();
            // A view with zero width or height makes createBitmap throw, which ends the whole run.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream(new File(screens, type.getSimpleName() + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Each call removes the oldest start request from the shadow's queue, so a second
            // request from the same screen is followed on the next pass; null ends the loop.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("downloads counted by the server: " + server.count.get());
    }
}
