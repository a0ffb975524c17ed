package com.example.testandroid.androidapp.data;

import java.util.List;

/**
 * typhoon 数据实体类
 */
public class Typhoon {

    public int status_code;
    public String status_msg;
    public String time;
    public List<Typhoon$Data> data;

}
