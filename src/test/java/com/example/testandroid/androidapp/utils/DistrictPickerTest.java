/*
 * Checks DistrictPicker's two-step listing under Robolectric. The listener keeps the level and
 * items from the most recent callback. The province list arrives after the first looper idle.
 * Choosing a province then lists its cities, again after an idle.
 */
package com.example.testandroid.androidapp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.testandroid.androidapp.data.SearchPointInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DistrictPickerTest {
    /**
     * Overwritten on each callback, so the assertions always see the latest list.
     */
    private int level;
    private List<SearchPointInfo.DataBean> items;

    @Test
    public void listsProvincesThenAProvincesCities() {
        DistrictPicker picker = new DistrictPicker(RuntimeEnvironment.getApplication());
        picker.setListener(new DistrictListener() {
            @Override
            public void onDistrictsLoaded(int l, List<SearchPointInfo.DataBean> datas) {
                level = l;
                items = datas;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The top-level province list is reported with level -9999 and holds 34 entries.
        assertEquals(-9999, level);
        assertEquals(34, items.size());
        assertEquals("河北省", items.get(2).getName());

        // Level 0 with index 2 selects the third province, 河北省. Its 11 cities follow with
        // coordinates, and the first is near 38.04, 114.54.
        picker.selectItem(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, level);
        assertEquals(11, items.size());
        assertEquals("石家庄市", items.get(0).getName());
        assertEquals(38.04, items.get(0).getLat(), 0.01);
        assertEquals(114.54, items.get(0).getLng(), 0.01);
    }
}
