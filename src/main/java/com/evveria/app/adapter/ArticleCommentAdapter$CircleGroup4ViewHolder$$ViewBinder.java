/*
 * Attaches the views of the four-photo article header to an
 * ArticleCommentAdapter.CircleGroup4ViewHolder through ButterKnife. bind resolves each id under
 * source in turn, casting wherever the field has a narrower type, and hooks the avatar and the
 * four image cells to their click methods. unbind nulls all twelve fields. Because every lookup is
 * required, the inflated layout must contain each listed id, or bind throws with the description
 * string naming the field. Each click listener is a DebouncingOnClickListener that forwards the
 * clicked view to the holder.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class ArticleCommentAdapter$CircleGroup4ViewHolder$$ViewBinder<T extends ArticleCommentAdapter.CircleGroup4ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // Forwarding the clicked view lets the holder's handler recover the Article from that view's
    // tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onImage1Click'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage1Click(p0);
      }
    });
    // Images 2 to 4 repeat the image1 pattern. Each holder handler passes its own zero-based
    // index, so image2 opens the photo pager at 1.
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2' and method 'onImage2Click'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage2Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3' and method 'onImage3Click'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage3Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4' and method 'onImage4Click'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage4Click(p0);
      }
    });
    // The comment bar views (indicator, label, count and button) are bound without listeners,
    // because the holder only colors and labels them.
    view = finder.findRequiredView(source, R.id.posts_indicator, "field 'mPostsIndicator'");
    // The indicator is stored as a plain View, without castView.
    target.mPostsIndicator = view;
    view = finder.findRequiredView(source, R.id.posts_text, "field 'mPostsText'");
    target.mPostsText = finder.castView(view, R.id.posts_text, "field 'mPostsText'");
    view = finder.findRequiredView(source, R.id.posts_comment_count, "field 'mPostsCommentCount'");
    target.mPostsCommentCount = finder.castView(view, R.id.posts_comment_count, "field 'mPostsCommentCount'");
    view = finder.findRequiredView(source, R.id.posts_button, "field 'mPostsButton'");
    target.mPostsButton = finder.castView(view, R.id.posts_button, "field 'mPostsButton'");
  }

  /**
   * Nulling the fields drops the holder's view references. The listeners set in bind remain
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mImage4 = null;
    target.mPostsIndicator = null;
    target.mPostsText = null;
    target.mPostsCommentCount = null;
    target.mPostsButton = null;
  }
}
