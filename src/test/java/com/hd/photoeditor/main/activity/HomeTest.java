/*
 * Exercises MainActivity's home screen: the banner pager, the tiles that open the photo picker or
 * My Creations, the storage permission flow through the bitpermission library's
 * PermissionActivity, sharing, and the back-press rating dialog. setUp turns every ad network off
 * in "admobad" before building the activity. Started activities are read one at a time from the
 * application shadow's queue. askedPermission is shared by the two permission tests and leaves
 * that queue empty when it returns. Storage permission is granted per test, because the tiles
 * behave differently without it.
 */
package com.hd.photoeditor.main.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.hd.photoeditor.editor.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.ornach.bitpermission.PermissionActivity;
import com.rd.PageIndicatorView;
import com.shreeinfotech.b622photoediter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The only permission the tiles ask for, compared against what the request and
     * PermissionActivity's intent carry.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // No ad network, so ad-gated starts happen at once.
        app.getSharedPreferences("admobad", 0).edit().putString("admobenable", "0")
                .putString("facebookenable", "0").putString("unityenable", "0").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheBannersAndATileOpensThePicker() {
        LoopingViewPager pager = main.findViewById(R.id.viewpager);
        // The pager adapter and the page indicator both count 4 banners.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((PageIndicatorView) main.findViewById(R.id.pageIndicatorView)).count);
        shadowOf(app).grantPermissions(STORAGE);
        main.findViewById(R.id.iv_scrapbook).performClick();
        Intent picker = nextStarted();
        assertEquals(PickImageActivity.class.getName(), picker.getComponent().getClassName());
        // Scrapbook asks the picker for between 2 and 9 images and carries a "request" extra of
        // 1000.
        assertEquals(2, picker.getIntExtra("KEY_LIMIT_MIN_IMAGE", 0));
        assertEquals(9, picker.getIntExtra("KEY_LIMIT_MAX_IMAGE", 0));
        assertEquals(1000, picker.getIntExtra("request", 0));
        main.findViewById(R.id.iv_mycreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Collage opens the picker once.
        main.findViewById(R.id.iv_collage).performClick();
        assertEquals(PickImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // An empty queue after the one picker shows that the collage tap started a single
        // activity.
        assertNull(nextStarted());
    }

    private PermissionActivity askedPermission() {
        // Permission has not been granted here, so the edit tile goes through PermissionActivity,
        // with storage as the first entry of its "LIST" extra.
        main.findViewById(R.id.iv_edit).performClick();
        Intent ask = nextStarted();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(STORAGE, ask.getStringArrayListExtra("LIST").get(0));
        // Building PermissionActivity from the captured intent makes it issue the permission
        // request, which its shadow records.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertEquals(STORAGE, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // Discards whatever the permission screen itself started, so callers see only the outcome
        // that follows.
        nextStarted();
        return permission;
    }

    @Test
    public void withoutPermissionTheTileAsksAndOpensThePickerOnceGranted() {
        PermissionActivity permission = askedPermission();
        shadowOf(app).grantPermissions(STORAGE);
        // Delivers the system's reply directly, with request code 1 and a granted result.
        permission.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = nextStarted();
        assertEquals(PickImageActivity.class.getName(), picker.getComponent().getClassName());
        // Edit opens the picker with request 1002, unlike scrapbook's 1000.
        assertEquals(1002, picker.getIntExtra("request", 0));
        assertTrue(permission.isFinishing());
    }

    @Test
    public void aDeniedPermissionOpensNothing() {
        PermissionActivity permission = askedPermission();
        // On a denial nothing is started, but the permission screen still finishes.
        permission.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(nextStarted());
        assertTrue(permission.isFinishing());
        // My Creations asks for the permission instead of opening.
        main.findViewById(R.id.iv_mycreation).performClick();
        // The request shows up both as the shadow's last requested permission and as the system
        // permission intent in the queue.
        assertEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        assertNull(nextStarted());
    }

    @Test
    public void shareOffersTheChooserWithTheBannerAndText() {
        shadowOf(app).grantPermissions(STORAGE);
        main.findViewById(R.id.iv_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        // The share text ends with the store details link for this app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void backUnratedShowsTheDialogAndRateOpensTheStore() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rating closes the dialog, stores "rate" as true in "israteus", opens the market link,
        // and leaves home open.
        dialog.findViewById(R.id.rateus).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("israteus", 0).getBoolean("rate", false));
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backRatedOpensThankYou() {
        // With "rate" already stored, back skips the dialog.
        app.getSharedPreferences("israteus", 0).edit().putBoolean("rate", true).commit();
        main.onBackPressed();
        assertEquals(ThankyouActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
