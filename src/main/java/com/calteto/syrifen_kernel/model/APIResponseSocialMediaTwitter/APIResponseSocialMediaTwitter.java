/*
 * Empty response type for a Twitter feed, taken by SocialMediaView.displayTwitterFeed.
 */
package com.calteto.syrifen_kernel.model.APIResponseSocialMediaTwitter;

public class APIResponseSocialMediaTwitter {
}
