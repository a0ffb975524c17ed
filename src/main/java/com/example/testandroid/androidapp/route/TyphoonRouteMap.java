/*
 * Draws typhoon tracks on an AMap map and collects a profile entry for every observed and forecast
 * point. setTyphoon sorts the tracks by name and builds one RouteOverlays per track, in that
 * sorted order, through buildOverlays. buildOverlays draws observed-point markers, a solid track
 * line, an optional name label, a dotted forecast line and wind-radius shapes. Two groups of
 * radius shapes share the map: per-track circles and polygons stored in each RouteOverlays, and a
 * separate set drawn by showRadii into the class-level circles, polygons and polygonPoints lists.
 * The index-based methods and getInfos depend on setTyphoon having run first, and clearAllOverlays
 * removes both radius groups together.
 */
package com.example.testandroid.androidapp.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.Typhoon;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.WindUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class TyphoonRouteMap {
    /**
     * The two fixed boundary lines; a non-null list means they are already drawn.
     */
    private List<Polyline> polylines;
    private MapView mapView;
    private Context context;
    private Typhoon typhoon;
    private List<Typhoon.Data.Points> pointList;
    private List<ProfilePoint> infos;
    /**
     * One entry per track, indexed in the name-sorted order set by setTyphoon.
     */
    private RouteOverlays[] overlays;
    private int counter = 0;
    /**
     * Rings drawn by showRadii, kept apart from the per-track radius shapes.
     */
    List<Circle> circles;
    List<Polygon> polygons;
    List<LatLng> polygonPoints;
    /**
     * Scratch outline for buildRadiusOverlays, replaced by showRadiiFor and buildRadiusOverlays
     * before each use so r30 and r50 arcs never mix.
     */
    private List<LatLng> circlePoints;

    public TyphoonRouteMap(Context context, MapView mapView) {
        this.mapView = mapView;
        this.context = context;
    }

    /**
     * Picks the first threshold the speed reaches, checked from highest down; for example 30.0
     * fails 51.0, 41.5 and 32.7 but passes 24.5, giving point_yellow, and anything below 17.2
     * gives point_green.
     */
    private int getPointIcon(double windSpeed) {
        if (windSpeed >= 51.0) {
            return R.drawable.point_red;
        } else if (windSpeed >= 41.5) {
            return R.drawable.point_purple;
        } else if (windSpeed >= 32.7) {
            return R.drawable.point_orange;
        } else if (windSpeed >= 24.5) {
            return R.drawable.point_yellow;
        } else if (windSpeed >= 17.2) {
            return R.drawable.point_blue;
        } else
            return R.drawable.point_green;
    }

    /**
     * Returns opaque red for "中国", opaque green for "日本" and blue 0xFF4B73F6 for any other value.
     */
    private int getRegionColor(String regionCode) {
        int color;
        if (regionCode.equals("中国")) {
            color = 0xFFFF0000;
        } else if (regionCode.equals("日本")) {
            color = 0xFF00FF00;
        } else {
            color = 0xFF4B73F6;
        }
        return color;
    }

    /**
     * The radius argument is multiplied by 1000 because AMap circle radii are in meters; r = 250
     * gives 250000. The fill has zero alpha, so only the outline shows.
     */
    private Circle drawCircle(double lat, double lng, double r) {
        CircleOptions options = new CircleOptions();
        options.fillColor(0x000000FF);
        options.strokeColor(0xAA000000); //边框颜色
        options.center(new LatLng(lat, lng)); //圆心的经纬度
        options.strokeWidth(5);   //设置圆形的边框粗细
        options.radius((int) (r * 1000));      //设置圆形的半径
        return mapView.getMap().addCircle(options);
    }

    private Marker addIconMarker(LatLng latLng, int icon, int ratio) {
        if (latLng == null) {
            return null;
        }
        // Shrinks the resource bitmap by the ratio in both dimensions; ratio 0 falls back to 5, so
        // a 100x100 icon becomes 20x20, while ratio 2 gives 50x50.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icon);
        if (ratio == 0)
            ratio = 5;
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, true));
        MarkerOptions options = new MarkerOptions().position(latLng).icon(descriptor);
        Marker marker = mapView.getMap().addMarker(options);
        // Centers the icon on the coordinate and titles the marker "lat:lng".
        marker.setAnchor(0.5f, 0.5f);
        marker.setTitle(latLng.latitude + ":" + latLng.longitude);
        return marker;
    }

    private Polygon addCirclePolygon(int fillColor, int color) {
        // Returns null when the outline has fewer than 3 points, since a polygon needs at least a
        // triangle.
        if (circlePoints == null || circlePoints.size() < 3)
            return null;
        PolygonOptions pOption = new PolygonOptions();
        pOption.addAll(circlePoints);
        pOption.strokeWidth(1)
                .strokeColor(color)
                .fillColor(fillColor)
                .zIndex(5);
        Polygon polygon = mapView.getMap().addPolygon(pOption);

        return polygon;
    }

    /**
     * Starts the dotted line at the observed center, then follows the forecast markers in array
     * order; returns null when there are no markers.
     */
    private Polyline addDottedTrack(LatLng centerPoint, Marker[] markers, int color) {
        if (markers == null || markers.length < 1)
            return null;
        List<LatLng> latLngs = new ArrayList<>(markers.length + 1);
        latLngs.add(centerPoint);
        for (Marker marker : markers) {
            latLngs.add(marker.getPosition());
        }
        PolylineOptions polyOptions = new PolylineOptions();
        polyOptions.width(8).color(color).addAll(latLngs).zIndex(5);
        Polyline polyline = mapView.getMap().addPolyline(polyOptions);
        polyline.setDottedLine(true);
        return polyline;
    }

    private Polyline addTrackLine(Marker[] markers, int color) {
        // Needs at least two markers to form a line segment; a single-point track gets no line.
        if (markers == null || markers.length < 2)
            return null;

        List<LatLng> latLngs = new ArrayList<>(markers.length);
        for (Marker marker : markers) {
            latLngs.add(marker.getPosition());
        }
        PolylineOptions polyOptions = new PolylineOptions();
        polyOptions.width(8).color(color).addAll(latLngs).zIndex(5);
        Polyline polyline = mapView.getMap().addPolyline(polyOptions);
        return polyline;
    }

    private Text addLabel(double lat, double lng, String name, int fontColor) {
        // Transparent background, bold 30-size font, drawn at z-index 1 below the z-index 5
        // markers and lines.
        TextOptions textOptions = new TextOptions().position(new LatLng(lat, lng))
                .text(name)
                .fontColor(fontColor)
                .backgroundColor(0x00FFFFFF)
                .fontSize(30)
                .align(4, 8)
                .zIndex(1.f)
                .typeface(Typeface.DEFAULT_BOLD);
        Text text = mapView.getMap().addText(textOptions);
        return text;
    }

    /**
     * Requires a track with at least one point, because the label reads the first point and the
     * forecast scan reads the last.
     */
    private RouteOverlays buildOverlays(Typhoon.Data trackData) {
        RouteOverlays overlays = new RouteOverlays();
        // Markers are built first; for a "中国" track this also draws the latest point's wind radii
        // into the overlays.
        overlays.markers = buildTrackMarkers(trackData, overlays);
        overlays.polyline = addTrackLine(overlays.markers, 0xFF4B73F6);
        Typhoon.Data.Points firstPoint = trackData.points.get(0);
        // Tracks for "中国" get a red label with the Chinese name, falling back to ename when that
        // is null or empty; other tracks are labelled only when ename is "TD".
        if (trackData.ccc.equals("中国")) {
            String name = trackData.cname;
            if (name == null || name.equals(""))
                name = trackData.ename;
            overlays.text = addLabel(firstPoint.centerInfo.lat, firstPoint.centerInfo.lng, name, 0xFFFF0000);
        } else {
            if (trackData.ename.equals("TD"))
                overlays.text = addLabel(firstPoint.centerInfo.lat, firstPoint.centerInfo.lng, "热带低压", 0xFF00FF00);
        }
        // The newest observation time is the reference for the twelve-hour window below.
        int size = trackData.points.size(), index = size - 1;
        String lastPointTime = trackData.points.get(index).odate;

        // Walks from the newest point backwards and, for each point that
        // DateUtils.isWithinTwelveHours accepts against the newest time, draws that point's
        // forecast. It stops at the first such point whose forecast produced markers. Earlier
        // attempts with empty forecasts are overwritten, but their forecast entries stay in infos.
        for (int i = size - 1; i >= 0; i--) {
            if (DateUtils.isWithinTwelveHours(lastPointTime, trackData.points.get(i).odate)) {
                Typhoon.Data.Points point = trackData.points.get(i);
                overlays.extraMarkers = buildForecastMarkers(trackData, point);
                overlays.extraPolyline = addDottedTrack(new LatLng(point.centerInfo.lat, point.centerInfo.lng),
                        overlays.extraMarkers, getRegionColor(trackData.ccc));
                if (overlays.extraMarkers != null && overlays.extraMarkers.length > 0)
                    break;
            }
        }
        return overlays;
    }

    /**
     * 圆弧封闭图
     *
     * @param lat   中心纬度
     * @param lng   中心经度
     * @param r     台风半径
     * @param angle 方向角
     */
    private void appendCirclePoints(double lat, double lng, double r, double angle) {
        // Appends a 90-degree arc of the radius around the center to circlePoints. The radius is
        // divided by 110 and added directly to the coordinates, so r = 220 gives an offset of 2.0.
        // The compass-style angle is turned into a math angle with 90 - angle. The arc then runs
        // from angle2 - 45 in 1-degree steps for 90 points; angle 0 gives math angles 45 through
        // 134, the sector north of the center.
        double x0, y0;

        double x = lng;
        double y = lat;//点的坐标
        double r0 = 1.0 * r / 110;
        double angle2 = 90 - angle;

        double a0 = angle2 - 45;
        double a1 = angle2 + 45;
        double step = 1;
        int pointCount = (int) Math.round((a1 - a0) / step);
        for (int i = 0; i < pointCount; ++i) {
            x0 = x + (Math.cos((a0 + step * i) * Math.PI / 180) * r0);
            y0 = y + (Math.sin((a0 + step * i) * Math.PI / 180) * r0);
            circlePoints.add(new LatLng(y0, x0));
        }

    }


    private void moveCameraTo(LatLng latlng) {
        try {
            if (latlng != null) {
                // Centers the view 2 degrees of latitude north of the point and then sets zoom
                // level 6; any exception is printed and swallowed so track drawing continues.
                mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latlng.latitude + 2.0, latlng.longitude)));
                mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addPointInfo(Typhoon.Data.Points point, Typhoon.Data trackData) {
        ProfilePoint profilePoint = new ProfilePoint();
        // The title keeps the id after its first "-" (the whole id when there is none, since
        // indexOf gives -1) and adds cname, a space and ccc; "A-07" becomes "07" followed by the
        // name.
        profilePoint.title = trackData.id.substring(trackData.id.indexOf("-") + 1) + trackData.cname + " " + trackData.ccc;
        profilePoint.time = point.odate;
        // On observed points a value of 0 means the field is left unset.
        if (point.centerInfo.centerWS != 0) {
            profilePoint.windSpeed = point.centerInfo.centerWS + "米/秒";
        }
        if (point.centerInfo.centerSLP != 0) {
            long centerSLP = Math.round(point.centerInfo.centerSLP);
            profilePoint.pressure = centerSLP + "百帕";
        }
        profilePoint.lat = point.centerInfo.lat;
        profilePoint.lng = point.centerInfo.lng;
        if (point.centerInfo.pastWS != 0) {
            profilePoint.moveSpeed = point.centerInfo.pastWS + "米/秒";
        }
        if (point.centerInfo.pastWD != 0) {
            profilePoint.moveDirection = WindUtils.getWindDirection(point.centerInfo.pastWD) + "";
        }

        if (point.r30 != null) {
            // Tracks the smallest and largest radius; with radii 200, 300 and 250 the label
            // becomes "200.0公里-300.0公里", equal radii give a single value, and an empty list keeps
            // the start values 0 and 9999, so the field stays unset.
            double max = 0, min = 9999;
            for (int i = 0; i < point.r30.size(); i++) {
                double r = point.r30.get(i).radius;
                if (!(max > r))
                    max = r;
                if (!(min < r))
                    min = r;
            }
            if (max != 0 || min != 9999) {
                if (max == min)
                    profilePoint.radius30 = min + "公里";
                else
                    profilePoint.radius30 = min + "公里-" + max + "公里";
            }
        }
        if (point.r50 != null) {
            double max = 0, min = 9999;
            for (int i = 0; i < point.r50.size(); i++) {
                double r = point.r50.get(i).radius;
                if (!(max > r))
                    max = r;
                if (!(min < r))
                    min = r;
            }
            if (max != 0 || min != 9999) {
                if (max == min)
                    profilePoint.radius50 = min + "公里";
                else
                    profilePoint.radius50 = min + "公里-" + max + "公里";
            }
        }
        profilePoint.observed = true;
        infos.add(profilePoint);

    }

    private void addForecastInfo(Typhoon.Data trackData, Typhoon.Data.Points point,
                                 String key, Typhoon.Data.Points.ForeInfo.Value value) {
        ProfilePoint profilePoint = new ProfilePoint();
        profilePoint.title = trackData.id.substring(trackData.id.indexOf("-") + 1) + trackData.cname + " " + trackData.ccc;
        // The forecast time is the observation time plus the key in hours; key "24" moves a
        // 06:00:00 observation to 06:00:00 of the next day, and a non-numeric key throws
        // NumberFormatException.
        DateTime time = DateTime.parse(point.odate, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
        profilePoint.time = time.plusHours(Integer.parseInt(key)).toString("yyyy-MM-dd HH:mm:ss");
        // On forecast values -9999, not 0, marks a field to leave unset; wind radii are never
        // filled for forecasts.
        if (value.centerWS != -9999) {
            profilePoint.windSpeed = value.centerWS + "米/秒";
        }
        if (value.centerSLP != -9999) {
            long centerSLP = Math.round(value.centerSLP);
            profilePoint.pressure = centerSLP + "百帕";
        }
        profilePoint.lat = value.lat;
        profilePoint.lng = value.lng;
        if (value.pastWS != -9999) {
            profilePoint.moveSpeed = value.pastWS + "米/秒";
        }
        if (value.pastWD != -9999) {
            profilePoint.moveDirection = WindUtils.getWindDirection(value.pastWD) + "";
        }
        profilePoint.observed = false;
        infos.add(profilePoint);

    }

    /**
     * Removes every map object held by one track and nulls each reference so a second call is
     * harmless.
     */
    private void clearOverlays(RouteOverlays overlays) {
        if (overlays.markers != null && overlays.markers.length > 0) {
            for (int i = 0, leng = overlays.markers.length; i < leng; i++) {
                if (overlays.markers[i] != null)
                    overlays.markers[i].remove();
            }
            overlays.markers = null;
        }
        if (overlays.polyline != null) {
            overlays.polyline.remove();
            overlays.polyline = null;
        }
        if (overlays.text != null) {
            overlays.text.remove();
            overlays.text = null;
        }
        if (overlays.extraMarkers != null && overlays.extraMarkers.length > 0) {
            for (Marker marker : overlays.extraMarkers) {
                if (marker != null)
                    marker.remove();
            }
            overlays.extraMarkers = null;
        }
        if (overlays.extraPolyline != null) {
            overlays.extraPolyline.remove();
            overlays.extraPolyline = null;
        }
        if (overlays.polygons != null && overlays.polygons.size() > 0) {
            for (Polygon polygon : overlays.polygons) {
                if (polygon != null)
                    polygon.remove();
            }
            overlays.polygons = null;
        }
        if (overlays.circles != null && overlays.circles.size() > 0) {
            for (Circle circle : overlays.circles) {
                if (circle != null)
                    circle.remove();
            }
            overlays.circles = null;
        }
        // This also removes the radius shapes of every other track and the showRadii rings, not
        // just this track's.
        clearAllOverlays();
    }

    private void buildRadiusOverlays(List<Typhoon.Data.Points.RValue> data, double lat, double lng,
                                     RouteOverlays overlays, int fillColor, int strokeColor) {
        // Resets the shared outline so the r50 arcs do not continue the r30 polygon.
        if (circlePoints != null) {
            circlePoints.clear();
            circlePoints = null;
        }
        circlePoints = new ArrayList<>();

        if (data != null) {
            // A single radius becomes a plain circle; several radii become quadrant arcs joined
            // into one polygon, appended in reverse list order. An empty list yields no points, so
            // a null polygon is added, which the removal loops skip.
            if (data.size() == 1) {
                overlays.circles.add(drawCircle(lat, lng, data.get(0).radius));
            } else {
                for (int i = data.size() - 1; i >= 0; i--) {
                    appendCirclePoints(lat, lng, data.get(i).radius, data.get(i).wd);
                }
                overlays.polygons.add(addCirclePolygon(fillColor, strokeColor));
            }
        }
    }

    /**
     * Needs circles, polygons and polygonPoints to be non-null, which showRadii ensures before
     * calling.
     */
    private void drawRadiusRings(List<Typhoon.Data.Points.RValue> data, double lat, double lng,
                                 int fillColor, int strokeColor) {

        if (polygonPoints != null)
            polygonPoints.clear();
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                CircleOptions options = new CircleOptions();
                options.fillColor(0x000000FF);
                options.strokeColor(0xAA000000); //边框颜色
                options.center(new LatLng(lat, lng)); //圆心的经纬度
                options.strokeWidth(5);   //设置圆形的边框粗细
                options.radius((int) (data.get(0).radius * 1000));      //设置圆形的半径
                circles.add(mapView.getMap().addCircle(options));
            } else {
                for (int i = data.size() - 1; i >= 0; i--) {

                    double angle = 90 - data.get(i).wd ;

                    // A direction that is a multiple of 90 is turned back 45 degrees before the
                    // arc is built. For example wd = 90 gives angle 0, then -45, so the arc covers
                    // -90 through -1, the sector south-east of the center. wd = 45 gives angle 45,
                    // covering 0 through 89.
                    if (data.get(i).wd % 90 == 0)
                        angle -= 45;
                    double a0 = angle - 45;

                    double a1 = angle + 45;
                    double step = 1;
                    int pointCount = (int) Math.round((a1 - a0) / step);
                    // Same 1/110 scaling as appendCirclePoints, so a 110 radius offsets by 1.0.
                    double r = data.get(i).radius * 1.0 / 110;

                    for (int j = 0; j < pointCount; ++j) {
                        double x0 = lng + (Math.cos((a0 + step * j) * Math.PI / 180) * r);
                        double y0 = lat + (Math.sin((a0 + step * j) * Math.PI / 180) * r);
                        polygonPoints.add(new LatLng(y0, x0));
                    }

                }
                PolygonOptions poptions = new PolygonOptions();
                poptions.addAll(polygonPoints);
                poptions.strokeWidth(1)
                        .strokeColor(strokeColor)
                        .fillColor(fillColor)
                        .zIndex(5);
                polygons.add(mapView.getMap().addPolygon(poptions));
            }
        }
    }

    private Marker[] buildForecastMarkers(Typhoon.Data trackData, Typhoon.Data.Points point) {
        int size = point.foreInfo.foreInfoMap.size();
        Marker[] markers = new Marker[size];

        // Map keys are sorted numerically so markers, profile entries and the dotted line follow
        // forecast order. For example 6, 12, 24 stays in that order instead of 12, 24, 6.
        List<String> keys = new ArrayList(point.foreInfo.foreInfoMap.keySet());
        Collections.sort(keys, new ForecastKeyComparator());

        for (int i = 0; i < size; i++) {
            String key = keys.get(i);
            Typhoon.Data.Points.ForeInfo.Value value = point.foreInfo.foreInfoMap.get(keys.get(i));
            // The icon color comes from the forecast wind speed; each forecast also adds an
            // unobserved profile entry.
            markers[i] = addIconMarker(new LatLng(value.lat, value.lng), getPointIcon(value.centerWS), 0);
            addForecastInfo(trackData, point, key, value);
        }
        return markers;
    }

    private Marker[] buildTrackMarkers(Typhoon.Data trackData, RouteOverlays overlays) {
        int size = trackData.points.size();
        Marker[] markers = new Marker[size];

        for (int i = 0; i < size; i++) {
            Typhoon.Data.Points point = trackData.points.get(i);

            double lat = point.centerInfo.lat, lng = point.centerInfo.lng;
            LatLng latLng = new LatLng(lat, lng);
            // The newest point of a "中国" track gets the larger typhoon icon (ratio 2), is raised
            // to z-index 5, and has its wind radii drawn.
            if (i == size - 1 && trackData.ccc.equals("中国")) {
                markers[i] = addIconMarker(latLng, R.drawable.typhoon, 2);
                markers[i].setZIndex(5);
                showRadiiFor(lat, lng, point, overlays);
            } else
                markers[i] = addIconMarker(latLng, getPointIcon(point.centerInfo.centerWS), 0);

            // Every observed point adds a profile entry, so infos lists each track's observations
            // followed by its forecasts.
            addPointInfo(point, trackData);
        }

        return markers;
    }

    private void populateTracks() {
        // With no tracks nothing is built and earlier overlays and infos are left as they were.
        if (typhoon != null && typhoon.data != null && typhoon.data.size() > 0) {
            int leng = typhoon.data.size();
            overlays = new RouteOverlays[leng];
            infos = new ArrayList<>();
            pointList = new ArrayList<>();

            for (int i = 0; i < leng; i++) {
                Typhoon.Data trackData = typhoon.data.get(i);
                // Only the first track in sorted order moves the camera, to its newest point.
                if (i == 0) {
                    moveCameraTo(new LatLng(trackData.points.get(trackData.points.size() - 1).centerInfo.lat,
                            trackData.points.get(trackData.points.size() - 1).centerInfo.lng));
                }
                overlays[i] = buildOverlays(trackData);
            }
        }
    }

    private void clearAllOverlays() {
        if (overlays != null && overlays.length > 0) {
            // Per-track radius lists are set to null; showRadiiFor recreates them when needed.
            for (RouteOverlays routeOvelay : overlays) {
                if (routeOvelay != null) {
                    if (routeOvelay.polygons != null && routeOvelay.polygons.size() > 0) {
                        for (Polygon polygon : routeOvelay.polygons) {
                            if (polygon != null)
                                polygon.remove();
                        }
                        routeOvelay.polygons = null;
                    }
                    if (routeOvelay.circles != null && routeOvelay.circles.size() > 0) {
                        for (Circle circle : routeOvelay.circles) {
                            if (circle != null)
                                circle.remove();
                        }
                        routeOvelay.circles = null;
                    }
                }
            }
        }
        // The showRadii lists are emptied but kept, so later showRadii calls can reuse them.
        if (circles != null) {
            for (Circle circle : circles) {
                circle.remove();
            }
            circles.clear();
        }
        if (polygons != null) {
            for (Polygon polygon : polygons) {
                polygon.remove();
            }
            polygons.clear();
        }
        if (polygonPoints != null)
            polygonPoints.clear();

    }

    /**
     * Two fixed polylines, yellow and red, drawn once; clear() sets polylines back to null so the
     * next setTyphoon redraws them.
     */
    private void drawBoundaryLines() {
        List<LatLng> latLngs1 = new ArrayList<>();
        latLngs1.add(new LatLng(0, 105));
        latLngs1.add(new LatLng(0, 120));
        latLngs1.add(new LatLng(15, 132));
        latLngs1.add(new LatLng(34, 132));

        List<LatLng> latLngs2 = new ArrayList<>();
        latLngs2.add(new LatLng(0, 105));
        latLngs2.add(new LatLng(4.5, 113));
        latLngs2.add(new LatLng(11, 119));
        latLngs2.add(new LatLng(18, 119));
        latLngs2.add(new LatLng(22, 127));
        latLngs2.add(new LatLng(34, 127));
        if (polylines == null) {
            polylines = new ArrayList<>();
            Polyline polyline = mapView.getMap()
                    .addPolyline(new PolylineOptions()
                            .addAll(latLngs1)
                            .width(5)
                            .color(Color.YELLOW)
                            .zIndex(5));

            Polyline polyline2 = mapView.getMap()
                    .addPolyline(new PolylineOptions()
                            .addAll(latLngs2)
                            .width(5)
                            .color(Color.RED)
                            .zIndex(5));
            polylines.add(polyline);
            polylines.add(polyline2);
        }
    }

    /**
     * Removes every track overlay, the profile list (getInfos returns null afterwards), the
     * boundary lines and all radius shapes.
     */
    public void clear() {

        if (overlays != null && overlays.length > 0) {
            for (RouteOverlays overlay : overlays) {
                if (overlay != null)
                    clearOverlays(overlay);
            }
        }
        if (infos != null) {
            infos.clear();
            infos = null;
        }

        if (polylines != null) {
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
            polylines.clear();
            polylines = null;
        }

        clearAllOverlays();
    }

    /**
     * Draws r30 rings in yellow and r50 rings in red around any given point, replacing rings from
     * the previous call; it also removes every track's radius shapes.
     */
    public void showRadii(double lat, double lng, Typhoon.Data.Points point) {
        clearAllOverlays();
        if (circles == null)
            circles = new ArrayList<>();
        if (polygons == null)
            polygons = new ArrayList<>();
        if (polygonPoints == null)
            polygonPoints = new ArrayList<>();

        drawRadiusRings(point.r30, lat, lng, 0x33FFFF00, 0xFFFFFF00);
        drawRadiusRings(point.r50, lat, lng, 0x33FF0000, 0xFFFF0000);


    }
    /**
     * Draws a point's r30 and r50 shapes into the given track overlays, creating their lists on
     * first use. The r30 fill and outline are yellow and the r50 ones are red, with fills at 0x33
     * alpha.
     */
    public void showRadiiFor(double lat, double lng, Typhoon.Data.Points point, RouteOverlays overlays) {
        if (circlePoints != null) {
            circlePoints.clear();
            circlePoints = null;
        }
        circlePoints = new ArrayList<>();
        if (overlays.circles == null)
            overlays.circles = new ArrayList<>();
        if (overlays.polygons == null)
            overlays.polygons = new ArrayList<>();

        buildRadiusOverlays(point.r30, lat, lng, overlays, 0x33FFFF00, 0xFFFFFF00);
        buildRadiusOverlays(point.r50, lat, lng, overlays, 0x33FF0000, 0xFFFF0000);
    }
    /**
     * Requires setTyphoon first; the index follows the name-sorted order. It moves the camera and
     * stores a newly built overlay set. Objects in the replaced entry are removed only through
     * clearOverlay or clear, and new profile entries are appended to infos.
     */
    public void refreshOverlay(int index) {
        if (index < typhoon.data.size()) {
            Typhoon.Data trackData = typhoon.data.get(index);
            moveCameraTo(new LatLng(trackData.points.get(trackData.points.size() - 1).centerInfo.lat,
                    trackData.points.get(trackData.points.size() - 1).centerInfo.lng));
            overlays[index] = buildOverlays(trackData);
        }
    }

    public void setTyphoon(Typhoon typhoon) {
        // Sorts the caller's list in place, so every later index refers to the name-sorted
        // position.
        this.typhoon = typhoon;
        Collections.sort(this.typhoon.data, new TyphoonNameComparator());
        populateTracks();
        drawBoundaryLines();
    }

    /**
     * Returns the live list; it is null before setTyphoon and after clear.
     */
    public List<ProfilePoint> getInfos() {
        return infos;
    }

    /**
     * Requires setTyphoon first and a non-null entry at the index; clearing one track also removes
     * the radius shapes of all tracks.
     */
    public void clearOverlay(int index) {
        if (index < overlays.length)
            clearOverlays(overlays[index]);
    }
}
