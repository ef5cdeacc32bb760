/*
 * Wires a comment row with a single image into a PodcastsComments1ViewHolder. bind finds each
 * required child of source by id, casts it to its field's type and stores it. Clickable children
 * get a debounced listener that passes the tapped view to a holder handler. unbind nulls the same
 * 11 fields. A missing or mistyped view throws from bind and leaves the later fields unassigned.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsAdapter$PodcastsComments1ViewHolder$$ViewBinder<T extends com.evveria.app.adapter.PodcastsAdapter.PodcastsComments1ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws IllegalStateException if the id is absent. castView then throws
        // if the view's type does not match mIcon's declared type. The description strings only
        // appear in those messages.
        view = (View) finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onCommentIconClick'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still pending, so a double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onCommentIconClick(p0);
            }
        });
        // The name view shares onCommentIconClick with the icon, so both taps run one handler,
        // told apart only by p0.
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
        // Only image1 is bound here, with onImage1Click as its handler.
        view = (View) finder.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onImage1Click'");
        target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onImage1Click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.post_report, "field 'mReport' and method 'onReportButtonClick'");
        target.mReport = finder.castView(view, R.id.post_report, "field 'mReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onReportButtonClick(p0);
            }
        });
        // images_layout is stored without a listener.
        view = (View) finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
        target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
        // Unlike CommentViewHolder's binder, the reply, private and praise buttons here go through
        // castView, so a type mismatch fails in bind instead of later.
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
        // praise_text is looked up before praise_button and is only stored, not made clickable.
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
    }

    @Override
    public void unbind(T target) {
        // Clears only the field references; the listeners set in bind stay attached to the views.
        target.mIcon = null;
        target.mName = null;
        target.mTime = null;
        target.mText = null;
        target.mImage1 = null;
        target.mReport = null;
        target.mImagesLayout = null;
        target.mReplyButton = null;
        target.mPrivateButton = null;
        target.mPraiseText = null;
        target.mPraiseButton = null;
    }
}
