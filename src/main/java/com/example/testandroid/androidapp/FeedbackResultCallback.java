/*
 * Reports a feedback submission's result to FeedbackActivity, posting handler message 10 on
 * success and showing a resubmit toast on failure.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.utils.ToastUtils;

class FeedbackResultCallback implements StringResultListener {

    final FeedbackActivity activity;

    FeedbackResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringLoaded(String result) {
        // The returned text is ignored; only the bare message code 10 reaches the activity's
        // handler.
        activity.handler.sendEmptyMessage(10);
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showToast(activity, "内容提交不成功,请重新提交");
    }
}
