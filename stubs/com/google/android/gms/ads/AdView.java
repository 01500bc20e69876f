/*
 * Stand-in for the ad service's banner view, which no public registry serves. It is a plain,
 * empty View that a layout can inflate; loadAd shows no ad and asks no server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Stand-in: there is no ad service to ask, so the banner stays empty.
    }
}
