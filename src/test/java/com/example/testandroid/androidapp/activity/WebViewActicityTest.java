/*
 * Checks the weather analysis web screen: its title, the URL loaded into its WebView, and how the
 * horizontal progress bar follows the page's load progress.
 */
package com.example.testandroid.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActicityTest {

    /** 城市页 iv_weatheranalysis 打开天气分析网页，加载完进度条隐藏 */
    @Test
    public void loadsAnalysisPage() {
        WebViewActicity activity = Robolectric.setupActivity(WebViewActicity.class);
        WebView web = (WebView) activity.findViewById(R.id.webview);
        assertEquals("航空天气分析与展望", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://weather.example/html/weatheranalysis/analysis_index.html", shadowOf(web).getLastLoadedUrl());
        // Feeds progress to the screen's WebChromeClient by hand: 40 must show as bar progress,
        // and 100 must hide the bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, activity.pbHorizon.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, activity.pbHorizon.getVisibility());
    }
}
