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
     * Stores the bitmap, calls g(), then redraws; postInvalidate may be called off the UI thread.
     */
    @Override
    public void onLoaded(Bitmap bitmap, ImageLoader.Source loadedFrom) {
        InteractivePlayerView.a(playerView, bitmap);
        InteractivePlayerView.g(playerView);
        playerView.postInvalidate();
    }

    /**
     * Failure and prepare leave the view unchanged.
     */
    @Override
    public void onFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepare(Drawable placeHolderDrawable) {

    }

}
