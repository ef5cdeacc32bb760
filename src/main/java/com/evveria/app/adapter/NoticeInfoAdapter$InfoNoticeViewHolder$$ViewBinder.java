/*
 * Binds the fifteen view fields of an InfoNoticeViewHolder through ButterKnife and connects the
 * avatar and name views to the holder's onNoticeIconClick. Each id is found with findRequiredView
 * and then cast with castView to the field's declared type, so a missing id or a view of the wrong
 * type is reported while binding. unbind nulls the same fifteen fields in the same order.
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

public class NoticeInfoAdapter$InfoNoticeViewHolder$$ViewBinder<T extends NoticeInfoAdapter.InfoNoticeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onNoticeIconClick'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        // ButterKnife's debouncing listener ignores a click that arrives right after another one,
        // so a quick double tap leads to a single onNoticeIconClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoticeIconClick(p0);
            }
        });
        // The name view gets its own listener that calls the same method. A tap on either the
        // avatar or the name reaches onNoticeIconClick with the tapped view, and that view's tag
        // holds the author.
        view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onNoticeIconClick'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoticeIconClick(p0);
            }
        });
        // The rest of the views are only assigned to fields and get no listeners here. mGlobalJump
        // gets its click handler later, from the holder's update methods, each time an item is
        // bound.
        view = finder.findRequiredView(source, R.id.type, "field 'mType'");
        target.mType = finder.castView(view, R.id.type, "field 'mType'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.comment_text, "field 'mCommentText'");
        target.mCommentText = finder.castView(view, R.id.comment_text, "field 'mCommentText'");
        view = finder.findRequiredView(source, R.id.iv_notice_praise, "field 'mNoticePraise'");
        target.mNoticePraise = finder.castView(view, R.id.iv_notice_praise, "field 'mNoticePraise'");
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
    }

    @Override
    public void unbind(T target) {
        target.mIcon = null;
        target.mName = null;
        target.mType = null;
        target.mTime = null;
        target.mCommentText = null;
        target.mNoticePraise = null;
        target.mImage = null;
        target.mIntroduce = null;
        target.mGlobalJump = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mImage3 = null;
        target.mImage4 = null;
        target.mImage5 = null;
        target.mNoticeImage = null;
    }
}
