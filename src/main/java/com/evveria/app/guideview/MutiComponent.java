/*
 * Gives Guide a new white 16sp TextView on each getView call, along with the anchor, fit and
 * offsets that place() uses. These put the hint below the target, flush with its left edge.
 */
package com.evveria.app.guideview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * The hint under the home screen's location chip, lined up with its left edge.
 */
public class MutiComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView text = new TextView(inflater.getContext());
        text.setText("点击这里可以切换城市，看看附近的圈子");
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        return text;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Pushes the hint 10 dp below the target's bottom; place() converts this to pixels.
        return 10;
    }
}
