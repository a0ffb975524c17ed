/*
 * A dialog whose two buttons report through a callback. The builder fills editText and callback;
 * onClick sends the typed text for the positive button and a cancel for any other view, and never
 * dismisses the dialog itself.
 */
package com.example.testandroid.androidapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.example.testandroid.androidapp.R;

/** 带输入框的对话框，按钮回调不关闭对话框 */
public class InputDialog extends Dialog implements View.OnClickListener {
    EditText editText;
    TextInputCallback callback;

    InputDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks are ignored.
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.positiveButton) {
            callback.onConfirm(editText.getText().toString());
        } else {
            callback.onCancel();
        }
    }
}
