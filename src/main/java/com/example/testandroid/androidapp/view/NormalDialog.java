/*
 * Dialog subclass that DialogBuilder instantiates; it adds no behaviour of its own.
 */
package com.example.testandroid.androidapp.view;

import android.app.Dialog;
import android.content.Context;

public class NormalDialog extends Dialog {
    public NormalDialog(Context context) {
        super(context);
    }
}
