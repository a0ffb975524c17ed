/*
 * Receives the typed text on confirm, or a cancel signal, from InputDialog.
 */
package com.example.testandroid.androidapp.dialog;

/** 输入对话框按钮回调 */
public interface TextInputCallback {
    void onConfirm(String text);

    void onCancel();
}
