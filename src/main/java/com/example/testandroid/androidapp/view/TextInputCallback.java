/*
 * Callback that receives a text string through its single onText method.
 */
package com.example.testandroid.androidapp.view;

public interface TextInputCallback
{
	public void onText(String text);
}
