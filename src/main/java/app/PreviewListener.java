/*
 * Carries PreviewFragment's share, full-screen and set-wallpaper actions to its host.
 */
package app;

/** Implemented by the Activity that hosts PreviewFragment: one method for each of its buttons. */
public interface PreviewListener {
    void onShareImage();

    void onFullScreen();

    void onSetWallpaper();
}
