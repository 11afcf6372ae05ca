// Stand-in for the ads SDK's InterstitialAd, which no registry serves: loading makes it ready at
// once, and showing it opens a plain full-screen placeholder dialog. No network.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private AdRequest request;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return request != null;
    }

    /** Shows the loaded ad once; the listener's onAdClosed() runs when it is closed. */
    public void show() {
        if (request == null) {
            return;
        }
        request = null;
        TextView text = new TextView(context);
        text.setText("Ad: " + adUnitId);
        text.setGravity(Gravity.CENTER);
        // The SDK shows interstitials in an activity of its own. This stub opens a dialog in the
        // given context, which is why ShadowDialog can find it.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
    }
}
