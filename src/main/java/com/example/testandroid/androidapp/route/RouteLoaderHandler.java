/*
 * Handles a RouteLoader's result messages, reading and writing the loader's fields directly.
 * Message 0 expects the route points and either draws the route and starts the weather requests,
 * or reports that no route exists. Message 15 starts the satellite profile load. Message 12 builds
 * one marker per single point, with time labels and matching satellite profiles. Message 13 stores
 * a profile object. Message 14 reports missing data and hides the route when no point data
 * arrived.
 */
package com.example.testandroid.androidapp.route;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.data.H8SpacePointData;
import com.example.testandroid.androidapp.data.Himawari8SPData;
import com.example.testandroid.androidapp.data.ProfileForSpaceData;
import com.example.testandroid.androidapp.data.RoutePointData;
import com.example.testandroid.androidapp.utils.NumberFormatter;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.List;

class RouteLoaderHandler extends Handler {

    final RouteLoader route;

    RouteLoaderHandler( RouteLoader loader ) {
        this.route = loader;
    }

    @Override
    public void handleMessage( Message message ) {
        String year;
        String month;
        String day;
        String hour;
        String minute;
        switch (message.what) {
            case 0:
                // The toggle listener gets true before the points are checked, so it fires even
                // when the route turns out empty.
                if(this.route.weatherData != null) {
                    this.route.weatherData.onToggle( true );
                }

                if(this.route.routePoints != null && this.route.routePoints.size() > 0) {
                    this.route.buildOverlay();
                    this.route.buildRequestUrls();
                } else {
                    // A null or empty point list only shows a toast; nothing is drawn.
                    ToastUtils.showToast( this.route.context, "没有此航线信息" );
                }
                break;
            case 12:
                try {
                    year = null;
                    month = null;
                    day = null;
                    hour = null;
                    minute = null;
                    List<H8SpacePointData.DataBean.ProfiledatasBean> profiles = null;
                    if(this.route.spaceData != null) {
                        String time = this.route.spaceData.time;
                        // time must hold at least twelve characters, split 4-2-2-2-2:
                        // "201604040800" gives 2016, 04, 04, 08, 00. A null or shorter time leaves
                        // all five labels null.
                        if(time != null && time.length() >= 12) {
                            year = time.substring( 0, 4 );
                            month = time.substring( 4, 6 );
                            day = time.substring( 6, 8 );
                            hour = time.substring( 8, 10 );
                            minute = time.substring( 10, 12 );
                        }

                        if(this.route.spaceData.data != null && this.route.spaceData.data.profiledatas != null && this.route.spaceData.data.profiledatas.size() > 0) {
                            profiles = this.route.spaceData.data.profiledatas;
                        }

                        if(this.route.spaceData.data != null && this.route.spaceData.data.latlngs != null && this.route.spaceData.data.latlngs.size() > 0) {
                            this.route.latLngStrings = this.route.spaceData.data.latlngs;
                        }
                    }

                    // Walks singlePoints and reads routePoints at the same index, so routePoints
                    // must be at least as long. Any exception while building falls to the outer
                    // catch, which posts message 14.
                    if(this.route.singlePoints != null && this.route.routePoints != null) {
                        for(int index = 0; index < this.route.singlePoints.size(); ++index) {
                            RoutePointData point = this.route.routePoints.get( index );
                            double lat = NumberFormatter.roundTwoDecimals( point.getLatLng().latitude );
                            double lng = NumberFormatter.roundTwoDecimals( point.getLatLng().longitude );
                            RoutePointMarker marker = new RoutePointMarker( this.route.context, this.route.mapView, point );
                            // Index 0 marks the first point, 1 the last and -1 any middle one.
                            // With a single point the first test wins, so that point gets 0.
                            if(index == 0) {
                                marker.setIndex( 0 );
                            } else if(index == this.route.singlePoints.size() - 1) {
                                marker.setIndex( 1 );
                            } else {
                                marker.setIndex( -1 );
                            }

                            marker.setLabels( year, month, day, hour, minute );
                            marker.setPointData( this.route.singlePoints.get( index ) );
                            // attach the satellite profile whose rounded coordinates match this point
                            if(profiles != null && this.route.latLngStrings != null) {
                                int count = this.route.latLngStrings.size();

                                for(int j = 0; j < count; ++j) {
                                    String[] parts = this.route.latLngStrings.get( j ).split( "," );
                                    if(parts.length >= 2) {
                                        try {
                                            // The rounded point is compared exactly with the
                                            // parsed pair, so a point at 35.0021,128.756 matches
                                            // "35.00,128.76" only if both sides round to the same
                                            // doubles. When several entries match, the last one's
                                            // profile is kept. An entry that does not parse is
                                            // skipped.
                                            if(lat == Double.parseDouble( parts[0] ) && lng == Double.parseDouble( parts[1] ) && j < profiles.size()) {
                                                H8SpacePointData.DataBean.ProfiledatasBean bean = profiles.get( j );
                                                Himawari8SPData satellite = new Himawari8SPData();
                                                satellite.CT = bean.CT;
                                                satellite.CH = bean.CH;
                                                satellite.CO = bean.CO;
                                                satellite.CP = bean.CP;
                                                marker.setSatelliteData( satellite );
                                            }
                                        } catch(Exception ignored) {
                                            ;
                                        }
                                    }
                                }
                            }

                            // routeItems must already exist, which buildRequestUrls ensures.
                            this.route.routeItems.add( marker );
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    this.route.handler.sendEmptyMessage( 14 );
                }
                break;
            case 13:
                // message.obj must be a ProfileForSpaceData or null, or the cast throws.
                this.route.profileData = (ProfileForSpaceData)message.obj;
                break;
            case 14:
                ToastUtils.showToast( this.route.context, "暂时没有数据" );
                if(this.route.weatherData != null) {
                    this.route.weatherData.onToggle( false );
                }

                // The polyline is removed only when no single-point data arrived; otherwise the
                // route stays drawn.
                if(this.route.singlePoints == null && this.route.routeOverlay != null) {
                    this.route.routeOverlay.clear();
                }
                break;
            case 15:
                // Does nothing until buildRequestUrls has set profileUrl.
                if(this.route.profileUrl != null) {
                    this.route.loadSpaceData( this.route.profileUrl );
                }
        }

    }
}
