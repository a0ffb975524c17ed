package com.example.testandroid.androidapp.data;

import java.util.ArrayList;

/**
 * singleRadar实体类
 */
public class SingleRadarData {

    public int status_code;
    public String status_msg;
    public String time;
    public int delay;
    public ArrayList<SingleRadarData$DataBean> data;


}
