// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which SDK 35 lacks;
// without it WallpaperManager can't even be loaded there. Nothing uses it on SDK 35.
package android.app.wallpaper;

/**
 * Only the class's presence is needed, so it stays empty.
 */
public final class WallpaperDescription {
}
