/*
 * Holds a Guide's settings in package-visible fields that Guide and its MaskView read directly.
 * Because Guide keeps this builder itself, it sees changes made after createGuide. Every setter
 * returns the builder for chaining, except the listener setter and addComponent.
 */
package com.evveria.app.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a Guide.
 */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View mTargetView;
    int mFullingViewId = View.NO_ID;
    /**
     * 204 out of 255, which is 80% opaque black.
     */
    int mAlpha = 204;
    /**
     * Zero by default, which gives a square-cornered hole.
     */
    int mCorner;
    boolean mOverlayTarget;
    boolean mOutsideTouchable;
    OnVisibilityChangedListener mListener;
    /**
     * Kept in the order they were added, which is the order Guide adds them to the mask.
     */
    final List<Component> mComponents = new ArrayList<>();

    /**
     * The view to highlight.
     */
    public GuideBuilder setTargetView(View view) {
        mTargetView = view;
        return this;
    }

    /**
     * The view whose area the guide's backdrop covers; the whole window when unset.
     */
    public GuideBuilder setFullingViewId(int id) {
        mFullingViewId = id;
        return this;
    }

    /**
     * Backdrop opacity, 0 to 255.
     */
    public GuideBuilder setAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    /**
     * Corner radius of the highlight, in dp.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        mCorner = corner;
        return this;
    }

    /**
     * Whether the backdrop also covers the target instead of leaving it clear.
     */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        mOverlayTarget = overlay;
        return this;
    }

    /**
     * Whether touches pass through the backdrop to the screen; otherwise a tap dismisses the guide.
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        mOutsideTouchable = touchable;
        return this;
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
    }

    public void addComponent(Component component) {
        mComponents.add(component);
    }

    /**
     * The target view must be set before show(), which reads its size right away.
     */
    public Guide createGuide() {
        return new Guide(this);
    }
}
