/*
 * Assembles an InputDialog step by step. setMessage and setButtons store the texts and the
 * callback; create then inflates the layout, fills the message and button labels, routes both
 * button clicks to the dialog itself, and hands it the edit field and callback. setMessage returns
 * the builder for chaining but setButtons returns nothing, so setButtons has to end a chain.
 */
package com.example.testandroid.androidapp.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;

public class InputDialogBuilder {
    private final Context context;
    private String message;
    private String positiveText, negativeText;
    private TextInputCallback callback;

    public InputDialogBuilder(Context context) {
        this.context = context;
    }

    public InputDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setButtons(String positiveText, String negativeText, TextInputCallback callback) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.callback = callback;
    }

    /**
     * Each call builds a fresh dialog from the current settings. An unset message or label is
     * passed to setText as null, and without setButtons the callback stays null, so clicks do
     * nothing.
     */
    public InputDialog create() {
        InputDialog dialog = new InputDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(context, R.layout.dialog_input_layout, null);
        ((TextView) layout.findViewById(R.id.message)).setText(message);
        TextView positive = (TextView) layout.findViewById(R.id.positiveButton);
        TextView negative = (TextView) layout.findViewById(R.id.negativeButton);
        positive.setText(positiveText);
        negative.setText(negativeText);
        positive.setOnClickListener(dialog);
        negative.setOnClickListener(dialog);
        dialog.editText = (EditText) layout.findViewById(R.id.et_input);
        dialog.callback = callback;
        dialog.setContentView(layout);
        return dialog;
    }
}
