/*
 * Runnable that calls scrollToLatest on the time chart it was built with, so whatever runs it can
 * defer the scroll.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.view.LineChartTimeCHH8;

class TimeChartDelayedRunnable implements Runnable {
    final RouteMessageHandler handler;
    final LineChartTimeCHH8 chart;
    TimeChartDelayedRunnable(RouteMessageHandler h, LineChartTimeCHH8 c) { this.handler = h; this.chart = c; }

    @Override
    public void run() { chart.scrollToLatest(); }
}
