package com.example.testandroid.androidapp;

import android.content.Intent;
import android.view.View;

import com.example.testandroid.androidapp.activity.FaxmapActivity;

/* 主要点击事件处理 */
class MainClickListener implements View.OnClickListener{

    final FragmentRoute owner;

    MainClickListener(FragmentRoute owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_route:
                intent = new Intent(owner.getActivity(),RouteSerchActivity.class);
                owner.startActivityForResult(intent,1);
                break;
            case R.id.iv_drawer:
                owner.toggleDrawer();
                break;
            case R.id.change_map:
                owner.toggleMapType();
                break;
            case R.id.btn_time_left:
                owner.pausePlayback();
                break;
            case R.id.btn_screen_shot:
                owner.takeScreenshot();
                break;
            case R.id.btn_time_right:
                owner.resetPlayback();
                break;
            case R.id.controlMain:
                owner.toggleButtons();
                break;
            case R.id.clearRoute:
                owner.resetRoute();
                break;
            case R.id.iv_dangerous_airport:
                owner.queryAirport();
                break;
            case R.id.iv_aqi_level:
                owner.queryAirQuality();
                break;
            case R.id.iv_live_info:
                owner.queryLiveInfo();
                break;
            case R.id.areaOnClick:
                owner.onPointModeClick();
                break;
            case R.id.iv_TwoPoint:
                owner.toggleRouteDrag();
                break;
            case R.id.iv_faxmap:
                intent = new Intent(owner.getActivity(), FaxmapActivity.class);
                intent.putExtra("data", "faxmap");
                owner.startActivity(intent);
                break;
            case R.id.iv_ecmwfmap:
                intent = new Intent(owner.getActivity(), FaxmapActivity.class);
                intent.putExtra("data", "ecmwfmap");
                owner.startActivity(intent);
                break;
            case R.id.iv_radar:
                owner.loadRadar();
                break;
            case R.id.iv_single_radar:
                owner.loadSingleRadar();
                break;
            case R.id.iv_satellite_cloud:
                owner.loadSatelliteCloud();
                break;
            case R.id.areaTYPH:
                owner.toggleTyphoon();
                break;
            case R.id.iv_show_isoline_text:
                owner.toggleIsolineValue();
                break;
            case R.id.iv_sea_level_pr:
                owner.loadPressure();
                break;
            case R.id.iv_sea_level_tt:
                owner.loadTemp2m();
                break;
            case R.id.iv_sea_level_rn:
                owner.loadRain();
                break;
            case R.id.isolineHH:
                owner.loadHeightIsoline();
                break;
            case R.id.isolineTT:
                owner.loadTempIsoline();
                break;
            case R.id.isolineRH:
                owner.loadHumidity();
                break;
            case R.id.isolineWIND:
                owner.loadWindSpeedIsoline();
                break;
            case R.id.iv_barb_10:
                owner.loadWind10m();
                break;
            case R.id.iv_barb:
                owner.loadWindBarb();
                break;
            case R.id.areaCB:
                owner.loadCumulonimbus();
                break;
            case R.id.areaTURB:
                owner.loadTurbulence();
                break;
            case R.id.areaCAT:
                owner.loadCatDanger();
                break;
            case R.id.areaICE:
                owner.loadIceDanger();
                break;
            case R.id.areaCS:
                owner.toggleWindSection();
                break;
            case R.id.areaVOLCANO:
                owner.toggleVolcano();
                break;
            case R.id.areaLegend:
                owner.openSignActivity();
                break;
            case R.id.playTime:
                owner.togglePlay();
                break;
            case R.id.rl_200:
                owner.dataTime = "0200";
                owner.selectLevel(owner.level200Layout,owner.level200Text,owner.level200UnitText);
                break;
            case R.id.rl_300:
                owner.dataTime = "0300";
                owner.selectLevel(owner.level300Layout,owner.level300Text,owner.level300UnitText);
                break;
            case R.id.rl_500:
                owner.dataTime = "0500";
                owner.selectLevel(owner.level500Layout,owner.level500Text,owner.level500UnitText);
                break;
            case R.id.rl_600:
                owner.dataTime = "0600";
                owner.selectLevel(owner.level600Layout,owner.level600Text,owner.level600UnitText);
                break;
            case R.id.rl_700:
                owner.dataTime = "0700";
                owner.selectLevel(owner.level700Layout,owner.level700Text,owner.level700UnitText);
                break;
            case R.id.rl_800:
                owner.dataTime = "0800";
                owner.selectLevel(owner.level800Layout, owner.level800Text,owner.level800UnitText);
                break;
            case R.id.rl_850:
                owner.dataTime = "0850";
                owner.selectLevel(owner.level850Layout,owner.level850Text,owner.level850UnitText);
                break;
            case R.id.rl_900:
                owner.dataTime = "0900";
                owner.selectLevel(owner.level900Layout,owner.level900Text,owner.level900UnitText);
                break;
            case R.id.rl_9999:
                owner.dataTime = "0925";
                owner.selectLevel(owner.level9999Layout,owner.level9999Text,owner.level925UnitText);
                break;
            case R.id.iv_fog:
                owner.clearIsoline();
                break;
            case R.id.iv_handle_drawer:
                owner.toggleDrawer();
                break;
            case R.id.iv_himawari8:
                owner.queryProduct();
                break;
        }
    }
}
