/*
 * Draws a pie chart inside the view's padding, starting at 12 o'clock and going clockwise. Each
 * element's slice is sized by its value over the total, and its name and rounded percentage are
 * written inside the slice. setData replaces the elements and redraws.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: one slice per element, sized by its value, with the name and share written on it.
 */
public class PieChart extends View {

    /**
     * Holds copies of the caller's element references, so later changes to the caller's list show
     * only after another setData.
     */
    private final List<IPieElement> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Label text is 12dp, converted to pixels for this device.
        mTextPaint.setTextSize(DisplayUtils.dpToPxInt(context, 12));
    }

    public void setData(List<IPieElement> data) {
        // Clears and copies rather than keeping the list, then invalidate() triggers a redraw. A
        // null list throws.
        mData.clear();
        mData.addAll(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        for (IPieElement element : mData) {
            total += element.getValue();
        }
        // With no elements, or values summing to zero or less, nothing is drawn. This also keeps
        // the division below from dividing by zero.
        if (total <= 0) {
            return;
        }
        // The radius is half the smaller content side. In a 300x200 view with no padding, the
        // radius is 100 and the centre is (150, 100).
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Canvas angles start at 3 o'clock and run clockwise, so -90 starts the first slice at 12
        // o'clock.
        float start = -90;
        for (IPieElement element : mData) {
            // With values 1 and 3, the total is 4, so the sweeps are 90 and 270 degrees.
            float sweep = 360f * element.getValue() / total;
            // Each element's colour must be a string Color.parseColor accepts, such as "#FF8800".
            mPaint.setColor(Color.parseColor(element.getColor()));
            canvas.drawArc(mRect, start, sweep, true, mPaint);
            double middle = Math.toRadians(start + sweep / 2);
            // The labels sit on the slice's middle angle, at 60% of the radius from the centre.
            float x = cx + (float) (Math.cos(middle) * radius * 0.6);
            float y = cy + (float) (Math.sin(middle) * radius * 0.6);
            canvas.drawText(element.getName(), x, y, mTextPaint);
            // The percentage goes one text line below the name. Each share is rounded on its own,
            // so three equal values each show 33% and the total reads 99.
            canvas.drawText(Math.round(100f * element.getValue() / total) + "%", x, y + mTextPaint.getTextSize(), mTextPaint);
            start += sweep;
        }
    }
}
