/*
 * Draws a time cross-section for an upper-air station. Columns are the times from a
 * CrossSectionTime built in setData, and rows are nine pressure levels from 100 at the top to 1000
 * at the bottom. Each cell with data gets a background in the info colour, a wind drawable rotated
 * by the info angle and the temperature in red. Any part whose value is -9999 is skipped.
 */
package com.example.testandroid.androidapp.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.example.testandroid.androidapp.data.CrossSectionTime;

import java.util.List;
import java.util.Map;

/** 高空站时间剖面：横轴时次，纵轴气压层，格子按湿度着色，画风向杆和温度 */
class CrossSectionTimeView extends View {
    /**
     * Level keys as they appear in the profile map; their order sets the row order.
     */
    private static final String[] LEVELS = {"0100", "0200", "0300", "0400", "0500", "0700", "0850", "0925", "1000"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CrossSectionTime crossSection;
    private String title;

    CrossSectionTimeView(Context context) {
        super(context);
    }

    void setData(Map<String, Map<String, Map<String, String>>> timeProfile, String cityName) {
        crossSection = new CrossSectionTime(timeProfile);
        // A null city name still gives a title, the suffix alone.
        title = (cityName == null ? "" : cityName) + "时间剖面";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData has run.
        if (crossSection == null) return;
        float dp = getResources().getDisplayMetrics().density;
        List<String> times = crossSection.getTimeRrofileForTime();
        List<String> days = crossSection.getDay();
        List<String> hours = crossSection.getTime();
        // A 36 dp left margin holds the level labels, and 56 dp at the top holds the title and two
        // date rows.
        float left = 36 * dp, top = 56 * dp;
        // Math.max avoids dividing by zero when there are no times. For example, width 1080 px at
        // density 3 gives left 108, so each of 8 columns is 121.5 px wide.
        float cw = (getWidth() - left) / Math.max(1, times.size());
        float ch = (getHeight() - top) / LEVELS.length;
        paint.setColor(Color.BLACK);
        paint.setTextSize(14 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, getWidth() / 2f, 18 * dp, paint);
        paint.setTextSize(10 * dp);
        for (int j = 0; j < LEVELS.length; j++) {
            // parseInt drops the leading zeros, so "0850" is labelled 850; the extra 4 dp lowers
            // the baseline toward the row centre.
            canvas.drawText(Integer.parseInt(LEVELS[j]) + "", left / 2, top + ch * (j + 0.5f) + 4 * dp, paint);
        }
        for (int i = 0; i < times.size(); i++) {
            float x = left + cw * i;
            paint.setColor(Color.BLACK);
            // days and hours are read at the same index as times, so the three lists must be the
            // same length.
            canvas.drawText(days.get(i), x + cw / 2, 34 * dp, paint);
            canvas.drawText(hours.get(i), x + cw / 2, 48 * dp, paint);
            Map<String, Map<String, String>> levels = crossSection.getPressInfo(times.get(i));
            for (int j = 0; j < LEVELS.length; j++) {
                // A missing time or level leaves that cell blank rather than failing.
                Map<String, String> levelMap = levels == null ? null : levels.get(LEVELS[j]);
                if (levelMap == null) continue;
                List<Integer> info = crossSection.getInfo(levelMap);
                float y = top + ch * j;
                if (info.get(2) != -9999) {
                    paint.setColor(info.get(2));
                    canvas.drawRect(x, y, x + cw, y + ch, paint);
                }
                // The wind symbol needs both a drawable id and an angle. It fills a square of the
                // smaller cell side, and save and restore confine the rotation about the cell
                // centre to this one drawable.
                if (info.get(0) != -9999 && info.get(1) != -9999) {
                    Drawable wind = ContextCompat.getDrawable(getContext(), info.get(0));
                    float r = Math.min(cw, ch) / 2;
                    wind.setBounds((int) (x + cw / 2 - r), (int) (y + ch / 2 - r), (int) (x + cw / 2 + r), (int) (y + ch / 2 + r));
                    canvas.save();
                    canvas.rotate(info.get(1), x + cw / 2, y + ch / 2);
                    wind.draw(canvas);
                    canvas.restore();
                }
                if (info.get(3) != -9999) {
                    paint.setColor(Color.RED);
                    // The temperature sits 2 dp above the cell's bottom edge and is drawn after
                    // the fill, so it stays visible.
                    canvas.drawText(info.get(3) + "", x + cw / 2, y + ch - 2 * dp, paint);
                }
            }
        }
    }
}
