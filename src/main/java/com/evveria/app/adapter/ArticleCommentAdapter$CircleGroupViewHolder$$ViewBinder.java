/*
 * Connects the header views for articles with up to nine photos to an
 * ArticleCommentAdapter.CircleGroupViewHolder with ButterKnife. The nine image cells sit in three
 * row containers, ll_image1 to ll_image3, and each container is found after the three cells it
 * holds. The holder later shows one, two or three of these rows depending on the photo count. bind
 * looks up each id under source, casts it to its field type, and routes clicks on the icon and on
 * each image to the matching holder method. unbind nulls all twenty-one fields, and because every
 * lookup is required, a layout missing an id makes bind throw with the field named.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class ArticleCommentAdapter$CircleGroupViewHolder$$ViewBinder<T extends ArticleCommentAdapter.CircleGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // The listener forwards the clicked view. onIconClick then reads the Article that the holder
    // placed in that view's tag during its own bind.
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
    // Each image listener calls a handler that opens the photo pager at that cell's zero-based
    // index, so image1 maps to 0 and image9 maps to 8.
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onImage1Click'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage1Click(p0);
      }
    });
    // image2 and image3 follow the same debounced pattern as image1, passing indices 1 and 2.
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
    // Row container for images 1 to 3. The holder shows it for any article that has at least one
    // photo.
    view = finder.findRequiredView(source, R.id.ll_image1, "field 'mAllImage1'");
    target.mAllImage1 = finder.castView(view, R.id.ll_image1, "field 'mAllImage1'");
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4' and method 'onImage4Click'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage4Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image5, "field 'mImage5' and method 'onImage5Click'");
    target.mImage5 = finder.castView(view, R.id.image5, "field 'mImage5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage5Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image6, "field 'mImage6' and method 'onImage6Click'");
    target.mImage6 = finder.castView(view, R.id.image6, "field 'mImage6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage6Click(p0);
      }
    });
    // Second row, holding images 4 to 6. The holder makes it visible when the article has more
    // than three photos.
    view = finder.findRequiredView(source, R.id.ll_image2, "field 'mAllImage2'");
    target.mAllImage2 = finder.castView(view, R.id.ll_image2, "field 'mAllImage2'");
    view = finder.findRequiredView(source, R.id.image7, "field 'mImage7' and method 'onImage7Click'");
    target.mImage7 = finder.castView(view, R.id.image7, "field 'mImage7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage7Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image8, "field 'mImage8' and method 'onImage8Click'");
    target.mImage8 = finder.castView(view, R.id.image8, "field 'mImage8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage8Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image9, "field 'mImage9' and method 'onImage9Click'");
    target.mImage9 = finder.castView(view, R.id.image9, "field 'mImage9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImage9Click(p0);
      }
    });
    // Third row, holding images 7 to 9. It is visible only when there are more than six photos.
    view = finder.findRequiredView(source, R.id.ll_image3, "field 'mAllImage3'");
    target.mAllImage3 = finder.castView(view, R.id.ll_image3, "field 'mAllImage3'");
    // The outer images layout wraps all three rows, and the holder hides it when the article has
    // no photos.
    view = finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
    target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
    view = finder.findRequiredView(source, R.id.posts_indicator, "field 'mPostsIndicator'");
    // A plain View field, stored without a cast.
    target.mPostsIndicator = view;
    view = finder.findRequiredView(source, R.id.posts_text, "field 'mPostsText'");
    target.mPostsText = finder.castView(view, R.id.posts_text, "field 'mPostsText'");
    view = finder.findRequiredView(source, R.id.posts_comment_count, "field 'mPostsCommentCount'");
    target.mPostsCommentCount = finder.castView(view, R.id.posts_comment_count, "field 'mPostsCommentCount'");
    // The holder only colors and labels the comment bar's label, count and button, so none of them
    // gets a listener.
    view = finder.findRequiredView(source, R.id.posts_button, "field 'mPostsButton'");
    target.mPostsButton = finder.castView(view, R.id.posts_button, "field 'mPostsButton'");
  }

  /**
   * Clears every field so the holder no longer references the views. The click listeners added in
   * bind stay attached to them.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mAllImage1 = null;
    target.mImage4 = null;
    target.mImage5 = null;
    target.mImage6 = null;
    target.mAllImage2 = null;
    target.mImage7 = null;
    target.mImage8 = null;
    target.mImage9 = null;
    target.mAllImage3 = null;
    target.mImagesLayout = null;
    target.mPostsIndicator = null;
    target.mPostsText = null;
    target.mPostsCommentCount = null;
    target.mPostsButton = null;
  }
}
