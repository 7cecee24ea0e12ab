/*
 * An empty class with no members and no behaviour.
 */
package com.calteto.syrifen_kernel.ui.adapters;

public class SocialMediaAdapter {
}
