/*
 * Draws a smoothed line through tapped points. Each onLatLngAdd appends to the raw list and, from
 * the second point on, replaces the polyline geometry with SplineMath.smoothPath of all points.
 * With useTexture set, a texture must first be chosen through setTextureId; otherwise the tap only
 * shows a toast and the point is not stored. Color, width and texture apply only when the polyline
 * is created. onMarkerRemove deletes the line and every point marker.
 */
package com.example.testandroid.androidapp.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.utils.SplineMath;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class PolylineTool extends BaseTool {
    private boolean textured = false;
    private Polyline polyline; // 折线
    private int currentIndex = 0;
    private int lastIndex = 0;
    private int[] coldFrontTextures = { R.drawable.handle_cold_front, R.drawable.handle_warm_front };
    private int[] warmFrontTextures = { R.drawable.handle_warm_front, R.drawable.handle_cold_front };
    private int[] quasiStationaryTextures = { R.drawable.handle_quasi_stationary_front, R.drawable.handle_quasi_stationary_front };

    /**
     * This list only grows here; each redraw smooths all of it.
     */
    private ArrayList<LatLng> points = new ArrayList<>(); // 绘制过程中的原始地理坐标
    private ArrayList<LatLng> smoothed = new ArrayList<>(); // 绘制过程中的平滑地理坐标

    /**
     * 构造函数
     * @param aMap AMap 对象
     * @param context 上下文对象
     */
    public PolylineTool(AMap aMap, Context context) {
        super(aMap, context);
    }

    /**
     * 添加地理坐标点
     * @param point 地理坐标点
     */
    @Override
    public void onLatLngAdd(LatLng point) {
        // 判断是否需要使用纹理
        if (useTexture) {
            // -1 is the sentinel for no chosen texture.
            if (textureId == -1) {
                // 如果没有选择纹理，则提示用户选择
                ToastUtils.showToast(context, context.getResources().getString(R.string.handle_need_pic));
            } else {
                // 将地理坐标点添加到列表中
                points.add(point);
                // One point cannot form a line, so the first stored tap draws nothing.
                if (points.size() >= 2) {
                    // 清空平滑坐标列表
                    smoothed.clear();
                    // 对原始地理坐标点进行平滑处理
                    ArrayList<LatLng> result = SplineMath.smoothPath(points, false);
                    // The texture is set only here, at creation; later taps change only the
                    // points.
                    if (polyline == null) {
                        // 创建折线对象
                        polyline = map.addPolyline(new PolylineOptions()
                                .addAll(result) // 添加地理坐标点
                                .color(color) // 设置线颜色
                                .width(lineWidth) // 设置线宽度
                                .zIndex(4)
                                .setCustomTexture(BitmapDescriptorFactory.fromResource(textureId))); // 设置纹理
                    } else {
                        // 更新折线坐标点
                        polyline.setPoints(result);
                    } // if end
                } // if end
            } // if end
        } else {
            // 将地理坐标点添加到列表中
            points.add(point);
            // This is the same flow as the textured branch, without the texture.
            if (points.size() >= 2) {
                // 清空平滑坐标列表
                smoothed.clear();
                // 对原始地理坐标点进行平滑处理
                ArrayList<LatLng> result = SplineMath.smoothPath(points, false);
                // A change of color or width after creation does not reach this line, because
                // later taps only call setPoints.
                if (polyline == null) {
                    // 创建折线对象
                    polyline = map.addPolyline(new PolylineOptions()
                            .addAll(result) // 添加地理坐标点
                            .color(color) // 设置线颜色
                            .width(lineWidth) // 设置线宽度
                            .zIndex(4));
                } else {
                    // 更新折线坐标点
                    polyline.setPoints(result);
                } // if end
            } // if end
        } // if end
    }

    /**
     * 移除标记
     * @param marker 要移除的标记
     */
    @Override
    public void onMarkerRemove(Marker marker) {
        // 移除折线
        if (polyline != null) {
            // Nulling lets the next two points create a new polyline.
            polyline.remove();
            polyline = null;
        } // if end
        // 移除标记列表中的所有标记
        if (markers != null && markers.size() > 0) {
            // Every point marker is removed regardless of the marker passed in, so removal erases
            // the whole line.
            Iterator<Marker> iter = markers.iterator();
            while (iter.hasNext()) {
                Marker m = iter.next();
                m.remove();
            } // while end
            markers.clear();
            // A null list makes countMarkers return 0 and stops later taps from being tracked.
            markers = null;
        }
    }
}
