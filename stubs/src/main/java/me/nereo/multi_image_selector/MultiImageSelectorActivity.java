// Stand-in for the multi-image-selector library (me.nereo.multi_image_selector), written from the
// app's calls: a plain screen listing the images in MediaStore, newest first. In single mode a tap
// picks one image; in multi mode up to EXTRA_SELECT_COUNT are checked and 完成 returns them. With
// EXTRA_SHOW_CAMERA, 拍照 takes a new photo (into MediaStore) and returns it. The picked paths come
// back as a String ArrayList under EXTRA_RESULT with RESULT_OK; leaving without a pick gives
// RESULT_CANCELED.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;

    private final ArrayList<String> mImages = new ArrayList<String>();
    private ListView mListView;
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean single = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE;
        final int maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);

        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mImages.add(cursor.getString(0));
            }
            cursor.close();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(this);
        root.addView(buttons);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            addButton(buttons, "拍照", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The photo goes into a new MediaStore image, whose file path is returned.
                    mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    if (mCameraUri != null) {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                .putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri), REQUEST_CAMERA);
                    }
                }
            });
        }
        if (!single) {
            addButton(buttons, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> picked = new ArrayList<String>();
                    SparseBooleanArray checked = mListView.getCheckedItemPositions();
                    for (int i = 0; i < mImages.size(); i++) {
                        if (checked.get(i)) {
                            picked.add(mImages.get(i));
                        }
                    }
                    finishWith(picked);
                }
            });
        }

        mListView = new ListView(this);
        mListView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        // Images show as their file paths in plain text rows, unlike the library's grid of
        // thumbnails.
        mListView.setAdapter(new ArrayAdapter<String>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, mImages));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (single) {
                    ArrayList<String> picked = new ArrayList<String>();
                    picked.add(mImages.get(position));
                    finishWith(picked);
                } else if (mListView.getCheckedItemCount() > maxCount) {
                    mListView.setItemChecked(position, false);
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        Cursor cursor = resultCode == RESULT_OK ? getContentResolver().query(mCameraUri,
                new String[] {MediaStore.Images.Media.DATA}, null, null, null) : null;
        String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        if (cursor != null) {
            cursor.close();
        }
        if (path != null) {
            ArrayList<String> picked = new ArrayList<String>();
            picked.add(path);
            finishWith(picked);
        } else {
            getContentResolver().delete(mCameraUri, null, null);
        }
    }

    private void finishWith(ArrayList<String> picked) {
        if (!picked.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, picked));
        }
        finish();
    }
}
