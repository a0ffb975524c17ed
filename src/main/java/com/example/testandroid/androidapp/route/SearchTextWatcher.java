/*
 * Reacts to each edit of the search field. Non-empty text is stored as searchKeyword, switches the
 * screen into searching mode and starts a name search. Empty text leaves searching mode and posts
 * message 3, so the handler shows the full point list again.
 */
package com.example.testandroid.androidapp.route;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher implements TextWatcher {
    SearchTextWatcher(AddSearchPointEdit activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any exception raised while starting the search is caught and only logged, so typing does
        // not crash the screen.
        try {
            activity.searchKeyword = s.toString();
            if (!activity.searchKeyword.equals("")) {
                activity.searching = true;
                activity.searchPointByName();
            } else {
                activity.searching = false;
                Message msg = new Message();
                msg.what = 3;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Log.i("CityAddEdit::", "输入有错误!");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private final AddSearchPointEdit activity;
}
