/*
 * The launcher activity. On start, an AsyncTask fetches the station group's stations from the API
 * on a background thread and parses them with Gson. Back on the main thread, it stores them in
 * Realm, saves the first station as primary_station if none is saved yet, and shows the shortcut
 * dialog. A failed request, an unparsable body or an empty list shows the load_failed toast
 * instead, and no dialog. Realm and the preferences are then left unchanged.
 */
package com.calteto.syrifen_kernel.ui.activities;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.calteto.syrifen_kernel.LibCore;
import com.calteto.syrifen_kernel.R;
import com.calteto.syrifen_kernel.managers.PreferencesManager;
import com.calteto.syrifen_kernel.managers.RealmManager;
import com.calteto.syrifen_kernel.model.apiResponseUsers.UsersMetadata;
import com.calteto.syrifen_kernel.ui.fragments.PrimaryStationShortcutDialogActivity;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The launcher: loads the station group's stations, keeps them and offers the primary station's
 * shortcut.
 */
public class LoadingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request runs off the main thread, and onPostExecute later hands the result back on
        // it.
        new LoadStationsTask().execute();
    }

    private class LoadStationsTask extends AsyncTask<Void, Void, List<UsersMetadata>> {

        @Override
        protected List<UsersMetadata> doInBackground(Void... params) {
            Request request = new Request.Builder()
                    .url(LibCore.getCore().getApiEndPoint() + "/users?station_group=" + LibCore.getCore().getStationGroup())
                    .build();
            // try-with-resources closes the response and its body on every path, including a parse
            // failure.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful()) {
                    // Only the data array is kept; anything else in the answer is ignored.
                    return new Gson().fromJson(response.body().charStream(), Users.class).data;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<UsersMetadata> stations) {
            // Null means the request or parse failed, and empty means the group has no stations.
            // Both stop before anything is stored.
            if (stations == null || stations.isEmpty()) {
                Toast.makeText(LoadingActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // Replaces every station saved before, so stations dropped from the group disappear.
            RealmManager.realmManager().saveStations(stations);
            SharedPreferences sharedPreferences = PreferencesManager.getSharedPreferences(LoadingActivity.this);
            if (!sharedPreferences.contains("primary_station")) {
                // The list is known to be non-empty here, so index 0 exists. A primary station
                // saved earlier is never overwritten.
                sharedPreferences.edit().putString("primary_station", stations.get(0).getId()).apply();
            }
            // This tag is how the dialog is found again later, as the tests do.
            new PrimaryStationShortcutDialogActivity().show(getSupportFragmentManager(), "primary_station_shortcut");
        }
    }

    /**
     * The users end point's answer.
     */
    private static class Users {
        /**
         * Filled by Gson from the answer's top-level "data" array.
         */
        List<UsersMetadata> data;
    }
}
