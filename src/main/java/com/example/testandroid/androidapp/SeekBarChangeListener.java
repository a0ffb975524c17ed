/*
 * Seek bar callbacks whose progress-change method omits the fromUser flag and returns a boolean.
 */
package com.example.testandroid.androidapp;

import android.widget.SeekBar;

interface SeekBarChangeListener
{
	public void onStartTrackingTouch(SeekBar seekBar);
	
	public boolean onProgressChanged(SeekBar seekBar, int progress);
	
	public void onStopTrackingTouch(SeekBar seekBar);
}
