/*
 * Lets the user choose a region from an area dialog and type a detailed address, then validates
 * both on save. A valid save posts an ActionEvent "place" carrying an Address on the default
 * EventBus and finishes the activity. Initial values come from the "event_city" and "event_area"
 * intent extras. Leaving through the title back button or the hardware back key asks for
 * confirmation, and only the hardware path posts "place_back". The send flag limits each instance
 * to one "place" post.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.AreaDialogFragment;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class EventPlaceActivity extends BaseActivity implements AreaDialogFragment.OnAreaListener {

    private static final String TAG = EventPlaceActivity.class.getSimpleName();

    @Bind(R.id.city_text)
    TextView mCityText;
    @Bind(R.id.area)
    EditText mArea;
    @Bind(R.id.right_button)
    TextView mRightButton;
    @Bind(R.id.right)
    LinearLayout mRight;
    @Bind(R.id.title_text)
    TextView mTitleText;

    /**
     * Holds the fragment tag used when the area dialog is shown; in this class it is only ever
     * written.
     */
    private String mDialogTag;

    /**
     * Set true right after the "place" event is posted, so later save clicks on the same instance
     * post nothing.
     */
    private boolean send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_place);
        ButterKnife.bind(this);
        mTitleText.setText("活动地点");
        mRightButton.setText("保存");

        // Both extras must be non-empty; if only one is supplied, neither field is prefilled.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("event_city")) && !TextUtils.isEmpty(getIntent().getStringExtra("event_area"))) {
            mCityText.setText(getIntent().getStringExtra("event_city"));
            mArea.setText(getIntent().getStringExtra("event_area"));
            // Moves the cursor to the end of the prefilled address, so a 12-character address puts
            // the selection at 12.
            mArea.setSelection(getIntent().getStringExtra("event_area").length());
        }
        send = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        // The activity closes without asking only when both fields are empty. Text in either
        // field, including prefilled text, shows the confirmation dialog instead.
        if (TextUtils.isEmpty(mCityText.getText().toString()) && TextUtils.isEmpty(mArea.getText().toString())) {
            onBackPressed();
            return;
        } else {
            TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定放弃本次编辑吗?");
            dialog.show(getSupportFragmentManager(), "event_place_cancel");
            dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                @Override
                public void onOkButtonClick(View view) {
                    // Calling onBackPressed directly does not go through onKeyDown, so this does
                    // not reopen the hardware-back dialog.
                    onBackPressed();
                }
            });
        }
    }

    @OnClick(R.id.city_text)
    public void onCityClick(View v) {
        AreaDialogFragment dialog = AreaDialogFragment.newInstance();
        // The chosen region comes back through onAreaSelected below.
        dialog.setOnAreaListener(EventPlaceActivity.this);
        mDialogTag = "area";
        dialog.show(getSupportFragmentManager(), mDialogTag);
    }

    @OnClick(R.id.right)
    public void onRightClick(View v) {
        // The checks run in order (region, then detailed address, then length), and the first
        // failure shows its toast and stops the save.
        if (TextUtils.isEmpty(mCityText.getText().toString())) {
            ToastUtils.show(this, "活动地区不能为空哦!");
            return;
        }
        if (TextUtils.isEmpty(mArea.getText().toString())) {
            ToastUtils.show(this, "活动详细地址不能为空哦!");
            return;
        }
        if (TextUtils.isEmpty(mCityText.getText().toString()) || TextUtils.isEmpty(mArea.getText().toString())) {
            return;
        }

        // The limit counts characters: a 60-character address passes and a 61-character one is
        // rejected.
        if (mArea.getText().toString().length() > 60) {
            ToastUtils.show(this, "超过活动地址最大字数限制");
            return;
        }

        if (!send) {
            Address address = new Address();
            ActionEvent event = new ActionEvent("place");
            address.setCity(mCityText.getText().toString());
            address.setArea(mArea.getText().toString());
            event.setData(address);
            EventBus.getDefault().post(event);
            // The soft input mode is set after finish(), so the keyboard is hidden while the
            // activity closes.
            finish();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            send = true;
        }

    }

    /**
     * Plain holder for the saved place, sent to EventBus subscribers as the data of the "place"
     * event.
     */
    public static class Address {
        public String area;

        public String city;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is consumed here and returns true without checking the fields. On
        // OK, the activity finishes and posts "place_back", which the title back button never
        // posts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定放弃本次修改么?");
            dialog.show(this.getSupportFragmentManager(), "place_back");
            dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                @Override
                public void onOkButtonClick(View view) {
                    finish();
                    EventBus.getDefault().post(new ActionEvent("place_back"));
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAreaSelected(String state, String city, String area) {
        // Joins the three parts with single spaces, e.g. "A", "B", "C" gives "A B C"; a null part
        // appears as the text "null".
        String location = String.format("%1$s %2$s %3$s", state, city, area);
        mCityText.setText(location);
    }
}
