/*
 * Draws the map markers for one route point and swaps them as hazard data arrives. setType draws a
 * point marker whose icon and layer depend on whether the point is the start (0), the end (1) or a
 * middle point. For middle points, updateDangerMarker or updateMarkers then picks the highest
 * hazard from icing, clear-air turbulence, in-cloud turbulence and, with a listener, cumulonimbus
 * data. Either method adds a hazard marker and removes the point marker. The owner supplies the
 * position, and release removes whatever markers remain.
 */
package com.example.testandroid.androidapp.route;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.utils.TurbulenceLevels;

import java.util.HashMap;

public class RouteMarkerHelper{

    /** 绘制此Marker的地图 */
    private MapView mapView = null;

    /** 此标记所属的对象 */
    private RoutePointMarker owner = null;

    /** 航路点标记 */
    private Marker routeMarker = null;

    /**
     * Hazard marker for a middle point; once it is drawn it takes the place of routeMarker.
     */
    private Marker dangerMarker = null;

    private int markerType = 0; // 0-起点 1-终点 其他值-途中点

    /**
     * Listener last passed to updateMarkers; its four layer maps decide whether a hazard is
     * chosen.
     */
    private RouteHazard pointDataRef = null; // 气象信息点监听
    SinglePointData pointData; // 航路点危险气象信息
    /**
     * Set only by updateMarkers: false when all four of the listener's layer maps are empty.
     */
    private boolean hasDanger = false; // 是否有危险气象

    public RouteMarkerHelper(RoutePointMarker owner, MapView mapView){
        super();

        this.mapView = mapView;
        this.owner = owner;
    }

    /**
     * 获取当前的危险气象标识
     * @return 危险气象标识，没有时为null
     */
    public Marker getDangerMarker(){
        if(dangerMarker != null && dangerMarker instanceof Marker)
            return (Marker)dangerMarker;
        return null;
    }

    /**
     * 设置航路点的类型，并绘制对应的航路点标记
     *
     * @param type 0-起点 1-终点 其他值-途中点
     */
    public void setType(int type) {
        String title = null;
        // Stored first because both hazard methods later read it to skip start and end points.
        markerType = type;

        int rc = 0;
        if (markerType == 0) {
            title = "起点";
            rc = R.drawable.routepoint_start;
        } else if (markerType == 1) {
            title = "终点";
            rc = R.drawable.routepoint_end;
        } else {
            title = "中间点";
            rc = R.drawable.routepoint_middle;
        }

        // markerType, set just above, chooses which drawable is decoded.
        Bitmap bm = BitmapFactory.decodeResource(mapView.getResources(), rc);
        Bitmap smaller = null;
        // Division runs before multiplication: a 101-pixel start icon is drawn at 101/4*2 = 50
        // pixels, and a middle icon at 101/4*3 = 75.
        if (type == 0 || type == 1)
            smaller = Bitmap.createScaledBitmap(bm, bm.getWidth() / 4 * 2, bm.getHeight() / 4 * 2, true);
        else
            smaller = Bitmap.createScaledBitmap(bm, bm.getWidth() / 4 * 3, bm.getHeight() / 4 * 3, true);

        BitmapDescriptor bmd = BitmapDescriptorFactory.fromBitmap(smaller);
        MarkerOptions mopt = null;
        // Start and end markers sit at zIndex 19, above hazard markers at 10; middle markers at 5
        // lie below both.
        if (type == 0 || type == 1) {
            mopt = new MarkerOptions().position(owner.getPosition()).
                    icon(bmd).zIndex(19).title(title);
        } else {
            mopt = new MarkerOptions().position(owner.getPosition()).
                    icon(bmd).zIndex(5).title(title);
        }
        // The marker is kept so that release or a later hazard marker can remove it.
        routeMarker = mapView.getMap().addMarker(mopt);
    }

    /**
     * 只有中间点会显示危险气象，此方法只用于没有向监听询问的情况
     */
    public void updateDangerMarker(SinglePointData info){
        // pointData is replaced before the null check, so a null argument clears the stored data
        // and draws nothing.
        pointData = info;
        if(info == null) return;
        // Start and end points keep their point marker; only middle points get a hazard marker.
        if(markerType != 1 && markerType != 0){ // 仅非起降点和终点绘制此标识
            String title = null; // 绘制的气象信息的标题
            int rc = R.drawable.icon_point_normal; // 绘制的气象信息的图标

            // -9999.0 stays when no entry supplies a value, and it is passed to TurbulenceLevels
            // unchanged.
            double ice = -9999.0, cat = -9999.0, turb = -9999.0;
            HashMap<Integer, SinglePointData.DangerWeatherInfo> hmDanger = info.hmDanger;
            if(hmDanger != null && hmDanger.size()>0){
                SinglePointData.DangerWeatherInfo dwi;
                // Only keys 200 and 500 are read. The 200 entry gives ice, and its turb value is
                // used as clear-air turbulence; the 500 entry gives in-cloud turbulence. Any other
                // key is skipped.
                for(int key : hmDanger.keySet()){
                    dwi = hmDanger.get(key);
                    if(key == 200){
                        ice = dwi.ice;
                        cat = dwi.turb;
                    }else if(key == 500)
                        turb = dwi.turb;
                }
            }
            // The cloud risk stays LEVEL0 on this path, so the choice rests on icing and the two
            // turbulence levels.
            RiskLevel cb = RiskLevel.LEVEL0;
            RiskLevel icin = TurbulenceLevels.icingLevel(ice);
            RiskLevel catl = TurbulenceLevels.turbulenceLevel(cat);
            RiskLevel turbl = TurbulenceLevels.turbulenceLevel(turb);

            // Any LEVEL2 beats any LEVEL1. Within a level the order is cumulonimbus, icing,
            // clear-air, then in-cloud turbulence. Example: icing LEVEL1 with in-cloud LEVEL2
            // gives TURB_LEVEL2.
            HazardType hazard = null;
            if(cb == RiskLevel.LEVEL2){
                hazard = HazardType.CB_LEVEL2;
            }else if(icin == RiskLevel.LEVEL2){
                hazard = HazardType.ICE_LEVEL2;
            }else if(catl == RiskLevel.LEVEL2){
                hazard = HazardType.CAT_LEVEL2;
            }else if(turbl == RiskLevel.LEVEL2){
                hazard = HazardType.TURB_LEVEL2;
            }else if(cb == RiskLevel.LEVEL1){
                hazard = HazardType.CB_LEVEL1;
            }else if(icin == RiskLevel.LEVEL1){
                hazard = HazardType.ICE_LEVEL1;
            }else if(catl == RiskLevel.LEVEL1){
                hazard = HazardType.CAT_LEVEL1;
            }else if(turbl == RiskLevel.LEVEL1){
                hazard = HazardType.TURB_LEVEL1;
            }else{
                hazard = HazardType.INVISIBLE;
            }
            if(hazard != null){
                // Level 1 uses the icons ending in 2, and level 2 those ending in 3. INVISIBLE
                // falls to default and draws the normal icon titled 正常.
                switch(hazard){
                    case CAT_LEVEL1:
                        rc = R.drawable.icon_point_cat2;
                        title = "晴空颠簸";
                        break;
                    case ICE_LEVEL1:
                        rc = R.drawable.icon_point_ice2;
                        title = "积冰";
                        break;
                    case TURB_LEVEL1:
                        rc = R.drawable.icon_point_turb2;
                        title = "云中颠簸";
                        break;
                    case CB_LEVEL1:
                        rc = R.drawable.icon_point_cb2;
                        title = "积雨云";
                        break;
                    case CAT_LEVEL2:
                        rc = R.drawable.icon_point_cat3;
                        title = "晴空颠簸";
                        break;
                    case ICE_LEVEL2:
                        rc = R.drawable.icon_point_ice3;
                        title = "积冰";
                        break;
                    case TURB_LEVEL2:
                        rc = R.drawable.icon_point_turb3;
                        title = "云中颠簸";
                        break;
                    case CB_LEVEL2:
                        rc = R.drawable.icon_point_cb3;
                        title = "积雨云";
                        break;
                    default:
                        rc = R.drawable.icon_point_normal;
                        title = "正常";
                        break;
                }

            }

            //根据结果设置不同的Marker标识
            Bitmap bm = BitmapFactory.decodeResource(mapView.getResources(), rc);
            // Hazard icons are halved: a 64-pixel icon is drawn at 32.
            Bitmap smaller = Bitmap.createScaledBitmap(bm, bm.getWidth() / 2, bm.getHeight() / 2, true);
            BitmapDescriptor bmd = BitmapDescriptorFactory.fromBitmap(smaller);
            // Placed on the owner's point at zIndex 10, above middle point markers (5) and below
            // start and end markers (19).
            MarkerOptions mopt = new MarkerOptions().position(owner.getPosition())
                    .icon(bmd).title(title).zIndex(10);

            dangerMarker = mapView.getMap().addMarker(mopt);
            // Centres the icon on the position.
            dangerMarker.setAnchor(0.5f, 0.5f);
            // The point marker is removed once the hazard marker exists, so only one of the two
            // shows for a middle point.
            if(routeMarker != null){
                routeMarker.remove(); // 清除以前的航路点标记
                routeMarker = null;
            }
        }
    }

    /**
     * 向监听器查询危险天气的信息
     *
     * @param listener 监听者和气象查询实现
     */
    public void updateMarkers(RouteHazard listener, SinglePointData info){
        // Both fields are stored before the checks, so a null argument still replaces the earlier
        // listener or data.
        this.pointDataRef = listener;
        pointData = info;
        if(listener == null || info == null) return;
        // Start and end points return here and keep their point marker.
        if(markerType == 1 || markerType == 0) return; // 仅途中点绘制此标识
        {
        String title = null; // 绘制的气象信息的标题
        int rc = R.drawable.icon_point_normal; // 绘制的气象信息的图标

        // Same extraction as in updateDangerMarker: keys 200 and 500 are read, and -9999.0 stays
        // when a key is absent.
        double ice = -9999.0, cat = -9999.0, turb = -9999.0;
        HashMap<Integer, SinglePointData.DangerWeatherInfo> hmDanger = pointData.hmDanger;
        if(hmDanger != null && hmDanger.size()>0){
            for (int key : hmDanger.keySet()) {
                SinglePointData.DangerWeatherInfo dwi = hmDanger.get(key);
                if (key == 200){
                    ice = dwi.ice;
                    cat = dwi.turb;
                }else if (key == 500){
                    turb = dwi.turb;
                }
            }

        }

        RiskLevel cb = RiskLevel.LEVEL0;
        // Cumulonimbus risk comes from the listener's cloud layer: reverseLevel turns its
        // HORIZONTAL value into a level, and an empty map leaves LEVEL0.
        if(listener != null && listener.getCloudLayer() != null && listener.getCloudLayer().getValueMap() != null){
            HashMap<String, Double> cbData = listener.getCloudLayer().getValueMap();
            if(cbData.size() > 0)
                cb = TurbulenceLevels.reverseLevel(cbData.get("HORIZONTAL").doubleValue());
        }
        RiskLevel icin = TurbulenceLevels.icingLevel(ice);
        RiskLevel catl = TurbulenceLevels.turbulenceLevel(cat);
        RiskLevel turbl = TurbulenceLevels.turbulenceLevel(turb);
        HazardType hazard = null;
        // When all four of the listener's layers hold no values, no hazard is chosen.
        if(pointDataRef.getCloudLayer().getValueMap().size() == 0
                && pointDataRef.getIcingLayer().getValueMap().size() == 0
                && pointDataRef.getAshLayer().getValueMap().size() == 0
                && pointDataRef.getTurbulenceLayer().getValueMap().size() == 0){
            hasDanger = false;
        }else{
            hasDanger = true;
            if(cb == RiskLevel.LEVEL2){
                hazard = HazardType.CB_LEVEL2;
            }else if(icin == RiskLevel.LEVEL2){
                hazard = HazardType.ICE_LEVEL2;
            }else if(catl == RiskLevel.LEVEL2){
                hazard = HazardType.CAT_LEVEL2;
            }else if(turbl == RiskLevel.LEVEL2){
                hazard = HazardType.TURB_LEVEL2;
            }else if(cb == RiskLevel.LEVEL1){
                hazard = HazardType.CB_LEVEL1;
            }else if(icin == RiskLevel.LEVEL1){
                hazard = HazardType.ICE_LEVEL1;
            }else if(catl == RiskLevel.LEVEL1){
                hazard = HazardType.CAT_LEVEL1;
            }else if(turbl == RiskLevel.LEVEL1){
                hazard = HazardType.TURB_LEVEL1;
            }else{
                hazard = HazardType.INVISIBLE;
            }
        }

        // hazard is null only when hasDanger is false. In that case rc keeps the normal icon and
        // title stays null.
        if(hasDanger && hazard != null){
            switch(hazard){
                case CAT_LEVEL1:
                    rc = R.drawable.icon_point_cat2;
                    title = "晴空颠簸";
                    break;
                case ICE_LEVEL1:
                    rc = R.drawable.icon_point_ice2;
                    title = "积冰";
                    break;
                case TURB_LEVEL1:
                    rc = R.drawable.icon_point_turb2;
                    title = "云中颠簸";
                    break;
                case CB_LEVEL1:
                    rc = R.drawable.icon_point_cb2;
                    title = "积雨云";
                    break;
                case CAT_LEVEL2:
                    rc = R.drawable.icon_point_cat3;
                    title = "晴空颠簸";
                    break;
                case ICE_LEVEL2:
                    rc = R.drawable.icon_point_ice3;
                    title = "积冰";
                    break;
                case TURB_LEVEL2:
                    rc = R.drawable.icon_point_turb3;
                    title = "云中颠簸";
                    break;
                case CB_LEVEL2:
                    rc = R.drawable.icon_point_cb3;
                    title = "积雨云";
                    break;
                default:
                    rc = R.drawable.icon_point_normal;
                    title = "正常";
                    break;
            }

        }

        //根据结果设置不同的Marker标识
        Bitmap bm = BitmapFactory.decodeResource(mapView.getResources(), rc);
        Bitmap smaller = Bitmap.createScaledBitmap(bm, bm.getWidth() / 2, bm.getHeight() / 2, true);
        BitmapDescriptor bmd = BitmapDescriptorFactory.fromBitmap(smaller);
        // Every middle point that gets this far is drawn, even with hasDanger false, so a normal
        // icon still replaces the point marker.
        MarkerOptions mopt = new MarkerOptions().position(owner.getPosition())
                .icon(bmd).title(title).zIndex(10);

        dangerMarker = mapView.getMap().addMarker(mopt);
        dangerMarker.setAnchor(0.5f, 0.5f);
        if(routeMarker != null){
            routeMarker.remove(); // 清除以前的航路点标记
            routeMarker = null;
        }
        }
    }


    /**
     * 获取航路点Marker
     * @return 航路点Marker，没有时为null
     */
    public Marker getRouteMarker(){
        if(routeMarker != null && routeMarker instanceof Marker)
            return (Marker)routeMarker;
        return null;
    }

    /**
     * 清除此点的标记
     */
    public void release(){
        // Clears both markers and their fields, so a second call does nothing and both getters
        // then return null.
        if(routeMarker != null){
            routeMarker.remove();
            routeMarker = null;
        }
        if(dangerMarker != null){
            dangerMarker.setVisible(false);
            dangerMarker.remove();
            dangerMarker = null;
        }
    }
}
