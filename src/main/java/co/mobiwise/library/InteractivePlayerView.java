/*
 * Draws a round player and turns taps into action ids. onDraw puts a cover circle centred at three
 * eighths of the height, a grey ring with a green arc covering progress/max of it, and three spots
 * on a line at seven eighths of the height. onTouchEvent uses the same spotX, spotY and
 * spotRadius, so a change to the layout there changes both drawing and hit testing. start and stop
 * post and remove one ProgressUpdater on a main-thread handler, and the static accessors let code
 * outside the class read and change the private handler, runnable, progress, playing flag and
 * cover.
 */
package co.mobiwise.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.player.progress.ArtworkLoadCallback;
import app.player.progress.OnActionClickedListener;
import app.player.progress.ProgressUpdater;

import lib.images.loading.ImageLoader;

/**
 * A round player: the cover in a circle, the progress as an arc around it and a row of three
 * action spots (ids 1 to 3) below it. While playing, progress moves on by one each second.
 */
public class InteractivePlayerView extends View {

    public static final int ACTION_COUNT = 3;

    /**
     * Main-looper handler that runs progressUpdater, so each tick runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressUpdater progressUpdater = new ProgressUpdater(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix coverMatrix = new Matrix();
    private final RectF ring = new RectF();

    private OnActionClickedListener onActionClickedListener;
    private Bitmap cover;
    private boolean playing;
    /**
     * The default is 100, and onDraw divides progress by it to get the arc's share of 360 degrees.
     */
    private int max = 100;
    private int progress;

    public InteractivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setOnActionClickedListener(OnActionClickedListener listener) {
        this.onActionClickedListener = listener;
    }

    /**
     * Loads the cover from a file or http URL; a URL that fails leaves the view as it was.
     */
    public void setCoverURL(String url) {
        // ImageLoader reads on its single background thread and hands the result to
        // ArtworkLoadCallback on the main thread, so the cover changes some time after this
        // returns, and loads finish in the order they were asked.
        ImageLoader.load(url, new ArtworkLoadCallback(this));
    }

    /** Whether it is playing. */
    public boolean isPlaying() {
        return playing;
    }

    /** Starts playing: progress moves on each second. */
    public void start() {
        playing = true;
        // Removing the queued tick first keeps repeated start calls from queuing a second tick,
        // and the first tick comes one second later rather than at once.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 1000L);
        invalidate();
    }

    /** Stops playing. */
    public void stop() {
        playing = false;
        // Drops a tick that is already queued, so no progress step lands after stop.
        handler.removeCallbacks(progressUpdater);
        invalidate();
    }

    /** Whether the view is playing. */
    public static boolean isPlaying(InteractivePlayerView view) {
        return view.playing;
    }

    /** The view's max. */
    public static int getMax(InteractivePlayerView view) {
        return view.max;
    }

    /** The view's progress. */
    public static int getProgress(InteractivePlayerView view) {
        return view.progress;
    }

    /** Moves the progress on by one. */
    public static int advanceProgress(InteractivePlayerView view) {
        // This is a pre-increment, so it returns the new value (78 becomes 79 and 79 is returned),
        // and it does not call invalidate.
        return ++view.progress;
    }

    /** The runnable that moves the progress on. */
    public static Runnable getProgressUpdater(InteractivePlayerView view) {
        return view.progressUpdater;
    }

    public static Handler getProgressHandler(InteractivePlayerView view) {
        return view.handler;
    }

    /**
     * Unlike the instance setProgress, this does not call invalidate, so the caller must trigger
     * the redraw.
     */
    public static void setProgress(InteractivePlayerView view, int progress) {
        view.progress = progress;
    }

    public static void setPlaying(InteractivePlayerView view, boolean playing) {
        view.playing = playing;
    }

    /**
     * Only stores the bitmap, and prepareCover must run before the next draw because onDraw reads
     * coverPaint's shader as soon as cover is non-null.
     */
    public static void setCover(InteractivePlayerView view, Bitmap cover) {
        view.cover = cover;
    }

    /** Prepares the cover for drawing. */
    public static void prepareCover(InteractivePlayerView view) {
        // CLAMP repeats the edge pixels beyond the bitmap. onDraw resets the shader's matrix on
        // every frame, so the shader is built once per cover.
        view.coverPaint.setShader(new BitmapShader(view.cover, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    private float coverRadius() {
        // The cover fits the top three quarters of the height, with a radius of 40% of the smaller
        // of the width and three quarters of the height: 400 by 800 gives min(400, 600) * 0.4 =
        // 160.
        return Math.min(getWidth(), getHeight() * 3 / 4f) * 0.4f;
    }

    private float spotRadius() {
        // For a 400 by 800 view this is min(50, 50) = 50.
        return Math.min(getWidth() / 8f, getHeight() / 16f);
    }

    private float spotX(int id) {
        // The spots split the width into ACTION_COUNT + 1 equal gaps, so at width 400, ids 1 to 3
        // sit at 100, 200 and 300.
        return getWidth() * id / (ACTION_COUNT + 1f);
    }

    private float spotY() {
        return getHeight() * 7 / 8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        // Centre of the top three quarters of the height, matching the height share in
        // coverRadius.
        float cy = getHeight() * 3 / 8f;
        float radius = coverRadius();
        paint.setStyle(Paint.Style.FILL);
        if (cover == null) {
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(cx, cy, radius, paint);
        } else {
            // Scales the cover's shorter side to the circle's diameter so the circle is fully
            // covered, and the circle cuts off the longer side. An 8 by 8 bitmap with radius 160
            // gives a scale of 40.
            float scale = 2 * radius / Math.min(cover.getWidth(), cover.getHeight());
            coverMatrix.setScale(scale, scale);
            // setScale comes first so that this translation is in screen pixels and centres the
            // scaled bitmap on (cx, cy).
            coverMatrix.postTranslate(cx - cover.getWidth() * scale / 2, cy - cover.getHeight() * scale / 2);
            coverPaint.getShader().setLocalMatrix(coverMatrix);
            canvas.drawCircle(cx, cy, radius, coverPaint);
        }
        paint.setColor(Color.GRAY);
        for (int id = 1; id <= ACTION_COUNT; id++) {
            canvas.drawCircle(spotX(id), spotY(), spotRadius(), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 10);
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, -90, 360, false, paint);
        paint.setColor(Color.GREEN);
        // Starts at -90 degrees, the top, and sweeps clockwise 360 * progress / max degrees, so 78
        // of 123 gives about 228 degrees.
        canvas.drawArc(ring, -90, 360f * progress / max, false, paint);
    }

    /**
     * A tap that ends on an action spot calls the listener with that action's id.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && onActionClickedListener != null) {
            for (int id = 1; id <= ACTION_COUNT; id++) {
                // A tap counts when its release point lies within a spot's radius. The loop does
                // not stop at the first hit, so every matching spot is reported.
                if (Math.hypot(event.getX() - spotX(id), event.getY() - spotY()) <= spotRadius()) {
                    onActionClickedListener.onActionClicked(id);
                    performClick();
                }
            }
        }
        // Returning true for every event, including ACTION_DOWN, is what lets the view receive the
        // ACTION_UP that follows.
        return true;
    }
}
