/*
 * Forwards the pause and resume callbacks of GalleryFinal's PauseOnScrollListener to the shared
 * Universal Image Loader instance, which holds back loading while the list scrolls or flings, as
 * the two flags allow.
 */
package com.example.testandroid.androidapp.gallery;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoadController extends PauseOnScrollListener {

	public ImageLoadController(boolean pauseOnScroll, boolean pauseOnFling) {
		super(pauseOnScroll, pauseOnFling);
	}

	@Override
	public void resume() {
		ImageLoader.getInstance().resume();
	}

	@Override
	public void pause() {
		ImageLoader.getInstance().pause();
	}
}
