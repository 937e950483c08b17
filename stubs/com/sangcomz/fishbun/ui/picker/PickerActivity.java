// Stand-in for the picker screens of the FishBun library (not served here): a plain grid of the
// device's MediaStore images. Needs an <activity> entry for this class in the app manifest.
package com.sangcomz.fishbun.ui.picker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.MimeType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the images of MediaStore, newest first, without the excluded types. A tap picks or unpicks an
 * image, up to the maximum; done returns the picked Uris under FishBun.INTENT_PATH once at least the
 * minimum is picked. Back returns nothing.
 */
public class PickerActivity extends Activity {

    /** Settings of the run that FishBunCreator.startAlbum started. */
    public static FishBunCreator request;

    private FishBunCreator settings;
    private final List<Uri> images = new ArrayList<>();
    private final ArrayList<Uri> picked = new ArrayList<>();
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = request;
        if (settings == null) {
            finish();
            return;
        }
        picked.addAll(settings.selectedImages);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header());
        GridView grid = new GridView(this);
        grid.setNumColumns(settings.spanCount);
        grid.setAdapter(new ImagesAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position), (BaseAdapter) grid.getAdapter()));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        if (settings.statusBarColor != null) {
            getWindow().setStatusBarColor(settings.statusBarColor);
        }
        updateTitle();
    }

    private View header() {
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        if (settings.actionBarColor != null) {
            bar.setBackgroundColor(settings.actionBarColor);
        }
        ImageButton back = new ImageButton(this);
        back.setContentDescription("back");
        if (settings.homeAsUpIndicator != null) {
            back.setImageDrawable(settings.homeAsUpIndicator);
        }
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (settings.actionBarTitleColor != null) {
            title.setTextColor(settings.actionBarTitleColor);
        }
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageButton done = new ImageButton(this);
        done.setContentDescription("done");
        if (settings.doneButton != null) {
            done.setImageDrawable(settings.doneButton);
        }
        done.setOnClickListener(v -> done());
        bar.addView(done);
        return bar;
    }

    /** Reads the image Uris from MediaStore; without permission to read them the grid stays empty. */
    private void loadImages() {
        Set<String> excluded = new HashSet<>();
        for (MimeType type : settings.exceptMimeTypes) {
            excluded.add(type.getType());
        }
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE};
        // This stub never asks for the read permission, unlike FishBun, which requests it before
        // listing images.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (!excluded.contains(cursor.getString(1))) {
                    images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                }
            }
        } catch (SecurityException e) {
            images.clear();
        }
    }

    private void toggle(Uri uri, BaseAdapter adapter) {
        if (picked.contains(uri)) {
            picked.remove(uri);
        } else if (picked.size() >= settings.maxCount) {
            Toast.makeText(this, settings.messageLimitReached, Toast.LENGTH_SHORT).show();
            return;
        } else {
            picked.add(uri);
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void done() {
        if (picked.size() < settings.minCount) {
            Toast.makeText(this, settings.messageNothingSelected, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FishBun.INTENT_PATH, new ArrayList<>(picked)));
        finish();
    }

    private void updateTitle() {
        String name = settings.actionBarTitle != null ? settings.actionBarTitle
                : settings.allViewTitle != null ? settings.allViewTitle : "";
        title.setText(name + " (" + picked.size() + "/" + settings.maxCount + ")");
    }

    /** One cell per image: the thumbnail, and a frame in the badge colour when it is picked. */
    private final class ImagesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PickerActivity.this);
            int size = parent.getWidth() > 0 ? parent.getWidth() / settings.spanCount : 240;
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            Uri uri = images.get(position);
            boolean isPicked = picked.contains(uri);
            int frame = settings.selectCircleStrokeColor != null ? settings.selectCircleStrokeColor : Color.BLUE;
            // Here a picked cell gets a padded frame in selectCircleStrokeColor, or blue if that
            // is unset. FishBun instead marks it with a selection circle drawn with that stroke
            // colour.
            cell.setPadding(isPicked ? 8 : 0, isPicked ? 8 : 0, isPicked ? 8 : 0, isPicked ? 8 : 0);
            cell.setBackgroundColor(isPicked ? frame : Color.TRANSPARENT);
            cell.setContentDescription(uri.toString());
            settings.imageAdapter.loadImage(cell, uri);
            return cell;
        }
    }
}
