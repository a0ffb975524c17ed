/*
 * Represents one route point on the map. It holds the point's position, id, weather data and
 * info-box labels, and hands drawing to a RouteMarkerHelper. Hazard data is either applied
 * directly with setPointData or fetched. To fetch it, a what=0 message to the handler starts a
 * download, PointDataCallback parses the reply and sends what=1, and the handler then calls
 * setPointDataWithListener. createView fills the content from RoutePointInfo.getInstance, and
 * release removes the markers and dismisses any popup.
 */
package com.example.testandroid.androidapp.route;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.data.Himawari8SPData;
import com.example.testandroid.androidapp.data.RoutePointData;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.parser.TextLoader;

public class RoutePointMarker{
    /**
     * 航路点上的各种状态数据
     */
    private RouteMarkerHelper markerHelper = null;

    /**
     * 航路点上各种状态数据的详细显示窗口
     */
    private RoutePopup trackHelper = null;

    /**
     * 所在的环境，一般是Activity
     */
    private Context context = null;

    /**
     * 内嵌在的地图控件
     */
    private MapView mapView = null;

    /**
     * Marker绘制的位置
     */
    private LatLng position = null;

    /**
     * 点的关键字描述
     */
    private String pointId = "";
    /**
     * 对应在航路中的序号  0-起点 1-终点 其他-途中点
     */
    private int index = 0;

    /**
     * 从服务器加载到的航路点危险气象数据
     */
    SinglePointData pointData; // 航路点危险气象信息

    /**
     * 航路点的卫星气象数据
     */
    private Himawari8SPData satelliteData;

    /**
     * Set only through setPointDataWithListener; while it is null the handler ignores what=0
     * download requests.
     */
    RouteHazard routeListener = null; // 航路带点的气象云图监听器

    private int canQueryDanger = 0;

    /**
     * 航路点上产生的事件的处理器
     */
    Handler handler = new RouteMessageHandler(this);

    /**
     * 下面五个是航线信息框的文字标签
     */
    String startText = null;
    String endText = null;
    String midText = null;
    String unitText = null;
    String extraText = null;

    /**
     * 创建点标记
     *
     * @param context 创建其的Activity的上下文
     * @param mapView 绘制此点的地图
     * @param lat     此航路绘制的纬度
     * @param lon     此航路绘制的经度
     */
    public RoutePointMarker(Context context, MapView mapView, double lat, double lon){
        this.context = context;
        this.mapView = mapView;
        this.position = new LatLng(lat, lon);
        // Until setIndex runs, the helper's type is 0 (start), so hazard data set earlier draws no
        // hazard marker.
        markerHelper = new RouteMarkerHelper(this, mapView);
    }

    /**
     * Position and id come from the route data; index stays 0 until setIndex is called.
     */
    public RoutePointMarker(Context context, MapView mapView, RoutePointData pointData){
        this.context = context;
        this.mapView = mapView;
        this.position = pointData.getLatLng();
        this.pointId = pointData.getPointId();
        markerHelper = new RouteMarkerHelper(this, mapView);
    }

    /**
     * 开始从URL服务器上请求数据
     *
     * @param url 数据地址
     */
    void requestPointData(String url){
        // PointDataCallback receives the reply, writes pointData and signals handler with what=1.
        TextLoader.loadText(url, new PointDataCallback(this));
    }

    /**
     * isHazard chooses which marker must exist. Both branches fill the same view from the stored
     * labels, listener, hazard data and satellite data at the given position.
     */
    public View createView(boolean isHazard, LatLng pos){
        if(isHazard){
            if(getDangerMarker() != null){
                RoutePointInfo pi = RoutePointInfo.getInstance(context);
                pi.setDateParts(startText, endText, midText, unitText, extraText);
                return pi.updateData(routeListener, pointData, satelliteData, pos, "");
            }else{
                Log.i("DangerWeathertMarker:", "Marker的设置不完整！！！");
            }
        }else{
            if(getRouteMarker() != null){
                RoutePointInfo pi = RoutePointInfo.getInstance(context);
                pi.setDateParts(startText, endText, midText, unitText, extraText);
                return pi.updateData(routeListener, pointData, satelliteData, pos, "");
            }else{
                Log.i("RoutePointMark:", "Marker的设置不完整！！！");
            }
        }
        // Reached after a log line when the required marker is missing.
        return null;
    }

    /**
     * 返回Marker的地理位置，此位置是经纬度，可能与绘制实际的位置不一致
     *
     * @return 经纬度位置
     */
    public LatLng getPosition(){
        return position;
    }

    /**
     * 设置航路点的索引
     *
     * @param i 索引值，起点和终点只能有一个，中间点多个
     */
    public void setIndex(int i){
        // index is kept, and the helper draws the point marker for this type: 0 is start, 1 is
        // end, anything else is a middle point.
        index = i;
        markerHelper.setType(i);
    }

    /**
     * 设置卫星数据的结果
     *
     * @param data 卫星数据
     */
    public void setSatelliteData(Himawari8SPData data){
        this.satelliteData = data;
    }

    /**
     * 设置航路点危险气象数据
     *
     * @param info 危险气象数据
     */
    public void setPointData(SinglePointData info){
        this.pointData = info;
        // A null argument is stored but nothing is redrawn, so the existing markers stay.
        if(info != null){
            markerHelper.updateDangerMarker(info);
        }
    }

    /**
     * 带数据监听的设置
     *
     * @param listener 气象监听器
     * @param data     危险气象数据
     */
    public void setPointDataWithListener(RouteHazard listener, SinglePointData data){
        this.routeListener = listener;
        this.pointData = data;
        // Both must be non-null before anything is redrawn; otherwise they are only stored.
        if(routeListener != null && pointData != null)
            markerHelper.updateMarkers(routeListener, pointData);
    }

    /**
     * 设置航线信息框上的文字信息
     */
    public void setLabels(String start, String end, String mid, String unit, String extra){
        this.startText = start;
        this.endText = end;
        this.midText = mid;
        this.unitText = unit;
        this.extraText = extra;
    }

    /**
     * 获取危险气象标记
     *
     * @return 危险气象标记，没有时为null
     */
    public Marker getDangerMarker(){
        return this.markerHelper.getDangerMarker();
    }

    /**
     * 获取航路点标记
     *
     * @return 航路点标记，没有时为null
     */
    public Marker getRouteMarker(){
        return markerHelper.getRouteMarker();
    }

    public void release(){
        // Both fields are set to null afterwards, so a second release does nothing.
        if(markerHelper != null){
            markerHelper.release();
            markerHelper = null;
        }
        if(trackHelper != null){
            trackHelper.dismiss();
            trackHelper = null;
        }
    }
}
