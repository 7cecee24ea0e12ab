/*
 * Shows one fragment chosen by the intent's action. The three social network actions open
 * SocialMediaFragment for the station, station info and rules open StationInfoFragment, and
 * schedule opens a WeekFragment from today. The station id comes from the ARG_STATION extra, or
 * else from the saved primary_station preference. An unknown action finishes the activity at once.
 * The activity also relays WeekFragment date taps back into that fragment and lays enlarged images
 * over the screen.
 */
package com.calteto.syrifen_kernel.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calteto.syrifen_kernel.managers.PreferencesManager;
import com.calteto.syrifen_kernel.ui.fragments.SocialMediaFragment;
import com.calteto.syrifen_kernel.ui.fragments.StationInfoFragment;
import com.calteto.syrifen_kernel.ui.fragments.WeekFragment;

import java.util.GregorianCalendar;

/**
 * Hosts the screen of one circle-menu action: the intent's action names it, its ARG_STATION extra
 * the station (else the saved primary station).
 */
public class CircleMenuActionActivity extends FragmentActivity implements WeekFragment.OnFragmentInteractionListener {
    /**
     * Extra key for a station id; the tests use this same string to pick a station.
     */
    private static final String ARG_STATION = "com.calteto.syrifen_kernel.ARG_STATION";
    /**
     * Extra key for the rules text that the ACTION_RULES screen shows.
     */
    private static final String ARG_DESCRIPTION = "com.calteto.syrifen_kernel.ARG_DESCRIPTION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String station = getIntent().getStringExtra(ARG_STATION);
        // Falls back to the primary station that LoadingActivity saves, or to an empty string if
        // none was ever saved.
        if (station == null) {
            station = PreferencesManager.getSharedPreferences(this).getString("primary_station", "");
        }
        String action = getIntent().getAction();
        Fragment fragment;
        switch (action) {
            case "com.calteto.syrifen_kernel.ACTION_INSTAGRAM":
            case "com.calteto.syrifen_kernel.ACTION_FACEBOOK":
            case "com.calteto.syrifen_kernel.ACTION_TWITTER":
                // The full action string is passed on, so one fragment class serves all three
                // networks.
                fragment = SocialMediaFragment.newInstance(station, action);
                break;
            case "com.calteto.syrifen_kernel.ACTION_STATION_INFO":
                fragment = StationInfoFragment.newInstance(station);
                break;
            case "com.calteto.syrifen_kernel.ACTION_RULES":
                // Rules need only the ARG_DESCRIPTION text; the station id is not used here.
                fragment = StationInfoFragment.newRulesInstance(getIntent().getStringExtra(ARG_DESCRIPTION));
                break;
            case "com.calteto.syrifen_kernel.ACTION_SCHEDULE":
                // A new GregorianCalendar holds the current date and time, so the schedule opens
                // on today.
                fragment = WeekFragment.getInstance(new GregorianCalendar());
                break;
            default:
                // Returning here keeps the transaction below from running when no fragment was
                // chosen.
                finish();
                return;
        }
        // After a re-creation the fragment manager restores the earlier fragment itself, and
        // adding this one would stack a second copy. In that case the fragment built above is
        // simply dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    /**
     * Only the schedule action puts a WeekFragment in the content container. This forwards the
     * tapped position to it so its strip selection follows the tap.
     */
    @Override
    public void onDateSelected(GregorianCalendar date, int position) {
        ((WeekFragment) getSupportFragmentManager().findFragmentById(android.R.id.content)).setSelectedIndex(position);
    }

    /**
     * Shows the thumb's image enlarged over the screen; a tap hides it.
     */
    public void zoomImageFromThumb(ImageView thumb) {
        // The overlay reuses the thumb's drawable object, so no image is loaded again.
        ImageView expanded = new ImageView(this);
        expanded.setImageDrawable(thumb.getDrawable());
        // The opaque black background hides the screen behind the enlarged image.
        expanded.setBackgroundColor(Color.BLACK);
        // The click removes the overlay view itself from its parent, which returns the screen to
        // how it was.
        expanded.setOnClickListener(view -> ((ViewGroup) view.getParent()).removeView(view));
        ((ViewGroup) findViewById(android.R.id.content)).addView(expanded,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
