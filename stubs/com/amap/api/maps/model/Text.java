// Stand-in for AMap's SDK (com.amap.api.maps.model.Text): a label at a point.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.amap.api.maps.Projection;

import java.util.List;

public final class Text extends BaseOverlay {
    private final TextOptions o;

    public Text(List<BaseOverlay> on, TextOptions o) {
        super(on, o.zIndex, true);
        this.o = new TextOptions().position(o.position).text(o.text).fontColor(o.fontColor).backgroundColor(o.backgroundColor)
                .fontSize(o.fontSize).align(o.alignX, o.alignY).typeface(o.typeface);
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(o.fontSize);
        paint.setTypeface(o.typeface);
        Rect r = new Rect();
        paint.getTextBounds(o.text, 0, o.text.length(), r);
        Point p = projection.toScreenLocation(o.position);
        // Text.ALIGN_*: 1 left, 2 right, 4 centre horizontally; 8 top, 16 bottom, 32 centre vertically
        int w = r.width(), h = r.height();
        int left = p.x - ((o.alignX & 2) != 0 ? w : (o.alignX & 4) != 0 ? w / 2 : 0);
        int top = p.y - ((o.alignY & 16) != 0 ? h : (o.alignY & 32) != 0 ? h / 2 : 0);
        paint.setColor(o.backgroundColor);
        canvas.drawRect(left, top, left + w, top + h, paint);
        paint.setColor(o.fontColor);
        canvas.drawText(o.text, left - r.left, top - r.top, paint);
    }
}
