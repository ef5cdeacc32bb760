/*
 * Lets the user pick one of five fixed report reasons and submit it against a single content item.
 * The item type comes from whichever of four intent extras is non-empty, checked in the order
 * strategy, photo, article, event. onReportClick uses that order to choose the report URL, and the
 * requester's success callback uses the same order to choose the bus event it posts. After
 * posting, the callback shows a toast and closes the screen.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.adapter.ReportAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报功能
 */
public class ReportActivity extends BaseActivity {
    private static final String TAG = ReportActivity.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.report_listView)
    ListView mListView;
    private ReportAdapter mAdapter;
    /**
     * Reason labels shown in the list; the label at the selected index is sent as the "reason"
     * value.
     */
    private String[] mDatas = {"广告", "侵权举报", "欺诈", "色情", "侮辱诋毁"};
    private AppRequester<Response> mReportRequester;

    private String mStrategyId;
    private String mPhotoId;
    private String mArticlesId;
    private String mEventId;
    /**
     * Stays 0 until a row is tapped, so submitting without a choice reports the first reason.
     */
    private int mStateIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requester is created before the layout because its callback touches no views, only
        // the ids read later in initView.
        initRequester();
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    private void initView() {
        mTitleText.setText("举报");
        mStrategyId = getIntent().getStringExtra("strategy_id");
        mPhotoId = getIntent().getStringExtra("photo_id");
        mArticlesId = getIntent().getStringExtra("article_id");
        mEventId = getIntent().getStringExtra("event_id");
        mAdapter = new ReportAdapter(this, mDatas);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the third row, for example, sets the index to 2 so mDatas[2] is sent;
                // the adapter is told to redraw so the highlighted row moves.
                mStateIndex = position;
                mAdapter.select(position);
                mAdapter.notifyDataSetChanged();

            }
        });
        mListView.setAdapter(mAdapter);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void initRequester() {
        mReportRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response data) {
                super.onSuccess(data);
                // Same precedence as onReportClick, so the posted event always matches the URL the
                // report was sent to.
                if (!TextUtils.isEmpty(mStrategyId))
                    EventBus.getDefault().post(new ActionEvent("report_strategy"));
                else if (!TextUtils.isEmpty(mPhotoId))
                    EventBus.getDefault().post(new ActionEvent("report_photo"));
                else if (!TextUtils.isEmpty(mArticlesId))
                    EventBus.getDefault().post(new ActionEvent("report_article"));
                else if (!TextUtils.isEmpty(mEventId))
                    EventBus.getDefault().post(new ActionEvent("report_event"));
                ToastUtils.show(ReportActivity.this, "举报成功");
                ReportActivity.this.finish();

            }
        };

    }

    @OnClick(R.id.btn_report)
    public void onReportClick(View view) {
        JSONObject json = new JSONObject();
        try {
            // The body becomes a single-key object such as {"reason": label}; if put fails, the
            // error is only printed and the request is still sent without the key.
            json.put("reason", mDatas[mStateIndex]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first non-empty id is used, e.g. with both photo_id and article_id present the
        // photo is reported. With none present no request is sent and the screen stays open.
        if (!TextUtils.isEmpty(mStrategyId)) {
            mReportRequester.post(String.format(Constants.STRATEGIES_REPORT_URL, mStrategyId), json.toString());
        } else if (!TextUtils.isEmpty(mPhotoId)) {
            mReportRequester.post(String.format(Constants.PHOTOS_REPORT_URL, mPhotoId), json.toString());
        } else if (!TextUtils.isEmpty(mArticlesId)) {
            mReportRequester.post(String.format(Constants.ARTICLES_REPORT_URL, mArticlesId), json.toString());
        } else if (!TextUtils.isEmpty(mEventId)) {
            mReportRequester.post(String.format(Constants.EVENTS_REPORT_URL, mEventId), json.toString());
        }
    }
}
