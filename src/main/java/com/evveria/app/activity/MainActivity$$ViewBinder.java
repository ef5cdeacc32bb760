/*
 * Connects a MainActivity's views and click handlers to a view source through the ButterKnife
 * finder, and clears those view fields again on unbind. bind looks up each id with
 * findRequiredView, casts the view into the matching target field, and for clickable ids installs
 * a DebouncingOnClickListener that forwards the click to the activity's handler method. The quoted
 * description passed with each lookup names the field or method involved, so a failed lookup can
 * report which binding it belongs to. unbind undoes only the field assignments.
 */
package com.evveria.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;
import com.evveria.app.widget.CustomViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * target is final because every anonymous listener below captures it, so each doClick calls back
   * into this same activity instance. The single view local is reused for every lookup, so each
   * listener has to be attached right after its own findRequiredView and before the next lookup
   * replaces view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = (View) finder.findRequiredView(source, R.id.home_text, "field 'mHomeText'");
    target.mHomeText = finder.castView(view, R.id.home_text, "field 'mHomeText'");
    view = (View) finder.findRequiredView(source, R.id.activity_text, "field 'mActivityText'");
    target.mActivityText = finder.castView(view, R.id.activity_text, "field 'mActivityText'");
    view = (View) finder.findRequiredView(source, R.id.my_text, "field 'mMyText'");
    target.mMyText = finder.castView(view, R.id.my_text, "field 'mMyText'");
    view = (View) finder.findRequiredView(source, R.id.main_title, "field 'mMainTitleLayout'");
    target.mMainTitleLayout = finder.castView(view, R.id.main_title, "field 'mMainTitleLayout'");
    view = (View) finder.findRequiredView(source, R.id.podcast_title, "field 'mPodcastTitleLayout'");
    target.mPodcastTitleLayout = finder.castView(view, R.id.podcast_title, "field 'mPodcastTitleLayout'");
    view = (View) finder.findRequiredView(source, R.id.hot_title, "field 'mHotTitle'");
    target.mHotTitle = finder.castView(view, R.id.hot_title, "field 'mHotTitle'");
    view = (View) finder.findRequiredView(source, R.id.layout_main, "field 'mLayoutMain'");
    target.mLayoutMain = finder.castView(view, R.id.layout_main, "field 'mLayoutMain'");
    // The location layout is both a bound field and a click target, so one lookup serves both and
    // its description names the field and the onLocation method together.
    view = (View) finder.findRequiredView(source, R.id.location, "field 'mLocation' and method 'onLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLocation(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.home, "method 'onHomeButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onHomeButtonClick(view);
      }
    });
    // This id and R.id.hot on the next lookup both forward to onActivityButtonClick, matching the
    // two ids in that method's @OnClick annotation; either tap moves the pager to page 1.
    view = (View) finder.findRequiredView(source, R.id.activity, "method 'onActivityButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onActivityButtonClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hot, "method 'onActivityButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onActivityButtonClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.circle, "method 'onCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCircle(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hair_post, "method 'onHairPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onHairPost(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my, "method 'onMyButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMyButtonClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSearchClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.edit_button, "method 'onCreateMethodClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCreateMethodClick(view);
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind assigned, so the activity stops holding its views. The
   * click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.mHomeText = null;
    target.mActivityText = null;
    target.mMyText = null;
    target.mMainTitleLayout = null;
    target.mPodcastTitleLayout = null;
    target.mHotTitle = null;
    target.mLayoutMain = null;
    target.mLocation = null;
  }
}
