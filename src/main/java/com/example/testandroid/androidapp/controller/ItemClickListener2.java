/*
 * A Butter Knife click listener that drops a click following another too quickly. It casts the
 * clicked view to itemClick's parameter type through Utils.castParam and passes it to the drawer.
 */
package com.example.testandroid.androidapp.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class ItemClickListener2 extends DebouncingOnClickListener {
  final ImageDrawer_ViewBinding binding;
  final ImageDrawer drawer;

  ItemClickListener2(ImageDrawer_ViewBinding binding, ImageDrawer drawer) {
    this.binding = binding;
    this.drawer = drawer;
  }

  @Override public void doClick(View view) {
    drawer.itemClick(Utils.castParam(view, "doClick", 0, "itemClick", 0));
  }
}
