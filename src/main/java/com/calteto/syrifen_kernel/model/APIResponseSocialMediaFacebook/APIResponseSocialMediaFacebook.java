/*
 * Empty response type for a Facebook feed, taken by SocialMediaView.displayFacebookFeed.
 */
package com.calteto.syrifen_kernel.model.APIResponseSocialMediaFacebook;

public class APIResponseSocialMediaFacebook {
}
