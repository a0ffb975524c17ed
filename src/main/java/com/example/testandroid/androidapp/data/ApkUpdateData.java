/*
 * Holds only a status code, status message and delay, each private with a getter and setter;
 * unlike the other responses here it has no time or data field.
 */
package com.example.testandroid.androidapp.data;

public class ApkUpdateData {
  private int status_code;
  private String status_msg;
  private int delay;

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

  public int getDelay() {
    return delay;
  }

  public void setDelay(int delay) {
    this.delay = delay;
  }
  
  
}
