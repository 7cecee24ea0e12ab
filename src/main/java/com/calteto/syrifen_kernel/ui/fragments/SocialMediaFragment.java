/*
 * Shows one social network page of a station inside a WebView. newInstance stores a station id and
 * a network action string as arguments. handleArgs turns them into the station record and the
 * network key before super.onCreate, and createPresenter later passes both to
 * SocialMediaPresenter. onBindViews picks the profile URL for the chosen network and loads it with
 * JavaScript enabled. Its WebViewClient keeps http links inside the WebView and hands any other
 * scheme to external apps, to an intent fallback URL, or to a store page. displayComingSoon shows
 * the work-in-progress view.
 */
package com.calteto.syrifen_kernel.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calteto.syrifen_kernel.R;
import com.calteto.syrifen_kernel.managers.RealmManager;
import com.calteto.syrifen_kernel.model.APIResponseSocialMediaFacebook.APIResponseSocialMediaFacebook;
import com.calteto.syrifen_kernel.model.APIResponseSocialMediaInstagram.APIResponseSocialMediaInstagram;
import com.calteto.syrifen_kernel.model.APIResponseSocialMediaTwitter.APIResponseSocialMediaTwitter;
import com.calteto.syrifen_kernel.model.apiResponseUsers.UsersMetadata;
import com.calteto.syrifen_kernel.ui.activities.CircleMenuActionActivity;
import com.calteto.syrifen_kernel.ui.adapters.SocialMediaAdapter;
import com.calteto.syrifen_kernel.ui.presenters.SocialMediaPresenter;
import com.calteto.syrifen_kernel.ui.views.SocialMediaView;

import java.net.URISyntaxException;

public class SocialMediaFragment extends BaseFragment<SocialMediaPresenter> implements SocialMediaView {
    @BindView(R.id.webViewSocial)
    WebView mSocialView;
    /**
     * Argument key for the station id that handleArgs resolves through RealmManager.
     */
    private static final String ARG_STATION = "com.calteto.syrifen_kernel.ARG_STATION";
    /**
     * Argument key for the network action string that onBindViews switches on.
     */
    private static final String ARG_SOCIAL_NETWORK = "com.calteto.syrifen_kernel.ARG_SOCIAL_NETWORK";
    private static final String TAG = SocialMediaFragment.class.getName();

    private String socialNetwork;
    private SocialMediaAdapter adapter;
    private UsersMetadata station;

    @BindView(R.id.work_in_progress)
    View workInProgress;


    /**
     * station is an id string, not a station object; it is resolved in handleArgs.
     */
    public static SocialMediaFragment newInstance(String station, String socialNetwork) {
        SocialMediaFragment fragment = new SocialMediaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATION, station);
        args.putString(ARG_SOCIAL_NETWORK, socialNetwork);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so socialNetwork and station are already set by the time
        // createPresenter reads them.
        handleArgs();
        super.onCreate(savedInstanceState);
    }

    private void handleArgs() {
        Bundle arguments = getArguments();
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance; a missing station key only logs, and station stays null.
        if (arguments.containsKey(ARG_STATION)) {
            station = RealmManager.realmManager().getStationById(arguments.getString(ARG_STATION));
        } else {
            Log.e(TAG, "No station provided");
        }
        socialNetwork = getArguments().getString(ARG_SOCIAL_NETWORK);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void onBindViews() {
        String url;
        // For each known network, a station with no account of that kind returns early and nothing
        // is loaded; any other action string uses the Instagram username itself as the URL.
        switch (socialNetwork) {
            case "com.calteto.syrifen_kernel.ACTION_INSTAGRAM":
                if (station.getAttributes().getInstagram() == null) {
                    return;
                }
                url = "https://www.instagram.com/" + station.getAttributes().getInstagram().getUsername();
                break;
            case "com.calteto.syrifen_kernel.ACTION_FACEBOOK":
                if (station.getAttributes().getFacebook() == null) {
                    return;
                }
                // Facebook pages are addressed by id, not by username.
                url = "https://www.facebook.com/" + station.getAttributes().getFacebook().getId();
                break;
            case "com.calteto.syrifen_kernel.ACTION_TWITTER":
                if (station.getAttributes().getTwitter() == null) {
                    return;
                }
                url = "https://twitter.com/" + station.getAttributes().getTwitter().getUsername();
                break;
            default:
                url = station.getAttributes().getInstagram().getUsername();
                break;
        }

        mSocialView.setWebViewClient(new WebViewClient());
        mSocialView.getSettings().setJavaScriptEnabled(true);

        mSocialView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String weblink) {
                // This covers both http and https; returning false lets the WebView load the page
                // itself.
                if (weblink.startsWith("http")) {
                    return false; //Allow WebView to load url
                }
                // For any other scheme, an app that resolves ACTION_VIEW for the URI takes
                // priority, and the link is consumed.
                Uri uri = Uri.parse(weblink);
                PackageManager pm = getActivity().getPackageManager();
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                if (intent.resolveActivity(pm) != null) {
                    getActivity().startActivity(intent);
                    return true;
                }

                if (weblink.startsWith("intent:")) {
                    try {
                        Intent parsedIntent = Intent.parseUri(weblink, Intent.URI_INTENT_SCHEME);
                        // only let web content reach browsable activities
                        parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With component and selector cleared, the intent resolves only by action,
                        // data and categories, so the BROWSABLE category added above limits which
                        // activities can match.
                        parsedIntent.setComponent(null);
                        parsedIntent.setSelector(null);
                        if (parsedIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            getActivity().startActivity(parsedIntent);
                            return true;
                        }
                        // try to find fallback url
                        String fallbackUrl = parsedIntent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null) {
                            // The fallback URL from the intent's extras is loaded in the same
                            // WebView, where it passes through this method again.
                            mSocialView.loadUrl(fallbackUrl);
                            return true;
                        }
                        // otherwise open the app's store page
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("market://details?id=" + parsedIntent.getPackage()));
                        if (marketIntent.resolveActivity(pm) != null) {
                            getActivity().startActivity(marketIntent);
                        }

                    } catch (URISyntaxException e) {
                    }


                }
                // Every non-http link is consumed here, even when nothing handled it or its URI
                // failed to parse, so the WebView never tries to load it itself.
                return true;

            }
        });
        mSocialView.loadUrl(url);
    }

    @Override
    protected SocialMediaPresenter createPresenter() {
        // Receives the network and station set in handleArgs, which ran before super.onCreate.
        return new SocialMediaPresenter(getContext(), socialNetwork, station);
    }

    @Override
    public void displayComingSoon() {
        workInProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayFacebookFeed(APIResponseSocialMediaFacebook response) {

    }

    @Override
    public void displayInstagramFeed(APIResponseSocialMediaInstagram response) {
    }

    @Override
    public void displayTwitterFeed(APIResponseSocialMediaTwitter response) {
    }

    private void setUpRecyclerView() {

    }


    /**
     * Notifies the presenter, with the list's layout manager, only on downward scrolls (dy > 0).
     */
    private RecyclerView.OnScrollListener listOnScroll(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    getPresenter().onScroll(layoutManager);
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_social;
    }


    @Override
    public int getTitle() {
        return 0;
    }

    /**
     * Casts the host activity, so this works only when the fragment is hosted by
     * CircleMenuActionActivity; any other host throws ClassCastException.
     */
    public void zoomImageFromThumb(ImageView image) {
        ((CircleMenuActionActivity) getActivity()).zoomImageFromThumb(image);
    }
}
