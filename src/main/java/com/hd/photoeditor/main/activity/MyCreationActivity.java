/*
 * Shows the saved edits as a two-column grid and offers view, share, set-as and delete for each
 * item. onCreate rebuilds the static creations list by scanning an app folder on external storage,
 * keeping only image files larger than 1024 bytes. The adapter reads that shared list for its
 * count and bindings. The empty-state text follows CreationManager.imageList, not creations.
 * Leaving through back or the back button shows the exit ad and finishes the activity.
 */
package com.hd.photoeditor.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.photoeditor.ads_and_utils.BannerAdLoader;
import com.hd.photoeditor.main.BaseActivity;
import com.shreeinfotech.b622photoediter.R;

import d.f.a.h_2;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends BaseActivity {

    /**
     * Static, so it outlives this activity and is shared with the adapter and listeners. It is
     * cleared and refilled on every onCreate.
     */
    public static ArrayList<String> creations = new ArrayList<>();
    public MyCreationActivity.CreationAdapter adapter;
    public RecyclerView creationGrid;
    public ImageView backButton;

    /**
     * Shows the exitAd inherited from BaseActivity. BackClickListener calls it just before
     * finish().
     */
    public static void exitWithAd(MyCreationActivity activity) {
        activity.exitAd.show();
    }

    @SuppressLint({"WrongConstant"})
    public final void setAs(String path) {
        // The file is decoded as ARGB_8888 and inserted into the media store. The returned content
        // URI is offered through an ACTION_ATTACH_DATA chooser so another app can use the image,
        // for example as wallpaper.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        String inserted = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "title", null);
        // An undecodable file or a failed insert gives null, and there is nothing to offer.
        if (inserted == null) {
            return;
        }
        Uri pathUri = Uri.parse(inserted);
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(pathUri, "image/*");
        intent.putExtra("mimeType", "image/*");
        startActivity(Intent.createChooser(intent, "Set as:"));
    }

    @Override
    public void onBackPressed() {
        // The ad is shown before finish(), so the activity closes right after asking for it.
        exitAd.show();

        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initScreen();
        this.setContentView(R.layout.activity_my_creation);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        CardView adsCard = this.findViewById(R.id.ads);
        BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
        bannerAdLoader.load(adsCard);
        // Visibility is set from CreationManager.imageList before that manager is created below.
        // It is set again after creation and again in onResume.
        if(CreationManager.imageList.size() == 0) {
            this.findViewById(R.id.text_noimage).setVisibility(View.VISIBLE);
        }
        else {
            this.findViewById(R.id.text_noimage).setVisibility(View.GONE);
        }
        this.creationGrid = this.findViewById(R.id.grid_crea);
        this.creationGrid.setLayoutManager(new GridLayoutManager(this, 2));
        // The constructed manager is not kept, and creations is cleared right after.
        new CreationManager(this, creations);

        {
            creations.clear();
            // Scans the "B620 - Editor" folder at the root of external storage. listFiles gives
            // null if the folder is missing or cannot be read, and that case only prints a
            // message.
            File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/B620 - Editor");
            File[] files = directory.listFiles();
            if (CreationManager.imageList.size() == 0) {
                this.findViewById(R.id.text_noimage).setVisibility(View.VISIBLE);
            } else {
                this.findViewById(R.id.text_noimage).setVisibility(View.GONE);
            }
            if (files != null) {
                // Walks the array from its last entry to its first, so the grid order is the
                // reverse of listFiles' order.
                for (int i = files.length - 1; i >= 0; i--) {
                    String file_path = files[i].toString();
                    File f = new File(file_path);
                    Log.d(f.length() + "", f.length() + "");
                    // Files of 1024 bytes or less are skipped and only logged. For example, a
                    // 500-byte file is left out, while a 2000-byte "a.png" is added.
                    if (f.length() <= 1024) {
                        Log.e("Invalid Image", "Delete Image");
                    } else {
                        // The extension check uses contains on the whole path, so a path with
                        // ".jpg" anywhere in it also passes.
                        if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg")) {
                            creations.add(file_path);
                        }
                    }

                    System.out.println(file_path);
                }
            } else {
                System.out.println("Empty Folder");
            }
        }

        this.adapter = new CreationAdapter();
        this.creationGrid.setAdapter(this.adapter);
        this.backButton = this.findViewById(R.id.back_click_iv);
        this.backButton.setOnClickListener(new BackClickListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the empty-state text on each return to the screen, again using
        // CreationManager.imageList.
        if (CreationManager.imageList.size() == 0) {
            this.findViewById(R.id.text_noimage).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.text_noimage).setVisibility(View.GONE);
        }
    }

    /**
     * The item count and each bound path come straight from the static creations list. The list
     * must not change without notifying this adapter.
     */
    public class CreationAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return creations.size();
        }

        public CreationAdapter() {
            super();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            CreationAdapter.CreationViewHolder holder = (CreationAdapter.CreationViewHolder) viewHolder;
            ((h_2) d.f.a.b_2.g(MyCreationActivity.this).l(creations.get(i)).b()).A(holder.detailsImage);
            // Each listener gets the adapter and the bound position i, and looks up its item with
            // that position when clicked.
            holder.detailsImage.setOnClickListener(new CreationShowListener(this, i));
            holder.shareImage.setOnClickListener(new CreationShareListener(this, i));
            holder.setAsImage.setOnClickListener(new CreationSetAsListener(this, i));
            holder.deleteImage.setOnClickListener(new CreationDeleteListener(this, i));
            ((h_2) d.f.a.b_2.g(MyCreationActivity.this).l(creations.get(i)).b()).A(holder.detailsImage);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_creation without attaching it, since RecyclerView adds the view
            // itself.
            View view = MyCreationActivity.this.getLayoutInflater().inflate(R.layout.item_creation, parent, false);
            return new CreationViewHolder(view);
        }

        
        /**
         * Holds the preview image and the delete, share and set-as buttons found in item_creation.
         */
        public class CreationViewHolder extends RecyclerView.ViewHolder {

            public ImageView deleteImage;
            public ImageView detailsImage;
            public ImageView setAsImage;
            public ImageView shareImage;

            public CreationViewHolder(View view) {
                super(view);
                this.detailsImage = view.findViewById(R.id.Iv_details_img);
                this.deleteImage = view.findViewById(R.id.Iv_deledt_img_list);
                this.shareImage = view.findViewById(R.id.Iv_share_img_list);
                this.setAsImage = view.findViewById(R.id.Iv_set_as_img_list);
            }
        }

    }


    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Same sequence as onBackPressed: show the exit ad, then finish.
            MyCreationActivity.exitWithAd(MyCreationActivity.this);
            MyCreationActivity.this.finish();
        }
    }
}
