/*
 * Binds a podcast's rating row: five emoji images, their five counts and a total score. Each emoji
 * image is stored in a field and also gets a listener that calls the holder's single onClick with
 * the clicked view. The holder therefore has to tell the five choices apart by that view. The text
 * views are bound only as fields. unbind clears all eleven fields but does not remove the
 * listeners from the views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsAdapter$PodcastsDeatilsScore$$ViewBinder<T extends PodcastsAdapter.PodcastsDeatilsScore> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.image_emoji1, "field 'mImageEmoji1' and method 'onClick'");
    // The same view serves as a field and as a click source, so it is stored before its listener
    // is set.
    target.mImageEmoji1 = finder.castView(view, R.id.image_emoji1, "field 'mImageEmoji1'");
    // The anonymous listener holds on to target, which is final for that reason, and calls it on
    // each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This follows the same pattern as image_emoji1. Only the id and the field differ, and all
    // five share onClick.
    view = finder.findRequiredView(source, R.id.image_emoji2, "field 'mImageEmoji2' and method 'onClick'");
    target.mImageEmoji2 = finder.castView(view, R.id.image_emoji2, "field 'mImageEmoji2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The third emoji has the same wiring, so a new emoji would need both an id in the layout and
    // a field in the holder.
    view = finder.findRequiredView(source, R.id.image_emoji3, "field 'mImageEmoji3' and method 'onClick'");
    target.mImageEmoji3 = finder.castView(view, R.id.image_emoji3, "field 'mImageEmoji3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The fourth emoji is bound and wired the same way.
    view = finder.findRequiredView(source, R.id.image_emoji4, "field 'mImageEmoji4' and method 'onClick'");
    target.mImageEmoji4 = finder.castView(view, R.id.image_emoji4, "field 'mImageEmoji4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The fifth emoji is bound and wired the same way.
    view = finder.findRequiredView(source, R.id.image_emoji5, "field 'mImageEmoji5' and method 'onClick'");
    target.mImageEmoji5 = finder.castView(view, R.id.image_emoji5, "field 'mImageEmoji5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The emoji counts are display-only text views without listeners.
    view = finder.findRequiredView(source, R.id.text_emoji1, "field 'mTextEmoji1'");
    target.mTextEmoji1 = finder.castView(view, R.id.text_emoji1, "field 'mTextEmoji1'");
    view = finder.findRequiredView(source, R.id.text_emoji2, "field 'mTextEmoji2'");
    target.mTextEmoji2 = finder.castView(view, R.id.text_emoji2, "field 'mTextEmoji2'");
    view = finder.findRequiredView(source, R.id.text_emoji3, "field 'mTextEmoji3'");
    target.mTextEmoji3 = finder.castView(view, R.id.text_emoji3, "field 'mTextEmoji3'");
    view = finder.findRequiredView(source, R.id.text_emoji4, "field 'mTextEmoji4'");
    target.mTextEmoji4 = finder.castView(view, R.id.text_emoji4, "field 'mTextEmoji4'");
    view = finder.findRequiredView(source, R.id.text_emoji5, "field 'mTextEmoji5'");
    target.mTextEmoji5 = finder.castView(view, R.id.text_emoji5, "field 'mTextEmoji5'");
    // The total score is the last view bound.
    view = finder.findRequiredView(source, R.id.total_score, "field 'mTotalScore'");
    target.mTotalScore = finder.castView(view, R.id.total_score, "field 'mTotalScore'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The views keep their listeners, which still point to the
    // holder.
    target.mImageEmoji1 = null;
    target.mImageEmoji2 = null;
    target.mImageEmoji3 = null;
    target.mImageEmoji4 = null;
    target.mImageEmoji5 = null;
    target.mTextEmoji1 = null;
    target.mTextEmoji2 = null;
    target.mTextEmoji3 = null;
    target.mTextEmoji4 = null;
    target.mTextEmoji5 = null;
    target.mTotalScore = null;
  }
}
