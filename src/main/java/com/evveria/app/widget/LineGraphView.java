/*
 * Draws a simple line chart from x-axis labels and integer values, paired by index. setInfo stores
 * both lists and raises the y maximum. Each draw pass first records the view's size in drawXY,
 * then drawData uses it: it spaces points evenly between the outer label centres, scales values so
 * the largest fits vertically, and paints labels, segments, dots and value captions. drawData
 * overwrites the public origin and scale fields on every pass, so their initial values only matter
 * before the first draw that has labels.
 */
package com.evveria.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evveria.app.R;
import com.evveria.app.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class LineGraphView extends View {
    public List<String> XLabel;//X轴上的标签
    public List<Integer> Data;
    int width;
    int height;
    /**
     * Recomputed in drawData from the padding, view size and label count, so these starting values
     * are replaced on each draw that has labels.
     */
    public int XPoint = 40;//原点的X坐标
    public int YPoint = 260;//原点的Y坐标
    public int XScale = 55;//X的刻度长度
    public float YScale = 40;//Y的刻度长度
    public int YLabel = 50;//Y轴的最大值
    public int type;//统计的类型
    /**
     * Dot radius, converted from 4dp once at construction.
     */
    private int pointRadius = DisplayUtils.dpToPxInt(getContext(), 4f);

    /**
     * These paints get their colours and text sizes only in init, which runs from the two-argument
     * constructor.
     */
    Paint paintText = new Paint();
    Paint paintLine = new Paint();
    Paint paintCircle = new Paint();
    Paint painitValue = new Paint();
    //存放折现坐标点的集合
    private List<PointEntity> mPoint;

    public LineGraphView(Context context) {
        super(context, null);
    }

    public LineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {
        //画X轴的文字
        paintText.setStyle(Paint.Style.STROKE);
        paintText.setAntiAlias(true);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setColor(getResources().getColor(R.color.black_light));
        int textSize = DisplayUtils.dpToPxInt(getContext(), 12f);
        paintText.setTextSize(textSize);

        //画曲线
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setAntiAlias(true);
        paintLine.setStyle(Paint.Style.FILL);
        paintLine.setColor(getResources().getColor(R.color.user_pink));
        //画点
        paintCircle.setStyle(Paint.Style.STROKE);
        paintCircle.setAntiAlias(true);
        paintCircle.setStyle(Paint.Style.FILL);
        paintCircle.setColor(getResources().getColor(R.color.user_pink));

        //画点的文字
        painitValue.setStyle(Paint.Style.STROKE);
        painitValue.setAntiAlias(true);
        painitValue.setStyle(Paint.Style.FILL);
        int textSizeValue = DisplayUtils.dpToPxInt(getContext(), 13f);
        painitValue.setTextSize(textSizeValue);
        //白色的中部字体
        painitValue.setColor(getResources().getColor(R.color.gray_white));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A wrap_content dimension falls back to a fixed pixel size, 400 wide or 600 tall; exact
        // sizes keep the measurement made by super.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, 600);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, 600);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // drawXY must run first because it sets width and height, which drawData reads.
        drawXY(canvas);
        drawData(canvas);
    }

    /**
     * 给折线添加数据
     */

    private void drawData(Canvas canvas) {
        // No labels (setInfo not yet called, or an empty list) draws no line.
        if (XLabel == null || XLabel.isEmpty()) {
            return;
        }
        //w,h：view width and height
        YScale = (float) (height - getPaddingBottom() - getPaddingTop() - getTextHeight("23/12", paintText)
                - getTextHeight("12", painitValue) - 10 - 10 - 32) / (float) YLabel;
        // Spacing between points, in whole pixels. Example: width 300, first and last labels 20
        // wide, 5 labels gives (300 - 10 - 10) / 4 = 70. The divisor is size - 1, but never less
        // than 1.
        XScale = (width - getTextWidth(XLabel.get(0), paintText) / 2 - getTextWidth(XLabel.get(XLabel.size() - 1), paintText) / 2) / Math.max(1, XLabel.size() - 1);//布局左右算上文字宽度的一半后的长度，除以点的间隔数
        // YScale and XScale are set above. Example: height 400, no padding and both text heights
        // 20 gives YScale = (400 - 20 - 20 - 52) / 50 = 6.16 px per unit; the origin then moves to
        // the left padding and the bottom edge.
        XPoint = getPaddingLeft();
        YPoint = height;
        // The point list is rebuilt on every draw, so it always matches the current data.
        mPoint = new ArrayList<>();
        //画X轴的点，同X刻度大小
        for (int i = 0; i * XScale < width - getTextWidth(XLabel.get(0), paintText) / 2 - getTextWidth(XLabel.get(XLabel.size() - 1), paintText) / 2 + 1; i++) {
            try {
                float textWidth = getTextWidth(XLabel.get(i), paintText);

                // The first point is centred on its own label at the left edge. The last data
                // index is pinned so that its label ends flush with the right edge.
                if (i == 0) {
                    PointEntity point = new PointEntity();
                    point.setX(XPoint + textWidth / 2f);
                    point.setY(YCoord(Data.get(i)));
                    mPoint.add(point);
                } else if (i == Data.size() - 1) {
                    PointEntity point2 = new PointEntity();
                    point2.setX(width + getPaddingLeft() - textWidth / 2f);
                    point2.setY(YCoord(Data.get(i)));
                    mPoint.add(point2);
                } else {
                    PointEntity point1 = new PointEntity();
                    // Middle points sit at the left origin plus half their own label width plus i
                    // steps.
                    point1.setX((float) ((XPoint + getTextWidth(XLabel.get(i), paintText) / 2) + (XScale * i)));
                    point1.setY(YCoord(Data.get(i)));
                    mPoint.add(point1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < mPoint.size(); i++) {
            PointEntity point = mPoint.get(i);
            //在每个点的横坐标的中心位置画这个点对应的文字，X轴
            canvas.drawText(XLabel.get(i), point.getX() - getTextWidth(XLabel.get(i), paintText) / 2, YPoint - getPaddingBottom(), paintText);
            //连接相邻两点的折线
            if (i > 0) {
                // A segment is drawn only when neither endpoint's coordinate comes out as -999.
                if (YCoord(Data.get(i - 1)) != -999 && YCoord(Data.get(i)) != -999)
                    canvas.drawLine(mPoint.get(i - 1).getX(), mPoint.get(i - 1).getY(), mPoint.get(i).getX(), mPoint.get(i).getY(), paintLine);
            }
            canvas.drawCircle(point.getX(), point.getY(), pointRadius, paintCircle);

            //右侧边上的值要确认为最后一个
            if (i == mPoint.size() - 1) {
                // The shared value paint is recoloured every time: the last caption is pink and
                // the others grey, drawn 32 px above the dot.
                painitValue.setColor(getResources().getColor(R.color.user_pink)); //最后一个值的文字颜色
                canvas.drawText(Data.get(i) + "", point.getX() - getTextWidth(Data.get(i) + "", painitValue) / 2, point.getY() - 32, painitValue);
            } else {
                painitValue.setColor(getResources().getColor(R.color.pinkishGrey));//非最后一个值的文字颜色
                canvas.drawText(Data.get(i) + "", point.getX() - getTextWidth(Data.get(i) + "", painitValue) / 2, point.getY() - 32, painitValue);

            }
        }

    }

    /**
     * Larger values map higher up the view. Example: YPoint 400, no bottom padding, num 10, YScale
     * 6.16 and label height 20 gives 400 - 61.6 - 20 - 40 = 278.4.
     */
    private float YCoord(int num) {
        float Ycoord;
        try {
            Ycoord = YPoint - getPaddingBottom() - num * YScale - getTextHeight("23/12", paintText) - 40;
        } catch (Exception e) {
            Ycoord = num;
        }
        return Ycoord;
    }

    //onDraw执行完之后执行
    private void drawXY(Canvas canvas) {
        // The usable width excludes horizontal padding, but height is the full view height.
        width = getWidth() - getPaddingLeft() - getPaddingRight();//根据onMeasure中的Size
        height = getHeight();
        drawAxis(canvas);
    }

    private void drawAxis(Canvas canvas) {

    }

    /**
     * 设置X轴坐标和拆线数据，为它们赋值
     */


    public void setInfo(List<String> xLabel, List<Integer> allMessage) {
        // The lists are kept by reference, not copied. The chart shows them on its next draw pass.
        XLabel = xLabel;//X轴上的标签
        Data = allMessage;
        // YLabel only ever grows: it never drops below 50 and keeps its highest value across
        // calls.
        for (int i = 0; i < allMessage.size(); i++) {
            if (allMessage.get(i) > YLabel) {
                YLabel = allMessage.get(i);
            }//Y轴上最大数据值
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * A mutable holder for the pixel position of one plotted point, with the coordinates boxed as
     * Float.
     */
    static class PointEntity {
        private Float x;
        private Float y;

        public Float getX() {
            return x;
        }

        public void setX(Float x) {
            this.x = x;
        }

        public Float getY() {
            return y;
        }

        public void setY(Float y) {
            this.y = y;
        }
    }

    //返回指定笔和指定字符串的长度
    public int getTextWidth(String text, Paint paint) {
        // Measures to the right edge of the text's bounds from the drawing origin, including any
        // left bearing.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.left + bounds.width();
        return width;
    }

    //返回指定笔的文字高度
    public int getTextHeight(String text, Paint paint) {
        // Adds the descent below the baseline to the bounds' height.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int height = bounds.bottom + bounds.height();
        return height;
    }
}
