/*
 * Sets up process-wide services when the app starts. MultiDex is installed while the base context
 * is attached. onCreate then stores the instance for static lookup, configures the default Realm
 * database, passes build and resource values to LibCore, and starts Yandex AppMetrica tracking. On
 * Android O and later it also creates the notification channels.
 */
package com.syrifen.syrifen;

import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.calteto.syrifen_kernel.LibCore;
import com.calteto.syrifen_kernel.MyTrackerReceiver;
import com.calteto.syrifen_kernel.dagger.AppComponent;
import com.calteto.syrifen_kernel.managers.RealmManager;
import com.calteto.syrifen_kernel.radio_service.RadioNotificationManager;
import com.calteto.syrifen_kernel.toggles.GlobalAppToggle;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class SyriFenApplication extends MultiDexApplication {

    public static RealmManager realmManager;

    AppComponent mComponent;

    /**
     * Casts the application context, so this only works while the manifest names
     * SyriFenApplication as the application class; mComponent is never assigned here, so callers
     * get null unless it is set elsewhere.
     */
    public static AppComponent getComponent(Context context) {
        return ((SyriFenApplication) context.getApplicationContext()).mComponent;
    }

    /**
     * Static handle to the running application, set in onCreate and read through getContext.
     */
    private static SyriFenApplication context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here rather than in onCreate so that classes in secondary dex files can load
        // before any other application code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SyriFenApplication.context = this;
        // Initialize Realm
        Realm.init(this);
        // When the stored schema no longer matches the models, the existing database file is
        // deleted and its data is lost instead of a migration error being thrown.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);

        LibCore.initCore(new GlobalAppToggle(this, R.raw.global_toggle),
                getString(R.string.app_name),
                getString(R.string.share_link),
                BuildConfig.API_END_POINT,
                BuildConfig.stationGroup,
                BuildConfig.APPLICATION_ID);
        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build());
        MyTrackerReceiver myTrackerReceiver = new MyTrackerReceiver();
        YandexMetrica.registerReferrerBroadcastReceivers(myTrackerReceiver);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            YandexMetrica.enableActivityAutoTracking(this);
        }

        // Notification channels exist only from API 26, so older versions skip this step.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            RadioNotificationManager.createNotificationChannels(this);
        }
    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static SyriFenApplication getContext() {
        return context;
    }
}
