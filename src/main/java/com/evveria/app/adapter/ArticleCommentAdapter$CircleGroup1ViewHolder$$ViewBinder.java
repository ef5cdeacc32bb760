/*
 * Connects the single-photo article header's views to an
 * ArticleCommentAdapter.CircleGroup1ViewHolder using ButterKnife. bind finds each id under source
 * and casts it to the field's declared type with castView. It routes clicks on the avatar icon and
 * on image1 to onIconClick and onImage1Click, and unbind sets every field back to null. A missing
 * id, or a view of the wrong type, stops bind with an error that quotes the description string,
 * such as "field 'mIcon'".
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class ArticleCommentAdapter$CircleGroup1ViewHolder$$ViewBinder<T extends ArticleCommentAdapter.CircleGroup1ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // Debounced forwarding: the holder's handler receives the clicked view and reads the Article
    // stored in its tag.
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
    view = finder.findRequiredView(source, R.id.posts_indicator, "field 'mPostsIndicator'");
    // The indicator field is a plain View, so no cast is needed.
    target.mPostsIndicator = view;
    view = finder.findRequiredView(source, R.id.posts_text, "field 'mPostsText'");
    target.mPostsText = finder.castView(view, R.id.posts_text, "field 'mPostsText'");
    view = finder.findRequiredView(source, R.id.posts_comment_count, "field 'mPostsCommentCount'");
    target.mPostsCommentCount = finder.castView(view, R.id.posts_comment_count, "field 'mPostsCommentCount'");
    view = finder.findRequiredView(source, R.id.posts_button, "field 'mPostsButton'");
    target.mPostsButton = finder.castView(view, R.id.posts_button, "field 'mPostsButton'");
    view = finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
    // images_layout is the container the holder hides when the article has no photos.
    target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views. The listeners
   * attached in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mImage1 = null;
    target.mPostsIndicator = null;
    target.mPostsText = null;
    target.mPostsCommentCount = null;
    target.mPostsButton = null;
    target.mImagesLayout = null;
  }
}
