/*
 * Runnable that scrolls a LineChartTimeCHH8 to its latest point when run; TimeChartHandler posts
 * it on the chart 200 ms after filling the chart with data.
 */
package com.example.testandroid.androidapp.route;

import com.example.testandroid.androidapp.view.LineChartTimeCHH8;

class ChartRefreshTask implements Runnable {
    private final TimeChartHandler outer;
    private final LineChartTimeCHH8 chart;

    ChartRefreshTask(TimeChartHandler outer, LineChartTimeCHH8 chart) {
        this.outer = outer;
        this.chart = chart;
    }

    @Override
    public void run() {
        chart.scrollToLatest();
    }
}
