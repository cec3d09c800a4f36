/*
 * Click handler for the play/pause control: toggles the player view between playing and stopped
 * and swaps the control's background to match.
 */
package app.player.ui;

import android.view.View;
import android.widget.ImageView;

import co.mobiwise.library.InteractivePlayerView;

import com.evrivel.legend.teenap.R;

public class PlayPauseClickListener implements View.OnClickListener
{

    public final PlayerActivity activity;
    public final InteractivePlayerView playerView;
    public final ImageView controlIcon;

    public PlayPauseClickListener(PlayerActivity activity, InteractivePlayerView playerView, ImageView controlIcon)
    {
        this.activity = activity;
        this.playerView = playerView;
        this.controlIcon = controlIcon;
    }

    @Override
    public void onClick(View v)
    {
        // Not playing: start and show pause. Otherwise stop and show play.
        if(!playerView.isPlaying())
        {
            playerView.start();
            // The icon shows the action the next click will take, so pause is shown while playing.
            controlIcon.setBackgroundResource(R.drawable.pause);

        }
        else {
            playerView.stop();
            // After stopping, the play icon returns, so the next click starts playback again.
            controlIcon.setBackgroundResource(R.drawable.play);
        }
    }

}
