/*
 * Image-load target that puts a loaded bitmap on the player view as its cover and requests a
 * redraw; failure and placeholder events are ignored.
 */
package app.player.progress;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import co.mobiwise.library.InteractivePlayerView;

import lib.images.loading.ImageLoader;
import lib.images.loading.ImageTarget;

public class ArtworkLoadCallback implements ImageTarget {

    public final InteractivePlayerView playerView;

    public ArtworkLoadCallback(InteractivePlayerView playerView) {this.playerView = playerView;}

    /**
     * Stores the bitmap, prepares the cover, then redraws; postInvalidate may be called off the UI thread.
     */
    @Override
    public void onLoaded(Bitmap bitmap, ImageLoader.Source loadedFrom) {
        // The bitmap is stored before prepareCover runs, and the redraw comes last so it shows the
        // prepared cover.
        InteractivePlayerView.setCover(playerView, bitmap);
        InteractivePlayerView.prepareCover(playerView);
        playerView.postInvalidate();
    }

    /**
     * On failure nothing changes, so the view keeps whatever cover it already had.
     */
    @Override
    public void onFailed(Drawable errorDrawable) {

    }

    /**
     * No placeholder is shown while the image loads.
     */
    @Override
    public void onPrepare(Drawable placeHolderDrawable) {

    }

}
