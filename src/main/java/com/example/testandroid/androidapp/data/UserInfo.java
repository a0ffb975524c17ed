/*
 * Holds a login response: a status code and a data block whose only content is a key string, read
 * through getters.
 */
package com.example.testandroid.androidapp.data;

/**
 * 用户登录信息（key）
 */
public class UserInfo {
    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
