/*
 * Base activity that supplies a title bar with left and right buttons, shared image-loading
 * options and fragment replacement. Subclasses call initViews after their layout is set; the
 * title-bar color methods use mTitleBar, which initViews fills. The left button goes back. The
 * right button opens CardActivity with the card held on the application, passing the card's fields
 * as extras. mUserId is captured once when the activity is created.
 */
package com.evveria.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import auggie.library.displayers.CircleBitmapDisplayer;

import com.evveria.activity.CardActivity;
import com.evveria.api.cards.model.Card;
import com.evveria.app.R;
import com.evveria.app.YZApplication;
import com.evveria.app.activity.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Activity基类
 *
 */
public class ModelActivity extends BaseActivity implements View.OnClickListener {
    protected final static String TAG = ModelActivity.class.getSimpleName();
    public ViewGroup mTitleBar;
    public TextView mTitleText;
    public ImageView mLeftButton;
    public ImageView mRightButton;
    public String mUserId;
    /**
     * Caches images in memory and on disk and applies EXIF orientation. RGB_565 uses 2 bytes per
     * pixel instead of the 4 that ARGB_8888 needs.
     */
    public final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    /**
     * Copies every setting from mOptions and adds a displayer that draws the image as a circle.
     */
    public final DisplayImageOptions mRoundOptions = new DisplayImageOptions.Builder()
            .cloneFrom(mOptions)
            .displayer(new CircleBitmapDisplayer())
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only at creation, so a later login or logout does not change this field.
        mUserId = YZApplication.getInstance().getCurrentUserId();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.left_button:
                onBackPressed();
                break;
            case R.id.right_button:
                // Uses the card held on the application; does nothing when none is set. A card with
                // no steps passes a null image URL.
                if (YZApplication.getInstance().mCard != null) {
                    Card card = YZApplication.getInstance().mCard;
                    Intent intent = new Intent(this, CardActivity.class);
                    String title = card.title;
                    intent.putExtra("title", title);
                    intent.putExtra("cardId", card.cardId);
                    intent.putExtra("subTitle", card.subTitle);
                    intent.putExtra("imgUrl", card.steps == null || card.steps.isEmpty() ? null : card.steps.get(0).imgUrl);
                    intent.putExtra("description", card.description);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The layout must contain all four ids; otherwise the casts yield null and setOnClickListener
     * fails.
     */
    public void initViews() {
        mTitleBar = ((ViewGroup) findViewById(R.id.title_bar_layout));
        mTitleText = ((TextView) findViewById(R.id.title_text));
        mLeftButton = ((ImageView) findViewById(R.id.left_button));
        mRightButton = ((ImageView) findViewById(R.id.right_button));
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    /**
     * Stores the color without its '#' in the bar's tag and parses it with the '#' added back. For
     * example, "#00aaff" and "00aaff" both store "00aaff" and paint 0xFF00AAFF. Color.parseColor
     * throws on text it cannot parse.
     */
    public void setTitleBarBackgroundColor(String color) {
        if (color.startsWith("#")) {
            color = color.substring(1);
        }
        mTitleBar.setTag(color);
        mTitleBar.setBackgroundColor(Color.parseColor("#" + color));
    }

    public String getTitleBarBackgroundColor() {
        String color = (String) mTitleBar.getTag();
        // Returns bare hex, without '#'. Falls back to "ff7272" when no color was ever set.
        return color == null ? "ff7272" : color;
    }

    public void displayImage(String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView, mOptions);
    }

    public void displayImage(String imageUrl, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
    }

    public void replaceFragment(int viewId, Fragment fragment) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(viewId, fragment);
            // commitAllowingStateLoss also works after state has been saved, but the change can be
            // lost on restore. Any exception is logged and swallowed.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e(TAG, "replaceFragment", e);
        }
    }
}
