// Stand-in for the Google Mobile Ads SDK's AdView, which this project does not rebuild: a plain
// grey box of the banner's size that loads nothing and uses no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Extends View, while the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }

    /**
     * Keeps the SDK's precondition check but, unlike it, requests nothing.
     */
    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null || adSize == null)
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
    }
}
