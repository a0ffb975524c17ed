/*
 * Receives the photos picked through GalleryFinal, replaces FeedbackActivity's photos list with
 * the new selection and refreshes its photo adapter. On failure, the library's message is shown as
 * a short toast.
 */
package com.example.testandroid.androidapp;

import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

class FeedbackGalleryCallback implements GalleryFinal.OnHanlderResultCallback {
    final FeedbackActivity activity;

    FeedbackGalleryCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // A null result leaves the previous selection in place.
        if (resultList != null) {
            activity.photos.clear();
            activity.photos.addAll(resultList);
            activity.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
