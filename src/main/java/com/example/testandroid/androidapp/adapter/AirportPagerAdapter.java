/*
 * Shows one airport's details in a view pager whose page views, message data and runway lists are
 * all supplied up front. instantiateItem takes the page view for a position, binds content only
 * for positions 0 and 1, and adds the view to the container; any other page view is added as it
 * is. Page 0 gets observation and forecast text from the message data, and page 1 gets landing and
 * take-off list adapters. Each call builds a new holder, so a page is filled again every time the
 * pager recreates it. Numeric fields equal to -9999 and null text fields are treated as missing
 * and mostly shown as "--".
 */
package com.example.testandroid.androidapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.AirportLand;
import com.example.testandroid.androidapp.data.AirportMessageDetailData;
import com.example.testandroid.androidapp.data.AirportTakeOff;
import com.example.testandroid.androidapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 机场信息
 */
public class AirportPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * These are the pages in order, and their count is the page count. The views are reused rather
     * than inflated here, which is why destroyItem must detach each one before it can be added
     * again.
     */
    private List<View> views;
    private AirportMessageDetailData data;
    private List<AirportLand.AirportLandDetail> landDetails;
    private List<AirportTakeOff.AirportTakeOffDetail> takeOffDetails;


    public AirportPagerAdapter(Context context, List<View> views, AirportMessageDetailData data, List<AirportLand.AirportLandDetail> landDetails, List<AirportTakeOff.AirportTakeOffDetail> takeOffDetails) {
        this.context = context;
        this.views = views;
        this.data = data;
        this.landDetails = landDetails;
        this.takeOffDetails = takeOffDetails;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets the same instance be added again the next time this position is
        // instantiated.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Pages are fixed by position: position 0 is the info page and position 1 is the runway
        // page, and each view must contain the ids its holder requires.
        if (position == 0) {
            bindInfo(new AirportInfoHolder(this, view), data);
        } else if (position == 1) {
            bindRunWay(new AirportRunWayHolder(this, view), landDetails, takeOffDetails);
        }
        container.addView(view);
        return view;
    }

    /**
     * 绑定机场信息
     */
    private void bindInfo(AirportInfoHolder holder, AirportMessageDetailData data) {
        // When the message data or its inner data is null, nothing is set, and the page keeps what
        // its layout or an earlier bind left. A null real value skips only the observation block;
        // the forecast block still runs.
        if (data != null && data.data != null) {
            AirportMessageDetailData.DataBean dataBean = data.data;
            AirportMessageDetailData.DataBean.RealBean real = dataBean.real;
            ArrayList<AirportMessageDetailData.DataBean.FcstBean> fcst = dataBean.fcst;

            /************************    观测     ****************************/
            if (real != null) {
                holder.tvTitle.setText("----机场实况----");
                //时间
                if (dataBean.odate != null) {
                    holder.tvOdate.setText("观测时间：" + DateUtils.formatDateTimeCn(dataBean.odate));
                } else {
                    holder.tvOdate.setText("观测时间：--");
                }
                //天气现象
                if (real.WTHC != null) {
                    holder.tvWeather.setText("天气现象：" + real.WTHC);
                } else {
                    holder.tvWeather.setText("天气现象：--");
                }
                //温度
                if (real.TT != -9999) {
                    // -9999 marks a missing reading. Other values are rounded to whole degrees;
                    // for example, 23.6 becomes "气温：24℃".
                    holder.tvTt.setText("气温：" + Math.round(real.TT) + "℃");
                } else {
                    holder.tvTt.setText("气温：--");
                }
                //风要素
                String realWind = "";
                // Direction and speed are shown only when both are present. With WD 270.4, WS 5.6
                // and GWS 12.3, the result is "270°6米/秒(阵风12米/秒)". When direction or speed is
                // missing but gust is present, the text starts directly with the gust part.
                if (real.WD == -9999 || real.WS == -9999) {  //风向 风速
                } else {
                    realWind = Math.round(real.WD) + "°" + Math.round(real.WS) + "米/秒";
                }
                if (real.GWS != -9999) { //阵风
                    realWind += "(阵风" + Math.round(real.GWS) + "米/秒)";
                }
                // The wind text stays empty only when direction, speed and gust all fail their
                // checks.
                if (!"".equals(realWind)) {
                    holder.tvWd.setText("风：" + realWind);
                } else {
                    holder.tvWd.setText("风：--");
                }
                //云
                String realCloud = null;
                // The first layer starts the string and later layers are appended after " , ". For
                // example, CN1 "SCT" at 600.2 and CN2 "OVC" at 1200 give "SCT/600米 , OVC/1200米".
                if (real.CN1 != null && real.CH1 != -9999) {
                    realCloud = real.CN1 + "/" + Math.round(real.CH1) + "米";
                }
                if (real.CN2 != null && real.CH2 != -9999) {
                    realCloud += " , " + real.CN2 + "/" + Math.round(real.CH2) + "米";
                }
                if (real.CN3 != null && real.CH3 != -9999) {
                    realCloud += " , " + real.CN3 + "/" + Math.round(real.CH3) + "米";
                }
                if (realCloud != null) {
                    holder.tvCn.setText("云：" + realCloud);
                } else {
                    holder.tvCn.setText("云：--");
                }
                //能见度
                if (real.VIS != -9999) {
                    holder.tvVis.setText("能见度：" + Math.round(real.VIS) + "米");
                } else {
                    holder.tvVis.setText("能见度：--");
                }
                //FCSTMSGCHN 变化
                if (dataBean.FCSTMSGCHN != null) {
                    // Visibility is set both ways because the same page view can be bound again
                    // and may still be hidden from an earlier bind. The trailing newline leaves a
                    // blank line under the change text.
                    if (holder.tvShort.getVisibility() == View.GONE) {
                        holder.tvShort.setVisibility(View.VISIBLE);
                    }
                    holder.tvShort.setText("变化：" + dataBean.FCSTMSGCHN + "\n");
                } else {
                    holder.tvShort.setVisibility(View.GONE);
                }
                //msg
                if (dataBean.msg != null) {
                    holder.tvMessage.setText(dataBean.msg);
                } else {
                    holder.tvMessage.setText("--");
                }
            }

            /**************************** 预报 *******************************/
            if (fcst != null && fcst.size() > 0) {
                holder.tvFcstTitle.setVisibility(View.VISIBLE);
                holder.tvFcstOdate.setVisibility(View.VISIBLE);
                holder.tvFcstVis.setVisibility(View.VISIBLE);
                holder.tvFcstCn.setVisibility(View.VISIBLE);
                holder.tvFcstWeather.setVisibility(View.VISIBLE);
                holder.tvFcstWd.setVisibility(View.VISIBLE);
                holder.tvFcstTt.setVisibility(View.VISIBLE);
                holder.tvFcstMessage.setVisibility(View.VISIBLE);

                AirportMessageDetailData.DataBean.FcstBean fcstBean = fcst.get(0);
                holder.tvFcstTitle.setText("----机场预报----");
                //时间
                if (fcstBean.TIME_ED != null) {
                    // The start time is TIME_BG when it is present and differs from TIME_ED;
                    // otherwise odate is used. For example, when TIME_BG equals TIME_ED and odate
                    // is set, the range runs from odate to TIME_ED.
                    if (fcstBean.TIME_BG != null && !fcstBean.TIME_BG.equals(fcstBean.TIME_ED)) {
                        holder.tvFcstOdate.setText("起止时间：" + DateUtils.formatDateTimeCn(fcstBean.TIME_BG) + "-" + DateUtils.formatDateTimeCn(fcstBean.TIME_ED));
                    } else {
                        if (fcstBean.odate != null) {
                            holder.tvFcstOdate.setText("起止时间：" + DateUtils.formatDateTimeCn(fcstBean.odate) + "-" + DateUtils.formatDateTimeCn(fcstBean.TIME_ED));
                        } else {
                            holder.tvFcstOdate.setText("起止时间：--");
                        }
                    }
                } else {
                    holder.tvFcstOdate.setText("起止时间：--");
                }
                // The forecast values use the same RealBean type as the observation, so the
                // formatting below follows the observation block rule for rule.
                AirportMessageDetailData.DataBean.RealBean fcstReal = fcstBean.fcst;
                //天气现象
                if (fcstReal.WTHC != null) {
                    holder.tvFcstWeather.setText("天气现象：" + fcstReal.WTHC);
                } else {
                    holder.tvFcstWeather.setText("天气现象：--");
                }
                //温度
                if (fcstReal.TT != -9999) {
                    holder.tvFcstTt.setText("气温：" + Math.round(fcstReal.TT) + "℃");
                } else {
                    holder.tvFcstTt.setText("气温：--");
                }
                //风要素
                String fcstWind = "";
                // This follows the same wind rules as the observation: both direction and speed
                // are needed for the main part, and the gust is appended on its own.
                if (fcstReal.WD == -9999 || fcstReal.WS == -9999) {  //风向 风速
                } else {
                    fcstWind = Math.round(fcstReal.WD) + "°" + Math.round(fcstReal.WS) + "米/秒";
                }
                if (fcstReal.GWS != -9999) { //阵风
                    fcstWind += "(阵风" + Math.round(fcstReal.GWS) + "米/秒)";
                }
                if (!"".equals(fcstWind)) {
                    holder.tvFcstWd.setText("风：" + fcstWind);
                } else {
                    holder.tvFcstWd.setText("风：--");
                }
                //云
                String fcstCloud = null;
                // Cloud layers are joined with " , " as in the observation block; the text is "--"
                // only when the first layer is missing and no later layer sets it.
                if (fcstReal.CN1 != null && fcstReal.CH1 != -9999) {
                    fcstCloud = fcstReal.CN1 + "/" + Math.round(fcstReal.CH1) + "米";
                }
                if (fcstReal.CN2 != null && fcstReal.CH2 != -9999) {
                    fcstCloud += " , " + fcstReal.CN2 + "/" + Math.round(fcstReal.CH2) + "米";
                }
                if (fcstReal.CN3 != null && fcstReal.CH3 != -9999) {
                    fcstCloud += " , " + fcstReal.CN3 + "/" + Math.round(fcstReal.CH3) + "米";
                }
                if (fcstCloud != null) {
                    holder.tvFcstCn.setText("云：" + fcstCloud);
                } else {
                    holder.tvFcstCn.setText("云：--");
                }
                //能见度
                if (fcstReal.VIS != -9999) {
                    holder.tvFcstVis.setText("能见度：" + Math.round(fcstReal.VIS) + "米");
                } else {
                    holder.tvFcstVis.setText("能见度：--");
                }
                //FCSTMSGCHN 变化
                if (fcstBean.FCSTMSGCHN != null) {
                    // Visibility is restored here because an earlier bind of this view may have
                    // hidden the forecast change line.
                    if (holder.tvFcstShort.getVisibility() == View.GONE) {
                        holder.tvFcstShort.setVisibility(View.VISIBLE);
                    }
                    holder.tvFcstShort.setText("变化：" + fcstBean.FCSTMSGCHN + "\n");
                } else {
                    holder.tvFcstShort.setVisibility(View.GONE);
                }
                //msg
                if (fcstBean.msg != null) {
                    holder.tvFcstMessage.setText(fcstBean.msg);
                } else {
                    holder.tvFcstMessage.setText("--");
                }
            } else {
                // With no forecast entries the forecast views are hidden instead of emptied, so
                // the observation block fills the page alone.
                holder.tvFcstTitle.setVisibility(View.GONE);
                holder.tvFcstOdate.setVisibility(View.GONE);
                holder.tvFcstVis.setVisibility(View.GONE);
                holder.tvFcstCn.setVisibility(View.GONE);
                holder.tvFcstWeather.setVisibility(View.GONE);
                holder.tvFcstWd.setVisibility(View.GONE);
                holder.tvFcstTt.setVisibility(View.GONE);
                holder.tvFcstMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定跑道
     */
    private void bindRunWay(AirportRunWayHolder holder, List<AirportLand.AirportLandDetail> landDetails, List<AirportTakeOff.AirportTakeOffDetail> takeOffDetails) {
        /*****************************  降落 ****************************/
        AirportLandAdapter landAdapter = new AirportLandAdapter(context, landDetails);
        // A fresh adapter is built on every bind. Since AirportLandAdapter counts a null list as
        // zero rows, a null landing list gives an empty list view.
        holder.lvAirportLand.setAdapter(landAdapter);

        /*****************************  起飞 ****************************/
        AirportTakeOffAdapter takeOffAdapter = new AirportTakeOffAdapter(context, takeOffDetails);
        holder.lvAirportTakeOff.setAdapter(takeOffAdapter);
    }

    /**
     * Holds the info page's text views. The constructor's bind call fills them through the
     * matching binding class, so every listed id must exist in the page view passed in.
     */
    static class AirportInfoHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_odate)
        TextView tvOdate;
        @BindView(R.id.tv_vis)
        TextView tvVis;
        @BindView(R.id.tv_cn)
        TextView tvCn;
        @BindView(R.id.tv_weather)
        TextView tvWeather;
        @BindView(R.id.tv_wd)
        TextView tvWd;
        @BindView(R.id.tv_tt)
        TextView tvTt;
        @BindView(R.id.tv_fcst_title)
        TextView tvFcstTitle;
        @BindView(R.id.tv_fcst_odate)
        TextView tvFcstOdate;
        @BindView(R.id.tv_fcst_vis)
        TextView tvFcstVis;
        @BindView(R.id.tv_fcst_cn)
        TextView tvFcstCn;
        @BindView(R.id.tv_fcst_weather)
        TextView tvFcstWeather;
        @BindView(R.id.tv_fcst_wd)
        TextView tvFcstWd;
        @BindView(R.id.tv_fcst_tt)
        TextView tvFcstTt;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_fcst_message)
        TextView tvFcstMessage;
        @BindView(R.id.tv_short)
        TextView tvShort;
        @BindView(R.id.tv_fcst_short)
        TextView tvFcstShort;
        final AirportPagerAdapter adapter;

        AirportInfoHolder(AirportPagerAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the runway page's two list views; the constructor fills them by id, and both ids must
     * be present in the page view.
     */
    static class AirportRunWayHolder {
        @BindView(R.id.lv_airport_land)
        ListView lvAirportLand;
        @BindView(R.id.lv_airport_take_off)
        ListView lvAirportTakeOff;
        final AirportPagerAdapter adapter;

        AirportRunWayHolder(AirportPagerAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
