/*
 * Connects a comment row's views to an ArticleCommentAdapter.ArticleCommentViewHolder through
 * ButterKnife. bind finds each view by id under source and stores it in the holder's field, then
 * attaches click forwarding for the icon, report, reply, private and praise views. unbind clears
 * those fields again. Every lookup uses findRequiredView, so a layout that lacks any of these ids
 * makes bind fail with an error that quotes the description string, instead of leaving a field
 * null. Clicks pass through DebouncingOnClickListener, which drops a click that arrives before it
 * re-enables after the previous one, so a fast double tap runs the handler once.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class ArticleCommentAdapter$ArticleCommentViewHolder$$ViewBinder<T extends ArticleCommentAdapter.ArticleCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onCommentIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // The listener captures target, which is why the parameter is final. It hands the clicked view
    // to the holder, whose handler reads the Comment back from that view's tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCommentIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.post_report, "field 'mArticleReport' and method 'onReportButtonClick'");
    target.mArticleReport = finder.castView(view, R.id.post_report, "field 'mArticleReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onReportButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_split, "field 'mBottomSplit'");
    // Fields declared as plain View take the found view directly, with no castView check.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPraiseButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
    target.mPraiseText = finder.castView(view, R.id.praise_text, "field 'mPraiseText'");
  }

  /**
   * Only the holder's fields are cleared here. The listeners set in bind stay on the views and
   * still hold a reference to target.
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
