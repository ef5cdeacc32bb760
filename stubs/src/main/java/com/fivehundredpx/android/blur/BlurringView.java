// Stand-in for 500px's BlurringView (com.fivehundredpx.android.blur), written from the app's calls:
// a view that draws a blurred copy of the view given to setBlurredView(View), placed where that
// view is. The blur is a downscale of the view to an eighth of its size, drawn back scaled up with
// bitmap filtering.
package com.fivehundredpx.android.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {

    private static final int DOWNSAMPLE_FACTOR = 8;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private View mBlurredView;
    private Bitmap mBitmap;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        mBlurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBlurredView == null || mBlurredView.getWidth() == 0 || mBlurredView.getHeight() == 0) {
            return;
        }
        // The only blur here is this downscale by 8, so a 400 x 240 view becomes 50 x 30 pixels.
        // The 500px view also runs a RenderScript blur and paints an overlay colour, so its result
        // is smoother and tinted.
        int width = Math.max(1, mBlurredView.getWidth() / DOWNSAMPLE_FACTOR);
        int height = Math.max(1, mBlurredView.getHeight() / DOWNSAMPLE_FACTOR);
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        mBitmap.eraseColor(0);
        Canvas blurCanvas = new Canvas(mBitmap);
        blurCanvas.scale((float) width / mBlurredView.getWidth(), (float) height / mBlurredView.getHeight());
        mBlurredView.draw(blurCanvas);

        canvas.save();
        canvas.translate(mBlurredView.getLeft() - getLeft(), mBlurredView.getTop() - getTop());
        canvas.scale((float) mBlurredView.getWidth() / width, (float) mBlurredView.getHeight() / height);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.restore();
    }
}
