/*
 * Draws one volcano on an AMap: a scaled-down icon marker, a camera jump to it at zoom 5, and
 * filled polygons for the observed area and the value6, value12 and value18 forecast areas, each
 * in its own colour. showVolcano is the entry point. It first removes the previous marker and
 * polygons through clearOverlays, then creates a fresh polygons list that drawPolygon appends to,
 * so the next call can remove them. createInfoWindow reads the stored volcano, so showVolcano must
 * run before it.
 */
package com.example.testandroid.androidapp.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.VolcaData;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;

import java.util.ArrayList;
import java.util.List;

// 火山覆盖物
public class VolcanoOverlay {
    /**
     * Used to load the marker icon and to inflate the info window layout.
     */
    private Context context;
    private AMap map;
    private VolcaData.Data volcano;    // 当前火山数据
    private Marker marker;             // 火山Marker
    /**
     * Null until initPolygonList runs inside showVolcano, and set back to null by clearOverlays;
     * drawPolygon needs it to be non-null.
     */
    private List<Polygon> polygons;    // 所有多边形
    /**
     * Replaced for each area by the draw methods, so it holds only the points of the last area
     * drawn.
     */
    private List<LatLng> pathPoints;   // 多边形的边界点

    public VolcanoOverlay(Context context, AMap map) {
        this.context = context;
        this.map = map;
    }

    // 构造火山点
    private void addVolcanoMarker(LatLng latLng) {
        // A null position adds nothing and leaves marker unchanged, which is null after
        // clearOverlays.
        if (latLng != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_point_voca);
            // Scales the icon to a third of its width and height with filtering; for example, a
            // 96x96 bitmap becomes 32x32.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, true));
            MarkerOptions options = new MarkerOptions().position(latLng).icon(descriptor).title(latLng.toString());
            marker = map.addMarker(options);
            // Anchor 0.5,0.5 centres the icon on the position.
            marker.setAnchor(0.5f, 0.5f);
        }
    }

    // 绘制面覆盖物
    private void drawPolygon(List<LatLng> points, int strokeColor, int fillColor) {
        // A polygon needs at least three vertices. The callers pass any non-empty list, so an area
        // with one or two points is dropped here and draws nothing.
        if (points == null || points.size() < 3) return;

        // Colours are ARGB: the stroke is fully opaque, and the fill is the same hue at alpha
        // 0x33, about 20% opacity.
        PolygonOptions options = new PolygonOptions()
                .addAll(points)
                .strokeColor(strokeColor)
                .strokeWidth(1)
                .fillColor(fillColor);

        Polygon polygon = map.addPolygon(options);
        // Each added polygon is kept so that clearOverlays can remove it from the map later.
        polygons.add(polygon);
    }

    // 移动地图视角
    private void moveCameraTo(LatLng latLng) {
        if (latLng != null) {
            // Two separate immediate moves: the first centres on the point and the second sets
            // zoom level 5.
            map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            map.moveCamera(CameraUpdateFactory.zoomTo(5));
        }
    }

    // 绘制实况区域
    private void drawRealinfoAreas(List<VolcaData.Data.Realinfo> realinfoList) {
        // Discards the previous point list. Each area below then gets its own new list before it
        // is drawn.
        if (pathPoints != null) {
            pathPoints.clear();
            pathPoints = null;
        }

        pathPoints = new ArrayList<>();

        // Each realinfo entry is one area, and entries with null or empty points are skipped.
        // Observed areas are drawn with a magenta outline and a translucent magenta fill.
        for (int i = 0; i < realinfoList.size(); i++) {
            // 判断面上是否有点信息,且仅绘制大于2个点的面
            if (realinfoList.get(i).points != null && realinfoList.get(i).points.size() > 0) {
                pathPoints = new ArrayList<>();
                // 将面上的点经纬度存入
                for (int j = 0; j < realinfoList.get(i).points.size(); j++) {
                    LatLng latLng = new LatLng(realinfoList.get(i).points.get(j).lat, realinfoList.get(i).points.get(j).lng);
                    pathPoints.add(latLng);
                }

                drawPolygon(pathPoints, 0xFFFF00FF, 0x33FF00FF);
            }
        }
    }

    // 绘制value6预报区域
    private void drawLevel6Areas(List<VolcaData.Data.Foreinfo.Value6> value6List) {
        if (pathPoints != null) {
            pathPoints.clear();
            pathPoints = null;
        }

        pathPoints = new ArrayList<>();

        // Same steps as drawRealinfoAreas, run over the value6 list and drawn in red.
        for (int i = 0; i < value6List.size(); i++) {
            // 判断面上是否有点信息,且仅绘制大于2个点的面
            if (value6List.get(i).points != null && value6List.get(i).points.size() > 0) {
                pathPoints = new ArrayList<>();
                // 将面上的点经纬度存入
                for (int j = 0; j < value6List.get(i).points.size(); j++) {
                    LatLng latLng = new LatLng(value6List.get(i).points.get(j).lat, value6List.get(i).points.get(j).lng);
                    pathPoints.add(latLng);
                }

                drawPolygon(pathPoints, 0xFFFF0000, 0x33FF0000);
            }
        }
    }

    // 绘制value12预报区域
    private void drawLevel12Areas(List<VolcaData.Data.Foreinfo.Value12> value12List) {
        if (pathPoints != null) {
            pathPoints.clear();
            pathPoints = null;
        }

        pathPoints = new ArrayList<>();

        for (int i = 0; i < value12List.size(); i++) {
            // 判断面上是否有点信息,且仅绘制大于2个点的面
            if (value12List.get(i).points != null && value12List.get(i).points.size() > 0) {
                pathPoints = new ArrayList<>();
                // 将面上的点经纬度存入
                for (int j = 0; j < value12List.get(i).points.size(); j++) {
                    LatLng latLng = new LatLng(value12List.get(i).points.get(j).lat,
                            value12List.get(i).points.get(j).lng);
                    pathPoints.add(latLng);
                }

                // Value12 areas use orange (0xFF8800) for both outline and fill.
                drawPolygon(pathPoints, 0xFFFF8800, 0x33FF8800);
            }
        }
    }

    // 绘制value18预报区域
    private void drawLevel18Areas(List<VolcaData.Data.Foreinfo.Value18> value18List) {
        if (pathPoints != null) {
            pathPoints.clear();
            pathPoints = null;
        }

        pathPoints = new ArrayList<>();

        for (int i = 0; i < value18List.size(); i++) {
            // 判断面上是否有点信息,且仅绘制大于2个点的面
            if (value18List.get(i).points != null && value18List.get(i).points.size() > 0) {
                pathPoints = new ArrayList<>();
                // 将面上的点经纬度存入
                for (int j = 0; j < value18List.get(i).points.size(); j++) {
                    LatLng latLng = new LatLng(value18List.get(i).points.get(j).lat, value18List.get(i).points.get(j).lng);
                    pathPoints.add(latLng);
                }

                // Value18 areas use blue for both outline and fill.
                drawPolygon(pathPoints, 0xFF0000FF, 0x330000FF);
            }
        }
    }

    // 获取Marker
    public Marker getMarker() {
        // Returns the current marker, or null before showVolcano has run or after clearOverlays.
        return marker != null ? marker : null;
    }

    // 显示火山信息
    public void showVolcano(VolcaData.Data volcano) {
        // Clearing must come before init: clearOverlays sets polygons to null, and initPolygonList
        // then gives drawPolygon a fresh list for this volcano.
        clearOverlays();
        initPolygonList();
        // Stored so that createInfoWindow can read its fields later.
        this.volcano = volcano;

        addVolcanoMarker(new LatLng(volcano.lat, volcano.lng));
        moveCameraTo(new LatLng(volcano.lat, volcano.lng));

        if (volcano.realinfo != null && volcano.realinfo.size() != 0) {
            drawRealinfoAreas(volcano.realinfo);
        }

        // Unlike realinfo, foreinfo is used without a null check, so the volcano data must carry
        // it. Each forecast group is drawn only when it is present and non-empty.
        if (volcano.foreinfo.value6 != null && volcano.foreinfo.value6.size() != 0) {
            drawLevel6Areas(volcano.foreinfo.value6);
        }

        if (volcano.foreinfo.value12 != null && volcano.foreinfo.value12.size() != 0) {
            drawLevel12Areas(volcano.foreinfo.value12);
        }

        if (volcano.foreinfo.value18 != null && volcano.foreinfo.value18.size() != 0) {
            drawLevel18Areas(volcano.foreinfo.value18);
        }
    }

    // 清除所有覆盖物
    public void clearOverlays() {
        // Both fields are null-checked, so this can run before any showVolcano or twice in a row.
        if (marker != null) {
            marker.remove();
            marker = null;
        }

        // 清空所有多边形
        if (polygons != null) {
            for (Polygon polygon : polygons) {
                polygon.remove();
            }

            polygons.clear();
            // Setting polygons to null means drawPolygon must not run until initPolygonList
            // creates the list again.
            polygons = null;
        }
    }

    // 初始化多边形集合
    private void initPolygonList() {
        polygons = new ArrayList<>();
    }

    // 构造信息窗View
    public View createInfoWindow() {
        // Inflates a new view on every call and fills it from the volcano set by showVolcano, so
        // it needs showVolcano to have run first.
        View infoWindow = View.inflate(context, R.layout.volcano_infowindow, null);

        TextView tv_name = (TextView) infoWindow.findViewById(R.id.tv_volcano_name);
        TextView tv_area = (TextView) infoWindow.findViewById(R.id.tv_volcano_area);
        TextView tv_height = (TextView) infoWindow.findViewById(R.id.tv_volcano_height);
        TextView tv_location = (TextView) infoWindow.findViewById(R.id.tv_volcano_location);
        TextView tv_obstime = (TextView) infoWindow.findViewById(R.id.tv_volcano_obstime);
        TextView tv_pubtime = (TextView) infoWindow.findViewById(R.id.tv_volcano_pubtime);
        TextView tv_vaac = (TextView) infoWindow.findViewById(R.id.tv_volcano_vaac);
        TextView tv_color = (TextView) infoWindow.findViewById(R.id.tv_volcano_color);

        tv_name.setText(volcano.id);
        tv_area.setText(volcano.area);
        // Height is rounded to whole metres; for example, 1234.6 becomes "1235米".
        tv_height.setText(Math.round(volcano.high) + "米");
        // The position uses the same formatter as the rows of the point list.
        tv_location.setText(CoordinateFormatter.formatPosition(volcano.lat, volcano.lng));
        tv_obstime.setText(volcano.obsdate);
        tv_pubtime.setText(volcano.pubdate);
        tv_vaac.setText(volcano.vaac);
        tv_color.setText(volcano.color);

        return infoWindow;
    }
}
