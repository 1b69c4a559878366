/*
 * Looks up a drawable id by name, so index 5 gives wallpaper_5; getIdentifier returns 0 when no
 * such drawable exists.
 */
package core;

import android.content.Context;

/** Finds the wallpapers, drawables wallpaper_0 to wallpaper_49. */
public class ImageResolver {
    public static int getImageId(Context context, int index) {
        return context.getResources().getIdentifier("wallpaper_" + index, "drawable", context.getPackageName());
    }
}
