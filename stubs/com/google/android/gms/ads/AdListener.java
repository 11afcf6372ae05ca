// Stand-in for the ads SDK's AdListener, which no registry serves.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when the ad has been closed. */
    public void onAdClosed() {
    }
}
