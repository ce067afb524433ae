// Stand-in for the ad SDK's banner view, which no registry here serves: it holds its unit id, size,
// last request and lifecycle state, shows nothing and takes no room, and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest request;
    private String state = "created";

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }

    /** Destroy. */
    public void a() {
        state = "destroyed";
    }

    /** Pause. */
    public void c() {
        state = "paused";
    }

    /** Resume. */
    public void d() {
        state = "resumed";
    }

    public String getState() {
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
