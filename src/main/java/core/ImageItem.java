/*
 * Immutable pair of drawable ids that ImageAdapter binds to one row's first and second image.
 */
package core;

/** One gallery row: the drawable ids of its two wallpapers. */
public class ImageItem {
    public final int firstImageId;
    public final int secondImageId;

    public ImageItem(int firstImageId, int secondImageId) {
        this.firstImageId = firstImageId;
        this.secondImageId = secondImageId;
    }
}
