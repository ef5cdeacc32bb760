/*
 * Resolves the twelve views of a MaxReadViewHolder row: bind finds each required id in source and
 * stores it, casting to the field's declared type, and unbind clears every field. The holder later
 * gathers the four thumbnails image1 to image4 into its own array, so all four ids must stay
 * present in the layout.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class DataAnalysisAdapter$MaxReadViewHolder$$ViewBinder<T extends DataAnalysisAdapter.MaxReadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order, and findRequiredView throws instead of returning null. The
   * first missing id therefore stops binding and leaves the later fields unset.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_max, "field 'mContentMax'");
    target.mContentMax = finder.castView(view, R.id.content_max, "field 'mContentMax'");
    view = finder.findRequiredView(source, R.id.number_max, "field 'mNumberMax'");
    target.mNumberMax = finder.castView(view, R.id.number_max, "field 'mNumberMax'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'mIntroduce'");
    target.mIntroduce = finder.castView(view, R.id.introduce, "field 'mIntroduce'");
    view = finder.findRequiredView(source, R.id.global_jump, "field 'mGlobalJump'");
    target.mGlobalJump = finder.castView(view, R.id.global_jump, "field 'mGlobalJump'");
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view = finder.findRequiredView(source, R.id.image5, "field 'mImage5'");
    target.mImage5 = finder.castView(view, R.id.image5, "field 'mImage5'");
    view = finder.findRequiredView(source, R.id.notice_image, "field 'mNoticeImage'");
    target.mNoticeImage = finder.castView(view, R.id.notice_image, "field 'mNoticeImage'");
    // split_line needs no castView because mSplitLine is declared as a plain View, so the found
    // view is assigned directly.
    view = finder.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mSplitLine = view;
  }

  /**
   * Clearing all twelve fields releases the row's views; bind must run again before the holder's
   * own bind can use them.
   */
  @Override public void unbind(T target) {
    target.mContentMax = null;
    target.mNumberMax = null;
    target.mImage = null;
    target.mIntroduce = null;
    target.mGlobalJump = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mImage4 = null;
    target.mImage5 = null;
    target.mNoticeImage = null;
    target.mSplitLine = null;
  }
}
