/*
 * Shows a layout that holds a single ad. onCreateView inflates the layout and calls setupAd.
 * setupAd sizes an AdView, picks the ad unit ID, places the view in the layout's container and
 * requests an ad.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.beautiful.wallpapers.and.hd.backgrounds.tiger.R;

public class SuccessFragment extends Fragment
{
    private void setupAd(View view)
    {
        RelativeLayout adContainer = view.findViewById(R.id.bannerAdmobSuccessContainer);
        AdView adView = new AdView(requireContext());
        int w = requireContext().getResources().getInteger(R.integer.banner_2_width);
        // Same width rule as the preview banner: exactly 500 selects the custom banner_2 size,
        // otherwise AdSize.MEDIUM_RECTANGLE.
        if (w == 500)
            adView.setAdSize(new AdSize(w, requireContext().getResources().getInteger(R.integer.banner_2_height)));
        else
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The same resource-driven choice between two ad unit IDs as in PreviewFragment; here the
        // size is set before the ID.
        adView.setAdUnitId(requireContext().getResources().getBoolean(R.bool.isSamsungStoreVersion) ? "ca-app-pub-0000000000000000/2222222222" : "ca-app-pub-0000000000000000/1111111111");
        // Added to the container before loadAd, so the view is part of the layout when the request
        // goes out.
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the XML root's layout parameters are not applied against a
        // container.
        View view = inflater.inflate(R.layout.success_setting_fragment, null);
        setupAd(view);
        return view;
    }
}
