/*
 * Base for the Robolectric tests. Before each test it starts a local MockWebServer that answers
 * the users request with two canned stations and every other path with the launcher icon as the
 * logo. launch points LibCore at that server and runs LoadingActivity until its load has finished.
 * start does the same and then opens CircleMenuActionActivity with a given intent. Subclasses can
 * swap users or logoCode before launching to simulate failures.
 */
package com.calteto.syrifen_kernel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calteto.syrifen_kernel.ui.activities.CircleMenuActionActivity;
import com.calteto.syrifen_kernel.ui.activities.LoadingActivity;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Serves the API's stations and the logo from this machine, and starts the app's screens against it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server per test instance, shut down in stopServer after each test.
     */
    protected final MockWebServer server = new MockWebServer();
    /**
     * Replaceable answer to the users request, as the failure test does with a 500 status and a
     * non-JSON body.
     */
    protected MockResponse users;
    /**
     * Status code served with the logo; a test sets 404 to make the download fail.
     */
    protected int logoCode = 200;

    @Before
    public void startServer() throws Exception {
        // Runs AsyncTask background work inline on the calling thread, so the station load
        // completes during activity setup, with no real threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server.start();
        String logoUrl = server.url("/logo.png").toString();
        // The first station has Instagram and Facebook accounts but no Twitter. The second has
        // only Twitter and no description or email. Both logos point at this server.
        users = new MockResponse().setBody("{'data':["
                + "{'id':'s1','attributes':{'stationName':'Majic 95','stationSchool':'North High','stationLogo':'" + logoUrl + "',"
                + "'stationDescription':'Hits','stationPhone':'5551234567','stationEmail':'dj@majic.example','stationWebsite':'',"
                + "'instagram':{'username':'majic95'},'facebook':{'id':'1095'}}},"
                + "{'id':'s2','attributes':{'stationName':'Wave','stationSchool':'South High','stationLogo':'" + logoUrl + "',"
                + "'stationPhone':'5559876543','stationWebsite':'wave.example','twitter':{'username':'wave'}}}]}");
        // The bytes of the launcher icon file, read relative to the module directory, serve as the
        // logo image.
        byte[] logo = Files.readAllBytes(new File("src/main/res/mipmap/ic_launcher.png").toPath());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // launch sets the end point to /api, so the loader's request arrives as
                // /api/users?station_group=...
                if (request.getPath().startsWith("/api/users?")) {
                    return users;
                }
                // Every other path, including the logo URL, gets the icon bytes with the current
                // logoCode status.
                return new MockResponse().setResponseCode(logoCode).setBody(new Buffer().write(logo));
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected LoadingActivity launch(String stationGroup) {
        // Only the end point and station group affect the load. The toggle argument is null
        // because LibCore never reads it.
        LibCore.initCore(null, "Majic 95", "", server.url("/api").toString(), stationGroup, "com.majic.radio");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Drains the main looper so onPostExecute has stored the stations and shown the dialog
        // before this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static Intent action(String name) {
        // Adds the kernel prefix, so "ACTION_TWITTER" becomes the exact action string
        // CircleMenuActionActivity switches on.
        return new Intent("com.calteto.syrifen_kernel." + name);
    }

    /**
     * Loads the stations as the app's start does, then opens the circle-menu action of the intent.
     */
    protected FragmentActivity start(String stationGroup, Intent intent) {
        // Running the loader first fills Realm and primary_station, which the action screen needs
        // to find its station.
        launch(stationGroup);
        return Robolectric.buildActivity(CircleMenuActionActivity.class, intent).setup().get();
    }
}
