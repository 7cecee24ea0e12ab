/*
 * Shows either a station's "about" details or a block of rules text, in one layout. newInstance
 * stores a station id and newRulesInstance stores a description. handleArgs reads whichever key is
 * present, and onActivityCreated fills the views in station mode or switches them to rules mode.
 * No presenter is created.
 */
package com.calteto.syrifen_kernel.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.calteto.syrifen_kernel.LibCore;
import com.calteto.syrifen_kernel.R;
import com.calteto.syrifen_kernel.managers.RealmManager;
import com.calteto.syrifen_kernel.model.Attributes;
import com.calteto.syrifen_kernel.model.apiResponseUsers.UsersMetadata;
import com.calteto.syrifen_kernel.ui.presenters.BasePresenter;
import com.calteto.syrifen_kernel.utils.Utils;

import java.util.Locale;

public class StationInfoFragment extends BaseFragment {
    private static final String TAG = StationInfoFragment.class.getName();
    private static final String ARG_STATION = "com.calteto.syrifen_kernel.ARG_STATION";
    /**
     * Argument key used only by newRulesInstance for the rules text.
     */
    private static final String ARG_DESCRIPTION = "com.calteto.syrifen_kernel.ARG_DESCRIPTION";

    private UsersMetadata station;

    @BindView(R.id.station_name)
    TextView stationName;
    @BindView(R.id.station_school_name)
    TextView stationSchoolName;
    @BindView(R.id.station_name_desc)
    TextView stationDescription;
    @BindView(R.id.station_phone)
    TextView stationPhone;
    @BindView(R.id.station_email)
    TextView stationEmail;
    @BindView(R.id.station_phone_lbl)
    TextView stationPhoneLbl;
    @BindView(R.id.station_email_lbl)
    TextView stationEmailLbl;
    @BindView(R.id.station_website)
    TextView stationWebsite;
    @BindView(R.id.station_website_lbl)
    TextView stationWebLbl;

    /**
     * Set only in rules mode, when no station id was given.
     */
    private String description;

    public static StationInfoFragment newInstance(String station) {
        StationInfoFragment fragment = new StationInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATION, station);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleArgs();
    }

    private void handleArgs() {
        Bundle arguments = getArguments();
        // A station id takes precedence over a description; when neither key is present, both
        // fields stay null and onActivityCreated leaves the views as inflated.
        if (arguments.containsKey(ARG_STATION)) {
            station = RealmManager.realmManager().getStationById(arguments.getString(ARG_STATION));
        } else if(arguments.containsKey(ARG_DESCRIPTION)) {
            description = arguments.getString(ARG_DESCRIPTION);
        }else{
            Log.e(TAG, "No station provided");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(station !=null) {
            RealmManager.realmManager().getUserMetaData().getAttributes().getStationPhone();

            Attributes stationAttributes = station.getAttributes();
            // For the "syrifen" group the heading shows the station name and the subtitle the
            // school; other groups swap the two.
            if(LibCore.getCore().getStationGroup().equals("syrifen")){
                // Locale.US keeps the format independent of the device locale; a station named
                // "KXYZ" shows "ABOUT KXYZ".
                stationName.setText(String.format(Locale.US, "ABOUT %s", stationAttributes.getStationName()));
                stationSchoolName.setText(stationAttributes.getStationSchool());
            }else{
                stationName.setText(String.format(Locale.US, "ABOUT %s", stationAttributes.getStationSchool()));
                stationSchoolName.setText(stationAttributes.getStationName());
            }
            stationDescription.setText(stationAttributes.getStationDescription());


            // The raw phone value is formatted by Utils.getPrettyPhone before display.
            stationPhone.setText(Utils.getPrettyPhone(stationAttributes.getStationPhone()));

            stationEmail.setText(stationAttributes.getStationEmail());
            // The website is only set when non-empty, so otherwise the layout's own text stays;
            // getStationWebsite() must not return null here.
            if (!stationAttributes.getStationWebsite().isEmpty()) {
                stationWebsite.setText(stationAttributes.getStationWebsite());
            }
        }else if(description != null){
            // Rules mode uses the rules string as the heading at size 20 (scaled pixels by
            // default) and hides the subtitle, the contact values and their labels, leaving only
            // the description.
            stationName.setText(getText(R.string.rules));
            stationName.setTextSize(20);
            stationSchoolName.setVisibility(View.GONE);
            stationDescription.setText(description);
            stationPhone.setVisibility(View.GONE);
            stationEmail.setVisibility(View.GONE);
            stationWebsite.setVisibility(View.GONE);
            stationPhoneLbl.setVisibility(View.GONE);
            stationEmailLbl.setVisibility(View.GONE);
            stationWebLbl.setVisibility(View.GONE);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_station_info;
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This fragment has no presenter.
        return null;
    }

    /**
     * Stores only the description key, so handleArgs takes the rules branch.
     */
    public static Fragment newRulesInstance(String description) {
        StationInfoFragment fragment = new StationInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DESCRIPTION, description);
        fragment.setArguments(args);
        return fragment;
    }
}
