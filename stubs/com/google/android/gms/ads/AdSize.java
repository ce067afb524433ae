// Stand-in for the ad SDK's AdSize, which no registry here serves: it only holds the banner width
// in dp that it was asked for.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int widthDp;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /** The adaptive banner size for a width in dp. */
    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp);
    }

    public int getWidth() {
        return widthDp;
    }
}
