/*
 * Wires a comment row with up to four image slots into a PodcastsComments4ViewHolder. bind looks
 * up each required child of source by id, casts it to its field's type and stores it. Clickable
 * children get a debounced listener that hands the tapped view to a holder method. unbind nulls
 * the same 14 fields. Any missing or mistyped view makes bind throw, leaving every field after it
 * unassigned.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsAdapter$PodcastsComments4ViewHolder$$ViewBinder<T extends com.evveria.app.adapter.PodcastsAdapter.PodcastsComments4ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and castView throws
        // when the type does not fit mIcon. The description text only appears in the error
        // message.
        view = (View) finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onCommentIconClick'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        // DebouncingOnClickListener runs doClick only when no other debounced click is pending, so
        // rapid repeated taps collapse into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onCommentIconClick(p0);
            }
        });
        // Tapping the name runs the same onCommentIconClick as the icon; p0 is the only way to
        // tell the two apart.
        view = (View) finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onCommentIconClick'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onCommentIconClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = (View) finder.findRequiredView(source, R.id.content, "field 'mText'");
        target.mText = finder.castView(view, R.id.content, "field 'mText'");
        // image1 to image4 each map to their own handler, onImage1Click to onImage4Click, so the
        // tapped slot is known from the method called.
        view = (View) finder.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onImage1Click'");
        target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onImage1Click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image2, "field 'mImage2' and method 'onImage2Click'");
        target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onImage2Click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image3, "field 'mImage3' and method 'onImage3Click'");
        target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onImage3Click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image4, "field 'mImage4' and method 'onImage4Click'");
        target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onImage4Click(p0);
            }
        });
        // The report view is stored and forwards its taps to onReportButtonClick.
        view = (View) finder.findRequiredView(source, R.id.post_report, "field 'mReport' and method 'onReportButtonClick'");
        target.mReport = finder.castView(view, R.id.post_report, "field 'mReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onReportButtonClick(p0);
            }
        });
        // Reply and private buttons are cast to their field types, unlike the plain View
        // assignment in CommentViewHolder's binder.
        view = (View) finder.findRequiredView(source, R.id.reply_button, "field 'mReplyButton' and method 'onReplyButtonClick'");
        target.mReplyButton = finder.castView(view, R.id.reply_button, "field 'mReplyButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onReplyButtonClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.private_button, "field 'mPrivateButton' and method 'onPrivateButtonClick'");
        target.mPrivateButton = finder.castView(view, R.id.private_button, "field 'mPrivateButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onPrivateButtonClick(p0);
            }
        });
        // praise_text is only stored, and praise_button below carries the click handler.
        view = (View) finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
        target.mPraiseText = finder.castView(view, R.id.praise_text, "field 'mPraiseText'");
        view = (View) finder.findRequiredView(source, R.id.praise_button, "field 'mPraiseButton' and method 'onPraiseButtonClick'");
        target.mPraiseButton = finder.castView(view, R.id.praise_button, "field 'mPraiseButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onPraiseButtonClick(p0);
            }
        });
        // images_layout is looked up last, so it is set only if every earlier lookup succeeded; it
        // gets no listener.
        view = (View) finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
        target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners added in bind remain on the
        // views.
        target.mIcon = null;
        target.mName = null;
        target.mTime = null;
        target.mText = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mImage3 = null;
        target.mImage4 = null;
        target.mReport = null;
        target.mReplyButton = null;
        target.mPrivateButton = null;
        target.mPraiseText = null;
        target.mPraiseButton = null;
        target.mImagesLayout = null;
    }
}
