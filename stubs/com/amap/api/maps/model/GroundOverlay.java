// Stand-in for AMap's SDK (com.amap.api.maps.model.GroundOverlay): an image stretched over bounds.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.amap.api.maps.Projection;

import java.util.List;

public final class GroundOverlay extends BaseOverlay {
    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private final float transparency;

    public GroundOverlay(List<BaseOverlay> on, GroundOverlayOptions o) {
        super(on, o.zIndex, true);
        image = o.image;
        bounds = o.bounds;
        transparency = o.transparency;
    }

    public void setImage(BitmapDescriptor image) { this.image = image; }
    public void setPositionFromBounds(LatLngBounds bounds) { this.bounds = bounds; }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        if (image == null || bounds == null) return;
        Point sw = projection.toScreenLocation(bounds.southwest), ne = projection.toScreenLocation(bounds.northeast);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round((1 - transparency) * 255));
        // The image fills the screen rectangle of its bounds with no bearing; AMap can rotate a
        // ground overlay by a bearing.
        canvas.drawBitmap(image.getBitmap(), null, new Rect(sw.x, ne.y, ne.x, sw.y), paint);
    }
}
