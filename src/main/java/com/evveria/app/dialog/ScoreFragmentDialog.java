/*
 * A five-level rating dialog for one strategy: the user picks an emoji level, may type a comment,
 * and submits, which posts the Score as JSON to that strategy's score URL. A non-empty level
 * passed in at creation is copied into the Score and enables submit at once, and "level1" to
 * "level5" also highlight the matching emoji. With no level passed in, submit stays disabled until
 * a score area is tapped. The click handlers, checkEdits and scoreLevel share mScore, mScoreClick
 * and mLevel. A successful request broadcasts the chosen level on the EventBus and closes the
 * dialog.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Score;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class ScoreFragmentDialog extends AbSampleDialogFragment {

    private static final String TAG = ScoreFragmentDialog.class.getSimpleName();

    @Bind(R.id.out_layout)
    View outLayout;
    @Bind(R.id.image_emoji1)
    ImageView mScore1Icon;
    @Bind(R.id.text_emoji1)
    TextView mTextEmoji1;
    @Bind(R.id.image_emoji2)
    ImageView mScore2Icon;
    @Bind(R.id.text_emoji2)
    TextView mTextEmoji2;
    @Bind(R.id.image_emoji3)
    ImageView mScore3Icon;
    @Bind(R.id.text_emoji3)
    TextView mTextEmoji3;
    @Bind(R.id.image_emoji4)
    ImageView mScore4Icon;
    @Bind(R.id.text_emoji4)
    TextView mTextEmoji4;
    @Bind(R.id.image_emoji5)
    ImageView mScore5Icon;
    @Bind(R.id.text_emoji5)
    TextView mTextEmoji5;
    @Bind(R.id.method_score_comment)
    EditText mMethodScoreComment;
    @Bind(R.id.submit_button)
    Button mSubmitButton;

    /**
     * Request body: its score holds a level string such as "level3", and its comment holds the
     * trimmed text from the comment box.
     */
    private Score mScore = new Score();
    /**
     * Set by any score tap and never reset; checkEdits uses it to enable submit when no level was
     * passed in.
     */
    private boolean mScoreClick;
    private AppRequester<Response> mScoreRequester;
    /**
     * Level handed in through getInstance; while it is non-empty, checkEdits keeps the submit
     * button enabled.
     */
    private String mLevel;


    public ScoreFragmentDialog() {

    }

    /**
     * The second argument is the preselected level, stored under "level" and matched against
     * "level1" to "level5"; an empty or null value means nothing is preselected.
     */
    public static ScoreFragmentDialog getInstance(String strategyId, String score) {
        ScoreFragmentDialog scoreFragmentDialog = new ScoreFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("strategy_id", strategyId);
        bundle.putString("level", score);
        scoreFragmentDialog.setArguments(bundle);
        return scoreFragmentDialog;
    }

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        // Runs here, when the fragment is already attached, so getActivity() supplies the
        // requester's Activity before any view can be clicked.
        initRequester();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_score, container, false);
        ButterKnife.bind(this, view);
        setContentView(view);

        // This runs on every view creation, so a rebuilt view shows the passed level again and
        // mScore is reset to it, but only when that level is non-empty.
        mLevel = getArguments().getString("level");
        if (!TextUtils.isEmpty(mLevel)) {
            mScore.setScore(mLevel);
        }

        // Example: "level2" calls scoreLevel(2). A non-empty value outside level1 to level5
        // highlights no emoji, yet still counts as chosen in checkEdits.
        if ("level1".equals(mLevel)) {
            scoreLevel(1);
        }
        if ("level2".equals(mLevel)) {
            scoreLevel(2);
        }
        if ("level3".equals(mLevel)) {
            scoreLevel(3);
        }
        if ("level4".equals(mLevel)) {
            scoreLevel(4);
        }
        if ("level5".equals(mLevel)) {
            scoreLevel(5);
        }

        // Must come after ButterKnife.bind, because attaching the submit listener there made the
        // button clickable, and checkEdits may now switch it off.
        checkEdits();
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.score_1)
    public void onScore1Click(View v) {
        // Icons are set here and again by scoreLevel, which also styles the labels. mScore and
        // mScoreClick must change before checkEdits runs so that the button becomes enabled.
        mScore1Icon.setImageResource(R.drawable.emoji_shock_selected);
        mScore2Icon.setImageResource(R.drawable.emoji_calm);
        mScore3Icon.setImageResource(R.drawable.emoji_fighting);
        mScore4Icon.setImageResource(R.drawable.emoji_idea);
        mScore5Icon.setImageResource(R.drawable.emoji_worship);
        mScore.setScore("level1");
        mScoreClick = true;
        scoreLevel(1);
        checkEdits();
    }

    @OnClick(R.id.score_2)
    public void onScore2Click(View v) {
        mScore1Icon.setImageResource(R.drawable.emoji_scream_halo);
        mScore2Icon.setImageResource(R.drawable.emoji_calm_selected);
        mScore3Icon.setImageResource(R.drawable.emoji_fighting);
        mScore4Icon.setImageResource(R.drawable.emoji_idea);
        mScore5Icon.setImageResource(R.drawable.emoji_worship);
        mScore.setScore("level2");
        mScoreClick = true;
        scoreLevel(2);
        checkEdits();
    }

    @OnClick(R.id.score_3)
    public void onScore3Click(View v) {
        mScore1Icon.setImageResource(R.drawable.emoji_scream_halo);
        mScore2Icon.setImageResource(R.drawable.emoji_calm);
        mScore3Icon.setImageResource(R.drawable.emoji_fighting_selected);
        mScore4Icon.setImageResource(R.drawable.emoji_idea);
        mScore5Icon.setImageResource(R.drawable.emoji_worship);
        mScore.setScore("level3");
        mScoreClick = true;
        scoreLevel(3);
        checkEdits();
    }

    @OnClick(R.id.score_4)
    public void onScore4Click(View v) {
        mScore1Icon.setImageResource(R.drawable.emoji_scream_halo);
        mScore2Icon.setImageResource(R.drawable.emoji_calm);
        mScore3Icon.setImageResource(R.drawable.emoji_fighting);
        mScore4Icon.setImageResource(R.drawable.emoji_idea_selected);
        mScore5Icon.setImageResource(R.drawable.emoji_worship);
        mScore.setScore("level4");
        mScoreClick = true;
        scoreLevel(4);
        checkEdits();
    }

    @OnClick(R.id.score_5)
    public void onScore5Click(View v) {
        mScore1Icon.setImageResource(R.drawable.emoji_scream_halo);
        mScore2Icon.setImageResource(R.drawable.emoji_calm);
        mScore3Icon.setImageResource(R.drawable.emoji_fighting);
        mScore4Icon.setImageResource(R.drawable.emoji_idea);
        mScore5Icon.setImageResource(R.drawable.emoji_worship_selected);
        mScore.setScore("level5");
        mScoreClick = true;
        scoreLevel(5);
        checkEdits();
    }

    /**
     * Enabled means the method_score_button_bg background and clickable; disabled means
     * method_score_button_enable_bg and not clickable. Example: with no level passed and no tap
     * yet the button is disabled, and tapping score 3 enables it.
     */
    private void checkEdits() {
        if (!TextUtils.isEmpty(mLevel)) {
            mSubmitButton.setBackgroundResource(R.drawable.method_score_button_bg);
            mSubmitButton.setClickable(true);
        } else {
            if (mScoreClick) {

                mSubmitButton.setBackgroundResource(R.drawable.method_score_button_bg);
                mSubmitButton.setClickable(true);
            } else {
                mSubmitButton.setBackgroundResource(R.drawable.method_score_button_enable_bg);
                mSubmitButton.setClickable(false);
            }
        }
    }

    @OnClick(R.id.submit_button)
    public void onSubmitButtonClick(View v) {
        // Covers a submit click while no level is set: a toast asks for a score and nothing is
        // sent.
        if (TextUtils.isEmpty(mScore.getScore()) && TextUtils.isEmpty(mLevel)) {
            ToastUtils.show(getContext(), "请选择您的评分");
        } else {
            // An empty or whitespace-only comment is not sent as text; the Score keeps whatever
            // comment it already had.
            if (!TextUtils.isEmpty(mMethodScoreComment.getText().toString().trim())) {
                mScore.setScoreComment(mMethodScoreComment.getText().toString().trim());
            }
            String strategyId = getArguments().getString("strategy_id");
            // The strategy id from the arguments is formatted into the STRATEGIES_SCORE_URL
            // pattern, and fastjson serialises mScore as the body.
            mScoreRequester.post(String.format(Constants.STRATEGIES_SCORE_URL, strategyId), JSON.toJSONString(mScore));
        }
    }

    @OnClick(R.id.out_layout)
    public void onCloseButtonClick(View v) {
        // Tapping the outer layout closes the dialog without sending anything.
        dismiss();
    }

    private void initRequester() {
        // Only success is overridden here; other outcomes are left to AppRequester.
        mScoreRequester = new AppRequester<Response>(getActivity(), Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // The "method_score_success" event carries the submitted level string, for example
                // "level4", to EventBus subscribers before the dialog dismisses itself.
                ActionEvent actionEvent = new ActionEvent("method_score_success");
                actionEvent.setData(mScore.getScore());
                EventBus.getDefault().post(actionEvent);
                dismiss();
            }
        };
    }

    /**
     * Highlights exactly one slot. For level 3, icon 3 shows emoji_fighting_selected and its label
     * turns user_pink at 15 sp, while the other four get their plain icons, gray_light and 12 sp.
     * A level outside 1 to 5 leaves all five unhighlighted. It uses the bound views, so call it
     * only between the bind in onCreateView and onDestroyView.
     */
    public void scoreLevel(int level) {
        mScore1Icon.setImageResource(level == 1 ? R.drawable.emoji_shock_selected : R.drawable.emoji_scream_halo);
        mScore2Icon.setImageResource(level == 2 ? R.drawable.emoji_calm_selected : R.drawable.emoji_calm);
        mScore3Icon.setImageResource(level == 3 ? R.drawable.emoji_fighting_selected : R.drawable.emoji_fighting);
        mScore4Icon.setImageResource(level == 4 ? R.drawable.emoji_idea_selected : R.drawable.emoji_idea);
        mScore5Icon.setImageResource(level == 5 ? R.drawable.emoji_worship_selected : R.drawable.emoji_worship);

        mTextEmoji1.setTextColor(getResources().getColor(level == 1 ? R.color.user_pink : R.color.gray_light));
        mTextEmoji2.setTextColor(getResources().getColor(level == 2 ? R.color.user_pink : R.color.gray_light));
        mTextEmoji3.setTextColor(getResources().getColor(level == 3 ? R.color.user_pink : R.color.gray_light));
        mTextEmoji4.setTextColor(getResources().getColor(level == 4 ? R.color.user_pink : R.color.gray_light));
        mTextEmoji5.setTextColor(getResources().getColor(level == 5 ? R.color.user_pink : R.color.gray_light));

        mTextEmoji1.setTextSize(level == 1 ? 15 : 12);
        mTextEmoji2.setTextSize(level == 2 ? 15 : 12);
        mTextEmoji3.setTextSize(level == 3 ? 15 : 12);
        mTextEmoji4.setTextSize(level == 4 ? 15 : 12);
        mTextEmoji5.setTextSize(level == 5 ? 15 : 12);

    }
}
