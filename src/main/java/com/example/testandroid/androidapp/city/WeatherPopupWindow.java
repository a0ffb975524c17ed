/*
 * Builds and shows a centered popup that pages through weather details for either an airport or a
 * weather station. Each constructor stores its inputs and then calls showAriport or showStation.
 * These first build the pageViews list: an observation page, then optional high-altitude,
 * cross-section and, for stations, weather-index pages. They then inflate the container, add one
 * indicator dot per page, attach WeatherPagerAdapter and register this object as page-change
 * listener. The fill methods fetch pages by fixed position, so the high-altitude page must be
 * index 1 whenever highStation is non-null.
 */
package com.example.testandroid.androidapp.city;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.Ariport;
import com.example.testandroid.androidapp.data.HighStation;
import com.example.testandroid.androidapp.data.HighStation.HighStationData;
import com.example.testandroid.androidapp.data.Station;
import com.example.testandroid.androidapp.data.StationTransmit;
import com.example.testandroid.androidapp.data.WeatherIndexData;
import com.example.testandroid.androidapp.utils.CloudIcons;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.GeoUtils;
import com.example.testandroid.androidapp.utils.NumberStrings;
import com.example.testandroid.androidapp.utils.TextViewUtils;
import com.example.testandroid.androidapp.utils.WindUtils;
import com.example.testandroid.androidapp.utils.WindVectorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeatherPopupWindow implements ViewPager.OnPageChangeListener {

    /**
     * Used for every inflate, view creation and dp-to-pixel conversion in this class.
     */
    private Context context = null;
    /**
     * Passed to showAtLocation, so its window is the one the popup appears over.
     */
    private View anchorView = null;
    /**
     * Set only by the station constructor; stays null for airports.
     */
    private Station station = null;
    /**
     * Set only by the airport constructor; stays null for stations.
     */
    private Ariport ariport = null;
    /**
     * Package-private; assigned only after a show method passes its early-return check, otherwise
     * it stays null.
     */
    PopupWindow popupWindow = null;
    /**
     * When non-null, a second page is built and filled from its levels.
     */
    private HighStation highStation;
    /**
     * Supplies the names and coordinates for titles; nearCityName is preferred over cityName
     * wherever a name is picked.
     */
    private StationTransmit stationTransmit;
    /**
     * Nested maps handed unchanged to CrossSectionTimeView; when non-null a chart page is added.
     */
    Map<String, Map<String, Map<String, String>>> crossSectionData;
    /**
     * When non-null, and only on the station path, a last page with index values is added.
     */
    private WeatherIndexData weatherIndex;
    /**
     * One dot per page in pageViews order, created in addPageDots and restyled in onPageSelected.
     */
    private List<View> indicatorDots;
    /**
     * Pages in display order, replaced by each build method; its size sets the number of dots.
     */
    List<View> pageViews;

    /**
     * 空港
     */
    public WeatherPopupWindow(Context context, View anchorView, Ariport ariport,
                              HighStation highStation, StationTransmit stationTransmit, Map<String, Map<String, Map<String, String>>> crossSectionData, WeatherIndexData weatherIndexData, boolean isAriport) {
        this.context = context;
        this.anchorView = anchorView;
        this.ariport = ariport;
        this.highStation = highStation;
        this.stationTransmit = stationTransmit;
        this.crossSectionData = crossSectionData;
        this.weatherIndex = weatherIndexData;
        // Runs last because showAriport and the page builders read every field assigned above.
        showAriport();
    }

    /**
     * 气象站
     */
    public WeatherPopupWindow(Context context, View anchorView, Station station,
                              HighStation highStation, StationTransmit stationTransmit, Map<String, Map<String, Map<String, String>>> crossSectionData, WeatherIndexData weatherIndexData) {
        this.context = context;
        this.anchorView = anchorView;
        this.station = station;
        this.highStation = highStation;
        this.stationTransmit = stationTransmit;
        this.crossSectionData = crossSectionData;
        this.weatherIndex = weatherIndexData;

        // Runs last because showStation and the page builders read every field assigned above.
        showStation();
    }

    /**
     * Fills the given index page from weatherIndex; it is called only after weatherIndex was found
     * non-null, and it also expects weatherIndex.data to be present. Each of the nine values is
     * formatted by NumberStrings.roundStringWithSuffix with both extra arguments null.
     */
    private void fillIndexInfo(View pageView) {
        TextView info4Title = (TextView) pageView.findViewById(R.id.tv_info4_title);
        TextView info4_ssi = (TextView) pageView.findViewById(R.id.tv_info4_ssi);
        TextView info4_k = (TextView) pageView.findViewById(R.id.tv_info4_k);
        TextView info4_ci = (TextView) pageView.findViewById(R.id.tv_info4_ci);
        TextView info4_ri = (TextView) pageView.findViewById(R.id.tv_info4_ri);
        TextView info4_sw = (TextView) pageView.findViewById(R.id.tv_info4_sw);
        TextView info4_ws5030 = (TextView) pageView.findViewById(R.id.tv_info4_ws5030);
        TextView info4_wd5030 = (TextView) pageView.findViewById(R.id.tv_info4_wd5030);
        TextView info4_ws7030 = (TextView) pageView.findViewById(R.id.tv_info4_ws7030);
        TextView info4_wd7030 = (TextView) pageView.findViewById(R.id.tv_info4_wd7030);

        // Name falls back from nearCityName to cityName to an empty string, so with no name known
        // the title starts directly with the formatted time.
        String cityName = "";
        if (stationTransmit != null) {
            if (stationTransmit.nearCityName != null)
                cityName = stationTransmit.nearCityName;
            else if (stationTransmit.cityName != null)
                cityName = stationTransmit.cityName;
        }
        // Title is the city name, the month-day-hour form of weatherIndex.time, then a fixed label
        // for the severe-convection index.
        info4Title.setText(cityName + DateUtils.formatMonthDayHour(weatherIndex.time) + "强对流天气指数");

        info4_ssi.setText(NumberStrings.roundStringWithSuffix(weatherIndex.data.SSI, null, null));
        info4_k.setText(NumberStrings.roundStringWithSuffix(weatherIndex.data.K, null, null));
        info4_ci.setText(NumberStrings.roundStringWithSuffix(weatherIndex.data.CI, null, null));
        info4_ri.setText(NumberStrings.roundStringWithSuffix(weatherIndex.data.RI8550, null, null));
        info4_sw.setText(NumberStrings.roundStringWithSuffix(weatherIndex.data.SW, null, null));
        info4_ws5030.setText(NumberStrings.roundStringWithSuffix(weatherIndex.data.WindShearWS5030, null, null));
        info4_wd5030.setText(NumberStrings.roundStringWithSuffix(weatherIndex.data.WindShearWD5030, null, null));
        info4_ws7030.setText(NumberStrings.roundStringWithSuffix(weatherIndex.data.WindShearWS7030, null, null));
        info4_wd7030.setText(NumberStrings.roundStringWithSuffix(weatherIndex.data.WindShearWD7030, null, null));

    }

    /**
     * Writes one pressure level into page 1 using the five view ids chosen by fillHighAltitude. PR
     * is always parsed, while HH, TT, RH and wind are skipped when null or empty, which leaves the
     * layout's default content in those views.
     */
    private void fillHighRow(HighStationData data, int idPR, int idHH, int idRH, int idTT, int idWind) {
        View pageView = pageViews.get(1);
        TextView prText = (TextView) pageView.findViewById(idPR);
        ImageView imageView;
        // Values are rounded to whole numbers, e.g. "523.6" shows as 524; a PR that is null or not
        // numeric makes parseFloat throw.
        prText.setText(Math.round(Float.parseFloat(data.PR)) + "");
        if (data.HH != null && !data.HH.equals("")) {
            TextView hhText = (TextView) pageView.findViewById(idHH);
            hhText.setText(Math.round(Float.parseFloat(data.HH)) + "");
        }
        if (data.TT != null && !data.TT.equals("")) {
            TextView ttText = (TextView) pageView.findViewById(idTT);
            ttText.setText(Math.round(Float.parseFloat(data.TT)) + "");
        }
        if (data.RH != null && !data.RH.equals("")) {
            TextView rhText = (TextView) pageView.findViewById(idRH);
            rhText.setText(Math.round(Float.parseFloat(data.RH)) + "");
        }
        // Wind is drawn only when both speed and direction exist: speed selects the icon through
        // WindVectorUtils, and direction in degrees rotates it clockwise, e.g. "90" turns it a
        // quarter turn.
        if (data.WS != null && !data.WS.equals("") && data.WD != null && !data.WD.equals("")) {
            imageView = (ImageView) pageView.findViewById(idWind);
            imageView.setImageResource(WindVectorUtils.getWindIcon(data.WS));
            imageView.setRotation(Float.parseFloat(data.WD));
        }
    }

    /**
     * Fills the airport observation page and does nothing when ariport is null. For each of the
     * three weather slots, empty text becomes "--". The icon is hidden when the code is 9999 or
     * when WeatherIconResolver returns -1 for it.
     */
    private void fillAriportInfo(View pageView) {
        if (ariport != null) {
            TextView textview;
            ImageView imageView;

            textview = (TextView) pageView.findViewById(R.id.weather1);
            // Non-empty text is shown and TextViewUtils adjusts the font size to fit it.
            if (ariport.getWTH1C() != null && ariport.getWTH1C() != "") {
                textview.setText(ariport.getWTH1C());
                TextViewUtils.setAutoTextSize(textview, ariport.getWTH1C());
            } else {
                textview.setText("--");
            }
            imageView = (ImageView) pageView.findViewById(R.id.iv_weather1);
            // A code of 9999 skips the lookup entirely; any other code is resolved, and a result
            // of -1 also hides the icon.
            if (ariport.getWTH1() != 9999) {
                int imgId = WeatherIconResolver.getCityWindIcon(ariport.getWTH1());
                if (imgId != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(imgId);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            textview = (TextView) pageView.findViewById(R.id.weather2);
            if (ariport.getWTH2C() != null && ariport.getWTH2C() != "") {
                textview.setText(ariport.getWTH2C());
                TextViewUtils.setAutoTextSize(textview, ariport.getWTH2C());
            } else {
                textview.setText("--");
            }
            imageView = (ImageView) pageView.findViewById(R.id.iv_weather2);
            if (ariport.getWTH2() != 9999) {
                int imgId = WeatherIconResolver.getCityWindIcon(ariport.getWTH2());
                if (imgId != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(imgId);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            textview = (TextView) pageView.findViewById(R.id.weather3);
            if (ariport.getWTH3C() != null && ariport.getWTH3C() != "") {
                textview.setText(ariport.getWTH3C());
                TextViewUtils.setAutoTextSize(textview, ariport.getWTH3C());
            } else {
                textview.setText("--");
            }
            imageView = (ImageView) pageView.findViewById(R.id.iv_weather3);
            if (ariport.getWTH3() != 9999) {
                int imgId = WeatherIconResolver.getCityWindIcon(ariport.getWTH3());
                if (imgId != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(imgId);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            // Only a 14-character time is used: characters 4-5, 6-7 and 8-9 become month, day and
            // hour with an observation label. Any other length leaves both title views as the
            // layout set them.
            if (ariport.getTime() != null && ariport.getTime().length() == 14) {
                TextView weatherTitle = (TextView) pageView.findViewById(R.id.pop_weather_title);
                TextView weatherTitle2 = (TextView) pageView.findViewById(R.id.pop_weather_title2);
                weatherTitle.setText(ariport.getTime().substring(4, 6) + "月" + ariport.getTime().substring(6, 8) + "日 " + ariport.getTime().substring(8, 10) + "时观测");
                weatherTitle2.setText("");
            }
            // Wind text prefers the ready-made WDF text, otherwise derives a description from
            // numeric WD; the speed with a m/s unit is appended. For example, WDF empty, WD "180"
            // and WS "3" gives the description for 180 followed by "3米/秒"; with no wind data the
            // label is set to an empty string.
            String windValue = "";
            if (ariport.getValueWDF() != null && !"".equals(ariport.getValueWDF()))
                windValue = ariport.getValueWDF();
            else if (ariport.getValueWD() != null && !"".equals(ariport.getValueWD()))
                windValue = WindUtils.getWindDescription(Float.parseFloat(ariport.getValueWD()));
            String spd = "";
            if (ariport.getValueWS() != null && !"".equals(ariport.getValueWS()))
                spd = ariport.getValueWS() + "米/秒";
            windValue = windValue + spd;

            TextView rightInfo = (TextView) pageView.findViewById(R.id.windValue);
            rightInfo.setText(windValue);
            // 温度
            if (ariport.getValueTD() != null && !ariport.getValueTD().equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.TDValue);
                rightInfo.setText(ariport.getValueTD() + "℃");
            }
            if (ariport.getValueTT() != null && !ariport.getValueTT().equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.TTValue);
                rightInfo.setText(ariport.getValueTT() + "℃");
            }

            if (ariport.getValuePR() != null && !ariport.getValuePR().equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.PRValue);
                rightInfo.setText(ariport.getValuePR() + "百帕");
            }
            if (ariport.GWS != null && !ariport.GWS.equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_gws);
                rightInfo.setText(ariport.GWS + "米/秒");
            }
            if (ariport.RH != null && !ariport.RH.equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.RHValue);
                rightInfo.setText(ariport.RH + "%");
            }
            if (ariport.CN1 != null && !ariport.CN1.equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_cn1);
                rightInfo.setText(ariport.CN1 + "成");
            }
            if (ariport.CN2 != null && !ariport.CN2.equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_cn2);
                rightInfo.setText(ariport.CN2 + "成");
            }
            if (ariport.CN3 != null && !ariport.CN3.equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_cn3);
                rightInfo.setText(ariport.CN3 + "成");
            }
            if (ariport.CH1 != null && !ariport.CH1.equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_ch1);
                rightInfo.setText(ariport.CH1 + "米");
            }
            if (ariport.CH2 != null && !ariport.CH2.equals("")) {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_ch2);
                rightInfo.setText(ariport.CH2 + "米");
            }

            if (ariport.CH3 != null && !ariport.CH3.equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_ch3);
                rightInfo.setText(ariport.CH3 + "米");
            }
            if (ariport.TCUN != null && !ariport.TCUN.equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_tcun);
                rightInfo.setText(ariport.TCUN + "成");
            }
            if (ariport.getValueMIVIS() != null && !ariport.getValueMIVIS().equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_mivis);
                rightInfo.setText(ariport.getValueMIVIS() + "米");
            }

            if (ariport.CBN != null && !ariport.CBN.equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_cbn);
                rightInfo.setText(ariport.CBN + "成");
            }
            if (ariport.TCUH != null && !ariport.TCUH.equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_tcuh);
                rightInfo.setText(ariport.TCUH + "米");
            }
            if (ariport.VVIS != null && !ariport.VVIS.equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_vvis);
                rightInfo.setText(ariport.VVIS + "米");
            }
            if (ariport.CBH != null && !ariport.CBH.equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_cbh);
                rightInfo.setText(ariport.CBH + "米");
            }
            // The three WDSR values are shown as received with no unit appended.
            if (ariport.WDSR1 != null && !ariport.WDSR1.equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_wdsr1);
                rightInfo.setText(ariport.WDSR1);
            }
            if (ariport.WDSR2 != null && !ariport.WDSR2.equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_wdsr2);
                rightInfo.setText(ariport.WDSR2);
            }
            if (ariport.WDSR3 != null && !ariport.WDSR3.equals(""))

            {
                rightInfo = (TextView) pageView.findViewById(R.id.ariport_wdsr3);
                rightInfo.setText(ariport.WDSR3);
            }
        }
    }

    /**
     * Rebuilds pageViews for a station. The observation page is always index 0, and the
     * high-altitude, cross-section and index pages are added only when their data is non-null,
     * giving one to four pages. fillStationInfo and fillHighAltitude fetch their page from the
     * list, so each add must come before its fill.
     */
    private void buildStationPages() {
        pageViews = new ArrayList<View>();

        View pageView = View.inflate(context, R.layout.pop_weather_info1, null);
        pageViews.add(pageView);
        // The page is fetched back from pageViews.get(0) inside fillStationInfo rather than passed
        // in.
        fillStationInfo();

        if (highStation != null) {
            pageView = View.inflate(context, R.layout.pop_weather_info2, null);
            pageViews.add(pageView);
            fillHighAltitude();
        }

        if (crossSectionData != null) {
            CrossSectionTimeView crossSectionView = new CrossSectionTimeView(context);
            // Unlike fillIndexInfo, the name stays null when no name is known, and it is passed as
            // is to setData.
            String cityName = null;
            if (stationTransmit != null) {
                if (stationTransmit.nearCityName != null)
                    cityName = stationTransmit.nearCityName;
                else if (stationTransmit.cityName != null)
                    cityName = stationTransmit.cityName;
            }
            crossSectionView.setData(crossSectionData, cityName);
            pageViews.add(crossSectionView);
        }
        if (weatherIndex != null) {
            pageView = View.inflate(context, R.layout.pop_weather_info4, null);
            pageViews.add(pageView);
            fillIndexInfo(pageView);
        }
    }

    /**
     * Adds a row of 6dp dots at the bottom of the fl_city_info frame, one per page. The first dot
     * is filled and the rest are outlined, with a 6dp gap before each later dot. It must run after
     * a build method, since the dot count comes from pageViews.
     */
    private void addPageDots(View view) {
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_city_info);
        LinearLayout dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorDots = new ArrayList<View>(pageViews.size());

        for (int i = 0; i < pageViews.size(); i++) {
            View dotView = new View(context);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 6), DisplayUtils.dpToPx(context, 6));
            if (i != 0) {
                dotParams.leftMargin = DisplayUtils.dpToPx(context, 6);
                dotView.setBackgroundResource(R.drawable.stroke_circle_city);

            } else {
                dotView.setBackgroundResource(R.drawable.fill_circle);
            }
            indicatorDots.add(dotView);
            dotsLayout.addView(dotView, dotParams);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // Centers the row in a 300dp width, counting 12dp per dot (6dp dot plus 6dp gap) minus the
        // one gap the first dot lacks. For 3 pages: 150 − (36 − 6)/2 = 135dp from the left, each
        // term converted to pixels separately.
        layoutParams.leftMargin = DisplayUtils.dpToPx(context, 300) / 2 - (DisplayUtils.dpToPx(context, 12) * indicatorDots.size() - DisplayUtils.dpToPx(context, 6)) / 2;
        layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 3);
        frameLayout.addView(dotsLayout, layoutParams);
    }

    /**
     * Fills page 0 from station and does nothing when station is null. Slot 1 resolves its icon
     * with getCityWindIcon while slots 2 and 3 use getWindPowerIcon. In each slot, 9999 or -1
     * hides the icon.
     */
    private void fillStationInfo() {
        View tempView;
        TextView textview;
        ImageView imageView;
        tempView = pageViews.get(0);
        if (station != null) {
            // 天气
            if (station.getValueWTHC() != null && station.getValueWTHC() != "") {
                textview = (TextView) tempView.findViewById(R.id.weather1);
                textview.setText(station.getValueWTHC());
                TextViewUtils.setAutoTextSize(textview, station.getValueWTHC());
            }
            imageView = (ImageView) tempView.findViewById(R.id.iv_weather1);
            if (station.getValueWTH() != 9999) {
                int imgId = WeatherIconResolver.getCityWindIcon(station.getValueWTH());
                if (imgId != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(imgId);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            if (station.valueWTHP1C != null && station.valueWTHP1C != "") {
                textview = (TextView) tempView.findViewById(R.id.weather2);
                textview.setText(station.getValueWTHP1C());
                TextViewUtils.setAutoTextSize(textview, station.getValueWTHP1C());
            }
            imageView = (ImageView) tempView.findViewById(R.id.iv_weather2);
            if (station.getValueWTHP1() != 9999) {
                int imgId = WeatherIconResolver.getWindPowerIcon(station.getValueWTHP1());
                if (imgId != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(imgId);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            if (station.valueWTHP2C != null && station.valueWTHP2C != null) {
                textview = (TextView) tempView.findViewById(R.id.weather3);
                textview.setText(station.getValueWTHP2C());
                TextViewUtils.setAutoTextSize(textview, station.getValueWTHP2C());
            }
            imageView = (ImageView) tempView.findViewById(R.id.iv_weather3);
            if (station.getValueWTHP2() != 9999) {
                int imgId = WeatherIconResolver.getWindPowerIcon(station.getValueWTHP2());
                if (imgId != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(imgId);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            // Same 14-character time layout as on the airport page; other lengths keep the
            // layout's titles.
            if (station.getTime() != null && station.getTime().length() == 14) {
                TextView weatherTitle = (TextView) tempView.findViewById(R.id.pop_weather_title);
                TextView weatherTitle2 = (TextView) tempView.findViewById(R.id.pop_weather_title2);
                weatherTitle.setText(station.getTime().substring(4, 6) + "月" + station.getTime().substring(6, 8) + "日 " + station.getTime().substring(8, 10) + "时观测");
                weatherTitle2.setText("");
            }
            // Same wind rule as the airport page: WDF text first, else the description of numeric
            // WD, then speed with a m/s suffix.
            String windValue = "";
            if (station.getValueWDF() != null && !"".equals(station.getValueWDF()))
                windValue = station.getValueWDF();
            else if (station.getValueWD() != null && !"".equals(station.getValueWD()))
                windValue = WindUtils.getWindDescription(Float.parseFloat(station.getValueWD()));
            String spd = "";
            if (station.getValueWS() != null && !"".equals(station.getValueWS()))
                spd = station.getValueWS() + "米/秒";
            String speed = windValue + spd;
            TextView rightInfo = (TextView) tempView.findViewById(R.id.windValue);
            rightInfo.setText(speed);
            // 温度
            if (station.getValueTD() != null && !station.getValueTD().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.TDValue);
                // Temperature, pressure and humidity are rounded to whole numbers, e.g. "-3.6"
                // becomes -4.
                rightInfo.setText(Math.round(Float.parseFloat(station.getValueTD())) + "℃");
            }
            if (station.getValueTT() != null && !station.getValueTT().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.TTValue);
                rightInfo.setText(Math.round(Float.parseFloat(station.getValueTT())) + "℃");
            }
            if (station.getValuePR() != null && !station.getValuePR().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.PRValue);
                rightInfo.setText(Math.round(Float.parseFloat(station.getValuePR())) + "百帕");
            }
            if (station.getValueVIS() != null && !station.getValueVIS().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.VTS);
                // Visibility is rounded and then integer-divided by 1000, so "12500" shows 12 公里
                // and anything under 1000 shows 0.
                rightInfo.setText(String.valueOf(Math.round(Float.parseFloat(station.getValueVIS())) / 1000) + "公里");
            }
            if (station.getValueRH() != null && !station.getValueRH().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.RHValue);
                rightInfo.setText(Math.round(Float.parseFloat(station.getValueRH())) + "%");
            }

            // A rain total of "-1" is treated like an empty one and leaves the layout's default
            // text.
            if (station.getValueRN06() != null && !station.getValueRN06().equals("") && !"-1".equals(station.getValueRN06())) {
                rightInfo = (TextView) tempView.findViewById(R.id.RN06Value);
                rightInfo.setText(station.getValueRN06() + "毫米");
            }
            if (station.getValueRN12() != null && !station.getValueRN12().equals("") && !"-1".equals(station.getValueRN12())) {
                rightInfo = (TextView) tempView.findViewById(R.id.RN12Value);
                rightInfo.setText(station.getValueRN12() + "毫米");

            }
            if (station.getValueRN24() != null && !station.getValueRN24().equals("") && !"-1".equals(station.getValueRN24())) {
                rightInfo = (TextView) tempView.findViewById(R.id.RN24Value);
                rightInfo.setText(station.getValueRN24() + "毫米");
            }
            if (station.getValueDT24() != null && !station.getValueDT24().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.DT24Value);
                rightInfo.setText(station.getValueDT24() + "℃");
            }
            if (station.getValueDP03() != null && !station.getValueDP03().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.DP03Value);
                rightInfo.setText(station.getValueDP03() + "百帕");
            }
            if (station.getValueDP24() != null && !station.getValueDP24().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.DP24Value);
                rightInfo.setText(station.getValueDP24() + "百帕");
            }
            if (station.getValueCN() != null && !station.getValueCN().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.CNValue);
                imageView = (ImageView) tempView.findViewById(R.id.iv_cn);
                // The cloud value is rounded to an integer. 0–8 shows the cloud text with the 成
                // suffix and an icon, and 9 or 10 shows text and icon without the suffix. Anything
                // else shows "--" and hides the icon; e.g. "7.6" rounds to 8 and is suffixed.
                int imgID = Math.round(Float.parseFloat(station.getValueCN()));

                if (imgID >= 0 && imgID <= 8) {
                    rightInfo.setText(CloudIcons.getCloudText(imgID) + "成");
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(CloudIcons.getCloudIcon(imgID));
                } else if (imgID == 9 || imgID == 10) {
                    rightInfo.setText(CloudIcons.getCloudText(imgID));
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(CloudIcons.getCloudIcon(imgID));
                } else {
                    rightInfo.setText("--");
                    imageView.setVisibility(View.GONE);
                }
            }
            if (station.getValueCNML() != null && !station.getValueCNML().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.CNMLValue);
                imageView = (ImageView) tempView.findViewById(R.id.iv_cnml);
                // Same cloud ranges and display rules as the total-cloud block above, applied to
                // the CNML value.
                int imgID = Math.round(Float.parseFloat(station.getValueCNML()));

                if (imgID >= 0 && imgID <= 8) {
                    rightInfo.setText(CloudIcons.getCloudText(imgID) + "成");
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(CloudIcons.getCloudIcon(imgID));
                } else if (imgID == 9 || imgID == 10) {
                    rightInfo.setText(CloudIcons.getCloudText(imgID));
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(CloudIcons.getCloudIcon(imgID));
                } else {
                    imageView.setVisibility(View.GONE);
                    rightInfo.setText("--");
                }
            }
            if (station.getValueCH() != null && !station.getValueCH().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.CHValue);
                // Cloud height is rounded to whole metres; the three CF values below are shown as
                // received.
                rightInfo.setText(Math.round(Float.parseFloat(station.getValueCH())) + "米");
            }
            if (station.getValueCFLD() != null && !station.getValueCFLD().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.CFLValue);
                rightInfo.setText(station.getValueCFLD());
            }
            if (station.getValueCFMD() != null && !station.getValueCFMD().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.CFMValue);
                rightInfo.setText(station.getValueCFMD());
            }
            if (station.getValueCFHD() != null && !station.getValueCFHD().equals("")) {
                rightInfo = (TextView) tempView.findViewById(R.id.CFHValue);
                rightInfo.setText(station.getValueCFHD());
            }
        }
    }

    /**
     * Fills page 1 with a title and up to eight levels. With a valid time and a nearStationCode,
     * the second title line names the nearby source station and its distance from the city, from
     * GeoUtils.calculateDistance over both coordinate pairs. With a valid time and no
     * nearStationCode, the second line is hidden. With no valid time, the title reports that no
     * upper-air data exists for the area.
     */
    private void fillHighAltitude() {
        View pageView = pageViews.get(1);
        TextView weatherTitle = (TextView) pageView.findViewById(R.id.pop_weather_title);
        TextView weatherTitle2 = (TextView) pageView.findViewById(R.id.pop_weather_title2);
        // With a 14-character time, stationTransmit is dereferenced without a null check, so
        // callers must supply it whenever highStation has a valid time.
        if (highStation != null && highStation.time != null && highStation.time.length() == 14) {
            if (stationTransmit.nearStationCode != null) {
                weatherTitle.setText(highStation.time.substring(4, 6) + "月" + highStation.time.substring(6, 8) + "日 " + highStation.time.substring(8, 10) + "时观测");
                weatherTitle2.setText("数据来自" + stationTransmit.nearCityName + "站，距离" + stationTransmit.cityName + "约" + GeoUtils.calculateDistance(stationTransmit.lng, stationTransmit.lat, stationTransmit.nearLng, stationTransmit.nearLat) + "km");
                weatherTitle2.setVisibility(View.VISIBLE);
            } else {
                weatherTitle.setText(highStation.time.substring(4, 6) + "月" + highStation.time.substring(6, 8) + "日 " + highStation.time.substring(8, 10) + "时观测");
                weatherTitle2.setText("");
                weatherTitle2.setVisibility(View.GONE);
            }
        } else {
            weatherTitle.setText("没有该区域或附近区域的高空信息");
            weatherTitle2.setText("");
        }

        // List position picks the row: indexes 0 through 7 go to the 100, 200, 300, 400, 500, 700,
        // 850 and 925 rows, and any later entries are ignored. highStation must be non-null here,
        // which both build methods ensure before calling.
        for (int i = 0; i < highStation.highStationDatas.size(); i++) {
            HighStationData data = highStation.highStationDatas.get(i);
            switch (i) {
                case 0:
                    fillHighRow(data, R.id.high_100_pr, R.id.high_100_hh, R.id.high_100_rh, R.id.high_100_tt, R.id.high_100_wind);
                    break;
                case 1:
                    fillHighRow(data, R.id.high_200_pr, R.id.high_200_hh, R.id.high_200_rh, R.id.high_200_tt, R.id.high_200_wind);
                    break;
                case 2:
                    fillHighRow(data, R.id.high_300_pr, R.id.high_300_hh, R.id.high_300_rh, R.id.high_300_tt, R.id.high_300_wind);
                    break;
                case 3:
                    fillHighRow(data, R.id.high_400_pr, R.id.high_400_hh, R.id.high_400_rh, R.id.high_400_tt, R.id.high_400_wind);
                    break;
                case 4:
                    fillHighRow(data, R.id.high_500_pr, R.id.high_500_hh, R.id.high_500_rh, R.id.high_500_tt, R.id.high_500_wind);
                    break;
                case 5:
                    fillHighRow(data, R.id.high_700_pr, R.id.high_700_hh, R.id.high_700_rh, R.id.high_700_tt, R.id.high_700_wind);
                    break;
                case 6:
                    fillHighRow(data, R.id.high_850_pr, R.id.high_850_hh, R.id.high_850_rh, R.id.high_850_tt, R.id.high_850_wind);
                    break;
                case 7:
                    fillHighRow(data, R.id.high_925_pr, R.id.high_925_hh, R.id.high_925_rh, R.id.high_925_tt, R.id.high_925_wind);
                    break;
            }
        }
    }

    /**
     * Same page order as buildStationPages, but the first page uses the airport layout and no
     * index page is built, giving one to three pages.
     */
    private void buildAriportPages() {
        pageViews = new ArrayList<View>();

        View pageView = View.inflate(context, R.layout.pop_weather_ariport, null);
        pageViews.add(pageView);
        // The airport page is handed in directly, unlike the station path, which fetches index 0
        // inside its fill method.
        fillAriportInfo(pageView);

        if (highStation != null) {
            pageView = View.inflate(context, R.layout.pop_weather_info2, null);
            pageViews.add(pageView);
            fillHighAltitude();
        }

        if (crossSectionData != null) {
            CrossSectionTimeView crossSectionView = new CrossSectionTimeView(context);
            String cityName = null;
            if (stationTransmit != null) {
                if (stationTransmit.nearCityName != null)
                    cityName = stationTransmit.nearCityName;
                else if (stationTransmit.cityName != null)
                    cityName = stationTransmit.cityName;
            }
            crossSectionView.setData(crossSectionData, cityName);
            pageViews.add(crossSectionView);
        }
    }

    /**
     * Shows nothing unless station exists and its status_code equals "0". Pages are built first,
     * then the container is inflated, dots are added and the adapter and listener are attached.
     * Finally a focusable wrap-content popup is created and centered.
     */
    public void showStation() {
        if (station == null || station.status_code == null || !station.status_code.equals("0"))
            return;

        buildStationPages();

        View viewPopInfo = View.inflate(context, R.layout.pop_weather_info, null);
        // Must follow buildStationPages, because the dot count is read from pageViews.
        addPageDots(viewPopInfo);
        ViewPager cityInfoVP = (ViewPager) viewPopInfo.findViewById(R.id.pop_weather_vp);

        cityInfoVP.setAdapter(new WeatherPagerAdapter(this));
        cityInfoVP.addOnPageChangeListener(this);

        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        popupWindow = new PopupWindow(viewPopInfo, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.pop_animation_style);
        popupWindow.setTouchable(true);

        // A transparent background drawable is set because PopupWindow on older Android versions
        // only dismisses on outside touches when a background is present.
        ColorDrawable dw = new ColorDrawable(0x00000000);

        popupWindow.setBackgroundDrawable(dw);
        // Touches inside the popup go to PopupTouchListener first; it is given this object.
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * Checks only that ariport is non-null; unlike showStation there is no status check. Otherwise
     * the same build, dots, adapter and popup sequence is used.
     */
    public void showAriport() {
        if (ariport == null)
            return;

        buildAriportPages();

        View viewPopInfo = View.inflate(context, R.layout.pop_weather_info, null);
        ViewPager cityInfoVP = (ViewPager) viewPopInfo.findViewById(R.id.pop_weather_vp);
        // Must follow buildAriportPages, because the dot count is read from pageViews.
        addPageDots(viewPopInfo);
        cityInfoVP.addOnPageChangeListener(this);
        cityInfoVP.setAdapter(new WeatherPagerAdapter(this));

        popupWindow = new PopupWindow(viewPopInfo, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);

        popupWindow.setAnimationStyle(R.style.pop_animation_style);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * Nothing to do while dragging; the dots change only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot to outlined and then fills the selected one. Position indexes
        // indicatorDots directly, which holds one dot per entry of pageViews.
        for (View dot : indicatorDots)
            dot.setBackgroundResource(R.drawable.stroke_circle_city);
        indicatorDots.get(position).setBackgroundResource(R.drawable.fill_circle);
    }

    /**
     * Scroll-state changes need no handling; only onPageSelected updates the dots.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
