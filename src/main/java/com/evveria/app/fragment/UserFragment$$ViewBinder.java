/*
 * Connects a UserFragment to its inflated layout. bind looks up each view id in source through the
 * Butter Knife finder, casts it to the matching field's type and stores it on the target. It then
 * attaches debounced click listeners that forward to the fragment's handler methods. unbind
 * reverses only the field half, setting each of the 21 view fields back to null. The fragment
 * calls bind through ButterKnife.bind in onCreateView and unbind in onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.evveria.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

/**
 * The bound T extends UserFragment lets bind write the fragment's package-private view fields and
 * call its handler methods directly.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted field or method
   * description when the id is absent from source, so binding stops at the first missing id. The
   * single view local is reused for every id. Each listener captures the final target, not view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    // castView converts the found View to the declared field type, so a mismatch between the
    // layout's widget and the field type fails here instead of at first use.
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.order_target, "field 'mOrderTarget'");
    target.mOrderTarget = finder.castView(view, R.id.order_target, "field 'mOrderTarget'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.left_button, "field 'mLeftButton'");
    target.mLeftButton = finder.castView(view, R.id.left_button, "field 'mLeftButton'");
    view = finder.findRequiredView(source, R.id.message_button, "field 'mMessageButton'");
    target.mMessageButton = finder.castView(view, R.id.message_button, "field 'mMessageButton'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.title1, "field 'mTitle1'");
    target.mTitle1 = finder.castView(view, R.id.title1, "field 'mTitle1'");
    view = finder.findRequiredView(source, R.id.title2, "field 'mTitle2'");
    target.mTitle2 = finder.castView(view, R.id.title2, "field 'mTitle2'");
    view = finder.findRequiredView(source, R.id.right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
    // member_level is both a field and a click target, so its description names both, and the same
    // view object receives the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.member_level, "field 'mMemberLevel' and method 'onMember'");
    target.mMemberLevel = finder.castView(view, R.id.member_level, "field 'mMemberLevel'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // burst of taps runs one handler; doClick carries the real action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMember(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title3, "field 'mTitle3'");
    target.mTitle3 = finder.castView(view, R.id.title3, "field 'mTitle3'");
    view = finder.findRequiredView(source, R.id.my_level_count, "field 'mMyLevelCount'");
    target.mMyLevelCount = finder.castView(view, R.id.my_level_count, "field 'mMyLevelCount'");
    view = finder.findRequiredView(source, R.id.all_level_count, "field 'mAllLevelCount'");
    target.mAllLevelCount = finder.castView(view, R.id.all_level_count, "field 'mAllLevelCount'");
    view = finder.findRequiredView(source, R.id.rest_level_count, "field 'mRestLevelCount'");
    target.mRestLevelCount = finder.castView(view, R.id.rest_level_count, "field 'mRestLevelCount'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.select_image, "field 'mSelectImage'");
    target.mSelectImage = finder.castView(view, R.id.select_image, "field 'mSelectImage'");
    view = finder.findRequiredView(source, R.id.select_divider, "field 'mSelectDivider'");
    // select_divider is declared as a plain View, so no castView is needed.
    target.mSelectDivider = view;
    view = finder.findRequiredView(source, R.id.select_text, "field 'mSelectText'");
    target.mSelectText = finder.castView(view, R.id.select_text, "field 'mSelectText'");
    // select_layout and class_layout also carry both a field and a handler; updateOwner toggles
    // their visibility, which decides whether these listeners can be reached.
    view = finder.findRequiredView(source, R.id.select_layout, "field 'mSelectLayout' and method 'onSelectButtonClick'");
    target.mSelectLayout = finder.castView(view, R.id.select_layout, "field 'mSelectLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSelectButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.class_layout, "field 'mClassLayout' and method 'onMyClassItemClick'");
    target.mClassLayout = finder.castView(view, R.id.class_layout, "field 'mClassLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMyClassItemClick(view);
      }
    });
    // From here on the ids are bound for clicks only, and the fragment keeps no field for them, so
    // unbind has nothing to clear for these views.
    view = finder.findRequiredView(source, R.id.release_button, "method 'onReleaseButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onReleaseButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.order_form_button, "method 'onOrderFormButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onOrderFormButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_button, "method 'onCollectButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCollectButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.income, "method 'onIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onIncome(view);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_layout, "method 'onCircletButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCircletButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.event_layout, "method 'onActivityButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onActivityButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.message_layout, "method 'onMessageItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMessageItemClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_layout, "method 'onContactItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onContactItemClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_layout, "method 'onSettingsItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSettingsItemClick(view);
      }
    });
    // user_follow and user_fans both lead to FansActivity in the fragment; only the relationship
    // extra it sends differs.
    view = finder.findRequiredView(source, R.id.user_follow, "method 'onFollowsButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFollowsButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.user_fans, "method 'onFansButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFansButtonClick(view);
      }
    });
    // edit_button is bound last, so if any earlier id is missing, the edit handler is never
    // attached.
    view = finder.findRequiredView(source, R.id.edit_button, "method 'onEditClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEditClick(view);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, in the same order. The listeners attached in bind are
   * not removed.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mRightButton = null;
    target.mOrderTarget = null;
    target.mUserName = null;
    target.mLeftButton = null;
    target.mMessageButton = null;
    target.mIcon = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mRight = null;
    target.mMemberLevel = null;
    target.mTitle3 = null;
    target.mMyLevelCount = null;
    target.mAllLevelCount = null;
    target.mRestLevelCount = null;
    target.mProgress = null;
    target.mSelectImage = null;
    target.mSelectDivider = null;
    target.mSelectText = null;
    target.mSelectLayout = null;
    target.mClassLayout = null;
  }
}
