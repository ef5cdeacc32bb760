/*
 * Wires an ArticleCommentViewHolder to its comment row. bind finds each required view by id and
 * stores it in the matching holder field, casting where the field is typed. It also attaches click
 * listeners that call the holder's handlers for the icon, report, reply, private and praise views.
 * unbind clears every field again.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class ArticleCommentsAdapter$ArticleCommentViewHolder$$ViewBinder<T extends ArticleCommentsAdapter.ArticleCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every one of these views.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onCommentIconClick'");
    target.mIcon = finder.<SimpleDraweeView>castView(view, R.id.icon, "field 'mIcon'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so taps landing together reach onCommentIconClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCommentIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.<TextView>castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.<RelativeTimeTextView>castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.<TextView>castView(view, R.id.content, "field 'mContent'");
    // The report view is both kept as a TextView field and given a click listener, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.post_report, "field 'mArticleReport' and method 'onReportButtonClick'");
    target.mArticleReport = finder.<TextView>castView(view, R.id.post_report, "field 'mArticleReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onReportButtonClick(p0);
      }
    });
    // Fields typed as plain View take the found view without a cast.
    view = finder.findRequiredView(source, R.id.bottom_split, "field 'mBottomSplit'");
    target.mBottomSplit = view;
    view = finder.findRequiredView(source, R.id.top_split, "field 'mTopSplit'");
    target.mTopSplit = view;
    view = finder.findRequiredView(source, R.id.reply_button, "field 'mReplyButton' and method 'onReplyButtonClick'");
    target.mReplyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onReplyButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_button, "field 'mPrivateButton' and method 'onPrivateButtonClick'");
    target.mPrivateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPrivateButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.praise_button, "field 'mPraiseButton' and method 'onPraiseButtonClick'");
    target.mPraiseButton = view;
    // Praise taps reach onPraiseButtonClick, which toggles the comment's praised state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPraiseButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
    target.mPraiseText = finder.<TextView>castView(view, R.id.praise_text, "field 'mPraiseText'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mArticleReport = null;
    target.mBottomSplit = null;
    target.mTopSplit = null;
    target.mReplyButton = null;
    target.mPrivateButton = null;
    target.mPraiseButton = null;
    target.mPraiseText = null;
  }
}
