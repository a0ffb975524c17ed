/*
 * Holds a response whose payload is a plain list of strings, beside the status code, message, time
 * and delay fields also found in the other response types here. All fields are private and reached
 * only through matching getters and setters. data is null until setData runs, and setData keeps
 * the list reference it is given.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

public class AirportMessageData {

    private int status_code;
    private String status_msg;
    private String time;
    private int delay;
    private List<String> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
