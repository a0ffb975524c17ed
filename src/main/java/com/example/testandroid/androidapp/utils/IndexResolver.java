package com.example.testandroid.androidapp.utils;

/**
 * 数据数组索引解析
 */

public class IndexResolver {
    /**
     * 按时间调整数据数组坐标
     * 原有坐标附近的时间差值小的索引值
     * @param index 原有索引
     * @param start 起始时间
     * @param end   结束时间
     * @param target 目标时间
     * @return      调整后的索引值 无结果时返回-1
     */
    public static int adjustIndexByTime(int index, String start, String end, String target) {
        if (target.compareTo(start) < 0 || target.compareTo(end) >= 0) {
            return -1;
        } else {
            long startTs = Long.parseLong(start);
            long endTs = Long.parseLong(end);
            long targetTs = Long.parseLong(target);

            if (targetTs - startTs > endTs - targetTs)
                return index + 1;
            return index;
        }
    }
}
