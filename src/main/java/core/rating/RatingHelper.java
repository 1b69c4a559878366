/*
 * Stores a rating as a float in the default shared preferences under RATING. apply writes it
 * asynchronously and replaces any earlier value.
 */
package core.rating;

import android.content.Context;
import android.preference.PreferenceManager;

public class RatingHelper {
    public static final String RATING = "rating";

    public static void saveRating(Context context, float rating) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(RATING, rating).apply();
    }
}
