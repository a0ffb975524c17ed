/*
 * Glide module that sets the image disk cache to ACache/GlideCache inside the app's private cache
 * directory. applyOptions adjusts the builder that Glide passes in.
 */
package com.example.testandroid.androidapp.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

/**
 * 配置Glide的缓存路径
 */
public class GlideCache implements GlideModule {
    /**
     * Registers no custom components, so Glide keeps its default loaders.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //拼接缓存路径
        String cachePath = context.getCacheDir() + "/ACache";
        File cacheFile = new File(cachePath);
        // Creates only the ACache parent, and only when that path does not exist yet.
        if (!cacheFile.exists() && !cacheFile.isDirectory()) {
            cacheFile.mkdir();
        }
        // The cap is 30 * 1000 * 1000 bytes, a decimal 30 MB rather than 30 MiB.
        String GlideCache = cachePath + "/GlideCache";
        //指定缓存路径，与缓存大小
        builder.setDiskCache(new DiskLruCacheFactory(GlideCache, 30 * 1000 * 1000));
    }
}
