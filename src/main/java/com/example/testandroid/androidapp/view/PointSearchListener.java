/*
 * Callbacks for the single-point search box: search, text-field click and clear.
 */
package com.example.testandroid.androidapp.view;

/**
 * 描述：界面上的单点搜索监听
 */
public interface PointSearchListener {
    public void onSearch();

    public void onEditClick();

    public void onRemove();
}
