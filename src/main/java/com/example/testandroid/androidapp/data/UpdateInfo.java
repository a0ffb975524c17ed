/*
 * Holds an update reply's status code, delay and latest-version texts.
 */
package com.example.testandroid.androidapp.data;

/**
 * 更新信息实体类
 */
public class UpdateInfo {
    public int status_code;
    public int delay;
    public String latestverisoninfo;
    public String latestversion;

}
