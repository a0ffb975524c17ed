/*
 * Draws a colour legend made of a title, two axis lines and a coloured bar with value labels. In
 * levelMode the bar is one continuous gradient with evenly spaced ticks. Otherwise it is split
 * into one solid block per colour, with a label at each block's left edge. setData stores the
 * values and works out the step and label precision. onSizeChanged fixes the bar at 10–90% of the
 * width and 50–80% of the height. onDraw draws nothing until setData has supplied non-null text
 * and colors.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.text.DecimalFormat;

public class SignView extends View {
    private LinearGradient gradient;
    Paint paint;
    int[] colors;
    /**
     * Number of legend intervals. It is 10 until a non-level setData replaces it with
     * colors.length, and level mode keeps whatever value it already holds.
     */
    int count = 10;
    /**
     * Set only by a level-mode setData; a non-level call leaves the previous value in place.
     */
    int level = -1;
    float minValue;
    float maxValue;
    String text;
    boolean levelMode;
    /**
     * Label density in non-level mode: 0 labels every block and 1 labels every other block. Any
     * other value draws only the final maximum label.
     */
    int mode;
    /**
     * Bar bounds in pixels, all set in onSizeChanged.
     */
    float left;
    float right;
    float top;
    float bottom;
    int width;
    int height;
    /**
     * Pixel width of one interval. onDraw recomputes it using integer division, so it is
     * truncated.
     */
    int stepWidth;
    /**
     * Value covered by one interval, so the label at boundary i is minValue + stepValue * i.
     */
    float stepValue;
    DecimalFormat oneDecimalFormat;
    DecimalFormat threeDecimalFormat;
    Context context;

    public SignView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public SignView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // init Decimal format
        oneDecimalFormat = new DecimalFormat(".0");
        threeDecimalFormat = new DecimalFormat(".000");
    }

    public void setData(int[] colors, String text, float minValue, float maxValue, boolean levelMode, int mode) {
        this.levelMode = levelMode;
        this.mode = mode;
        this.colors = colors;
        this.text = text;
        this.minValue = minValue;
        this.maxValue = maxValue;

        if (levelMode) {
            // Precision follows maxValue. For example, a max of 50 gives level 1, a max of exactly
            // 1 or of 0.5 gives level 2, and a max of 0.05 gives level 3.
            if (maxValue > 1f) {

                // 1 means the integer data
                this.level = 1;
            } else if (maxValue > 0.1) {

                // 2 means one decimal point
                this.level = 2;
            } else {
                // 3 means three decimal ponit
                this.level = 3;
            }
            // Example: min 0, max 50 and count 10 give a stepValue of 5, so the ticks read 0, 5,
            // …, 50.
            this.stepValue = Math.abs(this.minValue - this.maxValue) / count;
        } else {
            // Each colour becomes one block, so the range is split into colors.length equal steps.
            this.count = colors.length;
            this.stepValue = Math.abs(maxValue - this.minValue) / count;
        }
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null || colors == null) {
            return;
        }
        /*画笔*/
        paint.setColor(Color.WHITE);
        paint.setTextSize(DisplayUtils.dpToPx(context, 16));
        /*图例线*/
        canvas.drawLine(width * 0.1f, height * 0.8f, width * 0.95f, height * 0.8f, paint);
        canvas.drawLine(width * 0.1f, height * 0.4f, width * 0.1f, height * 0.8f, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        /*图例文字*/
        if (text != null) {
            canvas.drawText(text, width * 0.025f, height * 0.22f, paint);
        }
        /*图例*/
        stepWidth = ((int) (right - left)) / count;
        if (levelMode) {
            // The gradient runs from left to 90% of the width, which equals right. Null positions
            // spread the colours evenly, and CLAMP extends the edge colours past the ends.
            gradient = new LinearGradient(
                    left, height * 0.5f,
                    width * 0.9f, height * 0.5f,
                    colors, null,
                    Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setTextAlign(Paint.Align.CENTER);
            // The shader is cleared before the ticks and labels are drawn so that they are painted
            // in plain white.
            paint.setShader(null);
            // Two specific legend titles get 8dp labels, and every other title gets 12dp.
            if (text.contains("等高线") || text.equals("云中颠簸")) {
                paint.setTextSize(DisplayUtils.dpToPx(context, 8));
            } else {
                paint.setTextSize(DisplayUtils.dpToPx(context, 12));
            }

            // The inclusive bound draws count + 1 ticks. Because stepWidth is truncated, the last
            // tick can fall short of right: a bar 805 px wide gives stepWidth 80, so the last tick
            // lands at left + 800.
            for (int i = 0; i <= count; i++) {
                canvas.drawLine(width * 0.1f + stepWidth * i, height * 0.8f, width * 0.1f + stepWidth * i, 0.75f * height, paint);
                if (level == 1) {
                    canvas.drawText(((int) (minValue + stepValue * i)) + "", width * 0.1f + stepWidth * i, height * 0.9f, paint);

                }
                if (level == 2) {
                    // A value that truncates to 1 is printed as plain 1, because the zero-prefixed
                    // format would turn 1.0 into "01.0".
                    if ((int) (minValue + stepValue * i) == 1) {
                        canvas.drawText("" + 1, width * 0.1f + stepWidth * i, height * 0.9f, paint);
                    } else {
                        canvas.drawText("0" + oneDecimalFormat.format(minValue + stepValue * i), width * 0.1f + stepWidth * i, height * 0.9f, paint);
                    }
                }
                if (level == 3) {
                    if ((int) (minValue + stepValue * i) == 1) {
                        canvas.drawText("" + 1, width * 0.1f + stepWidth * i, height * 0.9f, paint);
                    } else {
                        canvas.drawText("0" + threeDecimalFormat.format(minValue + stepValue * i), width * 0.1f + stepWidth * i, height * 0.9f, paint);
                    }
                }
            }
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(DisplayUtils.dpToPx(context, 12));
            // Each block is filled with its colour and labelled with its lower bound at its left
            // edge. The maximum is labelled once after the loop, at right.
            for (int i = 0; i < count; i++) {
                paint.setColor(colors[i]);
                canvas.drawRect(left + stepWidth * i, top, left + stepWidth * (i + 1), bottom, paint);
                if (mode == 0) {
                    paint.setColor(Color.WHITE);
                    // Example: min 0, max 100 and 5 colours give a stepValue of 20. Mode 0 labels
                    // 0, 20, 40, 60 and 80, and mode 1 labels 0, 40 and 80; both then add 100 at
                    // the right edge.
                    canvas.drawText(((int) (this.minValue + stepValue * i)) + "", left + stepWidth * i, height * 0.9f, paint);
                } else if (mode == 1) {
                    if (i % 2 == 0) {
                        paint.setColor(Color.WHITE);
                        canvas.drawText(((int) (this.minValue + stepValue * i)) + "", left + stepWidth * (i), height * 0.9f, paint);
                    }
                }
            }
            paint.setColor(Color.WHITE);
            canvas.drawText(((int) maxValue) + "", right, height * 0.9f, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar bounds are derived from the new size here. The axis lines in onDraw use the same
        // fractions directly from width and height.
        this.height = h;
        this.width = w;
        this.left = this.width * 0.1f;
        this.right = this.width * 0.9f;
        this.top = this.height * 0.5f;
        this.bottom = this.height * 0.8f;
    }
}
