/*
 * Toggles a typhoon's map overlay when its list row is tapped, working through the shared
 * FragmentRoute's typhoon list, overlay loader and adapter. Turning a track on stores the current
 * time key under that typhoon's id. It then scans every typhoon to decide whether to post an alert
 * event on the default EventBus. In both branches the row's isShow flag is flipped afterwards and
 * the adapter is refreshed.
 */
package com.example.testandroid.androidapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.example.testandroid.androidapp.data.EventTyphoonAlert;
import com.example.testandroid.androidapp.data.Typhoon;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.PreferenceUtils;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class TyphoonItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentRoute route;

    TyphoonItemClickListener(FragmentRoute route) {
        this.route = route;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_typhoon);
        // isShow is read before it is flipped at the end of the method, so false here means the
        // track is being turned on.
        if (!route.typhoonData.data.get(i).isShow) {
            route.typhoonLoader.refreshOverlay(i);
            String typhoonId = route.typhoonData.data.get(i).id;
            String time = DateUtils.getCurrentTimeKey();
            PreferenceUtils.putString2(route.getActivity(), typhoonId, time);

            // post whether any typhoon still needs an alert
            boolean isPlayAlert = false;
            Iterator<Typhoon.Data> iterator = route.typhoonData.data.iterator();
            while (iterator.hasNext()) {
                typhoonId = iterator.next().id;
                time = PreferenceUtils.getString(route.getActivity(), typhoonId, "");
                // An empty result means no time is stored for this id under the empty-string
                // default, and that alone is enough to trigger the alert.
                if ("".equals(time)) {
                    isPlayAlert = true;
                    break;
                } else {
                    // The cast assumes the host activity is a FragmentControlActivity; a null or
                    // empty parameter map skips the time comparison for this typhoon.
                    Map<String, String> parameters = ((FragmentControlActivity) route.getActivity()).getParameters();
                    if (parameters != null && parameters.size() > 0) {
                        String obtainTime = ((FragmentControlActivity) route.getActivity()).getParameters().get(typhoonId);
                        // This is a String compareTo, so the activity's time for this id must sort
                        // lexicographically after the stored one; the first typhoon that qualifies
                        // ends the scan.
                        if (obtainTime != null && obtainTime.compareTo(time) > 0) {
                            isPlayAlert = true;
                            break;
                        }
                    }
                }
            }
            EventBus.getDefault().post(new EventTyphoonAlert(isPlayAlert));

        } else {
            route.typhoonLoader.clearOverlay(i);
        }
        route.typhoonData.data.get(i).isShow = !route.typhoonData.data.get(i).isShow;
        route.typhoonAdapter.notifyDataSetChanged();
    }
}
