/*
 * Wires MethodRecordDialog's view fields and click handlers to the inflated layout, after the
 * parent binder has done its own work. bind looks up each required view by id, casts it to the
 * field's declared type and, for the clickable ones, attaches a debouncing listener that forwards
 * to the dialog's handler method. unbind clears the same fields again, so bind must run once the
 * layout exists and before any handler reads a field.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class MethodRecordDialog$$ViewBinder<T extends MethodRecordDialog> extends AbSampleDialogFragment$$ViewBinder<T> {
  /**
   * Views are looked up in source through finder; a missing id makes findRequiredView fail with
   * the quoted description, so a layout lacking any of these ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in the base dialog are filled before the
    // ones below.
    super.bind(finder, target, source);

    View view;
    // outLayout is typed as a plain View, so it is assigned without castView; a tap on it
    // dismisses the dialog through onCloseClick.
    view = finder.findRequiredView(source, R.id.out_layout, "field 'outLayout' and method 'onCloseClick'");
    target.outLayout = view;
    // DebouncingOnClickListener drops further clicks until a posted reset runs on the main thread,
    // so rapid repeated taps reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconButtonClick'");
    // castView checks the found view against the field type, here a drawee view, and fails with
    // the description if the type differs.
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconButtonClick(p0);
      }
    });
    // Name and icon both route to onIconButtonClick, so tapping either runs the same handler.
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onIconButtonClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion'");
    target.mTvQuestion = finder.castView(view, R.id.tv_question, "field 'mTvQuestion'");
    view = finder.findRequiredView(source, R.id.tv_record, "field 'mTvRecord'");
    target.mTvRecord = finder.castView(view, R.id.tv_record, "field 'mTvRecord'");
    view = finder.findRequiredView(source, R.id.img_record, "field 'mImgRecord'");
    target.mImgRecord = finder.castView(view, R.id.img_record, "field 'mImgRecord'");
    view = finder.findRequiredView(source, R.id.record_all_time, "field 'mRecordAllTime'");
    target.mRecordAllTime = finder.castView(view, R.id.record_all_time, "field 'mRecordAllTime'");
    view = finder.findRequiredView(source, R.id.record_play, "field 'mRecordPlay'");
    target.mRecordPlay = finder.castView(view, R.id.record_play, "field 'mRecordPlay'");
    view = finder.findRequiredView(source, R.id.record_reset, "field 'mRecordReset' and method 'onRecordResetClick'");
    target.mRecordReset = finder.castView(view, R.id.record_reset, "field 'mRecordReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecordResetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_sent, "field 'mRecordSent' and method 'onRecordSentClick'");
    target.mRecordSent = finder.castView(view, R.id.record_sent, "field 'mRecordSent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecordSentClick(p0);
      }
    });
    // The whole playback row, not the inner record_play view, carries the play and pause click.
    view = finder.findRequiredView(source, R.id.layout_record_play, "field 'mLayoutRecordPlay' and method 'onRecordPlayClick'");
    target.mLayoutRecordPlay = finder.castView(view, R.id.layout_record_play, "field 'mLayoutRecordPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecordPlayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'mTvRecordTime'");
    target.mTvRecordTime = finder.castView(view, R.id.tv_record_time, "field 'mTvRecordTime'");
    // No click listener is attached to the recording button here; the dialog gives it a touch
    // listener for press-and-hold recording.
    view = finder.findRequiredView(source, R.id.recording_button, "field 'mRecordingButton'");
    target.mRecordingButton = finder.castView(view, R.id.recording_button, "field 'mRecordingButton'");
    view = finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord'");
    target.mLayoutRecord = finder.castView(view, R.id.layout_record, "field 'mLayoutRecord'");
    view = finder.findRequiredView(source, R.id.chronometer, "field 'mChronometer'");
    target.mChronometer = finder.castView(view, R.id.chronometer, "field 'mChronometer'");
    view = finder.findRequiredView(source, R.id.layout_timer, "field 'mLayoutTimer'");
    target.mLayoutTimer = finder.castView(view, R.id.layout_timer, "field 'mLayoutTimer'");
  }

  /**
   * Nulls every field that bind assigned, after the parent clears its own, so the dialog holds no
   * view references once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.outLayout = null;
    target.mIcon = null;
    target.mName = null;
    target.mTvQuestion = null;
    target.mTvRecord = null;
    target.mImgRecord = null;
    target.mRecordAllTime = null;
    target.mRecordPlay = null;
    target.mRecordReset = null;
    target.mRecordSent = null;
    target.mLayoutRecordPlay = null;
    target.mTvRecordTime = null;
    target.mRecordingButton = null;
    target.mLayoutRecord = null;
    target.mChronometer = null;
    target.mLayoutTimer = null;
  }
}
