package lib.images.loading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives what ImageLoader loads, on the main thread.
 */
public interface ImageTarget {

    void onLoaded(Bitmap bitmap, ImageLoader.Source source);

    void onFailed(Drawable errorDrawable);

    void onPrepare(Drawable placeHolderDrawable);
}
