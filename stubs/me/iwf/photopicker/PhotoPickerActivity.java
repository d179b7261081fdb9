/* Stand-in for PhotoPicker's PhotoPickerActivity (me.iwf.photopicker 0.2.x, not served by any
 * registry): a grid of the device's images from the MediaStore, newest first (GIFs only when
 * SHOW_GIF). Tapping an image selects or unselects it, up to MAX_COUNT (one tap replaces the choice
 * when MAX_COUNT is 1); "完成" returns RESULT_OK with the selected file paths under
 * KEY_SELECTED_PHOTOS. It has no camera cell: SHOW_CAMERA is accepted and not used. */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final int DEFAULT_MAX_COUNT = 9;

    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private final ExecutorService thumbnailLoader = Executors.newSingleThreadExecutor();
    private int maxCount;
    private int cellSize;
    private Button doneButton;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
        // The MediaStore is read at once on the main thread, where PhotoPicker loads it in the
        // background through a loader, so a device with many images delays the first frame.
        loadPhotos(getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        // A tap toggles the selection here; in PhotoPicker a tap opens a full-screen preview and
        // only the check mark selects.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
            }
        });
        layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
        updateDoneButton();
    }

    @Override
    protected void onDestroy() {
        thumbnailLoader.shutdownNow();
        super.onDestroy();
    }

    private void loadPhotos(boolean showGif) {
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] selectionArgs = showGif ? null : new String[]{"image/gif"};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    photos.add(cursor.getString(0));
                }
            }
            cursor.close();
        }
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (maxCount == 1) {
                selected.clear();
            }
            if (selected.size() < maxCount) {
                selected.add(path);
            }
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            String path = photos.get(position);
            if (imageView == null) {
                imageView = new ImageView(PhotoPickerActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int padding = cellSize / 20;
                imageView.setPadding(padding, padding, padding, padding);
            }
            if (!path.equals(imageView.getTag())) {
                imageView.setTag(path);
                imageView.setImageBitmap(null);
                loadThumbnail(imageView, path);
            }
            // A selected image is framed in blue.
            imageView.setBackgroundColor(selected.contains(path) ? Color.rgb(0x3F, 0x51, 0xB5) : Color.TRANSPARENT);
            return imageView;
        }
    }

    /**
     * Thumbnails are decoded with BitmapFactory on one background thread with no cache, where
     * PhotoPicker loads them with Glide.
     */
    private void loadThumbnail(final ImageView imageView, final String path) {
        thumbnailLoader.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, cellSize));
                options.inJustDecodeBounds = false;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
