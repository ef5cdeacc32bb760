/*
 * Connects the banner header's layout to the fields and click handlers of
 * MethodAdapter.MethodBannerViewHolder. bind looks up each view by id in the source and casts it
 * into the matching holder field. For tappable views it also attaches a debounced listener that
 * passes the view to the holder's handler. unbind clears the ten stored view fields. The holder's
 * constructor reaches bind through ButterKnife.bind, so every id listed here must exist in the
 * inflated header layout.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.widget.CircleIndicator;
import com.evveria.app.widget.CustomViewPager;

public class MethodAdapter$MethodBannerViewHolder$$ViewBinder<T extends MethodAdapter.MethodBannerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id fails with the quoted description, and castView fails
   * the same way if the view is not the field's declared type. The local view is reused, so each
   * listener must be attached before view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mImagePager'");
    target.mImagePager = finder.castView(view, R.id.pager, "field 'mImagePager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    // The sign view is both stored as mSign and given a listener that calls onSign, so one view
    // object carries the field and the handler.
    view = finder.findRequiredView(source, R.id.sign, "field 'mSign' and method 'onSign'");
    target.mSign = finder.castView(view, R.id.sign, "field 'mSign'");
    // The debouncing listener drops taps that arrive before the main thread re-enables it after a
    // click, so a quick double tap does not check in or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSign(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_bg, "field 'mIconBg'");
    target.mIconBg = finder.castView(view, R.id.icon_bg, "field 'mIconBg'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIcon(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_grade, "field 'mIconGrade'");
    target.mIconGrade = finder.castView(view, R.id.icon_grade, "field 'mIconGrade'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'mIntroduction'");
    target.mIntroduction = finder.castView(view, R.id.introduction, "field 'mIntroduction'");
    view = finder.findRequiredView(source, R.id.btn_focus, "field 'mBtnFocus' and method 'onFollow'");
    target.mBtnFocus = finder.castView(view, R.id.btn_focus, "field 'mBtnFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFollow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_bg, "field 'mUserBg'");
    target.mUserBg = finder.castView(view, R.id.user_bg, "field 'mUserBg'");
    // The ten category tiles, story through more, are not stored as fields. Each one only routes
    // its clicks to the shared onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.story, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.music, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.english, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.game, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.manual, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nature, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.art, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tour, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.food, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are cleared. The listeners attached in bind stay on their views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.mImagePager = null;
    target.mIndicator = null;
    target.mSign = null;
    target.mIconBg = null;
    target.mIcon = null;
    target.mIconGrade = null;
    target.mName = null;
    target.mIntroduction = null;
    target.mBtnFocus = null;
    target.mUserBg = null;
  }
}
