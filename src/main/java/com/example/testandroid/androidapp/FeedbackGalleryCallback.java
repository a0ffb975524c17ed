package com.example.testandroid.androidapp;

import android.widget.Toast;

import cn.finalteam.galleryfinal.b.b;

import java.util.List;

class FeedbackGalleryCallback implements cn.finalteam.galleryfinal.h {
    final FeedbackActivity activity;

    FeedbackGalleryCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int reqeustCode, List<b> resultList) {
        if (resultList != null) {
            activity.photos.clear();
            activity.photos.addAll(resultList);
            activity.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(int requestCode, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
