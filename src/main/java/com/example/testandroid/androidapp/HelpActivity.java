/*
 * Shows a help image in a zoomable SubsamplingScaleImageView under a "使用帮助" title, with a visible
 * back image that closes the screen through HelpCloseClickListener. Image load events go to
 * HelpImageStateListener, which is given this activity.
 */
package com.example.testandroid.androidapp;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class HelpActivity extends Activity {
    LinearLayout loadingLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        ImageView closeImage = (ImageView) findViewById(R.id.ib_back);
        closeImage.setVisibility(View.VISIBLE);

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("使用帮助");

        closeImage.setOnClickListener(new HelpCloseClickListener(this));

        // Kept as a field, unlike the other views, which are only used inside onCreate.
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);

        SubsamplingScaleImageView image= (SubsamplingScaleImageView) findViewById(R.id.imageView);
        image.setImage(ImageSource.resource(R.drawable.help));
        image.setMinimumScaleType(2);
        image.setMinScale(1f);
        // The centre is given in source-image coordinates, so (0, 0) is the image's top-left
        // corner.
        image.setScaleAndCenter(0.5f, new PointF(0, 0));
        image.setOnImageEventListener(new HelpImageStateListener(this));
    }
}
