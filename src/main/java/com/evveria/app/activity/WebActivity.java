/*
 * Hosts a web page screen: onCreate reads the title, url and cover extras, turns sharing on only
 * when a cover is given, and puts a WebFragment for the url into the content frame. When the page
 * finishes loading, an ActionEvent carries the page title into the header. A tap on the share area
 * fills the inherited share fields and opens the share dialog.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.WebFragment;

public class WebActivity extends ShareActivity {

    private static final String TAG = WebActivity.class.getSimpleName();
    String mTitle;
    String mUrl;
    String mCover;

    @Bind(R.id.right_button)
    ImageView mRightButton;

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.right)
    LinearLayout mRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        mTitle = this.getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mCover = getIntent().getStringExtra("cover");
        // Runs after ButterKnife.bind, which set a click listener on mRight and so made it
        // clickable; setClickable(false) here is what turns sharing off when the cover extra is
        // null or empty.
        if (!TextUtils.isEmpty(mCover)) {
            mRightButton.setVisibility(View.VISIBLE);
            mRight.setClickable(true);
            mRightButton.setImageResource(R.drawable.icon_share_black);
        } else {
            mRightButton.setVisibility(View.INVISIBLE);
            mRight.setClickable(false);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleText.setText(mTitle);
        }

        replace(R.id.content_frame, WebFragment.newInstance(mUrl));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity each time it comes to the
        // front.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.right)
    public void onShareButtonClick(View view) {
        // The share fields are filled before the dialog is shown. Title and content both use the
        // fixed app title, the link is the page url and the image is the cover.
        setShareTitle("元子育儿");
        setLink(mUrl);
        setContent("元子育儿");
        setImageUrl(mCover);
        ShareFragmentDialog dialog = ShareFragmentDialog.getInstance("");
        dialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof ActionEvent) {
            ActionEvent event = (ActionEvent) object;
            if (event.getAction().equals("onPageFinished")) {
                String msg = (String) event.getData();
                // keep the current title when the page only reports the default app title
                if (!"元子育儿".equals(msg)) {
                    mTitleText.setText((String) event.getData());
                }
            }
        }
    }

}
