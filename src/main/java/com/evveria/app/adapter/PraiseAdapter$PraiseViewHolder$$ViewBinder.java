/*
 * Wires a PraiseViewHolder to its row layout. Each view named by an id is found, cast to the
 * field's type and stored on the holder. Four of them also get click listeners that forward to the
 * holder's handler methods. Those listeners extend DebouncingOnClickListener, so taps in quick
 * succession on the avatar, name, praise or comment icon do not fire the handler twice. unbind
 * clears the same eleven fields that bind sets.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class PraiseAdapter$PraiseViewHolder$$ViewBinder<T extends PraiseAdapter.PraiseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so the error raised when
    // this id is missing points to both.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onNoticeIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // The listener captures the final target, so clicks reach the holder this binder was given,
    // and the tapped view is passed through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoticeIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onNoticeNameClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoticeNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    // The click_zan view becomes mClickPraise; its handler reads the Comment that PraiseAdapter
    // stores in this view's tag while binding a row.
    view = finder.findRequiredView(source, R.id.click_zan, "field 'mClickPraise' and method 'onClickPraiseClick'");
    target.mClickPraise = finder.castView(view, R.id.click_zan, "field 'mClickPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPraiseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_comment, "field 'mClickComment' and method 'onCommentClick'");
    target.mClickComment = finder.castView(view, R.id.click_comment, "field 'mClickComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    // The content id fills mCommentContent, a field whose name differs from the id.
    view = finder.findRequiredView(source, R.id.content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.content, "field 'mCommentContent'");
    view = finder.findRequiredView(source, R.id.method_icon, "field 'mMethodIcon'");
    target.mMethodIcon = finder.castView(view, R.id.method_icon, "field 'mMethodIcon'");
    view = finder.findRequiredView(source, R.id.method_name, "field 'mMethodName'");
    target.mMethodName = finder.castView(view, R.id.method_name, "field 'mMethodName'");
    // mGoMethod gets no listener here; PraiseAdapter sets a new click listener on it each time a
    // row's linked item is shown.
    view = finder.findRequiredView(source, R.id.go_method, "field 'mGoMethod'");
    target.mGoMethod = finder.castView(view, R.id.go_method, "field 'mGoMethod'");
    view = finder.findRequiredView(source, R.id.reply_content, "field 'mReplyContent'");
    target.mReplyContent = finder.castView(view, R.id.reply_content, "field 'mReplyContent'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mType = null;
    target.mTime = null;
    target.mClickPraise = null;
    target.mClickComment = null;
    target.mCommentContent = null;
    target.mMethodIcon = null;
    target.mMethodName = null;
    target.mGoMethod = null;
    target.mReplyContent = null;
  }
}
