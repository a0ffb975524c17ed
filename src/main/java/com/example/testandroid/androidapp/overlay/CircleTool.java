/*
 * Draws a circle whose centre is fixed at the first screen point it is moved to and whose radius
 * follows the pointer. Each move turns the touch point into a LatLng and sets the radius to the
 * ground distance from the centre.
 */
package com.example.testandroid.androidapp.overlay;

import android.content.Context;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

/**
 * 圆形绘制工具类
 */
public class CircleTool extends BaseTool {
    private Circle circle; // 圆形
    private LatLng center; // 圆心
    private Projection projection; // 地图投影

    /**
     * 构造函数
     * @param map 地图
     * @param context 上下文
     */
    public CircleTool(AMap map, Context context) {
        super(map, context);
        // The projection is taken once here and reused for every move.
        projection = map.getProjection();
    }

    /**
     * 指针移动事件
     * 根据指针移动的位置
     * 动态生成圆形的半径
     * @param point 指针位置
     */
    @Override
    public void onPointMove(Point point) {
        LatLng latLng = projection.fromScreenLocation(point);
        // Only the first move creates the circle, so one tool instance draws a single circle and
        // later moves just resize it.
        if (circle == null) {
            center = latLng;
            circle = map.addCircle(new CircleOptions().center(center));
        }
        // On that first move the point equals the centre, so the radius starts at 0.
        float radius = AMapUtils.calculateLineDistance(center, latLng);
        circle.setRadius(radius);
    }
}
