/*
 * Builds one paged information panel for a single point on a route and fills it from three data
 * objects. getInstance keeps one RoutePointInfo per Context. Its constructor inflates a container
 * layout and three page layouts, looks up every text and image view once, and hands the pages to a
 * CustomHeightViewPager through RoutePagerAdapter. Callers may first call setDateParts and
 * setKeepCurrentPage, whose values updateData reads, then call updateData with hazard,
 * single-point and Himawari8SPData values and show the container it returns. Missing numbers
 * arrive as the sentinels -999999 or -9999 and are shown as "--" or as empty text, and clearData
 * puts placeholders back into most fields.
 */
package com.example.testandroid.androidapp.route;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.Himawari8SPData;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.NumberFormatter;
import com.example.testandroid.androidapp.utils.TurbulenceLevels;
import com.example.testandroid.androidapp.utils.WeatherCodeMapper;
import com.example.testandroid.androidapp.utils.WindVectorUtils;
import com.example.testandroid.androidapp.view.CustomHeightViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Every method here reads or writes Android views, so calls belong on the main thread. getInstance
 * hands back the same object for the same Context, so texts, icons, the selected page and
 * dateParts carry over from one updateData call to the next unless they are overwritten.
 */
public class RoutePointInfo {
    /**
     * Outer layout holding the header views and the pager. updateData returns this same object on
     * every call, so callers reuse one view tree rather than receiving a fresh one.
     */
    View routeInfoView;
    View pointPage;
    /**
     * upperLevelPage carries the rows for levels 700 to 975 and lowerLevelPage those for 100 to
     * 650, as bindViews shows; keep this pairing in mind when editing either layout.
     */
    View upperLevelPage;
    View lowerLevelPage;
    /**
     * Null until setDateParts runs. updateData reads only the "hour" and "minute" entries, and
     * while this map is null it leaves the observation time text untouched.
     */
    HashMap<String, String> dateParts;
    Context context;
    /**
     * Pages in pager order: index 0 is pointPage, 1 is upperLevelPage and 2 is lowerLevelPage, so
     * updateData's setCurrentItem(0) returns to the point page.
     */
    List<View> pageViews;
    /**
     * The single cached instance, replaced whenever getInstance is given a different Context
     * object.
     */
    private static RoutePointInfo instance;
    /**
     * Shared by every instance and recreated each time getInstance builds one. The pattern "#0.00"
     * prints exactly two decimals and at least one integer digit, so 0.456 shows as "0.46" and 3
     * shows as "3.00".
     */
    private static DecimalFormat decimalFormat;
    private Handler handler = new TimeChartHandler(this);
    CustomHeightViewPager infoPager;
    private RoutePagerAdapter pagerAdapter;
    /**
     * False by default, so each updateData call jumps the pager back to the first page; after
     * setKeepCurrentPage(true), updates keep whatever page the user is on.
     */
    private boolean keepCurrentPage;
    PopupWindow popupWindow;
    /**
     * Private, so instances come only from getInstance; all views are inflated and bound here,
     * before any update can run.
     */
    private RoutePointInfo(Context context) {
        this.context = context;
        initViews();
    }
    /**
     * Returns the cached panel, or builds a new one when none exists yet or the Context differs. A
     * new instance starts with no dateParts and with keepCurrentPage false, so callers that switch
     * Context must set both again.
     */
    public static RoutePointInfo getInstance(Context context) {
        // != compares references, so any different Context object, such as another Activity,
        // triggers a full re-inflation of every layout.
        if (instance == null || instance.context != context) {
            instance = new RoutePointInfo(context);
            // decimalFormat is assigned only alongside a new instance, so it is set before
            // updateData can run on the object that is returned.
            decimalFormat = new DecimalFormat("#0.00");
        }
        return instance;
    }
    /**
     * Inflates the four layouts, binds their child views, then builds the three-page pager.
     * bindViews must come after all four inflations because it searches inside each inflated tree.
     */
    private void initViews() {
        // Each layout is inflated without a parent ViewGroup, so the returned roots stay detached
        // until the pager or a caller attaches them.
        routeInfoView = View.inflate(context, R.layout.single_point_route_info, null);
        pointPage = View.inflate(context, R.layout.fragment_point_route, null);
        upperLevelPage = View.inflate(context, R.layout.fragment_point_route_high_low, null);
        // lowerLevelPage is inflated from fragment_point_route_high_high and, because it is added
        // third, becomes the last page of the pager.
        lowerLevelPage = View.inflate(context, R.layout.fragment_point_route_high_high, null);
        bindViews();

        // The left and right arrows are not kept as fields; after this method they are reachable
        // only through the page change listener that receives them below.
        ImageView leftBtn = (ImageView) routeInfoView.findViewById(R.id.iv_city_point_left);
        ImageView rightBtn = (ImageView) routeInfoView.findViewById(R.id.iv_city_point_right);
        pageViews = new ArrayList<View>(3);
        pageViews.add(pointPage);
        pageViews.add(upperLevelPage);
        pageViews.add(lowerLevelPage);

        // The pager is looked up in the outer container, while the three pages are separate trees
        // that the adapter supplies to it.
        infoPager = (CustomHeightViewPager) routeInfoView.findViewById(R.id.vp_info);
        // RoutePagerAdapter is given this object. pageViews and the page fields are
        // package-private, so classes in the same package, such as this adapter, can read them.
        pagerAdapter = new RoutePagerAdapter(this);
        infoPager.setAdapter(pagerAdapter);
        // With three pages, no page has more than two neighbours, and a limit of 3 exceeds that,
        // so ViewPager does not destroy any page as the user swipes between them.
        infoPager.setOffscreenPageLimit(3);
        // The listener is handed both arrow views together with this object, and it is registered
        // only after the adapter is set.
        infoPager.addOnPageChangeListener(new PageChangeListener(this, leftBtn, rightBtn));

        final RelativeLayout viewPagerParent = (RelativeLayout) routeInfoView.findViewById(R.id.rl_viewpager_parent);
        // getHeight() returns 0 before the first layout pass, so at this point the parent receives
        // full-width, zero-height params. The LinearLayout.LayoutParams class used here only fits
        // if the parent's own parent is a LinearLayout.
        viewPagerParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                infoPager.getHeight()));
        // LayoutListener is registered on the parent's ViewTreeObserver and receives the parent
        // itself, so it runs after layout passes, once the pager has been measured.
        viewPagerParent.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, viewPagerParent));
    }
    /**
     * Looks up each field by id inside the tree that holds it. An id absent from that tree yields
     * null, and a later setText or setImageBitmap on that field would then throw
     * NullPointerException.
     */
    private void bindViews() {
        // Header views come from the outer container, not from any page.
        routePointNumText = (TextView) routeInfoView.findViewById(R.id.routePointNum);
        lonLatText = (TextView) routeInfoView.findViewById(R.id.lonLat);
        arrowDownIcon = (ImageView) routeInfoView.findViewById(R.id.iv_arrow_down);
        // From here to the surface forecast, every view belongs to the first page: the observation
        // time, the cloud-top values, and the hazard values with their icons.
        timeH8Text = (TextView) pointPage.findViewById(R.id.tv_time_h8);
        cloudTopHeightText = (TextView) pointPage.findViewById(R.id.tv_cth);
        cloudTopPressureText = (TextView) pointPage.findViewById(R.id.tv_ctp);
        cloudTopTempText = (TextView) pointPage.findViewById(R.id.tv_ctt);
        cloudLayout = (LinearLayout) pointPage.findViewById(R.id.ll_cloud);

        // Four hazard values, each a text paired with an icon whose background updateData swaps
        // according to the risk level.
        iceValueText = (TextView) pointPage.findViewById(R.id.IceValue);
        iceIcon = (ImageView) pointPage.findViewById(R.id.pop_icon_ice);
        catValueText = (TextView) pointPage.findViewById(R.id.CatValue);
        catIcon = (ImageView) pointPage.findViewById(R.id.pop_icon_cat);
        cbValueText = (TextView) pointPage.findViewById(R.id.CBValue);
        cbIcon = (ImageView) pointPage.findViewById(R.id.pop_icon_cb);
        turbValueText = (TextView) pointPage.findViewById(R.id.TurbValue);
        turbIcon = (ImageView) pointPage.findViewById(R.id.pop_icon_turb);

        // Surface values on the first page, filled from the hmGFS entry stored under key 9999.
        pointTempText = (TextView) pointPage.findViewById(R.id.tv_city_point_t);
        pointMaxTempText = (TextView) pointPage.findViewById(R.id.tv_city_point_mxt);
        pointCloudNumText = (TextView) pointPage.findViewById(R.id.tv_city_point_cn);
        pointCloudLowText = (TextView) pointPage.findViewById(R.id.tv_city_point_cnl);
        pointPressureText = (TextView) pointPage.findViewById(R.id.tv_city_point_pr);
        pointHumidityText = (TextView) pointPage.findViewById(R.id.tv_city_point_rh);
        pointWindSpeedText = (TextView) pointPage.findViewById(R.id.tv_city_point_ws);
        pointRainText = (TextView) pointPage.findViewById(R.id.tv_city_point_rn);
        pointWindDirIcon = (ImageView) pointPage.findViewById(R.id.iv_city_point_wd);

        // Six views per level: height, temperature, humidity, wind arrow, ice and turbulence.
        // Levels 100 to 650 sit on lowerLevelPage.
        level100HeightText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_100h);
        level100TempText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_100t);
        level100HumidityText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_100r);
        level100WindIcon = (ImageView) lowerLevelPage.findViewById(R.id.iv_city_high_100);
        level100IceText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_100i);
        level100TurbText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_100c);
        level200HeightText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_200h);
        level200TempText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_200t);
        level200HumidityText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_200r);
        level200WindIcon = (ImageView) lowerLevelPage.findViewById(R.id.iv_city_high_200);
        level200IceText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_200i);
        level200TurbText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_200c);
        level300HeightText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_300h);
        level300TempText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_300t);
        level300HumidityText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_300r);
        level300WindIcon = (ImageView) lowerLevelPage.findViewById(R.id.iv_city_high_300);
        level300IceText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_300i);
        level300TurbText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_300c);
        level400HeightText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_400h);
        level400TempText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_400t);
        level400HumidityText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_400r);
        level400WindIcon = (ImageView) lowerLevelPage.findViewById(R.id.iv_city_high_400);
        level400IceText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_400i);
        level400TurbText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_400c);
        level500HeightText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_500h);
        level500TempText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_500t);
        level500HumidityText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_500r);
        level500WindIcon = (ImageView) lowerLevelPage.findViewById(R.id.iv_city_high_500);
        level500IceText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_500i);
        level500TurbText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_500c);
        level600HeightText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_600h);
        level600TempText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_600t);
        level600HumidityText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_600r);
        level600WindIcon = (ImageView) lowerLevelPage.findViewById(R.id.iv_city_high_600);
        level600IceText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_600i);
        level600TurbText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_600c);
        level650HeightText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_650h);
        level650TempText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_650t);
        level650HumidityText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_650r);
        level650WindIcon = (ImageView) lowerLevelPage.findViewById(R.id.iv_city_high_650);
        level650IceText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_650i);
        level650TurbText = (TextView) lowerLevelPage.findViewById(R.id.tv_city_high_650c);

        // Levels 700 to 975 follow the same six-view pattern on upperLevelPage. Their ids are
        // looked up there, so moving a row to the other layout also means changing the page
        // searched here.
        level700HeightText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_700h);
        level700TempText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_700t);
        level700HumidityText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_700r);
        level700WindIcon = (ImageView) upperLevelPage.findViewById(R.id.iv_city_high_700);
        level700IceText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_700i);
        level700TurbText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_700c);
        level750HeightText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_750h);
        level750TempText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_750t);
        level750HumidityText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_750r);
        level750WindIcon = (ImageView) upperLevelPage.findViewById(R.id.iv_city_high_750);
        level750IceText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_750i);
        level750TurbText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_750c);
        level800HeightText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_800h);
        level800TempText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_800t);
        level800HumidityText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_800r);
        level800WindIcon = (ImageView) upperLevelPage.findViewById(R.id.iv_city_high_800);
        level800IceText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_800i);
        level800TurbText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_800c);
        level850HeightText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_850h);
        level850TempText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_850t);
        level850HumidityText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_850r);
        level850WindIcon = (ImageView) upperLevelPage.findViewById(R.id.iv_city_high_850);
        level850IceText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_850i);
        level850TurbText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_850c);
        level900HeightText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_900h);
        level900TempText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_900t);
        level900HumidityText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_900r);
        level900WindIcon = (ImageView) upperLevelPage.findViewById(R.id.iv_city_high_900);
        level900IceText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_900i);
        level900TurbText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_900c);
        level925HeightText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_925h);
        level925TempText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_925t);
        level925HumidityText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_925r);
        level925WindIcon = (ImageView) upperLevelPage.findViewById(R.id.iv_city_high_925);
        level925IceText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_925i);
        level925TurbText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_925c);
        level950HeightText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_950h);
        level950TempText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_950t);
        level950HumidityText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_950r);
        level950WindIcon = (ImageView) upperLevelPage.findViewById(R.id.iv_city_high_950);
        level950IceText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_950i);
        level950TurbText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_950c);
        level975HeightText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_975h);
        level975TempText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_975t);
        level975HumidityText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_975r);
        level975WindIcon = (ImageView) upperLevelPage.findViewById(R.id.iv_city_high_975);
        level975IceText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_975i);
        level975TurbText = (TextView) upperLevelPage.findViewById(R.id.tv_city_high_975c);
    }
    /**
     * View fields that bindViews assigns once. Java allows them to be declared after the methods
     * that use them.
     */
    private TextView routePointNumText;
    private TextView lonLatText;
    private ImageView arrowDownIcon;
    private TextView timeH8Text;
    private TextView cloudTopHeightText;
    private TextView cloudTopPressureText;
    private TextView cloudTopTempText;
    private LinearLayout cloudLayout;

    /**
     * Hazard values on the first page; each text is paired with an icon that has three risk
     * shades.
     */
    private TextView iceValueText;
    private ImageView iceIcon;
    private TextView catValueText;
    private ImageView catIcon;
    private TextView cbValueText;
    private ImageView cbIcon;
    private TextView turbValueText;
    private ImageView turbIcon;

    /**
     * Surface forecast views on the first page.
     */
    private TextView pointTempText;
    private TextView pointMaxTempText;
    private TextView pointCloudNumText;
    private TextView pointCloudLowText;
    private TextView pointPressureText;
    private TextView pointHumidityText;
    private TextView pointWindSpeedText;
    private TextView pointRainText;
    private ImageView pointWindDirIcon;

    /**
     * Level rows on lowerLevelPage, keyed by the same numbers used in hmDanger and hmGFS.
     */
    private TextView level100HeightText;
    private TextView level100TempText;
    private TextView level100HumidityText;
    private ImageView level100WindIcon;
    private TextView level100IceText;
    private TextView level100TurbText;
    private TextView level200HeightText;
    private TextView level200TempText;
    private TextView level200HumidityText;
    private ImageView level200WindIcon;
    private TextView level200IceText;
    private TextView level200TurbText;
    private TextView level300HeightText;
    private TextView level300TempText;
    private TextView level300HumidityText;
    private ImageView level300WindIcon;
    private TextView level300IceText;
    private TextView level300TurbText;
    private TextView level400HeightText;
    private TextView level400TempText;
    private TextView level400HumidityText;
    private ImageView level400WindIcon;
    private TextView level400IceText;
    private TextView level400TurbText;
    private TextView level500HeightText;
    private TextView level500TempText;
    private TextView level500HumidityText;
    private ImageView level500WindIcon;
    private TextView level500IceText;
    private TextView level500TurbText;
    private TextView level600HeightText;
    private TextView level600TempText;
    private TextView level600HumidityText;
    private ImageView level600WindIcon;
    private TextView level600IceText;
    private TextView level600TurbText;
    private TextView level650HeightText;
    private TextView level650TempText;
    private TextView level650HumidityText;
    private ImageView level650WindIcon;
    private TextView level650IceText;
    private TextView level650TurbText;

    /**
     * Level rows on upperLevelPage.
     */
    private TextView level700HeightText;
    private TextView level700TempText;
    private TextView level700HumidityText;
    private ImageView level700WindIcon;
    private TextView level700IceText;
    private TextView level700TurbText;
    private TextView level750HeightText;
    private TextView level750TempText;
    private TextView level750HumidityText;
    private ImageView level750WindIcon;
    private TextView level750IceText;
    private TextView level750TurbText;
    private TextView level800HeightText;
    private TextView level800TempText;
    private TextView level800HumidityText;
    private ImageView level800WindIcon;
    private TextView level800IceText;
    private TextView level800TurbText;
    private TextView level850HeightText;
    private TextView level850TempText;
    private TextView level850HumidityText;
    private ImageView level850WindIcon;
    private TextView level850IceText;
    private TextView level850TurbText;
    private TextView level900HeightText;
    private TextView level900TempText;
    private TextView level900HumidityText;
    private ImageView level900WindIcon;
    private TextView level900IceText;
    private TextView level900TurbText;
    private TextView level925HeightText;
    private TextView level925TempText;
    private TextView level925HumidityText;
    private ImageView level925WindIcon;
    private TextView level925IceText;
    private TextView level925TurbText;
    private TextView level950HeightText;
    private TextView level950TempText;
    private TextView level950HumidityText;
    private ImageView level950WindIcon;
    private TextView level950IceText;
    private TextView level950TurbText;
    private TextView level975HeightText;
    private TextView level975TempText;
    private TextView level975HumidityText;
    private ImageView level975WindIcon;
    private TextView level975IceText;
    private TextView level975TurbText;
    /**
     * Refreshes each part of the panel from the arguments and returns the container, or null when
     * no container exists. Any argument may be null, and the related fields then show
     * placeholders. The exception is the per-level rows: they keep their previous contents when
     * hmDanger or hmGFS is null or empty. For alert, only whether it is null matters.
     */
    public View updateData(RouteHazard routeHazard, SinglePointData singlePointData, Himawari8SPData himawari8SPData,
                           LatLng position, String alert) {
        // Guard against a missing container; callers must handle a null return.
        if(routeInfoView == null){return null;}
        // Unless setKeepCurrentPage(true) was called, each update shows the point page again.
        if(infoPager!=null&&!keepCurrentPage){
           infoPager.setCurrentItem(0);
        }
        // Only the presence of alert is used: a non-null value shows the down arrow and null hides
        // it. The visibility checks just skip setting a state that is already in place.
        if(alert==null){
            if(arrowDownIcon.getVisibility()==View.VISIBLE){
                arrowDownIcon.setVisibility(View.GONE);
            }
        }else{
            if(arrowDownIcon.getVisibility()==View.GONE){
                arrowDownIcon.setVisibility(View.VISIBLE);
            }
        }
        // Satellite cloud-top section. Here -999999 marks a missing value in Himawari8SPData,
        // unlike the -9999 that SinglePointData uses.
        if(himawari8SPData!=null) {
            // The time comes from setDateParts, not from himawari8SPData. If dateParts was never
            // set, the previous time text stays on screen.
            if(dateParts!=null){
                String hour = dateParts.get("hour");
                String minute = dateParts.get("minute");
                // A missing hour or minute shows the placeholder; without this check, string
                // concatenation would print the word "null".
                if(hour==null||minute==null){
                    timeH8Text.setText("--时--分");
                }else{
                    timeH8Text.setText(hour+"时"+minute+"分");
                }
            }
        // CP is passed to WeatherCodeMapper.weatherDescription, and the resulting text goes into
        // the view bound as cloud-top pressure.
        if (himawari8SPData.CP != -999999) {
            cloudTopPressureText.setText(WeatherCodeMapper.weatherDescription(himawari8SPData.CP));
        } else {
            cloudTopPressureText.setText("--");
        }
        if (himawari8SPData.CH != -999999) {
            //云顶高度km米
            int chm = (int) Math.round(himawari8SPData.CH * 1000);
            cloudTopHeightText.setText(chm + "米");
        } else {
            cloudTopHeightText.setText("--");
        }
        if (himawari8SPData.CT != -999999) {
            //温度开尔文 转摄氏度
            int cldTop = (int) Math.round(himawari8SPData.CT - 273.15);
            cloudTopTempText.setText(cldTop + "℃");
        } else {
            cloudTopTempText.setText("--");
        }
    }else {
        cloudTopPressureText.setText("--");
        cloudTopHeightText.setText("--");
            timeH8Text.setText("--时--分");
        cloudTopTempText.setText("--");
    }
    // time is formatted by DateUtils.formatHoursOffset; without a time, the header shows a
    // placeholder for the day, the hour and the offset.
    if(singlePointData!=null&&singlePointData.time!=null){
        routePointNumText.setText(DateUtils.formatHoursOffset(singlePointData.time));
    }else{
        routePointNumText.setText(" --日--时 +--- ");
    }
    // CoordinateFormatter.formatPosition takes latitude first, then longitude.
    if(position!=null){
        lonLatText.setText(CoordinateFormatter.formatPosition(position.latitude,position.longitude));
    }else {
        // With no position, the coordinate text becomes a run of spaces rather than empty text.
        lonLatText.setText("                       ");
    }
    // The cloud-layer value in the CB slot comes from routeHazard alone; the other three hazards
    // come from singlePointData below.
    if(routeHazard!=null){
        if(routeHazard.getCloudLayer()!=null&&routeHazard.getCloudLayer().getValueMap()!=null && routeHazard.getCloudLayer().getValueMap().size()!=0){
            // A non-empty value map must hold a Double under "HORIZONTAL". The cast and the
            // unboxing both depend on it, so a missing key or a value of another type throws.
            double cb =(Double) routeHazard.getCloudLayer().getValueMap().get("HORIZONTAL");
            // This value is shown with Double.toString, not with the two-decimal format used for
            // the other hazards, so 0.5 reads "0.5" and 1.0 reads "1.0".
            cbValueText.setText(cb+"");
            // TurbulenceLevels.reverseLevel picks the shade: LEVEL2 gives icon cb3, LEVEL1 gives
            // cb2, and any other result gives cb1. The method may be called twice for the same
            // value.
            if(TurbulenceLevels.reverseLevel(cb)==RiskLevel.LEVEL2){
                cbIcon.setBackgroundResource(R.drawable.icon_point_cb3);
            }else if(TurbulenceLevels.reverseLevel(cb)==RiskLevel.LEVEL1){
                cbIcon.setBackgroundResource(R.drawable.icon_point_cb2);
            }else{
                cbIcon.setBackgroundResource(R.drawable.icon_point_cb1);
            }
        }else{
            cbValueText.setText("--");
            cbIcon.setBackgroundResource(R.drawable.icon_point_cb1);
        }
    }else{
        cbValueText.setText("--");
        cbIcon.setBackgroundResource(R.drawable.icon_point_cb1);
    }
    // The summary hazards on the first page read only two levels of hmDanger. Level 200 supplies
    // the ice and CAT values and level 500 supplies the turbulence value; all other levels are
    // ignored here.
    if(singlePointData!=null&&singlePointData.hmDanger!=null&& singlePointData.hmDanger.size()>0){
        HashMap<Integer, SinglePointData.DangerWeatherInfo> hmDanger = singlePointData.hmDanger;
        // -9999 means not found, the same sentinel SinglePointData uses inside an entry, so an
        // absent level and a level whose field is -9999 are shown the same way.
        double catIce = -9999;
        double catCat = -9999;
        double catTurb = -9999;
        // The Iterator is raw, so each key is cast to Integer and unboxed; the map's keys are
        // Integer levels.
        Iterator keyIterator = hmDanger.keySet().iterator();
        while(keyIterator.hasNext()) {
           int levelInt = (Integer)keyIterator.next();
           SinglePointData.DangerWeatherInfo dangerWeatherInfo = (SinglePointData.DangerWeatherInfo)hmDanger.get(levelInt);
           // The values stored under 200 and 500 must be non-null, because their fields are read
           // directly. Example: {200: ice 0.3, turb 0.7; 500: turb -9999} leaves catIce 0.3,
           // catCat 0.7 and catTurb -9999, so ICE shows "0.30", CAT shows "0.70" and TURB shows
           // "--".
           if (levelInt == 200) {
               catIce = dangerWeatherInfo.ice;
               catCat = dangerWeatherInfo.turb;
            } else if (levelInt == 500) {
               catTurb = dangerWeatherInfo.turb;
            }
        }
        // turbulenceLevel grades both the turbulence value and the CAT value, while icingLevel
        // grades ice. In each case LEVEL2 picks shade 3, LEVEL1 picks shade 2, and anything else
        // picks shade 1.
        if(catTurb!=-9999){
            // Two fixed decimals here, so 1.5 shows as "1.50", unlike the CB slot's plain
            // toString.
            turbValueText.setText(decimalFormat.format(catTurb));
            if(TurbulenceLevels.turbulenceLevel(catTurb)==RiskLevel.LEVEL2){
                turbIcon.setBackgroundResource(R.drawable.icon_point_turb3);
            }else if(TurbulenceLevels.turbulenceLevel(catTurb)==RiskLevel.LEVEL1){
                turbIcon.setBackgroundResource(R.drawable.icon_point_turb2);
            }else{
                turbIcon.setBackgroundResource(R.drawable.icon_point_turb1);
            }
 
        }else{
            turbValueText.setText("--");
            turbIcon.setBackgroundResource(R.drawable.icon_point_turb1);
        }
        // Ice follows the same pattern, graded by TurbulenceLevels.icingLevel.
        if(catIce!=-9999){
            iceValueText.setText(decimalFormat.format(catIce));
            if(TurbulenceLevels.icingLevel(catIce)==RiskLevel.LEVEL2){
                iceIcon.setBackgroundResource(R.drawable.icon_point_ice3);
            }else if(TurbulenceLevels.icingLevel(catIce)==RiskLevel.LEVEL1){
                iceIcon.setBackgroundResource(R.drawable.icon_point_ice2);
            }else{
                iceIcon.setBackgroundResource(R.drawable.icon_point_ice1);
            }
        }else{
            iceValueText.setText("--");
            iceIcon.setBackgroundResource(R.drawable.icon_point_ice1);
        }
        // CAT reuses turbulenceLevel, so it is graded the same way as the level-500 turbulence
        // value.
        if(catCat!=-9999){
            catValueText.setText(decimalFormat.format(catCat));
            if(TurbulenceLevels.turbulenceLevel(catCat)==RiskLevel.LEVEL2){
                catIcon.setBackgroundResource(R.drawable.icon_point_cat3);
            }else if(TurbulenceLevels.turbulenceLevel(catCat)==RiskLevel.LEVEL1){
                catIcon.setBackgroundResource(R.drawable.icon_point_cat2);
            }else{
                catIcon.setBackgroundResource(R.drawable.icon_point_cat1);
            }
        }else{
            catValueText.setText("--");
            catIcon.setBackgroundResource(R.drawable.icon_point_cat1);
        }

    }else{
        // With no danger data, the three hazards reset to "--" and the lowest icon shade; the CB
        // slot was already handled from routeHazard.
        turbValueText.setText("--");
        turbIcon.setBackgroundResource(R.drawable.icon_point_turb1);
        iceValueText.setText("--");
        iceIcon.setBackgroundResource(R.drawable.icon_point_ice1);
        catValueText.setText("--");
        catIcon.setBackgroundResource(R.drawable.icon_point_cat1);
    }
    // Per-level ice and turbulence rows for all fifteen levels from 100 to 975. This block has no
    // else branch, so when hmDanger is null or empty the rows keep what they showed before.
    if(singlePointData !=null&&singlePointData.hmDanger!=null &&singlePointData.hmDanger.size()>0){
        // Level 100. get returns null for an absent level, and every check below treats that like
        // a -9999 field.
        SinglePointData.DangerWeatherInfo dangerWeatherInfo =singlePointData.hmDanger.get(100);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            // NumberFormatter.formatTwoDecimal renders the value, and the "" + prefix turns its
            // result into a String for setText.
            level100IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level100IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level100TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level100TurbText.setText("--");
        }

        // The same pair of checks repeats for each level. A level present in hmDanger but missing
        // one field shows "--" only for that field.
        dangerWeatherInfo =singlePointData.hmDanger.get(200);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level200IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level200IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level200TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level200TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(300);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level300IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level300IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level300TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level300TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(400);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level400IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level400IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level400TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level400TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(500);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level500IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level500IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level500TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level500TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(600);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level600IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level600IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level600TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level600TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(650);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level650IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level650IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level650TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level650TurbText.setText("--");
        }

        // From level 700 on, the texts belong to upperLevelPage; the data lookup is unchanged.
        dangerWeatherInfo =singlePointData.hmDanger.get(700);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level700IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level700IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level700TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level700TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(750);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level750IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level750IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level750TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level750TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(800);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level800IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level800IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level800TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level800TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(850);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level850IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level850IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level850TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level850TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(900);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level900IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level900IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level900TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level900TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(925);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level925IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level925IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level925TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level925TurbText.setText("--");
        }

        dangerWeatherInfo =singlePointData.hmDanger.get(950);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level950IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level950IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level950TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level950TurbText.setText("--");
        }

        // Level 975 is the last row, so a key in hmDanger that is not among these fifteen is never
        // shown.
        dangerWeatherInfo =singlePointData.hmDanger.get(975);
        if(dangerWeatherInfo !=null && dangerWeatherInfo.ice!=-9999){
            level975IceText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.ice));
        }else{
            level975IceText.setText("--");
        }
        if(dangerWeatherInfo !=null && dangerWeatherInfo.turb!=-9999){
            level975TurbText.setText(""+ NumberFormatter.formatTwoDecimal(dangerWeatherInfo.turb));
        }else{
            level975TurbText.setText("--");
        }

    }
    // Surface values and level rows from hmGFS. Like the danger rows, this whole block is skipped
    // when hmGFS is null or empty, which leaves the previous values in place.
    if(singlePointData !=null&&singlePointData.hmGFS !=null &&singlePointData.hmGFS.size()>0){
        // Key 9999 is read as the entry for the first page's surface fields; it never feeds the
        // level rows.
        SinglePointData.WeatherInfo weatherInfo =singlePointData.hmGFS.get(9999);
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            // Values are rounded to whole numbers: TT 21.5 shows "22℃" and TT -3.5 shows "-3℃",
            // because Math.round rounds halves upward.
            pointTempText.setText(""+ Math.round(weatherInfo.TT)+"℃");
        }else{
            pointTempText.setText("--");
        }
        if(weatherInfo !=null && weatherInfo.MXT!=-9999){
            pointMaxTempText.setText(""+ Math.round(weatherInfo.MXT)+"℃");
        }else{
            pointMaxTempText.setText("--");
        }
        if(weatherInfo !=null && weatherInfo.CN!=-9999){
            // CN and CNL are rounded the same way and get the same unit suffix.
            pointCloudNumText.setText(""+ Math.round(weatherInfo.CN)+"成");
        }else{
            pointCloudNumText.setText("--");
        }
        if(weatherInfo !=null && weatherInfo.CNL!=-9999){
            pointCloudLowText.setText(""+ Math.round(weatherInfo.CNL)+"成");
        }else{
            pointCloudLowText.setText("--");
        }
        if(weatherInfo !=null && weatherInfo.PR!=-9999){
            // PR is rounded to a whole number before its unit suffix is added, so 1013.4 shows as
            // 1013.
            pointPressureText.setText(""+ Math.round(weatherInfo.PR)+"百帕");
        }else{
            pointPressureText.setText("--");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            pointHumidityText.setText(""+ Math.round(weatherInfo.RH)+"%");
        }else{
            pointHumidityText.setText("--");
        }
        // Wind needs both components. UU and VV are passed as decimal strings. WindVectorUtils
        // returns the speed as a string and the direction as a string, and the direction must
        // parse as a float or parseFloat throws NumberFormatException.
        if(weatherInfo !=null && weatherInfo.UU!=-9999 && weatherInfo.VV!=-9999){
            String ws = WindVectorUtils.getVectorMagnitude(""+weatherInfo.UU,""+weatherInfo.VV);
            pointWindSpeedText.setText(""+ ws+"米/秒");
            // setRotation takes degrees, so the parsed direction turns the arrow icon directly.
            pointWindDirIcon.setRotation(Float.parseFloat(WindVectorUtils.getWindDirectionString(""+weatherInfo.UU,""+weatherInfo.VV)));
        }else{
            pointWindSpeedText.setText("--");
            // When wind is missing, the arrow resets to 0 degrees so it does not keep the last
            // point's direction.
            pointWindDirIcon.setRotation(0);
        }
        if(weatherInfo !=null && weatherInfo.RN!=-9999){
            // Rain uses NumberFormatter.formatOneDecimal rather than Math.round, so fractional
            // amounts stay visible.
            pointRainText.setText(""+ NumberFormatter.formatOneDecimal(weatherInfo.RN)+"毫米");
        }else{
            pointRainText.setText("--");
        }

        // Level rows show rounded numbers with no unit, and an empty string rather than "--" when
        // a value is missing; clearData, by contrast, writes "--".
        weatherInfo =singlePointData.hmGFS.get(100);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level100HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level100HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level100HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level100HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level100TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level100TempText.setText("");
        }
        // The arrow is set only when both components exist. Otherwise the level keeps its previous
        // arrow image, unlike the first page's arrow, which is reset.
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level100WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(200);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level200HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level200HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level200HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level200HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level200TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level200TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level200WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(300);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level300HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level300HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level300HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level300HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level300TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level300TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level300WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(400);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level400HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level400HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level400HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level400HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level400TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level400TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level400WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(500);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level500HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level500HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level500HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level500HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level500TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level500TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level500WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(600);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level600HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level600HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level600HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level600HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level600TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level600TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level600WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(650);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level650HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level650HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level650HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level650HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level650TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level650TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level650WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        // Level 700 starts the rows on upperLevelPage; the code for each level is identical to the
        // rows above.
        weatherInfo =singlePointData.hmGFS.get(700);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level700HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level700HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level700HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level700HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level700TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level700TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level700WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(750);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level750HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level750HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level750HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level750HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level750TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level750TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level750WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(800);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level800HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level800HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level800HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level800HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level800TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level800TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level800WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(850);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level850HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level850HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level850HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level850HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level850TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level850TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level850WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(900);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level900HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level900HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level900HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level900HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level900TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level900TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level900WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(925);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level925HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level925HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level925HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level925HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level925TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level925TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level925WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        weatherInfo =singlePointData.hmGFS.get(950);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level950HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level950HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level950HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level950HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level950TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level950TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level950WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

        // Level 975 is the last GFS row. Keys in hmGFS other than 9999 and these fifteen levels
        // are ignored.
        weatherInfo =singlePointData.hmGFS.get(975);
        if(weatherInfo !=null && weatherInfo.HH!=-9999){
            level975HeightText.setText(""+Math.round(weatherInfo.HH));
        }else{
            level975HeightText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.RH!=-9999){
            level975HumidityText.setText(""+Math.round(weatherInfo.RH));
        }else{
            level975HumidityText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.TT!=-9999){
            level975TempText.setText(""+Math.round(weatherInfo.TT));
        }else{
            level975TempText.setText("");
        }
        if(weatherInfo !=null && weatherInfo.UU!=-9999&&weatherInfo.VV!=-9999){
            WindVectorUtils.setWindArrow(this.level975WindIcon, weatherInfo.UU, weatherInfo.VV);
        }

    }
    // Tells the pager adapter that the data changed, so the ViewPager queries the adapter again
    // after the page contents were rewritten.
    pagerAdapter.notifyDataSetChanged();
    // Always the same container instance. Android lets a view have only one parent, so a caller
    // placing it in a new parent must first remove it from the old one.
    return routeInfoView;
}
    /**
     * Writes placeholders into the header, the four hazard values, the surface fields and every
     * level row, and clears each level's wind arrow image. The risk icon backgrounds, the
     * satellite fields, the observation time, the first page's wind arrow rotation, the alert
     * arrow and the current page all stay as they are.
     */
    public void clearData(){
        routePointNumText.setText(  "----");
        String rawLatStr = " --\u00b0N";
        String rawLonStr = " --\u00b0E";
        // Latitude comes first, in the same order formatPosition receives its arguments in
        // updateData.
        lonLatText.setText(rawLatStr + rawLonStr);
        iceValueText.setText("--");
        catValueText.setText("--");
        cbValueText.setText("--");
        turbValueText.setText("--");
        pointTempText.setText("--");
        pointMaxTempText.setText("--");
        pointCloudNumText.setText("--");
        pointCloudLowText.setText("--");
        pointPressureText.setText("--");
        pointHumidityText.setText("--");
        pointWindSpeedText.setText("--");
        pointRainText.setText("--");
        level100HeightText.setText("--");
        level100TempText.setText("--");
        level100HumidityText.setText("--");
        // setImageBitmap(null) removes the arrow image; updateData sets a new one only when both
        // wind components exist.
        level100WindIcon.setImageBitmap(null);
        level100IceText.setText("--");
        level100TurbText.setText("--");
        level200HeightText.setText("--");
        level200TempText.setText("--");
        level200HumidityText.setText("--");
        level200WindIcon.setImageBitmap(null);
        level200IceText.setText("--");
        level200TurbText.setText("--");
        level300HeightText.setText("--");
        level300TempText.setText("--");
        level300HumidityText.setText("--");
        level300WindIcon.setImageBitmap(null);
        level300IceText.setText("--");
        level300TurbText.setText("--");
        level400HeightText.setText("--");
        level400TempText.setText("--");
        level400HumidityText.setText("--");
        level400WindIcon.setImageBitmap(null);
        level400IceText.setText("--");
        level400TurbText.setText("--");
        level500HeightText.setText("--");
        level500TempText.setText("--");
        level500HumidityText.setText("--");
        level500WindIcon.setImageBitmap(null);
        level500IceText.setText("--");
        level500TurbText.setText("--");
        level600HeightText.setText("--");
        level600TempText.setText("--");
        level600HumidityText.setText("--");
        level600WindIcon.setImageBitmap(null);
        level600IceText.setText("--");
        level600TurbText.setText("--");
        level650HeightText.setText("--");
        level650TempText.setText("--");
        level650HumidityText.setText("--");
        level650WindIcon.setImageBitmap(null);
        level650IceText.setText("--");
        level650TurbText.setText("--");
        level700HeightText.setText("--");
        level700TempText.setText("--");
        level700HumidityText.setText("--");
        level700WindIcon.setImageBitmap(null);
        level700IceText.setText("--");
        level700TurbText.setText("--");
        level750HeightText.setText("--");
        level750TempText.setText("--");
        level750HumidityText.setText("--");
        level750WindIcon.setImageBitmap(null);
        level750IceText.setText("--");
        level750TurbText.setText("--");
        level800HeightText.setText("--");
        level800TempText.setText("--");
        level800HumidityText.setText("--");
        level800WindIcon.setImageBitmap(null);
        level800IceText.setText("--");
        level800TurbText.setText("--");
        level850HeightText.setText("--");
        level850TempText.setText("--");
        level850HumidityText.setText("--");
        level850WindIcon.setImageBitmap(null);
        level850IceText.setText("--");
        level850TurbText.setText("--");
        level900HeightText.setText("--");
        level900TempText.setText("--");
        level900HumidityText.setText("--");
        level900WindIcon.setImageBitmap(null);
        level900IceText.setText("--");
        level900TurbText.setText("--");
        level925HeightText.setText("--");
        level925TempText.setText("--");
        level925HumidityText.setText("--");
        level925WindIcon.setImageBitmap(null);
        level925IceText.setText("--");
        level925TurbText.setText("--");
        level950HeightText.setText("--");
        level950TempText.setText("--");
        level950HumidityText.setText("--");
        level950WindIcon.setImageBitmap(null);
        level950IceText.setText("--");
        level950TurbText.setText("--");
        level975HeightText.setText("--");
        level975TempText.setText("--");
        level975HumidityText.setText("--");
        level975WindIcon.setImageBitmap(null);
        level975IceText.setText("--");
        level975TurbText.setText("--");
    }

    /**
     * Stores the observation time parts for the next updateData call. All five values are kept,
     * but only hour and minute are read, and a null hour or minute shows the "--时--分" placeholder.
     */
    public void setDateParts(String year,String month,String day,String hour,String minute){
       // A fresh map on each call, so earlier parts never mix with the new ones.
       dateParts = new HashMap<>();
       dateParts.put("year",year);
       dateParts.put("month",month);
       dateParts.put("day",day);
       dateParts.put("hour",hour);
       dateParts.put("minute",minute);
   }

    /**
     * Affects only later updateData calls; it does not move the pager by itself.
     */
    public void setKeepCurrentPage(boolean keepCurrentPage) {
        this.keepCurrentPage = keepCurrentPage;
    }

}
