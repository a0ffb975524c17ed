/*
 * Holds a contour color scale: the data block carries a list of float values and a list of colors
 * with alpha and RGB channels. Both are read only through getters, and the class has no setters of
 * its own.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

/**
 * 等值线要素的色标
 */
public class ColorData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Float> vals;
        private List<ColorsBean> colors;

        public List<Float> getVals() {
            return vals;
        }

        public List<ColorsBean> getColors() {
            return colors;
        }

        public static class ColorsBean {
            /**
             * Each channel is a plain int, and the class does not clamp or check its range.
             */
            private int alpha, r, g, b;

            public int getAlpha() {
                return alpha;
            }

            public int getR() {
                return r;
            }

            public int getG() {
                return g;
            }

            public int getB() {
                return b;
            }
        }
    }
}
