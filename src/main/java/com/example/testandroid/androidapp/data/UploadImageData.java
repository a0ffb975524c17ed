/*
 * Holds an upload reply's status code, path and delay in private fields, reached only through
 * plain getters and setters; the ints start at 0 and the path starts at null until set.
 */
package com.example.testandroid.androidapp.data;

/**
 * 上传图片实体类
 */
public class UploadImageData {

    private int status_code;
    private String path;
    private int delay;

    public int getDelay() {
        return delay;
    }

    public String getPath() {
        return path;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
