/*
 * Shows the preview screen: three buttons that forward share, full-screen and set-wallpaper taps
 * to the host activity, plus a banner ad. The host must implement PreviewListener; both onAttach
 * overloads cast it and throw a ClassCastException otherwise. onCreateView inflates the layout and
 * wires the buttons. It hides share when the isSamsungStoreVersion resource is true, then calls
 * setupAd to add and load the banner.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.PreviewListener;

import com.beautiful.wallpapers.and.hd.backgrounds.tiger.R;

public class PreviewFragment extends Fragment
{
    /**
     * Set in onAttach; stays null if the host context is not an Activity.
     */
    private PreviewListener listener;

    private void setupAd(View view)
    {
        RelativeLayout adContainer = view.findViewById(R.id.PWF_ad_container);
        AdView adView = new AdView(requireContext());
        // The isSamsungStoreVersion resource picks one of two ad unit IDs; the success screen uses
        // the same pair.
        adView.setAdUnitId(requireContext().getResources().getBoolean(R.bool.isSamsungStoreVersion) ? "ca-app-pub-0000000000000000/2222222222" : "ca-app-pub-0000000000000000/1111111111");
        int w = requireContext().getResources().getInteger(R.integer.banner_2_width);
        // A banner_2_width of exactly 500 uses the custom size from banner_2_width and
        // banner_2_height. Any other value uses AdSize.BANNER.
        if (w == 500)
            adView.setAdSize(new AdSize(w, requireContext().getResources().getInteger(R.integer.banner_2_height)));
        else
            adView.setAdSize(AdSize.BANNER);
        // The AdView joins the layout's container first; loadAd then sends a request built with
        // default settings.
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.preview_fragment, null);

        ImageButton btnShare = view.findViewById(R.id.btnShareImgPF);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button only forwards to the listener, and the host decides what happens.
                listener.onShareImage();
            }
        });

        // With the flag true, the share button is set to GONE, so it also takes no space in the
        // layout.
        if (getResources().getBoolean(R.bool.isSamsungStoreVersion))
            btnShare.setVisibility(View.GONE);

        ImageButton btnFullScreenOn = view.findViewById(R.id.btnFullScreenPF);
        btnFullScreenOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFullScreen();
            }
        });

        ImageButton btnSetWallpaper = view.findViewById(R.id.btnSetPF);
        btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSetWallpaper();
            }
        });

        // Runs after the buttons are wired, on the same inflated view.
        setupAd(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            try {
                listener = (PreviewListener) activity;
            } catch (ClassCastException e) {
                // The new exception names the host and the interface it lacks, but drops the
                // original cause.
                throw new ClassCastException(activity.toString()
                        + " must implement PreviewListener");
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this deprecated overload also assigns the listener; from API 23 on, the
        // Context overload does it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                listener = (PreviewListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement PreviewListener");
            }
        }
    }
}
