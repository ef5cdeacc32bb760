/*
 * Binds the short-description holder. The introduction and syllabus text views are stored on the
 * holder. describe_all is looked up only to attach a click handler, so no field keeps it and
 * unbind clears just the two text fields. Tapping it runs the holder's onClick, which switches
 * adapter item 3 to the full-description type.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsDetailAdapter$PodcastsDescribe$$ViewBinder<T extends PodcastsDetailAdapter.PodcastsDescribe> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brief_introduction, "field 'mIntroduction'");
    target.mIntroduction = finder.castView(view, R.id.brief_introduction, "field 'mIntroduction'");
    view = finder.findRequiredView(source, R.id.curriculum_outline, "field 'mCurriculumOutLine'");
    target.mCurriculumOutLine = finder.castView(view, R.id.curriculum_outline, "field 'mCurriculumOutLine'");
    view = finder.findRequiredView(source, R.id.describe_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIntroduction = null;
    target.mCurriculumOutLine = null;
  }
}
