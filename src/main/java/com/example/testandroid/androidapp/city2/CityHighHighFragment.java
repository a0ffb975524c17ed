/*
 * Shows height, temperature, humidity and a wind arrow for the five pressure-level rows named 100,
 * 200, 300, 400 and 500, all in one inflated layout. onCreateView inflates the layout and caches
 * each row's three TextViews and one ImageView in fields. bindData later writes through those
 * fields, so it must only be called after onCreateView has run. For each level, bindData either
 * fills the row from the matching value object on the GFS data or, when that object is null, calls
 * the row's clear method. A null GFS object clears every row.
 */
package com.example.testandroid.androidapp.city2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.CityPointData;
import com.example.testandroid.androidapp.utils.NumberStrings;
import com.example.testandroid.androidapp.utils.WindVectorUtils;

public class CityHighHighFragment extends Fragment {
    /**
     * Widgets for the level-100 row. Each group of four fields below follows the same pattern and
     * is assigned only in onCreateView, so all of them stay null until then.
     */
    private TextView level100Height;
    private TextView level100Temperature;
    private TextView level100Humidity;
    private ImageView level100Wind;

    private TextView level200Height;
    private TextView level200Temperature;
    private TextView level200Humidity;
    private ImageView level200Wind;

    private TextView level300Height;
    private TextView level300Temperature;
    private TextView level300Humidity;
    private ImageView level300Wind;

    private TextView level400Height;
    private TextView level400Temperature;
    private TextView level400Humidity;
    private ImageView level400Wind;

    private TextView level500Height;
    private TextView level500Temperature;
    private TextView level500Humidity;
    private ImageView level500Wind;

    /**
     * Resets the 500 row to its empty state: "--" in each text and no bitmap in the arrow view.
     * The other clearLevel methods do the same for their own rows. It runs both when only this
     * level is missing and when the whole GFS object is null.
     */
    private void clearLevel500(){
        level500Height.setText("--");
        level500Temperature.setText("--");
        level500Humidity.setText("--");
        level500Wind.setImageBitmap(null);
    }

    private void clearLevel200(){
        level200Height.setText("--");
        level200Temperature.setText("--");
        level200Humidity.setText("--");
        level200Wind.setImageBitmap(null);
    }

    private void clearLevel300(){
        level300Height.setText("--");
        level300Temperature.setText("--");
        level300Humidity.setText("--");
        level300Wind.setImageBitmap(null);
    }
    private void clearLevel400(){
        level400Height.setText("--");
        level400Temperature.setText("--");
        level400Humidity.setText("--");
        level400Wind.setImageBitmap(null);
    }

    private void clearLevel100(){
        level100Height.setText("--");
        level100Temperature.setText("--");
        level100Humidity.setText("--");
        level100Wind.setImageBitmap(null);
    }

    /**
     * Each level is handled on its own, so one missing level blanks only its own row while the
     * others still show data. Every call rewrites all five rows, either with values or with "--",
     * so nothing from an earlier bind is kept. The order of the five blocks has no effect on the
     * result.
     */
    public void bindData(CityPointData.Data.GFS gfs) {
        if (gfs != null) {
            if (gfs.value0500 != null) {
                // Each reading goes through roundWithSuffix with an empty suffix, so these rows
                // carry no unit text. The third argument is the same "--" placeholder that the
                // clear methods write.
                level500Height.setText(NumberStrings.roundWithSuffix(gfs.value0500.HH, "", "--"));
                level500Temperature.setText(NumberStrings.roundWithSuffix(gfs.value0500.TT, "", "--"));
                level500Humidity.setText(NumberStrings.roundWithSuffix(gfs.value0500.RH, "", "--"));
                // Setting resource 0 drops any image left from an earlier bind before setWindArrow
                // works from this level's UU and VV components.
                level500Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level500Wind, gfs.value0500.UU, gfs.value0500.VV);
            } else {
                clearLevel500();
            }

            // Same steps as the 500 block, applied to value0200 and the 200 row.
            if (gfs.value0200 != null) {
                level200Height.setText(NumberStrings.roundWithSuffix(gfs.value0200.HH, "", "--"));
                level200Temperature.setText(NumberStrings.roundWithSuffix(gfs.value0200.TT, "", "--"));
                level200Humidity.setText(NumberStrings.roundWithSuffix(gfs.value0200.RH, "", "--"));
                level200Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level200Wind, gfs.value0200.UU, gfs.value0200.VV);
            } else {
                clearLevel200();
            }

            if (gfs.value0300 != null) {
                level300Height.setText(NumberStrings.roundWithSuffix(gfs.value0300.HH, "", "--"));
                level300Temperature.setText(NumberStrings.roundWithSuffix(gfs.value0300.TT, "", "--"));
                level300Humidity.setText(NumberStrings.roundWithSuffix(gfs.value0300.RH, "", "--"));
                level300Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level300Wind, gfs.value0300.UU, gfs.value0300.VV);
            } else {
                clearLevel300();
            }

            if (gfs.value0400 != null) {
                level400Height.setText(NumberStrings.roundWithSuffix(gfs.value0400.HH, "", "--"));
                level400Temperature.setText(NumberStrings.roundWithSuffix(gfs.value0400.TT, "", "--"));
                level400Humidity.setText(NumberStrings.roundWithSuffix(gfs.value0400.RH, "", "--"));
                level400Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level400Wind, gfs.value0400.UU, gfs.value0400.VV);
            } else {
                clearLevel400();
            }
            // The 100 row comes last but depends on no other row, so moving this block changes
            // nothing.
            if (gfs.value0100 != null) {
                level100Height.setText(NumberStrings.roundWithSuffix(gfs.value0100.HH, "", "--"));
                level100Temperature.setText(NumberStrings.roundWithSuffix(gfs.value0100.TT, "", "--"));
                level100Humidity.setText(NumberStrings.roundWithSuffix(gfs.value0100.RH, "", "--"));
                level100Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level100Wind, gfs.value0100.UU, gfs.value0100.VV);
            } else {
                clearLevel100();
            }


        } else {
            // With no GFS object at all, all five rows are blanked, so no values from a previous
            // bind stay on screen.
            clearLevel500();
            clearLevel200();
            clearLevel300();
            clearLevel400();
            clearLevel100();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout with the activity as context and no parent, so the supplied inflater
        // and container are not used. getActivity() is non-null while the fragment is attached,
        // which holds during onCreateView.
        View view = View.inflate(getActivity(), R.layout.fragment_point_city_high_high, null);

        // Each lookup ties a field to one id in this layout. If an id were absent, findViewById
        // would return null, and the next bindData would throw NullPointerException on that field.
        level500Height = view.findViewById(R.id.tv_city_high_500h);
        level500Temperature = view.findViewById(R.id.tv_city_high_500t);
        level500Humidity = view.findViewById(R.id.tv_city_high_500r);
        level500Wind = view.findViewById(R.id.iv_city_high_500);

        level200Height = view.findViewById(R.id.tv_city_high_200h);
        level200Temperature = view.findViewById(R.id.tv_city_high_200t);
        level200Humidity = view.findViewById(R.id.tv_city_high_200r);
        level200Wind = view.findViewById(R.id.iv_city_high_200);

        level300Height = view.findViewById(R.id.tv_city_high_300h);
        level300Temperature = view.findViewById(R.id.tv_city_high_300t);
        level300Humidity = view.findViewById(R.id.tv_city_high_300r);
        level300Wind = view.findViewById(R.id.iv_city_high_300);

        level400Height = view.findViewById(R.id.tv_city_high_400h);
        level400Temperature = view.findViewById(R.id.tv_city_high_400t);
        level400Humidity = view.findViewById(R.id.tv_city_high_400r);
        level400Wind = view.findViewById(R.id.iv_city_high_400);

        level100Height = view.findViewById(R.id.tv_city_high_100h);
        level100Temperature = view.findViewById(R.id.tv_city_high_100t);
        level100Humidity = view.findViewById(R.id.tv_city_high_100r);
        level100Wind = view.findViewById(R.id.iv_city_high_100);

        return view;
    }
}
