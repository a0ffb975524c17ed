/*
 * Handles the nearest-high-station lookup. On a valid response it stores the near station's name,
 * coordinates and code in stationTransmit and sends code 2 to request that station's data.
 * Otherwise it clears those fields and sends code 7. A failed request does nothing.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.data.NearHighInfoBean;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class NearHighCallback implements StringResultListener {
    final FragmentCity city;

    NearHighCallback(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onStringLoaded(String result) {
        NearHighInfoBean bean = JsonParser2.parseNearHighInfo(result);
        // A null bean, a non-zero status_code or missing data all count as no station, and in that
        // case the near coordinates are reset to 9999.0.
        if (bean == null || bean.getStatus_code() != 0 || bean.getData() == null) {
            city.stationTransmit.nearCityName = null;
            city.stationTransmit.nearLat = 9999.0;
            city.stationTransmit.nearLng = 9999.0;
            city.stationTransmit.nearStationCode = null;
            city.uiHandler.sendEmptyMessage(7);
            return;
        }
        city.stationTransmit.nearCityName = bean.getData().getCname();
        city.stationTransmit.nearLat = bean.getData().getLat();
        city.stationTransmit.nearLng = bean.getData().getLng();
        city.stationTransmit.nearStationCode = bean.getData().getStationCode();
        city.uiHandler.sendEmptyMessage(2);
    }
}
