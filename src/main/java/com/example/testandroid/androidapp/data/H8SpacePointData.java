/*
 * Response holder whose data carries a list of ProfiledatasBean entries and a list of latlngs
 * strings.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

public class H8SpacePointData {

    public int status_code;
    public String status_msg;
    public int delay;
    public String time;
    public DataBean data;


    public static class DataBean {

        public List<ProfiledatasBean> profiledatas;
        public List<String> latlngs;

        public static class ProfiledatasBean {

            /**
             * -999999 stays when nothing assigns a value. CP is an int, while CO, CT and CH are
             * doubles.
             */
            public int CP = -999999;
            public double CO = -999999;
            public double CT = -999999;
            public double CH = -999999;
        }
    }
}
