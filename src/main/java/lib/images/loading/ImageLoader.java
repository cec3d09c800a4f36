package lib.images.loading;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads an image from a file or http URL off the main thread, one at a time in order, and hands the
 * bitmap, or the failure, to the target on the main thread.
 */
public final class ImageLoader {

    public enum Source { DISK, NETWORK }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void load(final String url, final ImageTarget target) {
        target.onPrepare(null);
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            Source source = url.startsWith("file:") ? Source.DISK : Source.NETWORK;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            final Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded == null) {
                    target.onFailed(null);
                } else {
                    target.onLoaded(loaded, source);
                }
            });
        });
    }
}
