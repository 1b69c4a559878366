// Works around Robolectric 4.18.1 on SDK 35: its WallpaperManager shadow names this SDK 36 class,
// and WallpaperManager does not load without it. Empty, and on the test class path only.
package android.app.wallpaper;

public class WallpaperDescription {
}
