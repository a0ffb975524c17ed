/*
 * Traces a polygon on the AMap map from finger movement. Each move event converts the screen point
 * to a geographic coordinate, appends it to the vertex list, and pushes the whole list to a single
 * polygon, so the shape grows with every event.
 */
package com.example.testandroid.androidapp.overlay;

import android.content.Context;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 多边形绘制工具类
 */
public class PolygonTool extends BaseTool {
    private Polygon polygon; // 多边形
    private List<LatLng> vertices; // 多边形的顶点列表
    private Projection projection; // 地图投影

    /**
     * 构造函数
     * @param map 地图
     * @param context 上下文
     */
    public PolygonTool(AMap map, Context context) {
        super(map, context);
        projection = map.getProjection();
        // Nothing here clears this list, so vertices build up for the tool's lifetime.
        vertices = new ArrayList<>();
        // The polygon is added empty up front so that onPointMove only has to replace its points.
        polygon = map.addPolygon(new PolygonOptions());
    }

    /**
     * 移动时的回调
     * @param point 手指移动时的点
     */
    @Override
    public void onPointMove(Point point) {
        // 将点从屏幕坐标转换为地理坐标
        LatLng latLng = projection.fromScreenLocation(new Point(point));

        // 添加到多边形的顶点列表中
        vertices.add(latLng);

        // 设置多边形的顶点列表
        polygon.setPoints(vertices);
    }
}
