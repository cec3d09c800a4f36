package app.player.progress;

import co.mobiwise.library.InteractivePlayerView;

public class ProgressUpdater implements Runnable {

    public final InteractivePlayerView playerView;

    public ProgressUpdater(InteractivePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // Reposts itself via f() every 1000 ms while a() is true and b() exceeds c().
        if (InteractivePlayerView.a(this.playerView) && InteractivePlayerView.b(this.playerView) > InteractivePlayerView.c(this.playerView)) {
            InteractivePlayerView.d(this.playerView);
            InteractivePlayerView.f(this.playerView).postDelayed(InteractivePlayerView.e(this.playerView), 1000L);
        } else {
            // If c() differs from b(), returns without resetting or redrawing.
            if (InteractivePlayerView.c(this.playerView) != InteractivePlayerView.b(this.playerView))
                return;
            InteractivePlayerView.a(this.playerView, 0);
            InteractivePlayerView.a(this.playerView, false);
        }
        this.playerView.postInvalidate();
    }
}
