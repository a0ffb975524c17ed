/*
 * Runnable that calls autoScroll on the space chart it was built with, so whatever runs it can
 * defer the scroll.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.view.LineChartSpaceCHH8;

class SpaceChartDelayedRunnable implements Runnable {
    final RouteMessageHandler handler;
    final LineChartSpaceCHH8 chart;
    SpaceChartDelayedRunnable(RouteMessageHandler h, LineChartSpaceCHH8 c) { this.handler = h; this.chart = c; }

    @Override
    public void run() { chart.autoScroll(); }
}
