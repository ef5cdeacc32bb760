/*
 * Binds the views and click handlers of a LessonActivity layout onto that activity's fields and
 * methods, following ButterKnife's ViewBinder contract. bind walks the layout once. For each id it
 * looks up the view in the given source, casts it to the field's declared type and stores it on
 * the target. For clickable ids it also attaches a listener that forwards to a target method.
 * unbind later clears the same fields. The activity calls ButterKnife.bind(this) after
 * setContentView, so the layout must already be inflated, and every id listed here must exist in
 * it or binding fails.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

/**
 * The type parameter lets one binder serve LessonActivity or any subclass, since it only touches
 * fields and methods that LessonActivity declares with package or public access.
 */
public class LessonActivity$$ViewBinder<T extends com.evveria.app.activity.LessonActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each quoted description string names the target field or method. It appears only in the
     * failure message when an id is absent or has the wrong type, so it should keep matching the
     * real name when fields are renamed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One reused reference holds each looked-up view just long enough to cast it, store it
        // and, where needed, attach a listener.
        View view;
        // findRequiredView throws instead of returning null when the id is missing, so a layout
        // lacking blurb_text fails here at bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.blurb_text, "field 'mBlurbText'");
        // castView casts to the type inferred from the assigned field, here the TextView declared
        // on the activity; a view of another type in the layout makes this call throw with the
        // same description.
        target.mBlurbText = finder.castView(view, R.id.blurb_text, "field 'mBlurbText'");
        view = finder.findRequiredView(source, R.id.blurb_line, "field 'mBlurbLine'");
        // Fields declared as plain View need no cast, so the found view is stored directly; the
        // same pattern applies to the other line, indicator and divider views below.
        target.mBlurbLine = view;
        view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
        target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
        view = finder.findRequiredView(source, R.id.comment_count1, "field 'mCommentCount1'");
        target.mCommentCount1 = finder.castView(view, R.id.comment_count1, "field 'mCommentCount1'");
        view = finder.findRequiredView(source, R.id.interlocution_line, "field 'mInterlocutionLine'");
        target.mInterlocutionLine = view;
        view = finder.findRequiredView(source, R.id.blurb_all, "field 'mBlurbAll'");
        target.mBlurbAll = finder.castView(view, R.id.blurb_all, "field 'mBlurbAll'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.blurb_text1, "field 'mBlurbText1'");
        target.mBlurbText1 = finder.castView(view, R.id.blurb_text1, "field 'mBlurbText1'");
        view = finder.findRequiredView(source, R.id.blurb_line1, "field 'mBlurbLine1'");
        target.mBlurbLine1 = view;
        view = finder.findRequiredView(source, R.id.interlocution_line1, "field 'mInterlocutionLine1'");
        target.mInterlocutionLine1 = view;
        view = finder.findRequiredView(source, R.id.title_button, "field 'mTitleButton'");
        target.mTitleButton = finder.castView(view, R.id.title_button, "field 'mTitleButton'");
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        // The description mentions both a field and a method because image_emoji1 is stored and is
        // also wired to a click handler.
        view = finder.findRequiredView(source, R.id.image_emoji1, "field 'imageEmoji1' and method 'onClickEmoji'");
        target.imageEmoji1 = finder.castView(view, R.id.image_emoji1, "field 'imageEmoji1'");
        // DebouncingOnClickListener collapses rapid repeated clicks so only the first reaches
        // doClick. The target is captured from the final parameter, so the listener keeps a
        // reference to the activity for as long as the view holds it.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five emoji images forward to the same onClickEmoji, which tells them apart
                // by the clicked view's id, so the view passed as p0 must keep the id bound here.
                target.onClickEmoji(p0);
            }
        });
        // The text labels under each emoji get no listener; only the images react to taps, and the
        // activity restyles both in setEmoji.
        view = finder.findRequiredView(source, R.id.text_emoji1, "field 'textEmoji1'");
        target.textEmoji1 = finder.castView(view, R.id.text_emoji1, "field 'textEmoji1'");
        view = finder.findRequiredView(source, R.id.image_emoji2, "field 'imageEmoji2' and method 'onClickEmoji'");
        target.imageEmoji2 = finder.castView(view, R.id.image_emoji2, "field 'imageEmoji2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEmoji(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_emoji2, "field 'textEmoji2'");
        target.textEmoji2 = finder.castView(view, R.id.text_emoji2, "field 'textEmoji2'");
        view = finder.findRequiredView(source, R.id.image_emoji3, "field 'imageEmoji3' and method 'onClickEmoji'");
        target.imageEmoji3 = finder.castView(view, R.id.image_emoji3, "field 'imageEmoji3'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEmoji(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_emoji3, "field 'textEmoji3'");
        target.textEmoji3 = finder.castView(view, R.id.text_emoji3, "field 'textEmoji3'");
        view = finder.findRequiredView(source, R.id.image_emoji4, "field 'imageEmoji4' and method 'onClickEmoji'");
        target.imageEmoji4 = finder.castView(view, R.id.image_emoji4, "field 'imageEmoji4'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEmoji(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_emoji4, "field 'textEmoji4'");
        target.textEmoji4 = finder.castView(view, R.id.text_emoji4, "field 'textEmoji4'");
        view = finder.findRequiredView(source, R.id.image_emoji5, "field 'imageEmoji5' and method 'onClickEmoji'");
        target.imageEmoji5 = finder.castView(view, R.id.image_emoji5, "field 'imageEmoji5'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEmoji(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_emoji5, "field 'textEmoji5'");
        target.textEmoji5 = finder.castView(view, R.id.text_emoji5, "field 'textEmoji5'");
        // mBottom and mBottom1 are two bottom bars that the activity shows one at a time,
        // depending on whether the user has joined the lesson.
        view = finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
        target.mBottom = finder.castView(view, R.id.bottom, "field 'mBottom'");
        view = finder.findRequiredView(source, R.id.bottom1, "field 'mBottom1'");
        target.mBottom1 = finder.castView(view, R.id.bottom1, "field 'mBottom1'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
        target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
        view = finder.findRequiredView(source, R.id.Lesson_title, "field 'mLessonTitle'");
        target.mLessonTitle = finder.castView(view, R.id.Lesson_title, "field 'mLessonTitle'");
        view = finder.findRequiredView(source, R.id.start_date, "field 'mStartDate'");
        target.mStartDate = finder.castView(view, R.id.start_date, "field 'mStartDate'");
        view = finder.findRequiredView(source, R.id.lecturer, "field 'mLecturer'");
        target.mLecturer = finder.castView(view, R.id.lecturer, "field 'mLecturer'");
        view = finder.findRequiredView(source, R.id.participants_count, "field 'mParticipantsCount'");
        target.mParticipantsCount = finder.castView(view, R.id.participants_count, "field 'mParticipantsCount'");
        view = finder.findRequiredView(source, R.id.score_text, "field 'mScoreText'");
        target.mScoreText = finder.castView(view, R.id.score_text, "field 'mScoreText'");
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.lecturer_introduction, "field 'mLecturerIntroduction'");
        target.mLecturerIntroduction = finder.castView(view, R.id.lecturer_introduction, "field 'mLecturerIntroduction'");
        view = finder.findRequiredView(source, R.id.lecturer_avatar, "field 'mLecturerAvatar'");
        target.mLecturerAvatar = finder.castView(view, R.id.lecturer_avatar, "field 'mLecturerAvatar'");
        // The countdown number, its unit label and the countdown container are bound separately.
        // This lets the activity rewrite the digits and unit on every tick while showing or hiding
        // the container as a whole.
        view = finder.findRequiredView(source, R.id.countdown_number, "field 'mCountdownNumber'");
        target.mCountdownNumber = finder.castView(view, R.id.countdown_number, "field 'mCountdownNumber'");
        view = finder.findRequiredView(source, R.id.time_unit, "field 'mTimeUnit'");
        target.mTimeUnit = finder.castView(view, R.id.time_unit, "field 'mTimeUnit'");
        view = finder.findRequiredView(source, R.id.countdown, "field 'mCountdown'");
        target.mCountdown = finder.castView(view, R.id.countdown, "field 'mCountdown'");
        // The start button is both stored and forwarded to onStartButton. The activity swaps its
        // visibility with the countdown panel, while this listener stays attached either way.
        view = finder.findRequiredView(source, R.id.podcasts_start_button, "field 'mPodcastsStartButton' and method 'onStartButton'");
        target.mPodcastsStartButton = finder.castView(view, R.id.podcasts_start_button, "field 'mPodcastsStartButton'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.transparent, "field 'mTransparent'");
        target.mTransparent = finder.castView(view, R.id.transparent, "field 'mTransparent'");
        view = finder.findRequiredView(source, R.id.collect_button, "field 'mCollectButton'");
        target.mCollectButton = finder.castView(view, R.id.collect_button, "field 'mCollectButton'");
        // pay_button is stored as the activity's LinearLayout, and its clicks go to onPayButton.
        view = finder.findRequiredView(source, R.id.pay_button, "field 'mPayButton' and method 'onPayButton'");
        target.mPayButton = finder.castView(view, R.id.pay_button, "field 'mPayButton'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.total_score, "field 'mTotalScore'");
        target.mTotalScore = finder.castView(view, R.id.total_score, "field 'mTotalScore'");
        view = finder.findRequiredView(source, R.id.like_count, "field 'mLikeCount'");
        target.mLikeCount = finder.castView(view, R.id.like_count, "field 'mLikeCount'");
        view = finder.findRequiredView(source, R.id.ex_score_text, "field 'mExScoreText'");
        target.mExScoreText = finder.castView(view, R.id.ex_score_text, "field 'mExScoreText'");
        // class_indicator and teacher_indicator are kept as plain View, since the activity only
        // changes their background color.
        view = finder.findRequiredView(source, R.id.class_indicator, "field 'mClassIndicator'");
        target.mClassIndicator = view;
        view = finder.findRequiredView(source, R.id.class_text, "field 'mClassText'");
        target.mClassText = finder.castView(view, R.id.class_text, "field 'mClassText'");
        view = finder.findRequiredView(source, R.id.teacher_indicator, "field 'mTeacherIndicator'");
        target.mTeacherIndicator = view;
        view = finder.findRequiredView(source, R.id.teacher_text, "field 'mTeacherText'");
        target.mTeacherText = finder.castView(view, R.id.teacher_text, "field 'mTeacherText'");
        view = finder.findRequiredView(source, R.id.lecturer_avatar_bg, "field 'mLecturerAvatarBg'");
        target.mLecturerAvatarBg = finder.castView(view, R.id.lecturer_avatar_bg, "field 'mLecturerAvatarBg'");
        view = finder.findRequiredView(source, R.id.lecturer_name, "field 'mLecturerName'");
        target.mLecturerName = finder.castView(view, R.id.lecturer_name, "field 'mLecturerName'");
        view = finder.findRequiredView(source, R.id.lesson_score, "field 'mLessonScore'");
        target.mLessonScore = finder.castView(view, R.id.lesson_score, "field 'mLessonScore'");
        view = finder.findRequiredView(source, R.id.class_button, "field 'mClassButton'");
        target.mClassButton = finder.castView(view, R.id.class_button, "field 'mClassButton'");
        view = finder.findRequiredView(source, R.id.teacher_button, "field 'mTeacherButton'");
        target.mTeacherButton = finder.castView(view, R.id.teacher_button, "field 'mTeacherButton'");
        view = finder.findRequiredView(source, R.id.lesson_divider, "field 'mLessonDivider'");
        target.mLessonDivider = view;
        // From here on the ids are bound only for clicks and get no field, so unbind has nothing
        // to clear for them. blurb and blurb1 both call onBlurb, giving the two tab headers the
        // same behaviour.
        view = finder.findRequiredView(source, R.id.blurb, "method 'onBlurb'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlurb(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.blurb1, "method 'onBlurb'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlurb(p0);
            }
        });
        // interlocution and interlocution1 likewise share onInterlocution, mirroring the blurb
        // pair above.
        view = finder.findRequiredView(source, R.id.interlocution, "method 'onInterlocution'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInterlocution(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.interlocution1, "method 'onInterlocution'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInterlocution(p0);
            }
        });
        // The remaining listeners forward back, share, collect and comment taps to single activity
        // methods, each through its own debouncing listener instance.
        view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right, "method 'onRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRight(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collect, "method 'onCollect'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollect(p0);
            }
        });
        // comment is the last binding. If any earlier required view is missing, the exception
        // stops bind before this point and none of the later fields or listeners are set.
        view = finder.findRequiredView(source, R.id.comment, "method 'onComment'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onComment(p0);
            }
        });
    }

    /**
     * unbind sets to null exactly the fields assigned in bind, in the same order. When adding a
     * bound field, add its null assignment here too so the activity does not keep stale view
     * references.
     */
    @Override
    public void unbind(T target) {
        target.mBlurbText = null;
        target.mBlurbLine = null;
        target.mCommentCount = null;
        target.mCommentCount1 = null;
        target.mInterlocutionLine = null;
        target.mBlurbAll = null;
        target.mRecyclerView = null;
        target.mScrollView = null;
        target.mBlurbText1 = null;
        target.mBlurbLine1 = null;
        target.mInterlocutionLine1 = null;
        target.mTitleButton = null;
        target.mImage = null;
        target.imageEmoji1 = null;
        target.textEmoji1 = null;
        target.imageEmoji2 = null;
        target.textEmoji2 = null;
        target.imageEmoji3 = null;
        target.textEmoji3 = null;
        target.imageEmoji4 = null;
        target.textEmoji4 = null;
        target.imageEmoji5 = null;
        target.textEmoji5 = null;
        target.mBottom = null;
        target.mBottom1 = null;
        target.mTitleText = null;
        target.mTitle = null;
        target.mRightButton = null;
        target.mLessonTitle = null;
        target.mStartDate = null;
        target.mLecturer = null;
        target.mParticipantsCount = null;
        target.mScoreText = null;
        target.mPrice = null;
        target.mContent = null;
        target.mLecturerIntroduction = null;
        target.mLecturerAvatar = null;
        target.mCountdownNumber = null;
        target.mTimeUnit = null;
        target.mCountdown = null;
        target.mPodcastsStartButton = null;
        target.mTransparent = null;
        target.mCollectButton = null;
        target.mPayButton = null;
        target.mTotalScore = null;
        target.mLikeCount = null;
        target.mExScoreText = null;
        target.mClassIndicator = null;
        target.mClassText = null;
        target.mTeacherIndicator = null;
        target.mTeacherText = null;
        target.mLecturerAvatarBg = null;
        target.mLecturerName = null;
        target.mLessonScore = null;
        target.mClassButton = null;
        target.mTeacherButton = null;
        // Click listeners attached in bind are not removed here; they stay on the views
        // themselves.
        target.mLessonDivider = null;
    }
}
