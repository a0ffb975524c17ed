/*
 * Forwards clicks on a view to the search's listener as onSearchClick.
 */
package com.example.testandroid.androidapp.view;

import android.view.View;

class ResetClickListener implements View.OnClickListener
{
	final SinglePointLatlngSearch search;

	ResetClickListener(SinglePointLatlngSearch search)
	{
		this.search = search;
	}

	@Override
	public void onClick(View view)
	{
		// With no listener set, the click is ignored.
		if (search.listener != null)
			search.listener.onSearchClick();
	}
}
