package com.example.testandroid.androidapp.data;

import java.util.List;

/**
 * 火山数据实体类
 */
public class VolcaData {
    public int status_code;
    public String status_msg;
    public String time;
    public List<VolcaData$Data> data;

}
