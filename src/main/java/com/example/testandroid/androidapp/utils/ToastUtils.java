/*
 * Shows short toasts through one shared Toast. It is created with the first caller's context and
 * afterwards reused by replacing only its text.
 */
package com.example.testandroid.androidapp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

}
