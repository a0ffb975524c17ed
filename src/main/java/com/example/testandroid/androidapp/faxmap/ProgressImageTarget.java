/*
 * Wraps a Glide target, passed on to ProgressTarget, and maps download callbacks onto the progress
 * bar: the bar appears on the first progress update and disappears once downloading ends.
 */
package com.example.testandroid.androidapp.faxmap;

import android.view.View;

import com.example.testandroid.androidapp.progress.ProgressTarget;
import com.example.testandroid.androidapp.view.RoundProgressBar;

// Shows the image download progress on a RoundProgressBar.
class ProgressImageTarget<Z> extends ProgressTarget<String, Z> {
	RoundProgressBar progressBar;
	final FaxMapFragment owner;

	public ProgressImageTarget(FaxMapFragment owner, com.bumptech.glide.request.target.Target target, RoundProgressBar progressBar) {
		super(target);
		this.owner=owner;
		this.progressBar = progressBar;
	}

	@Override
	public float getProgressStep() {
		return 0.1f;
	}

	@Override
	protected void onProgress(long current, long total) {
		if (progressBar.getVisibility() == View.GONE) {
			progressBar.setVisibility(View.VISIBLE);
		}
		// The multiplication happens before the long division to keep precision. For example, 350
		// of 1000 bytes gives 100*350/1000 = 35, whereas dividing first would give 0.
		int progress = (int) (100 * current / total);
		progressBar.setProgress(progress);
	}

	@Override
	protected void onConnecting() {
	}

	@Override
	protected void onDownloaded() {
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDelivered() {
	}
}
