/*
 * On message 12, builds one RoutePointMarker per entry of the manager's singlePoints and adds each
 * one to its layers; on message 13, reloads point data from spaceUrl. Time labels, satellite
 * profiles and route coordinates come from spacePoints, which RouteDataCallback fills before
 * posting 12. Each marker gets the shared time labels and its single-point data. It also gets the
 * profile at a route point's index when its formatted coordinates equal that route point.
 */
package com.example.testandroid.androidapp.route;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.data.H8SpacePointData;
import com.example.testandroid.androidapp.data.Himawari8SPData;
import com.example.testandroid.androidapp.utils.NumberFormatter;

import java.util.List;

class RoutePointHandler extends Handler {

    final RouteWeatherManager route;

    /**
     * Handler's no-argument constructor binds to the Looper of the creating thread, so this must
     * be created on a thread that has one.
     */
    RoutePointHandler( RouteWeatherManager manager ) {
        this.route = manager;
    }

    @Override
    public void handleMessage( Message message ) {
        switch (message.what) {
            case 12:
                try {
                    RoutePointMarker marker;
                    String year = null;
                    String month = null;
                    String day = null;
                    String hour = null;
                    String minute = null;
                    List<H8SpacePointData.DataBean.ProfiledatasBean> profiles;
                    if(this.route.spacePoints != null) {
                        String time = this.route.spacePoints.time;
                        // Reads a four-digit year, then two digits each for month, day, hour and
                        // minute, from the first 12 characters. A null or shorter time leaves
                        // every label null.
                        if(time != null && time.length() >= 12) {
                            year = time.substring( 0, 4 );
                            month = time.substring( 4, 6 );
                            day = time.substring( 6, 8 );
                            hour = time.substring( 8, 10 );
                            minute = time.substring( 10, 12 );
                        }

                        if(this.route.spacePoints.data != null && this.route.spacePoints.data.profiledatas != null && this.route.spacePoints.data.profiledatas.size() > 0) {
                            profiles = this.route.spacePoints.data.profiledatas;
                        } else {
                            profiles = null;
                        }

                        // Route coordinates from the satellite response replace routePoints only
                        // when non-empty, so profile index j lines up with latlngs index j.
                        // Otherwise the existing routePoints are kept.
                        if(this.route.spacePoints.data != null && this.route.spacePoints.data.latlngs != null && this.route.spacePoints.data.latlngs.size() > 0) {
                            this.route.routePoints = this.route.spacePoints.data.latlngs;
                        }
                    } else {
                        profiles = null;
                    }

                    if(this.route.singlePoints != null) {
                        for(int index = 0; index < this.route.singlePoints.size(); ++index) {
                            // This per-point catch means a bad coordinate string, or latStrings or
                            // lngStrings shorter than singlePoints, drops only that marker while
                            // the loop goes on.
                            try {
                                // The formatted copies are used only for matching against route
                                // strings; the marker itself receives the unformatted values.
                                double lat = NumberFormatter.roundTwoDecimals( Double.valueOf( this.route.latStrings.get( index ) ).doubleValue() );
                                double lng = NumberFormatter.roundTwoDecimals( Double.valueOf( this.route.lngStrings.get( index ) ).doubleValue() );
                                marker = new RoutePointMarker( this.route.context, this.route.mapView, Double.valueOf( this.route.latStrings.get( index ) ).doubleValue(), Double.valueOf( this.route.lngStrings.get( index ) ).doubleValue() );
                                // First point gets 0, last gets 1, the rest get -1. Three points
                                // give 0, -1, 1; a single point gets 0 because the first test
                                // wins.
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
                                if(profiles != null && this.route.routePoints != null) {
                                    int count = this.route.routePoints.size();

                                    // Scans every route point without stopping at a match, so when
                                    // several match, setSatelliteData is called once per match, in
                                    // order.
                                    for(int j = 0; j < count; ++j) {
                                        String[] parts = this.route.routePoints.get( j ).split( "," );
                                        if(parts.length >= 2) {
                                            try {
                                                // This uses exact double equality, so a route string
                                                // must parse to exactly the formatted value. The j <
                                                // profiles.size() check keeps a longer route list
                                                // from indexing past the profiles.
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

                                this.route.layers.add( marker );
                            } catch(Exception ignored) {
                                ;
                            }
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                // Message 13 reloads only when spaceUrl is set; with a null URL the message is
                // silently dropped.
                if(this.route.spaceUrl != null) {
                    this.route.loadPointData( this.route.spaceUrl );
                }

        }
    }
}
