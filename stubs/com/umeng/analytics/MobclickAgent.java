// Stand-in for UMeng analytics' MobclickAgent (com.umeng.umsdk:analytics): the served SDK's common module fails
// bytecode verification under Robolectric, and analytics has no effect on the app's jobs. No-op, the calls the app makes.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType { E_UM_NORMAL, E_UM_GAME }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
