/*
 * Connects a ScoreFragmentDialog to its layout. bind fills thirteen view fields: the outer layout,
 * five emoji icons with their five labels, the comment box and the submit button. It also installs
 * debounced click listeners that send taps on the outer layout, the submit button and the five
 * score areas to the dialog's handlers. unbind reverses only the field assignments, and both
 * methods call the AbSampleDialogFragment binder first. A missing id, or a view of the wrong type,
 * makes bind throw, so the layout must contain every id listed here.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class ScoreFragmentDialog$$ViewBinder<T extends ScoreFragmentDialog> extends AbSampleDialogFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // out_layout is both stored in outLayout and given a click listener; since the field is a
        // plain View, no castView step is needed.
        View view = (View) finder.findRequiredView(source, R.id.out_layout, "field 'outLayout' and method 'onCloseButtonClick'");
        target.outLayout = view;
        // DebouncingOnClickListener ignores a tap that arrives before the main thread has run the
        // re-enable step posted by the previous debounced click. This keeps a very fast double tap
        // from running a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onCloseButtonClick(view);
            }
        });
        // Each emoji slot has an icon id and a label id; the dialog later swaps these icons and
        // recolours and resizes these labels in scoreLevel.
        view = (View) finder.findRequiredView(source, R.id.image_emoji1, "field 'mScore1Icon'");
        target.mScore1Icon = (ImageView) finder.castView(view, R.id.image_emoji1, "field 'mScore1Icon'");
        view = (View) finder.findRequiredView(source, R.id.text_emoji1, "field 'mTextEmoji1'");
        target.mTextEmoji1 = (TextView) finder.castView(view, R.id.text_emoji1, "field 'mTextEmoji1'");
        view = (View) finder.findRequiredView(source, R.id.image_emoji2, "field 'mScore2Icon'");
        target.mScore2Icon = (ImageView) finder.castView(view, R.id.image_emoji2, "field 'mScore2Icon'");
        view = (View) finder.findRequiredView(source, R.id.text_emoji2, "field 'mTextEmoji2'");
        target.mTextEmoji2 = (TextView) finder.castView(view, R.id.text_emoji2, "field 'mTextEmoji2'");
        view = (View) finder.findRequiredView(source, R.id.image_emoji3, "field 'mScore3Icon'");
        target.mScore3Icon = (ImageView) finder.castView(view, R.id.image_emoji3, "field 'mScore3Icon'");
        view = (View) finder.findRequiredView(source, R.id.text_emoji3, "field 'mTextEmoji3'");
        target.mTextEmoji3 = (TextView) finder.castView(view, R.id.text_emoji3, "field 'mTextEmoji3'");
        view = (View) finder.findRequiredView(source, R.id.image_emoji4, "field 'mScore4Icon'");
        target.mScore4Icon = (ImageView) finder.castView(view, R.id.image_emoji4, "field 'mScore4Icon'");
        view = (View) finder.findRequiredView(source, R.id.text_emoji4, "field 'mTextEmoji4'");
        target.mTextEmoji4 = (TextView) finder.castView(view, R.id.text_emoji4, "field 'mTextEmoji4'");
        view = (View) finder.findRequiredView(source, R.id.image_emoji5, "field 'mScore5Icon'");
        target.mScore5Icon = (ImageView) finder.castView(view, R.id.image_emoji5, "field 'mScore5Icon'");
        view = (View) finder.findRequiredView(source, R.id.text_emoji5, "field 'mTextEmoji5'");
        target.mTextEmoji5 = (TextView) finder.castView(view, R.id.text_emoji5, "field 'mTextEmoji5'");
        // The comment box must be an EditText; its trimmed text becomes the score comment on
        // submit.
        view = (View) finder.findRequiredView(source, R.id.method_score_comment, "field 'mMethodScoreComment'");
        target.mMethodScoreComment = (EditText) finder.castView(view, R.id.method_score_comment, "field 'mMethodScoreComment'");
        // Attaching this listener makes the submit button clickable. The dialog therefore decides
        // the button's clickable state only afterwards, in checkEdits.
        view = (View) finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onSubmitButtonClick'");
        target.mSubmitButton = (Button) finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onSubmitButtonClick(view);
            }
        });
        // The score areas score_1 to score_5 are separate from the emoji icon ids; they are only
        // listened to, not stored in fields.
        view = (View) finder.findRequiredView(source, R.id.score_1, "method 'onScore1Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onScore1Click(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.score_2, "method 'onScore2Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onScore2Click(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.score_3, "method 'onScore3Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onScore3Click(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.score_4, "method 'onScore4Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onScore4Click(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.score_5, "method 'onScore5Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onScore5Click(view);
            }
        });
    }

    /**
     * Thirteen fields are nulled, matching those assigned in bind; the click listeners remain
     * attached to their views.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.outLayout = null;
        target.mScore1Icon = null;
        target.mTextEmoji1 = null;
        target.mScore2Icon = null;
        target.mTextEmoji2 = null;
        target.mScore3Icon = null;
        target.mTextEmoji3 = null;
        target.mScore4Icon = null;
        target.mTextEmoji4 = null;
        target.mScore5Icon = null;
        target.mTextEmoji5 = null;
        target.mMethodScoreComment = null;
        target.mSubmitButton = null;
    }

}
