/*
 * Implements GalleryFinal's ImageLoader interface with Universal Image Loader, loading local files
 * into GFImageViews at the requested size.
 */
package com.example.testandroid.androidapp.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class UilImageLoader implements ImageLoader {

    private Bitmap.Config bitmapConfig;

    public UilImageLoader() {
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 400×400 image takes 320,000
        // bytes instead of 640,000, but it has no alpha.
        this(Bitmap.Config.RGB_565);
    }

    public UilImageLoader(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // Both caches are off for these loads, so each call loads the file again.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(bitmapConfig).build();
        ImageSize imageSize = new ImageSize(width, height);
        String newPath = "file://" + path;
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(newPath, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), options, imageSize, null, null);
    }

    @Override
    public void clearMemoryCache() {

    }
}
