/*
 * Robolectric tests of PlayerActivity together with its InteractivePlayerView. Each test gets a
 * freshly built and set-up RecordingPlayer, whose view and control button are looked up by id. The
 * tests check the starting state and icon, the one-second tick and play/pause toggling up to the
 * end of the track, tap routing to action ids, and cover loading. They read private state through
 * the view's static accessors and read drawn pixels through centre.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import co.mobiwise.library.InteractivePlayerView;

import com.evrivel.legend.teenap.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.images.loading.ImageLoader;
import lib.images.loading.ImageTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /** The player as the app shows it, recording the action clicks that reach it. */
    public static class RecordingPlayer extends PlayerActivity {
        /**
         * The last action id received. It stays 0 when none has arrived, since ids start at 1.
         */
        int clicked;

        @Override
        public void onActionClicked(int id) {
            clicked = id;
        }
    }

    /**
     * Field initialisers run for each test instance, so every test gets its own activity.
     */
    private final RecordingPlayer player = Robolectric.buildActivity(RecordingPlayer.class).setup().get();
    private final InteractivePlayerView view = player.findViewById(R.id.ipv);
    private final ImageView control = player.findViewById(R.id.control);

    private int icon() {
        // Identifies the control's icon by the drawable resource it was created from.
        return shadowOf(control.getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensStoppedAt78Of123WithThePlayIcon() {
        assertEquals(78, InteractivePlayerView.getProgress(view));
        assertEquals(123, InteractivePlayerView.getMax(view));
        assertFalse(view.isPlaying());
        assertEquals(R.drawable.play, icon());
    }

    @Test
    public void playMovesOnEachSecondUntilTheEndAndPauseStops() {
        control.performClick();
        assertTrue(view.isPlaying());
        assertEquals(R.drawable.pause, icon());
        // Advances the paused main looper by one second, which runs the queued tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(79, InteractivePlayerView.getProgress(view));

        control.performClick();
        assertEquals(R.drawable.play, icon());
        // Five paused seconds must not move progress, because pausing removed the queued tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(79, InteractivePlayerView.getProgress(view));

        control.performClick();
        // From 79, 44 ticks reach the max of 123. One more tick is expected to reset progress to 0
        // and stop playing instead of going past max.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
        assertEquals(123, InteractivePlayerView.getProgress(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, InteractivePlayerView.getProgress(view));
        assertFalse(view.isPlaying());
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, which onTouchEvent treats as a tap at the up point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapOnAnActionSpotReachesTheActivity() {
        assertTrue(view.getWidth() > 0);
        // The cover's centre lies on no spot, so no action id is recorded.
        tap(view.getWidth() / 2f, view.getHeight() * 3 / 8f);
        assertEquals(0, player.clicked);
        // Three quarters of the width is spot 3 (width * 3 / 4), at seven eighths of the height.
        tap(view.getWidth() * 3 / 4f, view.getHeight() * 7 / 8f);
        assertEquals(3, player.clicked);
    }

    private int centre() {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // Reads the pixel at the cover circle's centre, the cx and cy that onDraw uses.
        return shot.getPixel(view.getWidth() / 2, view.getHeight() * 3 / 8);
    }

    /** Waits until the loader has handed on everything asked of it before. */
    private static void awaitLoader() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // Queues one more load behind any earlier ones. Because ImageLoader runs loads one at a
        // time in order, receiving this load's failure means the earlier results have already been
        // posted.
        ImageLoader.load("file:/", new ImageTarget() {
            public void onLoaded(Bitmap bitmap, ImageLoader.Source source) { }
            public void onFailed(Drawable errorDrawable) { done.set(true); }
            public void onPrepare(Drawable placeHolderDrawable) { }
        });
        // Polls up to 500 times at 10 ms each, about 5 seconds, idling the main looper each time
        // so that posted results run. If time runs out, it returns without an error.
        for (int i = 0; i < 500 && !done.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coverFromAUrlIsDrawnAndAFailedUrlChangesNothing() throws Exception {
        int empty = centre();
        // A missing file fails to load, so the drawn centre must stay as it was.
        view.setCoverURL("file:/no/such/cover.png");
        awaitLoader();
        assertEquals(empty, centre());

        File file = File.createTempFile("cover", ".png");
        // A solid red 8 by 8 bitmap, which onDraw scales by 2 * radius / 8 to fill the circle, so
        // the centre pixel must be red.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        view.setCoverURL(file.toURI().toString());
        awaitLoader();
        assertEquals(Color.RED, centre());
    }
}
