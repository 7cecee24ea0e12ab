/*
 * The callbacks a presenter uses to drive the social media screen. It shows either the coming-soon
 * state or one network's feed, and each feed method takes that network's own response type.
 */
package com.calteto.syrifen_kernel.ui.views;

import com.calteto.syrifen_kernel.model.APIResponseSocialMediaFacebook.APIResponseSocialMediaFacebook;
import com.calteto.syrifen_kernel.model.APIResponseSocialMediaInstagram.APIResponseSocialMediaInstagram;
import com.calteto.syrifen_kernel.model.APIResponseSocialMediaTwitter.APIResponseSocialMediaTwitter;

public interface SocialMediaView {
    void displayComingSoon();

    void displayFacebookFeed(APIResponseSocialMediaFacebook response);

    void displayInstagramFeed(APIResponseSocialMediaInstagram response);

    void displayTwitterFeed(APIResponseSocialMediaTwitter response);
}
