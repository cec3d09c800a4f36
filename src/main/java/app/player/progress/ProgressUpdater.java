package app.player.progress;

import co.mobiwise.library.InteractivePlayerView;

public class ProgressUpdater implements Runnable {

    public final InteractivePlayerView playerView;

    public ProgressUpdater(InteractivePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // Reposts itself every 1000 ms while playing and the max exceeds the progress.
        if (InteractivePlayerView.isPlaying(this.playerView) && InteractivePlayerView.getMax(this.playerView) > InteractivePlayerView.getProgress(this.playerView)) {
            InteractivePlayerView.advanceProgress(this.playerView);
            InteractivePlayerView.getProgressHandler(this.playerView).postDelayed(InteractivePlayerView.getProgressUpdater(this.playerView), 1000L);
        } else {
            // If the progress differs from the max, returns without resetting or redrawing.
            if (InteractivePlayerView.getProgress(this.playerView) != InteractivePlayerView.getMax(this.playerView))
                return;
            InteractivePlayerView.setProgress(this.playerView, 0);
            InteractivePlayerView.setPlaying(this.playerView, false);
        }
        this.playerView.postInvalidate();
    }
}
