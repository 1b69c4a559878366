/*
 * Turns a list of ImageItem rows into image_row views, each holding two ImageViews, and routes a
 * tap on either image to MainActivity.showPreview with that image's drawable id. The item count is
 * the number of rows, not images, so 50 wallpapers make 25 items.
 */
package core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.MainActivity;

import com.beautiful.wallpapers.and.hd.backgrounds.tiger.R;

import java.util.List;

/** Gallery rows of two wallpapers each; a tap on a wallpaper previews it. */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final FragmentActivity activity;
    private final List<ImageItem> items;

    public ImageAdapter(FragmentActivity activity, List<ImageItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both images and both listeners are set on every bind, so a recycled holder never keeps
        // the previous row's ids.
        ImageItem item = items.get(position);
        bind(holder.firstImage, item.firstImageId);
        bind(holder.secondImage, item.secondImageId);
    }

    private void bind(ImageView imageView, final int imageId) {
        imageView.setImageResource(imageId);
        // The cast to MainActivity runs only when an image is tapped, so building the adapter with
        // another FragmentActivity fails with ClassCastException on the first tap rather than at
        // construction.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) activity).showPreview(imageId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two image views once per inflated row, so binding needs no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView firstImage;
        final ImageView secondImage;

        ViewHolder(View view) {
            super(view);
            firstImage = view.findViewById(R.id.first_image);
            secondImage = view.findViewById(R.id.second_image);
        }
    }
}
