package com.calteto.syrifen_kernel.ui.presenters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calteto.syrifen_kernel.model.Attributes;
import com.calteto.syrifen_kernel.model.apiResponseUsers.UsersMetadata;
import com.calteto.syrifen_kernel.ui.views.SocialMediaView;

public class SocialMediaPresenter extends BasePresenter<SocialMediaView> {
    private final String socialNetwork;
    private final UsersMetadata station;

    public SocialMediaPresenter(Context context, String socialNetwork, UsersMetadata station) {
        this.socialNetwork = socialNetwork;
        this.station = station;
    }

    /**
     * A station with no account on the chosen network gets the "coming soon" view.
     */
    @Override
    public void attachView(SocialMediaView view) {
        super.attachView(view);
        Attributes attributes = station.getAttributes();
        // Matched by action suffix: FACEBOOK, TWITTER, and anything else counts as Instagram. For
        // example, ACTION_TWITTER for s1, which has no twitter object, shows coming soon.
        Object account = socialNetwork.endsWith("FACEBOOK") ? attributes.getFacebook()
                : socialNetwork.endsWith("TWITTER") ? attributes.getTwitter() : attributes.getInstagram();
        if (account == null) {
            view.displayComingSoon();
        }
    }

    /**
     * Called as the feed scrolls down; no feed is loaded yet.
     */
    public void onScroll(LinearLayoutManager layoutManager) {
    }
}
