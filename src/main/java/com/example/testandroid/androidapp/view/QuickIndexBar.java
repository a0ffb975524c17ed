/*
 * Draws a vertical column of strings in equal-height cells and reports the string under the finger
 * while it is pressed or dragged. setStringList supplies the strings and redraws. onTouchEvent
 * maps the touch's y to a cell, stores it in touchIndex and calls the listener, and onDraw reads
 * touchIndex to paint that string gray.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.List;

/** 右侧字母索引条，触摸到某个字母时回调 */
public class QuickIndexBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters;
    private TextInputCallback listener;
    /**
     * A value of -1 means no cell is pressed; lifting or cancelling the touch sets it back.
     */
    private int touchIndex = -1;

    public QuickIndexBar(Context context) {
        super(context);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStringList(List<String> letters) {
        this.letters = letters;
        invalidate();
    }

    public TextInputCallback getOnLetterUpdateListener() {
        return listener;
    }

    public void setOnLetterUpdateListener(TextInputCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters == null || letters.isEmpty()) {
            return;
        }
        // Each string gets an equal share of the height. With height 520 and 26 strings a cell is
        // 20px, so text is 16px unless 14dp is smaller.
        float cell = getHeight() / (float) letters.size();
        paint.setTextSize(Math.min(cell * 0.8f, DisplayUtils.dpToPx(getContext(), 14)));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touchIndex ? Color.GRAY : Color.BLACK);
            // Subtracting half of ascent plus descent puts the glyphs' vertical middle at the cell
            // centre, not their baseline.
            canvas.drawText(letters.get(i), getWidth() / 2f,
                    cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters == null || letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / (getHeight() / (float) letters.size()));
                // The finger can drag above or below the view, giving a negative or too large
                // index, so it is clamped to the first or last cell.
                index = Math.max(0, Math.min(index, letters.size() - 1));
                // The listener fires only when the cell changes, so dragging within one cell
                // reports it once.
                if (index != touchIndex) {
                    touchIndex = index;
                    setBackgroundColor(0x33000000);
                    if (listener != null) {
                        listener.onText(letters.get(index));
                    }
                    invalidate();
                }
                break;
            default:
                touchIndex = -1;
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                break;
        }
        return true;
    }
}
