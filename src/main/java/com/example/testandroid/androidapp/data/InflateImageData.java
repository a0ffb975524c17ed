/*
 * Describes one tiled contour-fill image: a time plus a data block with row and column values, a
 * width and height, a geographic box from start to end latitude and longitude, a base url, and a
 * map from Integer keys to file strings. Width and height can be set but have no getter here.
 */
package com.example.testandroid.androidapp.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 分块图片数据（等值面），files按行列号排序
 */
public class InflateImageData {
    private String time;
    private DataBean data;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int row, col, width, height;
        private float slat, elat, slng, elng;
        private String url;
        private HashMap<Integer, String> files;

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public int getCol() {
            return col;
        }

        public void setCol(int col) {
            this.col = col;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public float getSlat() {
            return slat;
        }

        public void setSlat(float slat) {
            this.slat = slat;
        }

        public float getElat() {
            return elat;
        }

        public void setElat(float elat) {
            this.elat = elat;
        }

        public float getSlng() {
            return slng;
        }

        public void setSlng(float slng) {
            this.slng = slng;
        }

        public float getElng() {
            return elng;
        }

        public void setElng(float elng) {
            this.elng = elng;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the stored map itself, typed as Map, so changes made through the result reach
         * this bean.
         */
        public Map<Integer, String> getFiles() {
            return files;
        }

        /**
         * Keeps the caller's HashMap by reference, so later edits by the caller show up here too.
         */
        public void setFiles(HashMap<Integer, String> files) {
            this.files = files;
        }
    }
}
