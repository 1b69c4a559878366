/*
 * Fills a vertically scrolling list with image pairs. loadImages builds 25 ImageItem entries, each
 * from two consecutive image ids returned by ImageResolver, and attaches an ImageAdapter to the
 * RecyclerView. onCreateView runs it right after inflating the layout.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.ImageAdapter;
import core.ImageItem;
import core.ImageResolver;

import com.beautiful.wallpapers.and.hd.backgrounds.tiger.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment
{
    private void loadImages(View view)
    {
        final FragmentActivity context = getActivity();

        RecyclerView rvImages = view.findViewById(R.id.rv_images);
        // Declares that item changes do not change the RecyclerView's own size, so it can skip
        // re-measuring.
        rvImages.setHasFixedSize(true);
        rvImages.setLayoutManager(new LinearLayoutManager(context));

        List<ImageItem> imageItemList = new ArrayList<>();
        for (int i = 0; i < 25; ++i)
        {
            if (context != null)
            {
                // Index i asks for ids 2*i and 2*i+1. For example, i = 3 gives 6 and 7, and the
                // full loop covers 0 through 49.
                imageItemList.add(new ImageItem(ImageResolver.getImageId(context, 2 * i), ImageResolver.getImageId(context, 2 * i + 1)));
                // A new adapter over the growing list is set on each pass; the one left after the
                // loop holds all 25 items. With a null activity, nothing is added and no adapter
                // is set.
                ImageAdapter adapter = new ImageAdapter(context, imageItemList);
                rvImages.setAdapter(adapter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.gallery, null);
        loadImages(view);
        return view;
    }
}
