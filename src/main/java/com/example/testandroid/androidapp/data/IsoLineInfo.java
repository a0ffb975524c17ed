/*
 * Holds a contour response: status and time at the top, then value range and label spacing, then a
 * list of lines. Each line has a value, a closed flag, a point count, a center, a type, a width, a
 * color, and separate latitude and longitude lists.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

/**
 * 等值线数据
 */
public class IsoLineInfo {
    public String time;
    public int status_code;
    public DataBean data;

    public static class DataBean {
        public double maxVal, minVal, labelInterVal, labelBaseVal;
        public int lineNum;
        public List<LinesBean> lines;

        public static class LinesBean {
            public double val;
            public boolean isClose;
            public int pointNum;
            public double clat, clng;
            public String ctype;
            public double lineWidth;
            public LineColorBean lineColor;
            public List<Double> lat, lng;

            public static class LineColorBean {
                public int r, g, b, alpha;
            }
        }
    }
}
