/*
 * Binds the introduction and curriculum outline views of a PodcastsDetailsThree row and clears
 * them in unbind. It uses the same ids as the description row but adds no click listener.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class PodcastsAdapter$PodcastsDetailsThree$$ViewBinder<T extends PodcastsAdapter.PodcastsDetailsThree> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brief_introduction, "field 'mIntroduction'");
    target.mIntroduction = finder.castView(view, R.id.brief_introduction, "field 'mIntroduction'");
    // Unlike in the description row, the outline is bound here only as a field.
    view = finder.findRequiredView(source, R.id.curriculum_outline, "field 'mCurriculumOutLine'");
    target.mCurriculumOutLine = finder.castView(view, R.id.curriculum_outline, "field 'mCurriculumOutLine'");
  }

  @Override
  public void unbind(T target) {
    target.mIntroduction = null;
    target.mCurriculumOutLine = null;
  }
}
