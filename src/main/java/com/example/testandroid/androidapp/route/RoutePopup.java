/*
 * Shows a centred popup over the map with one route point's label, position, hazard summaries and
 * weather at four vertical levels. The constructor shows it at once. update replaces the label and
 * position and shows it again with new data. The inflated view and the PopupWindow are kept
 * between calls and refilled in place. dismiss drops only the window, so the next show wraps the
 * same view in a new one.
 */
package com.example.testandroid.androidapp.route;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;
import com.example.testandroid.androidapp.utils.WindVectorUtils;

public class RoutePopup {

    /**
     * Inflated on the first show and reused by every later call.
     */
    private View contentView;
    private Context context;
    private MapView mapView;
    /**
     * Set to null by dismiss, which makes the next show create a fresh window.
     */
    PopupWindow popupWindow;
    private LatLng latLng;
    private String pointNum;

    /**
     * Shows the popup immediately, so hazard must not be null here; data may be.
     */
    public RoutePopup( Context context, MapView mapView, RouteHazard hazard, SinglePointData data, LatLng latLng, String pointNum ) {
        this.context = null;
        this.mapView = null;
        this.popupWindow = null;
        this.latLng = null;
        this.pointNum = null;
        this.context = context;
        this.mapView = mapView;
        this.latLng = latLng;
        this.pointNum = pointNum;
        this.show( hazard, data );
    }

    /**
     * A second call does nothing, because the window reference is already null.
     */
    public void dismiss() {
        if(this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }

    }

    public void show( RouteHazard hazard, SinglePointData data ) {
        // Inflated with a null parent, so the layout is attached nowhere until the popup window
        // takes it.
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService( this.context.LAYOUT_INFLATER_SERVICE );
        if(this.contentView == null) {
            this.contentView = inflater.inflate( R.layout.dangerweatherdateview, (ViewGroup)null );
        }

        TextView pointNumView = (TextView)this.contentView.findViewById( R.id.routePointNum );
        // A null or empty label is replaced by five spaces, so the label slot is never empty.
        if (this.pointNum != null && !this.pointNum.equals("")) {
            pointNumView.setText(this.pointNum);
        } else {
            pointNumView.setText("     ");
        }
        // A null position leaves the coordinate text untouched, so a reused view keeps the
        // previous point's text.
        if(this.latLng != null) {
            TextView lonLatView = (TextView)this.contentView.findViewById( R.id.lonLat );
            lonLatView.setText(CoordinateFormatter.formatPosition(this.latLng.latitude, this.latLng.longitude));
        }

        // Each hazard row is filled only when its layer holds values, so an empty layer leaves
        // that row as the last call left it. The icon steps with the risk level: LEVEL2 picks the
        // third image, LEVEL1 the second, and anything else the first.
        if(hazard.getTurbulenceLayer().getValueMap().size() != 0) {
            TextView turbView = (TextView)this.contentView.findViewById( R.id.TurbValue );
            turbView.setText(String.valueOf(hazard.maxTurbulence()));
            ImageView turbIcon = (ImageView)this.contentView.findViewById( R.id.pop_icon_turb );
            if(hazard.turbulenceLevel() == RiskLevel.LEVEL2) {
                turbIcon.setBackgroundResource(R.drawable.icon_point_turb3);
            } else if(hazard.turbulenceLevel() == RiskLevel.LEVEL1) {
                turbIcon.setBackgroundResource(R.drawable.icon_point_turb2);
            } else {
                turbIcon.setBackgroundResource(R.drawable.icon_point_turb1);
            }
        }

        ImageView icon;
        // The icing row uses the same pattern, writing its maximum into the IceValue view.
        if(hazard.getIcingLayer().getValueMap().size() != 0) {
            TextView windDirection = (TextView)this.contentView.findViewById( R.id.IceValue );
            windDirection.setText(String.valueOf(hazard.maxIcing()));
            icon = (ImageView)this.contentView.findViewById(R.id.pop_icon_ice);
            if(hazard.icingLevel() == RiskLevel.LEVEL2) {
                icon.setBackgroundResource(R.drawable.icon_point_ice3);
            } else if(hazard.icingLevel() == RiskLevel.LEVEL1) {
                icon.setBackgroundResource(R.drawable.icon_point_ice2);
            } else {
                icon.setBackgroundResource(R.drawable.icon_point_ice1);
            }
        }

        // The ash layer uses the same pattern, filling the views with the Cat ids.
        if(hazard.getAshLayer().getValueMap().size() != 0) {
            TextView catView = (TextView)this.contentView.findViewById( R.id.CatValue );
            catView.setText(String.valueOf(hazard.maxAsh()));
            icon = (ImageView)this.contentView.findViewById( R.id.pop_icon_cat );
            if(hazard.ashLevel() == RiskLevel.LEVEL2) {
                icon.setBackgroundResource( R.drawable.icon_point_cat3 );
            } else if(hazard.ashLevel() == RiskLevel.LEVEL1) {
                icon.setBackgroundResource( R.drawable.icon_point_cat2 );
            } else {
                icon.setBackgroundResource( R.drawable.icon_point_cat1 );
            }
        }

        if(hazard.getCloudLayer().getValueMap().size() != 0) {
            TextView cbView = (TextView)this.contentView.findViewById( R.id.CBValue );
            cbView.setText(String.valueOf(hazard.maxCloud()));
            icon = (ImageView)this.contentView.findViewById( R.id.pop_icon_cb );
            if(hazard.turbulenceLevel() == RiskLevel.LEVEL1) {
                icon.setBackgroundResource( R.drawable.icon_point_cb3 );
            } else {
                icon.setBackgroundResource( R.drawable.icon_point_cb3 );
            }
        }

        // -9999 marks a missing value
        if(data != null && data.hmGFS != null) {
            // Four blocks read the hmGFS keys 200, 300, 400 and 500 in turn, and each fills the
            // next row of views. Values are rounded to whole numbers: an HH of 11784.6 shows as
            // 11785 plus its unit suffix. A missing key or a -9999 value shows "--" with the same
            // suffix.
            SinglePointData.WeatherInfo info = data.hmGFS.get( 200 );
            TextView textView = (TextView)this.contentView.findViewById( R.id.HHValue_200hpa );
            if(info != null && info.HH != -9999.0D) {
                textView.setText(Math.round(info.HH) + "\u7c73");
            } else {
                textView.setText("--\u7c73");
            }

            textView = (TextView)this.contentView.findViewById( R.id.RHValue_200hpa );
            if(info != null && info.RH != -9999.0D) {
                textView.setText(Math.round(info.RH) + "%");
            } else {
                textView.setText("--%");
            }

            textView = (TextView)this.contentView.findViewById( R.id.TTValue_200hpa );
            if(info != null && info.TT != -9999.0D) {
                textView.setText(Math.round(info.TT) + "\u2103");
            } else {
                textView.setText("--\u2103");
            }

            ImageView windView200 = (ImageView)this.contentView.findViewById( R.id.wind_200hpa );
            // The arrow is set only when both wind components are present; otherwise the image
            // keeps what it showed before.
            if(info != null && info.UU != -9999.0D && info.VV != -9999.0D) {
                WindVectorUtils.setWindArrow(windView200, info.UU, info.VV);
            }

            // info is reused for the next level; if this key is missing, every text in the row
            // shows "--".
            info = data.hmGFS.get( 300 );
            textView = (TextView)this.contentView.findViewById( R.id.HHValue_250hpa );
            if(info != null && info.HH != -9999.0D) {
                textView.setText(Math.round(info.HH) + "\u7c73");
            } else {
                textView.setText("--\u7c73");
            }

            textView = (TextView)this.contentView.findViewById( R.id.RHValue_250hpa );
            if(info != null && info.RH != -9999.0D) {
                textView.setText(Math.round(info.RH) + "%");
            } else {
                textView.setText("--%");
            }

            textView = (TextView)this.contentView.findViewById( R.id.TTValue_250hpa );
            if(info != null && info.TT != -9999.0D) {
                textView.setText(Math.round(info.TT) + "\u2103");
            } else {
                textView.setText("--\u2103");
            }

            ImageView windView250 = (ImageView)this.contentView.findViewById( R.id.wind_250hpa );
            if(info != null && info.UU != -9999.0D && info.VV != -9999.0D) {
                WindVectorUtils.setWindArrow(windView250, info.UU, info.VV);
            }

            info = data.hmGFS.get( 400 );
            textView = (TextView)this.contentView.findViewById( R.id.HHValue_300hpa );
            if(info != null && info.HH != -9999.0D) {
                textView.setText(Math.round(info.HH) + "\u7c73");
            } else {
                textView.setText("--\u7c73");
            }

            textView = (TextView)this.contentView.findViewById( R.id.RHValue_300hpa );
            if(info != null && info.RH != -9999.0D) {
                textView.setText(Math.round(info.RH) + "%");
            } else {
                textView.setText("--%");
            }

            textView = (TextView)this.contentView.findViewById( R.id.TTValue_300hpa );
            if(info != null && info.TT != -9999.0D) {
                textView.setText(Math.round(info.TT) + "\u2103");
            } else {
                textView.setText("--\u2103");
            }

            ImageView windView300 = (ImageView)this.contentView.findViewById( R.id.wind_300hpa );
            if(info != null && info.UU != -9999.0D && info.VV != -9999.0D) {
                WindVectorUtils.setWindArrow(windView300, info.UU, info.VV);
            }

            info = data.hmGFS.get( 500 );
            textView = (TextView)this.contentView.findViewById( R.id.HHValue_350hpa );
            if(info != null && info.HH != -9999.0D) {
                textView.setText(Math.round(info.HH) + "\u7c73");
            } else {
                textView.setText("--\u7c73");
            }

            textView = (TextView)this.contentView.findViewById( R.id.RHValue_350hpa );
            if(info != null && info.RH != -9999.0D) {
                textView.setText(Math.round(info.RH) + "%");
            } else {
                textView.setText("--%");
            }

            textView = (TextView)this.contentView.findViewById( R.id.TTValue_350hpa );
            if(info != null && info.TT != -9999.0D) {
                textView.setText(Math.round(info.TT) + "\u2103");
            } else {
                textView.setText("--\u2103");
            }

            ImageView windView350 = (ImageView)this.contentView.findViewById( R.id.wind_350hpa );
            if(info != null && info.UU != -9999.0D && info.VV != -9999.0D) {
                WindVectorUtils.setWindArrow(windView350, info.UU, info.VV);
            }
        }

        // -2 is WRAP_CONTENT for both width and height, and the last argument makes the window
        // focusable.
        if(this.popupWindow == null) {
            this.popupWindow = new PopupWindow( this.contentView, -2, -2, true );
        }

        this.popupWindow.setTouchable( true );
        // Colour 0 gives a fully transparent background behind the layout.
        ColorDrawable drawable = new ColorDrawable( 0 );
        this.popupWindow.setBackgroundDrawable( drawable );
        // Touches go to PopupTouchListener, which is given this popup.
        this.popupWindow.setTouchInterceptor( new PopupTouchListener( this ) );
        // Shown centred on the map view, with zero offsets.
        this.popupWindow.showAtLocation( this.mapView, Gravity.CENTER, 0, 0 );
    }

    /**
     * Keeps the window and view, replaces the label and position, then refills and reshows them.
     * Fields the new data does not cover keep their old values.
     */
    public void update( RouteHazard hazard, SinglePointData data, LatLng latLng, String pointNum ) {
        this.latLng = latLng;
        this.pointNum = pointNum;
        this.show( hazard, data );
    }
}
