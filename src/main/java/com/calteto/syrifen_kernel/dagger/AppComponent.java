/*
 * Empty interface that declares nothing for implementers to provide.
 */
package com.calteto.syrifen_kernel.dagger;

public interface AppComponent {
}
