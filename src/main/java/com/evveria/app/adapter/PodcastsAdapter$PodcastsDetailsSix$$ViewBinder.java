/*
 * Binds the class-list row of a podcast: two line views, four item views and the class list text.
 * A separate podcasts_more view sends its clicks to the holder's onPodcastsMore. That view is not
 * kept in a field, so unbind clears only the seven stored views and leaves the listener in place.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsAdapter$PodcastsDetailsSix$$ViewBinder<T extends PodcastsAdapter.PodcastsDetailsSix> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names line1, line2 and item1 to item4 match the ids, so an id renamed in the
    // layout must also be renamed here.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.item1, "field 'item1'");
    target.item1 = finder.castView(view, R.id.item1, "field 'item1'");
    view = finder.findRequiredView(source, R.id.item2, "field 'item2'");
    target.item2 = finder.castView(view, R.id.item2, "field 'item2'");
    view = finder.findRequiredView(source, R.id.item3, "field 'item3'");
    target.item3 = finder.castView(view, R.id.item3, "field 'item3'");
    view = finder.findRequiredView(source, R.id.item4, "field 'item4'");
    target.item4 = finder.castView(view, R.id.item4, "field 'item4'");
    view = finder.findRequiredView(source, R.id.class_list_text, "field 'mClassListText'");
    target.mClassListText = finder.castView(view, R.id.class_list_text, "field 'mClassListText'");
    // Only a listener is attached here. No field receives this view.
    view = finder.findRequiredView(source, R.id.podcasts_more, "method 'onPodcastsMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // onPodcastsMore receives the view that was clicked.
        target.onPodcastsMore(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.line1 = null;
    target.line2 = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.mClassListText = null;
  }
}
