/*
 * Shows height, temperature, humidity and a wind arrow for the five pressure-level rows named 600,
 * 700, 850, 925 and 1000, in the same way as the companion fragment for the higher levels.
 * onCreateView inflates its layout and stores the twenty row widgets in fields. bindData then
 * fills each row from the matching value object on the GFS data, or blanks it when that object is
 * missing. Because bindData only writes through the cached fields, callers must not invoke it
 * before the view has been created.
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

public class CityHighLowFragment extends Fragment {
    /**
     * Widgets for the level-600 row. Like every row group here, they are assigned in onCreateView
     * and are null before it.
     */
    private TextView level600Height;
    private TextView level600Temperature;
    private TextView level600Humidity;
    private ImageView level600Wind;

    private TextView level700Height;
    private TextView level700Temperature;
    private TextView level700Humidity;
    private ImageView level700Wind;

    private TextView level850Height;
    private TextView level850Temperature;
    private TextView level850Humidity;
    private ImageView level850Wind;

    private TextView level925Height;
    private TextView level925Temperature;
    private TextView level925Humidity;
    private ImageView level925Wind;

    private TextView level1000Height;
    private TextView level1000Temperature;
    private TextView level1000Humidity;
    private ImageView level1000Wind;


    /**
     * Puts "--" into the three texts of the 600 row and removes its arrow bitmap. It is called for
     * a missing value0600 and again when the whole GFS object is null.
     */
    private void clearLevel600() {
        level600Height.setText("--");
        level600Temperature.setText("--");
        level600Humidity.setText("--");
        level600Wind.setImageBitmap(null);
    }

    private void clearLevel700() {
        level700Height.setText("--");
        level700Temperature.setText("--");
        level700Humidity.setText("--");
        level700Wind.setImageBitmap(null);
    }

    private void clearLevel850() {
        level850Height.setText("--");
        level850Temperature.setText("--");
        level850Humidity.setText("--");
        level850Wind.setImageBitmap(null);
    }

    private void clearLevel925() {
        level925Height.setText("--");
        level925Temperature.setText("--");
        level925Humidity.setText("--");
        level925Wind.setImageBitmap(null);
    }

    /**
     * The 1000 row is cleared in the same way as the others. Its fields must already be assigned,
     * or setText throws NullPointerException.
     */
    private void clearLevel1000() {
        level1000Height.setText("--");
        level1000Temperature.setText("--");
        level1000Humidity.setText("--");
        level1000Wind.setImageBitmap(null);
    }




    /**
     * Rows are independent: one null level object blanks only that row, while the rest still show
     * their readings. A later call overwrites every row, so repeated binds with changing data
     * leave no stale text.
     */
    public void bindData(CityPointData.Data.GFS gfs) {
        if (gfs != null) {
            if (gfs.value0600 != null) {
                // Height, temperature and humidity are rounded with an empty suffix, so the row
                // shows bare numbers. The "--" argument matches what the clear methods display.
                level600Height.setText(NumberStrings.roundWithSuffix(gfs.value0600.HH, "", "--"));
                level600Temperature.setText(NumberStrings.roundWithSuffix(gfs.value0600.TT, "", "--"));
                level600Humidity.setText(NumberStrings.roundWithSuffix(gfs.value0600.RH, "", "--"));
                // Resource 0 removes whatever image the view held before setWindArrow draws from
                // this level's UU and VV components.
                level600Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level600Wind, gfs.value0600.UU, gfs.value0600.VV);
            } else {
                clearLevel600();
            }

            if (gfs.value0700 != null) {
                level700Height.setText(NumberStrings.roundWithSuffix(gfs.value0700.HH, "", "--"));
                level700Temperature.setText(NumberStrings.roundWithSuffix(gfs.value0700.TT, "", "--"));
                level700Humidity.setText(NumberStrings.roundWithSuffix(gfs.value0700.RH, "", "--"));
                level700Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level700Wind, gfs.value0700.UU, gfs.value0700.VV);
            } else {
                clearLevel700();
            }

            // The 850 block repeats the steps above, with value0850 feeding the 850 row.
            if (gfs.value0850 != null) {
                level850Height.setText(NumberStrings.roundWithSuffix(gfs.value0850.HH, "", "--"));
                level850Temperature.setText(NumberStrings.roundWithSuffix(gfs.value0850.TT, "", "--"));
                level850Humidity.setText(NumberStrings.roundWithSuffix(gfs.value0850.RH, "", "--"));
                level850Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level850Wind, gfs.value0850.UU, gfs.value0850.VV);
            } else {
                clearLevel850();
            }

            if (gfs.value0925 != null) {
                level925Height.setText(NumberStrings.roundWithSuffix(gfs.value0925.HH, "", "--"));
                level925Temperature.setText(NumberStrings.roundWithSuffix(gfs.value0925.TT, "", "--"));
                level925Humidity.setText(NumberStrings.roundWithSuffix(gfs.value0925.RH, "", "--"));
                level925Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level925Wind, gfs.value0925.UU, gfs.value0925.VV);
            } else {
                clearLevel925();
            }

            // The last row reads value1000. Its field names and layout ids use 1000 as well, so
            // all three must change together.
            if (gfs.value1000 != null) {
                level1000Height.setText(NumberStrings.roundWithSuffix(gfs.value1000.HH, "", "--"));
                level1000Temperature.setText(NumberStrings.roundWithSuffix(gfs.value1000.TT, "", "--"));
                level1000Humidity.setText(NumberStrings.roundWithSuffix(gfs.value1000.RH, "", "--"));
                level1000Wind.setImageResource(0);
                WindVectorUtils.setWindArrow(level1000Wind, gfs.value1000.UU, gfs.value1000.VV);
            } else {
                clearLevel1000();
            }
        } else {
            // A null GFS object sends all five rows to the placeholder state. The rows are cleared
            // in the same order as they are filled, though the order has no effect.
            clearLevel600();
            clearLevel700();
            clearLevel850();
            clearLevel925();
            clearLevel1000();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the activity with no parent view. The inflater and container passed in
        // are ignored, and the same layout is recreated each time the view is built.
        View view = View.inflate(getActivity(), R.layout.fragment_point_city_high_low, null);

        // The ids here must exist in the inflated layout. A missing one leaves its field null and
        // makes the next bindData fail with NullPointerException.
        level600Height = view.findViewById(R.id.tv_city_high_600h);
        level600Temperature = view.findViewById(R.id.tv_city_high_600t);
        level600Humidity = view.findViewById(R.id.tv_city_high_600r);
        level600Wind = view.findViewById(R.id.iv_city_high_600);

        level700Height = view.findViewById(R.id.tv_city_high_700h);
        level700Temperature = view.findViewById(R.id.tv_city_high_700t);
        level700Humidity = view.findViewById(R.id.tv_city_high_700r);
        level700Wind = view.findViewById(R.id.iv_city_high_700);

        level850Height = view.findViewById(R.id.tv_city_high_850h);
        level850Temperature = view.findViewById(R.id.tv_city_high_850t);
        level850Humidity = view.findViewById(R.id.tv_city_high_850r);
        level850Wind = view.findViewById(R.id.iv_city_high_850);

        level925Height = view.findViewById(R.id.tv_city_high_925h);
        level925Temperature = view.findViewById(R.id.tv_city_high_925t);
        level925Humidity = view.findViewById(R.id.tv_city_high_925r);
        level925Wind = view.findViewById(R.id.iv_city_high_925);

        level1000Height = view.findViewById(R.id.tv_city_high_1000h);
        level1000Temperature = view.findViewById(R.id.tv_city_high_1000t);
        level1000Humidity = view.findViewById(R.id.tv_city_high_1000r);
        level1000Wind = view.findViewById(R.id.iv_city_high_1000);
        return view;
    }
}
