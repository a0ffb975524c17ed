/*
 * Draws an arrow along the points the user taps, one point per onLatLngAdd call. Once two or more
 * points exist, the whole raw list is smoothed with SplineMath.smoothPath and drawn as a polyline
 * with markers on its ends. The mode set through setMode picks the style: 17 is a solid line with
 * a triangle head and a flag tail, 18 is the same shape with per-vertex gradient colors and a tail
 * in the first gradient color, and 19 is a solid line with a line-style head and no tail. Map
 * objects are created on first draw and then updated in place until onMarkerRemove removes them
 * and nulls the fields.
 */
package com.example.testandroid.androidapp.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.example.testandroid.androidapp.utils.ArrowBitmapFactory;
import com.example.testandroid.androidapp.utils.ColorGradient;
import com.example.testandroid.androidapp.utils.MapBearingUtils;
import com.example.testandroid.androidapp.utils.SplineMath;

import java.util.ArrayList;

/**
 * 箭头工具类
 */
public class ArrowTool extends BaseTool {
    /**
     * Null until the first draw with two points, and null again after onMarkerRemove;
     * updatePolyline uses this to choose between create and update.
     */
    private Polyline polyline; // 定义Polyline对象
    private Marker headMarker; // 箭头头部Marker对象
    private Marker tailMarker; // 箭头尾部Marker对象
    /**
     * Kept after creation so updatePolyline can change points and colors on the same options
     * object and reapply it; it is set together with polyline, so it is non-null whenever polyline
     * is.
     */
    private PolylineOptions polylineOptions; // 定义PolylineOptions对象

    private int arrowColor = 0x10B7B7B7;

    private boolean pending = false;

    /**
     * Grows by one per tap; every redraw smooths this whole list again, so the smoothed result
     * always covers all taps so far.
     */
    private ArrayList<LatLng> points = new ArrayList<>(); // 绘制过程中的原始地理坐标
    private ArrayList<LatLng> cache = new ArrayList<>(); // 绘制过程中的平滑地理坐标


    /**
     * 构造函数
     * @param map AMap对象
     * @param context 上下文
     */
    public ArrowTool(AMap map, Context context) {
        super(map, context);
    }

    /**
     * 更新箭头尾部Marker
     * @param result 地理坐标列表
     * @param iconColor 图标颜色
     */
    private void updateTailMarker(ArrayList<LatLng> result, int iconColor) {
        // The tail marker is created on the first call and only updated after that.
        if (tailMarker == null) {
            // The flag size uses integer division, so with the default width 40 it is 40 - 40/16 =
            // 40 - 2 = 38.
            BitmapDescriptor bdStart = BitmapDescriptorFactory.fromBitmap(ArrowBitmapFactory.createFlagBitmap(lineWidth - lineWidth / 16, iconColor));
            // Centered on the first smoothed point and rotated to the angle
            // MapBearingUtils.getBearingFirst gives for the path; zIndex 8 keeps it above the line
            // at 4.
            tailMarker = map.addMarker(new MarkerOptions().position(result.get(0)).icon(bdStart).zIndex(8.0F).anchor(0.5F, 0.5F).rotateAngle(MapBearingUtils.getBearingFirst(map, result)));
        } else {
            // The icon is rebuilt on every update, so a new iconColor (for example the first
            // gradient color in mode 18) or a new lineWidth takes effect on the next point.
            BitmapDescriptor bdStart = BitmapDescriptorFactory.fromBitmap(ArrowBitmapFactory.createFlagBitmap(lineWidth - lineWidth / 16, iconColor));
            tailMarker.setIcon(bdStart);
            tailMarker.setPosition(result.get(0));
            tailMarker.setRotateAngle(MapBearingUtils.getBearingFirst(map, result));
        }
    }

    /**
     * 更新箭头头部Marker
     * @param result 地理坐标列表
     */
    private void updateHeadMarker(ArrayList<LatLng> result) {
        if (headMarker == null) {
            // The triangle is twice the line width, e.g. 80 for width 40. It is built only when
            // the marker is created, so later color or width changes do not alter an existing
            // head.
            BitmapDescriptor bdEnd = BitmapDescriptorFactory.fromBitmap(ArrowBitmapFactory.createTriangleBitmap(lineWidth * 2, color));
            headMarker = map.addMarker(new MarkerOptions().position(result.get(result.size() - 1)).icon(bdEnd).anchor(0.5F, 0.5F).zIndex(8.0F).rotateAngle(MapBearingUtils.getBearingLast(map, result)));
        } else {
            // Only position and rotation follow the path; the head stays on the last smoothed
            // point.
            headMarker.setPosition(result.get(result.size() - 1));
            headMarker.setRotateAngle(MapBearingUtils.getBearingLast(map, result));
        }
    }

    /**
     * 更新箭头轨迹Polyline
     * @param result 地理坐标列表
     * @param colors 轨迹颜色列表
     */
    private void updatePolyline(ArrayList<LatLng> result, ArrayList<Integer> colors) {
        if (polyline == null) {
            // zIndex 4 keeps the line below the end markers at 8, so the head and tail draw over
            // its ends.
            polylineOptions = new PolylineOptions().addAll(result).width(lineWidth).zIndex(4.0F);
            // A color list gives each vertex its own color and is expected to match result in
            // size, as mode 18 builds it with result.size(); null falls back to the single brush
            // color.
            if (colors != null) {
                polylineOptions.colorValues(colors);
            } else {
                polylineOptions.color(color);
            }
            polyline = map.addPolyline(polylineOptions);
        } else {
            // Reuses the options saved at creation, which is why polylineOptions must be set
            // whenever polyline is.
            polylineOptions.setPoints(result);
            if (colors != null) {
                polylineOptions.colorValues(colors);
            } else {
                polylineOptions.color(color);
            }
            // One setOptions call applies the new points and colors together.
            polyline.setOptions(polylineOptions);
        }
    }

    /**
     * 更新线箭头Marker
     * @param result 地理坐标列表
     */
    private void updateHeadMarkerAlt(ArrayList<LatLng> result) {
        // This shares headMarker with updateHeadMarker, so whichever method creates it first fixes
        // the icon style until the marker is removed.
        if (headMarker == null) {
            // 线箭头
            BitmapDescriptor bdEnd = BitmapDescriptorFactory.fromBitmap(ArrowBitmapFactory.createArrowBitmap(lineWidth * 2, color));
            headMarker = map.addMarker(new MarkerOptions().position(result.get(result.size() - 1)).icon(bdEnd).zIndex(8.0F).anchor(0.5F, 0.5F).rotateAngle(MapBearingUtils.getBearingLast(map, result)));
        } else {
            headMarker.setPosition(result.get(result.size() - 1));
            headMarker.setRotateAngle(MapBearingUtils.getBearingLast(map, result));
        }
    }

    /**
     * 当地理坐标添加时调用
     * @param point 地理坐标点
     */
    @Override
    public void onLatLngAdd(LatLng point) {
        // The point is stored before the size check, so the first tap only records a point and
        // draws nothing.
        points.add(point); // 添加点到点列表中

        // A path needs at least two points; from the second tap on, every tap redraws the whole
        // arrow.
        if (points.size() >= 2) {
            // 对点列表进行平滑处理
            cache.clear();
            // The result replaces the previous geometry entirely rather than extending it.
            ArrayList<LatLng> result = SplineMath.smoothPath(points, false);

            // 根据模式更新箭头样式
            if (mode == 17) {
                // 设置线路颜色
                updatePolyline(result, null);

                // 终点箭头
                updateHeadMarker(result);

                // 起始点
                updateTailMarker(result, color);
            } else if (mode == 18) {
                // 渐变色
                ArrayList<Integer> colors = ColorGradient.createGradientColors(result.size(), 0xb7, 0xb7, 0xb7);
                // 渐变色线路
                updatePolyline(result, colors);
                // 渐变色箭头
                updateHeadMarker(result);
                // 起始点
                updateTailMarker(result, colors.get(0));
            } else if (mode == 19) {
                // 更新箭头线路
                updatePolyline(result, null);

                // 更新箭头头部Marker
                updateHeadMarkerAlt(result);
            }
        }
    }

    /**
     * 移除标记时调用
     * @param marker Marker对象
     */
    @Override
    public void onMarkerRemove(Marker marker) {
        // 移除轨迹Polyline
        if (polyline != null) {
            // Nulling after removal makes the next qualifying onLatLngAdd create a new polyline
            // instead of updating a removed one.
            polyline.remove();
            polyline = null;
        }

        // 移除所有标记Marker
        if (markers != null && markers.size() > 0) {
            // Every tracked point marker is removed, whatever marker was passed in, so removing
            // one point deletes the whole arrow.
            for (Marker m : markers) {
                m.remove();
            }
            markers.clear();
            // After this the base class sees no list: countMarkers returns 0 and later taps are
            // not added to markers.
            markers = null;
        }

        // 移除箭头头部Marker
        if (headMarker != null) {
            // Nulled so the next draw creates a fresh head with the current color and width.
            headMarker.remove();
            headMarker = null;
        }

        // 移除箭头尾部Marker
        if (tailMarker != null) {
            // Nulled so the next draw in mode 17 or 18 creates a new tail.
            tailMarker.remove();
            tailMarker = null;
        }
    }
}
