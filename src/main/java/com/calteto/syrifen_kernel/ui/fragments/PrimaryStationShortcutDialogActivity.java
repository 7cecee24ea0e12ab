/*
 * Shows a dialog that offers to put the user's primary station on the home screen as a shortcut.
 * getPrimaryStation reads the station id stored under "primary_station", loads that station
 * through RealmManager and caches its logo URL and name; it must run before anything reads those
 * fields. Tapping the logo starts DownloadLogoTask, which saves the logo with OkHttp to
 * "<stationName>.png" in the app's files directory. When the download succeeds and the dialog is
 * still resumed, the task pins a shortcut to LoadingActivity that uses the saved image. It also
 * stores the station name as "shortcut_station", and the next dialog uses that value to decide
 * which selector is highlighted.
 */
package com.calteto.syrifen_kernel.ui.fragments;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.calteto.syrifen_kernel.R;
import com.calteto.syrifen_kernel.managers.PreferencesManager;
import com.calteto.syrifen_kernel.managers.RealmManager;
import com.calteto.syrifen_kernel.model.apiResponseUsers.UsersMetadata;
import com.calteto.syrifen_kernel.ui.activities.LoadingActivity;

import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * It shows a dialog for putting the primary station shortcut onto the home screen of users device in an easy way.
 *
 */
public class PrimaryStationShortcutDialogActivity extends DialogFragment {

    public PrimaryStationShortcutDialogActivity() {
    }

    /**
     * Static, so every instance shares it: onResume sets it true and onPause sets it false, and
     * DownloadLogoTask reads it through isActivityVisible() to skip adding the shortcut once the
     * dialog is no longer resumed.
     */
    private static boolean activityVisible;

    /**
     * Filled by getPrimaryStation; the background task uses it as the download URL.
     */
    String stationLogoUrl;
    /**
     * Filled by getPrimaryStation; it is both the file name of the saved logo and the value
     * written to "shortcut_station".
     */
    String stationName;
    UsersMetadata station;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        activityVisible = true;


    }

    @Override
    public void onPause() {
        super.onPause();
        activityVisible = false;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_primary_station_shortcut_dialog, container);

        // Must run before the lines below, which all dereference station.
        getPrimaryStation();
        ((TextView) rootView.findViewById(R.id.select_station_tv)).setText(getString(R.string.select_station_text, station.getAttributes().getStationName()));
        SharedPreferences sharedPreferences = PreferencesManager.getSharedPreferences(getContext());
        // When the stored shortcut station equals this station's name, the right selector is
        // highlighted and marked current; otherwise, including when no shortcut was ever recorded,
        // the left one is.
        if (sharedPreferences.getString("shortcut_station", "").equals(station.getAttributes().getStationName())) {
            rootView.findViewById(R.id.current_hs_icon_right).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.right_selector).setBackground(getResources().getDrawable(R.drawable.rounded_button_shape_blue));
            rootView.findViewById(R.id.left_selector).setBackground(getResources().getDrawable(R.drawable.rounded_button_shape_gray));
        } else {
            rootView.findViewById(R.id.current_hs_icon_left).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.left_selector).setBackground(getResources().getDrawable(R.drawable.rounded_button_shape_blue));
            rootView.findViewById(R.id.right_selector).setBackground(getResources().getDrawable(R.drawable.rounded_button_shape_gray));
        }
        // Glide loads the logo URL into the ImageView; onLoadStarted is then called on the
        // returned target with the launcher icon as the drawable.
        Glide.with(this).load(station.getAttributes().getStationLogo()).into((ImageView) rootView.findViewById(R.id.primary_station_iv)).onLoadStarted(getResources().getDrawable(R.mipmap.ic_launcher));

        rootView.findViewById(R.id.primary_station_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed as the task's Context for the files directory and for
                // building the shortcut; disabling the clicked view stops further taps from
                // starting another download.
                new DownloadLogoTask(getActivity()).execute();
                v.setEnabled(false);
            }
        });
        rootView.findViewById(R.id.not_now_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without downloading or changing preferences.
                PrimaryStationShortcutDialogActivity.this.dismiss();
            }
        });
        return rootView;
    }

    private void getPrimaryStation() {
        SharedPreferences sharedPreferences = PreferencesManager.getSharedPreferences(getContext());
        // The id stored under "primary_station" (an empty string when absent) is the lookup key
        // for the station.
        String station_id = sharedPreferences.getString("primary_station", "");
        station = RealmManager.realmManager().getStationById(station_id);
        stationLogoUrl = station.getAttributes().getStationLogo();
        stationName = station.getAttributes().getStationName();
    }

    /**
     * Download logo from API
     */
    private class DownloadLogoTask extends AsyncTask<Void, Void, Void> {

        /**
         * The activity from the click handler; doInBackground checks it for null before writing
         * the file.
         */
        Context context;
        /**
         * Set in doInBackground only after the file is written; onPostExecute, which runs after
         * doInBackground returns, uses it to decide whether to add the shortcut.
         */
        boolean downloaded;

        public DownloadLogoTask(Context context) {
            this.context = context;
            downloaded = false;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A new client is built for each download.
            final OkHttpClient client = new OkHttpClient();

            final Request request = new Request.Builder()
                    .url(stationLogoUrl)
                    .build();

            // try-with-resources closes the response; any exception, such as a network or write
            // failure, is caught and printed, leaving downloaded false so no shortcut is added.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {


                    if (context != null) {
                        // Writes the whole body to "<filesDir>/<stationName>.png", replacing any
                        // earlier file with that name; addShortcut decodes the same path.
                        try (FileOutputStream stream = new FileOutputStream(context.getFilesDir() + "/" + stationName + ".png")) {
                            stream.write(response.body().bytes());
                        }
                        downloaded = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * On image downloaded if the activity is already visible, fire the appropriate method for adding the shortcut.
         *
         * @param aVoid
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // The preference is written only after addShortcut has been called, whether or not the
            // launcher then accepts the pin request.
            if (downloaded) {
                if (isActivityVisible()) {
                    addShortcut();
                    SharedPreferences sharedPreferences = PreferencesManager.getSharedPreferences(getContext());
                    sharedPreferences.edit().putString("shortcut_station", stationName).apply();
                }
            }
        }

        /**
         * Used to add home screen shortcuts on all android versions.
         */
        private void addShortcut() {
            // Reads back the image saved by doInBackground.
            Bitmap bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + stationName + ".png");

            // The shortcut opens LoadingActivity as a main entry with FLAG_ACTIVITY_SINGLE_TOP.
            Intent shortcutIntent = new Intent(context, LoadingActivity.class);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // API 26 and above use ShortcutManager pin requests; older versions send the legacy
            // launcher INSTALL_SHORTCUT broadcast instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager mShortcutManager = context.getSystemService(ShortcutManager.class);
                if (mShortcutManager != null && mShortcutManager.isRequestPinShortcutSupported()) {
                    // The shortcut has the fixed id "my-shortcut" and is labelled with the app
                    // name, not the station name; the full-size decoded bitmap becomes its icon.
                    ShortcutInfo pinShortcutInfo =
                            new ShortcutInfo.Builder(context, "my-shortcut")
                                    .setShortLabel(context.getString(R.string.app_name))
                                    .setIcon(Icon.createWithBitmap(bitmap))
                                    .setIntent(shortcutIntent)
                                    .build();

                    // The launcher sends this result intent through the PendingIntent's
                    // IntentSender once the user confirms pinning; if the manager is null or
                    // pinning is unsupported, nothing is requested.
                    Intent pinnedShortcutCallbackIntent = mShortcutManager.createShortcutResultIntent(pinShortcutInfo);
                    PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                            pinnedShortcutCallbackIntent, 0);
                    mShortcutManager.requestPinShortcut(pinShortcutInfo,
                            successCallback.getIntentSender());
                }
            } else {
                Intent shortcut = new Intent();
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));

                // On the legacy path the icon is scaled so its longer side is 500 px.
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, getResizedBitmap(bitmap, 500));
                shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                context.sendBroadcast(shortcut);
            }


        }

        /**
         * Resize bitmap to ensure proper rendering
         *
         * @param image   the logo image
         * @param maxSize the max size for higher dimension
         * @return resized bitmap for home screen icons
         */
        public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
            int width = image.getWidth();
            int height = image.getHeight();

            // The aspect ratio decides which side gets maxSize: 1000x500 gives ratio 2, so width
            // becomes 500 and height 500/2 = 250; 400x800 gives ratio 0.5, so height becomes 500
            // and width 250.
            float bitmapRatio = (float) width / (float) height;
            if (bitmapRatio > 1) {
                width = maxSize;
                height = (int) (width / bitmapRatio);
            } else {
                // A square image (ratio exactly 1) lands here and becomes maxSize by maxSize;
                // images smaller than maxSize are scaled up.
                height = maxSize;
                width = (int) (height * bitmapRatio);
            }
            // The filter flag requests bilinear filtering while scaling.
            return Bitmap.createScaledBitmap(image, width, height, true);
        }
    }

    public void showDialog(){

    }
}
