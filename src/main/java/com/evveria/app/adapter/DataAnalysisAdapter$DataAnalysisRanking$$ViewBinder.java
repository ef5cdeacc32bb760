/*
 * Fills the nine text fields of a DataAnalysisRanking holder from its inflated row, then clears
 * them again on unbind. ButterKnife.bind in the holder's constructor reaches bind, which does one
 * find-then-cast pair per field. unbind drops the same nine references so the holder no longer
 * points at the row's views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class DataAnalysisAdapter$DataAnalysisRanking$$ViewBinder<T extends DataAnalysisAdapter.DataAnalysisRanking> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails at once when the id is absent from source, naming the field in its
   * message. A layout that loses one of these ids therefore breaks holder creation rather than
   * leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.percentage, "field 'mPercentage'");
    target.mPercentage = finder.castView(view, R.id.percentage, "field 'mPercentage'");
    view = finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
    target.mPraiseText = finder.castView(view, R.id.praise_text, "field 'mPraiseText'");
    view = finder.findRequiredView(source, R.id.fans_title, "field 'mFansTitle'");
    target.mFansTitle = finder.castView(view, R.id.fans_title, "field 'mFansTitle'");
    view = finder.findRequiredView(source, R.id.fans_count, "field 'mFansCount'");
    target.mFansCount = finder.castView(view, R.id.fans_count, "field 'mFansCount'");
    view = finder.findRequiredView(source, R.id.share_title, "field 'mShareTitle'");
    target.mShareTitle = finder.castView(view, R.id.share_title, "field 'mShareTitle'");
    view = finder.findRequiredView(source, R.id.share_count, "field 'mShareCount'");
    target.mShareCount = finder.castView(view, R.id.share_count, "field 'mShareCount'");
    // The field spelled mForwardTitel is fed from R.id.forward_title; renaming either side must
    // keep the pair in step with the holder's declaration.
    view = finder.findRequiredView(source, R.id.forward_title, "field 'mForwardTitel'");
    target.mForwardTitel = finder.castView(view, R.id.forward_title, "field 'mForwardTitel'");
    view = finder.findRequiredView(source, R.id.forward_count, "field 'mForwardCount'");
    target.mForwardCount = finder.castView(view, R.id.forward_count, "field 'mForwardCount'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPercentage = null;
    target.mPraiseText = null;
    target.mFansTitle = null;
    target.mFansCount = null;
    target.mShareTitle = null;
    target.mShareCount = null;
    target.mForwardTitel = null;
    target.mForwardCount = null;
  }
}
