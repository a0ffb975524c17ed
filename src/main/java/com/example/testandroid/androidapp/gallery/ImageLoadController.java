package com.example.testandroid.androidapp.gallery;

import cn.finalteam.galleryfinal.k;

import com.b.a.b.g_2;

public class ImageLoadController extends k {

	public ImageLoadController(boolean pauseOnScroll, boolean pauseOnFling) {
		super(pauseOnScroll, pauseOnFling);
	}

	@Override
	public void a() {
		g_2.a().c();
	}

	@Override
	public void b() {
		g_2.a().b();
	}
}
