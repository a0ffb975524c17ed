/*
 * Draws a gauge: a 270° background arc starting at 135°, a coloured progress arc over it, a number
 * in the centre and a description line below. setProgress sets the centre text and sizes it by
 * digit count. It then animates progress from 0 to the value's share of the sweep, and
 * ProgressUpdateListener stores each frame and invalidates. The arc's box is derived from the
 * width alone.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class StepArcView extends View {

    /**
     * Used both as the arc's stroke and as the inset of the arc box, which keeps the rounded
     * stroke inside the view's width.
     */
    private float strokeWidth = 38f;
    private float textSize = 0;
    private String centerText = "0";

    /**
     * Angles are in degrees measured clockwise from 3 o'clock. Starting at 135 and sweeping 270
     * leaves a 90° gap centred at the bottom.
     */
    private float startAngle = 135;
    private float sweepAngle = 270;

    private Paint arcPaint;
    private Paint textPaint;
    private Paint descPaint;
    private Rect textBounds;
    private RectF arcRect;

    /**
     * Current sweep of the progress arc in degrees, written on each animation frame.
     */
    float progress = 0;
    /**
     * Animation length in milliseconds for setProgress.
     */
    private int duration = 3000;

    private int arcColor = 0xFFFFFF00;
    private int progressColor = 0xFFFF0000;
    private int textColor = 0xFFFF0000;
    private int descColor = 0xFFFF0000;
    String descInfo="AQI(中国标准)";

    public StepArcView(Context context) {
        super(context);

        initPaints();
    }

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public StepArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints();
    }


    private void animateProgress(float from, float to, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setTarget(progress);
        // Progress reaches the view only through this listener, which stores each frame's value
        // and invalidates.
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.start();
    }

    public void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        textPaint.setTypeface(font);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //设置描述文字画笔属性
        descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        descPaint.setTypeface(font);
        descPaint.setTextAlign(Paint.Align.CENTER);
        // The description size is fixed at 16dp, while the centre text size comes from
        // setTextSize.
        descPaint.setTextSize(dpToPx(16));

        textBounds = new Rect();
        arcRect = new RectF();
    }

    public void setProgress(int allProgress, int progress) {
        this.centerText = progress + "";
        setTextSize(progress);
        // The chosen int is cast to float before dividing, so 250 of 500 gives 0.5 * 270 = 135°
        // instead of 0. Values above allProgress are capped at the full 270° arc, but the centre
        // text still shows the uncapped number.
        animateProgress(0, (float) (progress > allProgress ? allProgress : progress) / allProgress * sweepAngle, duration);
    }

    public void setColors(int progressColor, int arcColor, int textColor, int desColor) {
        this.progressColor = progressColor;
        this.arcColor = arcColor;
        this.textColor = textColor;
        this.descColor = desColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division, so a width of 301 gives a centreX of 150.
        float centerX = getWidth() / 2;

        float padding = 0 + strokeWidth;
        // Example: width 300 with stroke 38 gives the box 38..262 on both axes, a 224 px square
        // whose size depends only on the width.
        arcRect.set(padding, strokeWidth,
                2 * centerX - padding, 2 * centerX - strokeWidth);

        // The background arc is drawn first, so the progress arc and the text paint over it.
        drawBackgroundArc(canvas, arcRect);

        drawProgressArc(canvas, arcRect);

        drawCenterText(canvas, centerX);

        drawDescText(canvas, centerX);
    }

    private void drawBackgroundArc(Canvas canvas, RectF arcRect) {
        arcPaint.setColor(arcColor);
        // The progress arc drawn next reuses this stroke width and changes only the colour.
        arcPaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
    }

    private void drawProgressArc(Canvas canvas, RectF arcRect) {
        arcPaint.setColor(progressColor);
        canvas.drawArc(arcRect, startAngle, progress, false, arcPaint);
    }

    private void drawCenterText(Canvas canvas, float centerX) {
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);
        // CENTER alignment centres the text horizontally. Adding half the measured height to the
        // vertical midpoint places the baseline so the glyphs sit roughly centred.
        canvas.drawText(centerText, centerX, getHeight() / 2 + textBounds.height() / 2, textPaint);
    }

    //绘制描述文字，以及字体颜色
    private void drawDescText(Canvas canvas, float centerX) {
        descPaint.setColor(descColor);
        descPaint.getTextBounds(descInfo, 0, descInfo.length(), textBounds);
        // The description's height is read before measureTextHeight overwrites the shared
        // textBounds, as left-to-right evaluation guarantees. The baseline lands below the centre
        // by both heights, which places it beneath the number.
        canvas.drawText(descInfo, centerX, (getHeight() / 2 + textBounds.height() + measureTextHeight(textSize)), descPaint);
    }

    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding ±0.5 before truncating rounds half away from zero. For example, 15dp at density
        // 1.5 is 22.5 and becomes 23.
        return (int) ((dp >= 0 ? 1 : -1) * 0.5f + dp * scale);
    }

    /**
     * 测量给定字体的高度
     */
    public int measureTextHeight(float textSize) {
        // As side effects, this sets textPaint's size and overwrites the shared textBounds.
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);
        return textBounds.height();
    }

    /**
     * 设置圆弧内的自定义描述
     */
    public void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }

    /**
     * 根据不同的数据精度决定显示的字体大小，以防止太长的数字显示不全
     */
    public void setTextSize(int progress) {
        // The length counts every character, including a minus sign. For example, 12345 and -1234
        // both have length 5 and get 40dp.
        int len = (String.valueOf(progress).length());
        if (len <= 4) {
            textSize = dpToPx(50);
        } else if (len > 4 && len <= 6) {
            textSize = dpToPx(40);
        } else if (len > 6 && len <= 8) {
            textSize = dpToPx(30);
        } else if (len > 8) {
            textSize = dpToPx(25);
        }

    }
}
