package com.example.testandroid.androidapp.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.j;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.b.a.b.a.f;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

public class UilImageLoader implements j {

    private Bitmap.Config bitmapConfig;

    public UilImageLoader() {
        this(Bitmap.Config.RGB_565);
    }

    public UilImageLoader(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    @Override
    public void a(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        d_2 options = new f_2().b(false)
                .a(false)
                .a(bitmapConfig).a();
        f imageSize = new f(width, height);
        String newPath = "file://" + path;
        g_2.a().a(newPath, new com.b.a.b.e.b(imageView), options, imageSize, null, null);
    }

    @Override
    public void a() {

    }
}
