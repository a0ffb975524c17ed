package com.example.testandroid.androidapp.data;

import java.util.List;

public class Typhoon$Data {
        public String id;
        public String cname;
        public String ename;
        public String ccc;
        public boolean isShow;
        public List<Typhoon$Data$Points> points;

    }
