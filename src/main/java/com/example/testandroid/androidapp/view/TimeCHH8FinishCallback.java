/*
 * Single no-argument onFinish callback for implementers to react to finishing.
 */
package com.example.testandroid.androidapp.view;

public interface TimeCHH8FinishCallback
{
	public void onFinish();
}
