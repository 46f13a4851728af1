/*
 * Checks, under Robolectric, that the application's start-up sends a download count to a local
 * DownloadCountServer until one succeeds, and not again after that. The outcome is read from the
 * "isadd_indownload" flag in the "download_count" preferences and from error lines logged under
 * the "checkfordownload" tag. waitFor polls these while pumping the main looper so that Volley's
 * callbacks are delivered. The test relies on the runner having already run the application's
 * onCreate before the server exists, and then calls onCreate itself twice more.
 */
package com.hd.photoeditor.ads_and_utils;

import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import d.m.f2;
import server.DownloadCountServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Created inside the test, so it is still null if the test fails first; stopServer checks for
     * that before stopping it, which frees the port for later tests.
     */
    private DownloadCountServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private ApplicationClass app() {
        return (ApplicationClass) RuntimeEnvironment.getApplication();
    }

    /** Lets Volley's threads answer and the main looper deliver, until the condition holds or 10 s pass. */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms give the 10 s limit. The condition is checked first, so there
        // is no sleep when it already holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop, so a timeout returns false and the caller's assertTrue
        // fails instead of hanging.
        return condition.getAsBoolean();
    }

    private int countFlag() {
        // Zero means no count has succeeded yet; 1 marks a successful count.
        return app().getSharedPreferences("download_count", 0).getInt("isadd_indownload", 0);
    }

    private static boolean countFailed() {
        return ShadowLog.getLogsForTag("checkfordownload").stream().anyMatch(log -> log.msg.startsWith("onErrorResponse"));
    }

    @Test
    public void countFailedAtStartIsSentAgainOnTheNextStartThenOnlyOnce() throws Exception {
        // The host's start ran before any server listened: the failed count leaves the flag for the next start.
        assertTrue(waitFor(AppStartTest::countFailed));
        assertEquals(0, countFlag());

        // The server starts only now, so the explicit onCreate below is the first start that can
        // reach it.
        server = new DownloadCountServer(DownloadCountServer.PORT);
        app().onCreate();
        assertTrue(waitFor(() -> countFlag() == 1));
        // Exactly one request reached the server.
        assertEquals(1, server.count.get());
        assertEquals("00000000-0000-0000-0000-000000000000", f2.appId);
        assertEquals("000000000000", f2.googleProjectNumber);

        // A second start sends no count and does not wipe the ad prefs again.
        SharedPreferences adPrefs = app().getSharedPreferences("ad_prefs", 0);
        adPrefs.edit().putString("kept", "yes").commit();
        app().onCreate();
        // A fixed wait rather than waitFor, because here the expected outcome is that nothing
        // changes, so there is no condition to poll for.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.count.get());
        assertEquals("yes", adPrefs.getString("kept", null));
        // The clear marker still holds 1 after both starts.
        assertEquals(1, ApplicationClass.clearPrefs.getInt("clear_or_not", 0));
    }
}
