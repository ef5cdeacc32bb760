/*
 * Adds a translucent mask as an extra child of the activity's content view, with a hole over the
 * target and the builder's components placed around it. show() turns the target's window position
 * into content-view coordinates and fills the mask's mTarget and optional mArea rectangles. It
 * then places each component with place(), attaches the mask and calls onShown. dismiss() detaches
 * the mask and calls onDismiss; it runs only from the mask's own touch handling. Settings are read
 * from the shared GuideBuilder at show or draw time.
 */
package com.evveria.app.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.evveria.app.utils.DisplayUtils;

/**
 * A dimmed overlay over the window (or over the builder's filling view) that leaves the target
 * view clear and shows the components next to it. Unless touches pass through, a tap dismisses it.
 */
public class Guide {

    private final GuideBuilder mBuilder;
    private boolean mShouldCheckLocInWindow;
    /**
     * Null until show() has run; dismiss() returns early in that case.
     */
    private MaskView mMask;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /**
     * When true, show() waits until the target has been laid out, so its place in the window is
     * known.
     */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(final Activity activity) {
        final View target = mBuilder.mTargetView;
        // A zero width means the target has not been laid out yet, so its window location would be
        // wrong. The listener waits for a layout pass with a real width, removes itself so it
        // fires once, and calls show() again, which then passes this check.
        if (mShouldCheckLocInWindow && target.getWidth() == 0) {
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (target.getWidth() > 0) {
                        target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        show(activity);
                    }
                }
            });
            return;
        }
        // The mask is added to the content view, so window positions have the content view's
        // origin subtracted. Example: a target at window (40, 300) with content at (0, 75) gives a
        // hole starting at (40, 225).
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mMask = new MaskView(activity);
        int[] origin = new int[2];
        content.getLocationInWindow(origin);
        int[] location = new int[2];
        target.getLocationInWindow(location);
        mMask.mTarget.set(location[0] - origin[0], location[1] - origin[1],
                location[0] - origin[0] + target.getWidth(), location[1] - origin[1] + target.getHeight());
        // With the default View.NO_ID, findViewById finds nothing, mArea stays empty, and onDraw
        // dims the whole mask.
        View fulling = activity.findViewById(mBuilder.mFullingViewId);
        if (fulling != null) {
            fulling.getLocationInWindow(location);
            mMask.mArea.set(location[0] - origin[0], location[1] - origin[1],
                    location[0] - origin[0] + fulling.getWidth(), location[1] - origin[1] + fulling.getHeight());
        }
        // Components are added in builder order, so where they overlap, later ones draw above
        // earlier ones.
        for (Component component : mBuilder.mComponents) {
            View view = component.getView(activity.getLayoutInflater());
            mMask.addView(view, place(activity, component, view, mMask.mTarget));
        }
        // Added last, after its children are in place, so it sits above everything already in the
        // content view.
        content.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onShown();
        }
    }

    /**
     * Puts the component on the side of the target its anchor names, lined up with the target's
     * start, middle or end; offsets are in dp.
     */
    private FrameLayout.LayoutParams place(Context context, Component component, View view, RectF target) {
        // Measured with no constraints, so the component's own preferred size is known before
        // layout and can be used to line it up.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int anchor = component.getAnchor();
        boolean vertical = anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT;
        float start = vertical ? target.top : target.left;
        // span is the slack along the chosen side. It is negative when the component is longer
        // than the target, so FIT_END and FIT_CENTER then start before the target's edge.
        float span = vertical ? target.height() - height : target.width() - width;
        // Example: ANCHOR_BOTTOM with FIT_CENTER, a target at left 100 and 200 wide, and a
        // component 120 wide. span is 80, along is 100 + 40 = 140, and across is target.bottom.
        float along = component.getFitPosition() == Component.FIT_END ? start + span
                : component.getFitPosition() == Component.FIT_CENTER ? start + span / 2 : start;
        float across;
        if (anchor == Component.ANCHOR_LEFT) {
            across = target.left - width;
        } else if (anchor == Component.ANCHOR_RIGHT) {
            across = target.right;
        } else if (anchor == Component.ANCHOR_TOP) {
            across = target.top - height;
        } else if (anchor == Component.ANCHOR_OVER) {
            across = target.top;
        } else {
            // Any anchor not handled above, bottom included, puts the component's top at the
            // target's bottom.
            across = target.bottom;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For left and right anchors, x comes from across and y from along; for the others the two
        // swap. The int casts drop fractions.
        params.leftMargin = (int) (vertical ? across : along) + DisplayUtils.dpToPxInt(context, component.getXOffset());
        params.topMargin = (int) (vertical ? along : across) + DisplayUtils.dpToPxInt(context, component.getYOffset());
        return params;
    }

    private void dismiss() {
        // Returns if the mask was never shown or is already removed, so repeated taps call
        // onDismiss only once per shown mask.
        if (mMask == null || mMask.getParent() == null) {
            return;
        }
        ((ViewGroup) mMask.getParent()).removeView(mMask);
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        final RectF mTarget = new RectF();
        final RectF mArea = new RectF();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        MaskView(Context context) {
            super(context);
            // A FrameLayout skips onDraw by default; this turns drawing back on.
            setWillNotDraw(false);
            // Black at the builder's alpha. The alpha is read once here, so a later setAlpha does
            // not change this mask.
            mPaint.setColor(Color.argb(mBuilder.mAlpha, 0, 0, 0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            // An empty mArea, meaning no filling view was found, dims the whole mask.
            if (mArea.isEmpty()) {
                mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            } else {
                mPath.addRect(mArea, Path.Direction.CW);
            }
            // When the builder overlays the target, no hole is cut and the target is dimmed as
            // well.
            if (!mBuilder.mOverlayTarget) {
                float corner = DisplayUtils.dpToPxInt(getContext(), mBuilder.mCorner);
                // The hole is traced the opposite way; with the EVEN_ODD fill below, the part
                // inside both rectangles stays unfilled, so the target shows through. The corner
                // radius is converted from dp.
                mPath.addRoundRect(mTarget, corner, corner, Path.Direction.CCW);
            }
            mPath.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false lets the gesture reach the views below the mask.
            if (mBuilder.mOutsideTouchable) {
                return false;
            }
            // DOWN and MOVE are consumed too, so nothing below the mask gets the gesture; only the
            // lift dismisses the guide.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
