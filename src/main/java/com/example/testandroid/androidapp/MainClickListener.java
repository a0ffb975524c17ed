/*
 * One click listener shared by FragmentRoute's controls, dispatching on the clicked view id. Most
 * ids call a matching owner method that switches a map layer, overlay or panel. Route search and
 * the two chart screens start activities. The height-level rows store a four-digit code in
 * currentHeight and then call selectHeight with that row's layout and text views. An id not listed
 * here matches no case and does nothing.
 */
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
            // Route search is started for a result with request code 1, so the fragment's result
            // handling must check for that code to pick up the chosen route.
            case R.id.ll_route:
                intent = new Intent(owner.getActivity(),RouteSerchActivity.class);
                owner.startActivityForResult(intent,1);
                break;
            // This id and iv_handle_drawer both call toggleDrawer, so either control opens or
            // closes the drawer.
            case R.id.iv_drawer:
                owner.toggleDrawer();
                break;
            case R.id.change_map:
                owner.switchMapType();
                break;
            // The left and right time buttons call previousFrame and nextFrame, stepping the
            // displayed frame one way or the other.
            case R.id.btn_time_left:
                owner.previousFrame();
                break;
            // The screenshot button sits between the two time buttons in this switch but calls its
            // own owner method.
            case R.id.btn_screen_shot:
                owner.takeScreenshot();
                break;
            case R.id.btn_time_right:
                owner.nextFrame();
                break;
            // controlMain toggles the control panel as a whole, unlike the per-layer toggles
            // below.
            case R.id.controlMain:
                owner.toggleControls();
                break;
            case R.id.clearRoute:
                owner.clearRoute();
                break;
            case R.id.iv_dangerous_airport:
                owner.toggleAirport();
                break;
            case R.id.iv_aqi_level:
                owner.toggleAqiLive();
                break;
            case R.id.iv_live_info:
                owner.toggleLiveInfo();
                break;
            case R.id.areaOnClick:
                owner.togglePoint();
                break;
            case R.id.iv_TwoPoint:
                owner.toggleTwoPoint();
                break;
            // The faxmap and ecmwfmap buttons open the same FaxmapActivity and differ only in the
            // string placed under the "data" extra. A third chart type would need another string
            // here and matching handling in that activity.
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
                // Radar, single radar and satellite cloud each have their own toggle, so each
                // layer is switched on and off on its own.
                owner.toggleRadar();
                break;
            case R.id.iv_single_radar:
                owner.toggleSingleRadar();
                break;
            case R.id.iv_satellite_cloud:
                owner.toggleSatelliteCloud();
                break;
            case R.id.areaTYPH:
                owner.toggleTyphoon();
                break;
            case R.id.iv_show_isoline_text:
                // The isoline text toggle and the sea-level and isoline toggles below each flip
                // one overlay through its own owner method; none of them sets currentHeight.
                owner.toggleIsolineText();
                break;
            case R.id.iv_sea_level_pr:
                owner.toggleSeaLevelPressure();
                break;
            case R.id.iv_sea_level_tt:
                owner.toggleGroundTemperature();
                break;
            case R.id.iv_sea_level_rn:
                owner.toggleRain();
                break;
            case R.id.isolineHH:
                owner.toggleIsoHeight();
                break;
            case R.id.isolineTT:
                owner.toggleIsoTemperature();
                break;
            case R.id.isolineRH:
                owner.toggleHumidity();
                break;
            case R.id.isolineWIND:
                owner.toggleIsoWindSpeed();
                break;
            case R.id.iv_barb_10:
                owner.toggleWind10m();
                break;
            case R.id.iv_barb:
                owner.toggleWindBarb();
                break;
            // The area buttons (CB, turbulence, CAT, ice, cross-section and volcano) each map to
            // one toggle; areaLegend instead opens the sign view.
            case R.id.areaCB:
                owner.toggleCb();
                break;
            case R.id.areaTURB:
                owner.toggleTurbulence();
                break;
            case R.id.areaCAT:
                owner.toggleCat();
                break;
            case R.id.areaICE:
                owner.toggleIce();
                break;
            case R.id.areaCS:
                owner.toggleCrossSection();
                break;
            case R.id.areaVOLCANO:
                owner.toggleVolcano();
                break;
            case R.id.areaLegend:
                owner.openSign();
                break;
            // playTime starts or stops frame playback through togglePlay.
            case R.id.playTime:
                owner.togglePlay();
                break;
            // Each level row sets currentHeight before calling selectHeight, so the code is
            // already updated when the row is restyled. The code is written out by hand for each
            // row, not derived from the id.
            case R.id.rl_200:
                owner.currentHeight = "0200";
                owner.selectHeight(owner.level200Layout,owner.level200Text,owner.level200UnitText);
                break;
            case R.id.rl_300:
                owner.currentHeight = "0300";
                owner.selectHeight(owner.level300Layout,owner.level300Text,owner.level300UnitText);
                break;
            case R.id.rl_500:
                owner.currentHeight = "0500";
                owner.selectHeight(owner.level500Layout,owner.level500Text,owner.level500UnitText);
                break;
            case R.id.rl_600:
                owner.currentHeight = "0600";
                owner.selectHeight(owner.level600Layout,owner.level600Text,owner.level600UnitText);
                break;
            case R.id.rl_700:
                owner.currentHeight = "0700";
                owner.selectHeight(owner.level700Layout,owner.level700Text,owner.level700UnitText);
                break;
            case R.id.rl_800:
                owner.currentHeight = "0800";
                owner.selectHeight(owner.level800Layout, owner.level800Text,owner.level800UnitText);
                break;
            case R.id.rl_850:
                owner.currentHeight = "0850";
                owner.selectHeight(owner.level850Layout,owner.level850Text,owner.level850UnitText);
                break;
            case R.id.rl_900:
                owner.currentHeight = "0900";
                owner.selectHeight(owner.level900Layout,owner.level900Text,owner.level900UnitText);
                break;
            // rl_9999 stores "0925", so its id number does not match the stored code.
            case R.id.rl_9999:
                owner.currentHeight = "0925";
                owner.selectHeight(owner.level9999Layout,owner.level9999Text,owner.level9999UnitText);
                break;
            // iv_fog calls toggleAqiForecast, not a separately named fog method.
            case R.id.iv_fog:
                owner.toggleAqiForecast();
                break;
            case R.id.iv_handle_drawer:
                owner.toggleDrawer();
                break;
            case R.id.iv_himawari8:
                owner.toggleHimawari8();
                break;
        }
    }
}
