/*
 * Builds a NormalDialog from an inflated dialog_normal_layout. The setters store the title,
 * message, button texts and listeners and return the builder so calls can be chained. create()
 * copies these values into the layout's widgets and hides any button whose text is null. Button
 * clicks go through PositiveClickListener or NegativeClickListener, which read the listener fields
 * back from this builder at click time, so the listener set when the button is pressed is the one
 * called.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;

public class DialogBuilder {
    private Context context;

    private String title;
    private String message;
    private View customView;

    private String positiveText, negativeText;
    /**
     * Package-private so the click listener classes can read it when a button is pressed.
     */
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener positiveListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Every call inflates a fresh layout and returns a new dialog. The title view receives title
     * even if setTitle was never called.
     */
    public NormalDialog create() {
        // get layout inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final NormalDialog dialog = new NormalDialog(context);
        // inflate the layout and set values to the widgets
        View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
        // Window features have to be requested before content is added to the dialog, so this call
        // comes before addContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        ((TextView) layout.findViewById(R.id.title)).setText(title);

        // A button needs its text to be shown. Its listener only decides whether a click handler
        // is attached.
        if (positiveText != null) {
            ((TextView) layout.findViewById(R.id.positiveButton))
                    .setText(positiveText);
            // If a button has text but no listener, it is shown but gets no click handler from
            // this builder.
            if (positiveListener != null) {
                ((TextView) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            // GONE rather than INVISIBLE, so the missing button takes up no layout space.
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }

        if (negativeText != null) {
            ((TextView) layout.findViewById(R.id.negativeButton))
                    .setText(negativeText);
            if (negativeListener != null) {
                ((TextView) layout.findViewById(R.id.negativeButton))
                        .setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }

        // set the dialog message
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        } else if (customView != null) {
            // clear the message view
            ((LinearLayout) layout.findViewById(R.id.message).getParent())
                    .removeAllViews();
            // add a custom view
            ((LinearLayout) layout.findViewById(R.id.message).getParent())
                    .addView(customView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // At this point the message area holds message if it was set. Otherwise it holds
        // customView, which replaced every child of the message view's parent. If both are null,
        // the layout's own message view is left as inflated.
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 设置对话框的内容信息
     *
     * @param message the dialog message.
     * @return Builder
     */
    public DialogBuilder setMessage(String message) {
        // A non-null message makes create() ignore customView.
        this.message = message;
        return this;
    }

    /**
     * 设置对话框的"确认"按钮
     *
     * @param positiveText    the positiveText
     * @param positiveListener the action listener
     * @return Builder
     */
    public DialogBuilder setPositiveButton(
            String positiveText,
            android.content.DialogInterface.OnClickListener positiveListener) {
        // If positiveText is null, create() hides the button even when a listener is supplied.
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
        return this;
    }

    /**
     * 设置对话框的标题
     *
     * @param title the dialog title
     * @return Builder
     */
    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置对话框的“取消”按钮
     *
     * @param negativeText     the negativeText
     * @param negativeListener the action listener
     * @return Builder
     */
    public DialogBuilder setNegativeButton(
            String negativeText,
            android.content.DialogInterface.OnClickListener negativeListener) {
        // If negativeText is null, create() hides the button even when a listener is supplied.
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        return this;
    }

}
