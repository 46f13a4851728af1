/*
 * Runs the home screen: a looping banner carousel, a banner ad, and buttons that open the photo
 * picker, saved creations, the store page, a share sheet and the developer page. Most picker and
 * share buttons first go through checkPermissionThen, which runs the given callback's b() once
 * storage write permission is declared and granted. If the permission is missing, the callback is
 * handed to PermissionActivity instead. Back presses either show a rate-us dialog or move on to
 * the thank-you screen, depending on a flag kept in shared preferences.
 */
package com.hd.photoeditor.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.hd.photoeditor.ads_and_utils.ApplicationClass;
import com.hd.photoeditor.ads_and_utils.BannerAdLoader;
import com.hd.photoeditor.editor.features.photo.helper.SelectedPhotoHelper;
import com.hd.photoeditor.editor.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.hd.photoeditor.main.BaseActivity;
import com.ornach.bitpermission.PermissionActivity;
import com.rd.PageIndicatorView;
import com.shreeinfotech.b622photoediter.R;

import d.f.a.h_2;
import d.i.b.a.d.p.d_2;

import f.a.a.e_2;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Set from the window's content view at the end of onCreate.
     */
    public ViewGroup rootView;
    /**
     * Drawable resource ids shown by the carousel, filled in onCreate.
     */
    public ArrayList<Integer> banners = new ArrayList<>();
    public LoopingViewPager viewPager;
    /**
     * Created in onCreate and recreated in onActivityResult if it is null there.
     */
    public SelectedPhotoHelper helper;

    // Checks that the storage permission is declared and granted, requesting it when needed,
    // before running the callback.
    public static void checkPermissionThen(MainActivity activity, d.n.a.a_2 permissionCallback){
        // Only one permission is listed, so the empty check below cannot fire with this list.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("No Permissions found. You must add at lest a permissions");
        }

        // Each needed permission must appear in the manifest's requested permissions. If
        // getPackageInfo throws, the error is only printed, match stays false, and
        // NotFoundException is thrown.
        for (String permissionToNeed : permissions) {
            boolean match = false;
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
                if (info.requestedPermissions != null) {
                    for (String permission : info.requestedPermissions) {
                        if (permission.equals(permissionToNeed)) {
                            match = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!match) {
                throw new Resources.NotFoundException(permissionToNeed + " permission is not declared in Manifest.");
            }
        }

        // Below API 23 there are no runtime permission prompts, so a declared permission is
        // already in effect and the callback runs at once.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            permissionCallback.b();
        }
        else{
            // Collects only the permissions not yet granted. For example, if storage write is
            // already granted, the list stays empty and b() runs directly.
            boolean requestNeeded = false;
            ArrayList<String> permissionsNeeded = new ArrayList<>();
            for(String permissionNeeded : permissions){
                if (ContextCompat.checkSelfPermission(activity, permissionNeeded) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(permissionNeeded);
                    requestNeeded = true;
                }
            }

            // The callback travels to PermissionActivity through its static field s, so it must be
            // set before startActivity. The ungranted names go in the "LIST" extra.
            if(requestNeeded && permissionsNeeded.size() > 0){
                Intent intent = new Intent(activity, PermissionActivity.class);
                intent.putStringArrayListExtra("LIST", permissionsNeeded);
                PermissionActivity.s = permissionCallback;
                activity.startActivity(intent);
            }
            else{
                permissionCallback.b();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK goes to the superclass. With RESULT_OK, only request
        // code 1 is handled and all other codes are dropped.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1) {
            // The helper may be null here if the activity was recreated before this result
            // arrived.
            if (this.helper == null) {
                this.helper = new SelectedPhotoHelper(this);
            }
            // process() is posted to the main thread's queue, so it runs after this method
            // returns. That is after the selectedPhotos extra below has been read.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.helper.process();
                }
            });
            Intent intent = new Intent(getApplicationContext(), EditImageActivity.class);
            intent.putExtra("SELECTED_PHOTOS", this.helper.selectedPhotos);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {

        // The "rate" flag in the "israteus" preferences decides the branch. While it is false,
        // every back press shows the rate dialog and returns without leaving. Once it is true,
        // back goes to ThankyouActivity.
        SharedPreferences sharedPreferences = getSharedPreferences("israteus", MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("rate", false)) {
            // The editor is passed to the image and rate listeners so they can write preference
            // changes.
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            final Dialog dialog = new Dialog(this);
            View dialogView = getLayoutInflater().inflate(R.layout.rateusdialog, null);
            dialog.setContentView(dialogView);
            ImageView cancelImage = dialogView.findViewById(R.id.cancel);
            ImageView rateImage = dialogView.findViewById(R.id.img);
            TextView exitText = dialogView.findViewById(R.id.exit);
            TextView rateText = dialogView.findViewById(R.id.rateus);
            TextView cancelText = dialogView.findViewById(R.id.cancel_button);
            // Inside this branch the flag is already known to be false, so the rate text is shown
            // and the cancel text is hidden.
            if (!sharedPreferences.getBoolean("rate", false)) {
                rateText.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.GONE);
            } else {
                rateText.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);
            }
            cancelText.setOnClickListener(new RateUsCancelListener(this));
            cancelImage.setOnClickListener(new RateDialogDismissListener(this, dialog));
            rateImage.setOnClickListener(new RateDialogImageListener(this, dialog, edit));
            rateText.setOnClickListener(new RateDialogRateListener(this, dialog, edit));
            exitText.setOnClickListener(new RateDialogExitListener(this, dialog));
            // Loads the asset rateus.gif into the dialog's image view.
            h_2 gifRequest = d.f.a.b_2.g(this).i();
            gifRequest.G = "file:///android_asset/rateus.gif";
            gifRequest.K = true;
            gifRequest.A(rateImage);
            dialog.create();
            dialog.show();
            // Returning here keeps the back press from finishing the activity while the dialog is
            // up.
            return;
        } else {
            ApplicationClass.showAdOnClick(this, new Intent(this, ThankyouActivity.class));
        }
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(bundle);
        initScreen();
        setContentView(R.layout.activity_main_two);
        // Keeps the screen on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        CardView adsCard = findViewById(R.id.ads);
        BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
        bannerAdLoader.load(adsCard);

        // Four entries alternate between two drawables, giving the looping pager four pages.
        this.banners.add(R.drawable.banner_1);
        this.banners.add(R.drawable.banner);
        this.banners.add(R.drawable.banner_1);
        this.banners.add(R.drawable.banner);
        PageIndicatorView pageIndicatorView = findViewById(R.id.pageIndicatorView);
        this.viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new BannerAdapter(this, this.banners, true));
        // The indicator count is read from the pager rather than from banners.size(), which keeps
        // the dots matched to the pager's own count in infinite mode.
        pageIndicatorView.setCount(this.viewPager.getIndicatorCount());
        this.viewPager.setIndicatorPageChangeListener(new LoopingViewPager.b_2() {
        });
        this.rootView = findViewById(android.R.id.content);

        // Edit: the picker gets min and max of 1 image and request code 1002.
        findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionThen(MainActivity.this, new d.n.a.a_2() {
                    @Override
                    public void b() {
                        Intent intent = new Intent(MainActivity.this, PickImageActivity.class);
                        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 1);
                        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
                        intent.putExtra("request", 1002);
                        ApplicationClass.showAdOnClick(MainActivity.this, intent);
                    }

                    @Override
                    public void a(ArrayList<String> arrayList) {

                    }
                });

            }
        });
        // Mirror: a single image with request code 1003, started through showAdRotation instead of
        // showAdOnClick.
        findViewById(R.id.iv_mirror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionThen(MainActivity.this, new d.n.a.a_2() {
                    @Override
                    public void b() {
                        Intent intent = new Intent(MainActivity.this, PickImageActivity.class);
                        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 1);
                        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
                        intent.putExtra("request", 1003);
                        ApplicationClass.showAdRotation(MainActivity.this, intent);
                    }

                    @Override
                    public void a(ArrayList<String> arrayList) {

                    }
                });

            }
        });
        // Scrapbook: between 2 and 9 images with request code 1000.
        findViewById(R.id.iv_scrapbook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionThen(MainActivity.this, new d.n.a.a_2() {
                    @Override
                    public void b() {
                        Intent intent = new Intent(MainActivity.this, PickImageActivity.class);
                        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
                        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
                        intent.putExtra("request",1000);
                        ApplicationClass.showAdRotation(MainActivity.this, intent);
                    }

                    @Override
                    public void a(ArrayList<String> arrayList) {

                    }
                });

            }
        });

        // Collage: also 2 to 9 images, but no "request" extra is added.
        findViewById(R.id.iv_collage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionThen(MainActivity.this, new d.n.a.a_2() {
                    @Override
                    public void b() {
                        Intent intent = new Intent(MainActivity.this, PickImageActivity.class);
                        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
                        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
                        ApplicationClass.showAdOnClick(MainActivity.this, intent);
                    }

                    @Override
                    public void a(ArrayList<String> arrayList) {

                    }
                });

            }
        });
        findViewById(R.id.iv_mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MyCreationActivity opens only when d_2.l returns true for this activity. No
                // permission callback is used here.
                if (d_2.l(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, MyCreationActivity.class);
                    ApplicationClass.showAdRotation(MainActivity.this, intent);
                }
            }
        });
        this.helper = new SelectedPhotoHelper(this);
        findViewById(R.id.iv_rate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final String appPackageName = MainActivity.this.getPackageName();
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });


        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionThen(MainActivity.this, new d.n.a.a_2() {
                    @Override
                    public void b() {
                        // The banner drawable is decoded and inserted into the media store. This
                        // gives a content URI string that the share intent can attach as its
                        // stream.
                        Bitmap b = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.banner);
                        String imgSaved = MediaStore.Images.Media.insertImage(MainActivity.this.getContentResolver(), b, "title", null);
                        // A failed insert gives null, and there is nothing to share.
                        if (imgSaved == null) {
                            return;
                        }

                        Context context = MainActivity.this;
                        Uri uri = Uri.parse(imgSaved);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        // The share text ends with the store link built from this app's package
                        // name.
                        String text = "\n*B640 - Editor*\n\n" + "\uD83D\uDD25 Photo College maker.\n" + "\ud83d\udd25 B640 Selfie Editor.\n" + "\ud83d\udd25 Extra Filter.\n" + "\ud83d\udd25 Selfie Expert HD Camera.\n\n" + "\ud83d\udc47    \ud83d\udc47    \ud83d\udc47   \ud83d\udc47\n" + "https://play.google.com/store/apps/details?id="
                                + context.getPackageName();
                        intent.putExtra("android.intent.extra.TEXT", text);
                        // The chooser call is wrapped because startActivity throws
                        // ActivityNotFoundException when nothing can handle the intent.
                        try {
                            context.startActivity(Intent.createChooser(intent, "Share via"));
                        } catch (ActivityNotFoundException unused) {
                            e_2.b(context, "Sorry, Not able to Share!", Toast.LENGTH_SHORT, true).show();
                        }
                    }

                    @Override
                    public void a(ArrayList<String> arrayList) {

                    }
                });

            }
        });

        findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = "sample+developer";
                Context context = MainActivity.this;

                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + name)));
                } catch (ActivityNotFoundException unused) {
                    e_2.b(context, "You don't have Google Play installed", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes the banner ids and the infinite flag to its superclass. onCreate creates it with
     * infinite set to true.
     */
    public class BannerAdapter extends d.d.a.a_2<Integer> {
        public BannerAdapter(Context context, ArrayList<Integer> banners, boolean isInfinite) {
            super(context, banners, isInfinite);
        }

    }
}
