/*
 * Callbacks that receive latitude and longitude strings, or a bare search click.
 */
package com.example.testandroid.androidapp.view;

/**
 * 描述：界面上的路径查询，输入经纬度点查询
 */
public interface LatlngSearchListener {
	public void onSearch(String lat, String lng);
	public void onSearchClick();
}
