/*
 * Holds a detailed response for one code4. DataBean carries a RealBean of current values, message
 * strings, and a list of FcstBean entries. Each FcstBean reuses RealBean for its own values and
 * adds TIME_BG and TIME_ED strings, so current and forecast readings share one set of fields and
 * the same -9999 marker.
 */
package com.example.testandroid.androidapp.data;

import java.util.ArrayList;

public class AirportMessageDetailData {

    public DataBean data;
    public int status_code;
    public String status_msg;
    public String time;
    public int delay;

    public static class DataBean {
        public String code4;
        public RealBean real;
        public String FCSTMSGCHN;
        public String msg;
        public String wthType;
        public String odate;
        /**
         * Declared as ArrayList rather than List, so any code assigning it must supply an
         * ArrayList.
         */
        public ArrayList<FcstBean> fcst;

        public static class FcstBean {
            public String code4;
            public String FCSTMSGCHN;
            public String msg;
            public String TIME_BG;
            public String TIME_ED;
            /**
             * Inside FcstBean the field named fcst is a single RealBean, not a list, unlike
             * DataBean.fcst, which is the list of FcstBean.
             */
            public RealBean fcst;
            public String odate;
        }

        public static class RealBean {
            public String CN1;
            public String CN1CHN;
            public String CN2;
            public String CN3;
            public String WDF;
            public String WTH;
            public String WDCHN;
            public String WTHC;

            // -9999 marks a value that has not been set
            public double TT= -9999;
            public double PR= -9999;
            public double CH2= -9999;
            public double CH1= -9999;
            public double CH3= -9999;
            public double WD= -9999;
            public double TD= -9999;
            public double RH= -9999;
            public double MIVIS= -9999;
            public double WS= -9999;
            public double GWS= -9999;
            public double VIS= -9999;
        }
    }
}
