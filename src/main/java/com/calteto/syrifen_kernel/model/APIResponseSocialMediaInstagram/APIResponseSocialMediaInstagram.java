/*
 * Empty response type for an Instagram feed, taken by SocialMediaView.displayInstagramFeed.
 */
package com.calteto.syrifen_kernel.model.APIResponseSocialMediaInstagram;

public class APIResponseSocialMediaInstagram {
}
