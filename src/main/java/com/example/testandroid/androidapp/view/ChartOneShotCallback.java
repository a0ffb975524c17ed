/*
 * Callback interface whose single no-argument method signals a chart operation is done.
 */
package com.example.testandroid.androidapp.view;

public interface ChartOneShotCallback
{
	public void onDone();
}
