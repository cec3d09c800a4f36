/*
 * Shows the interactive player, seeds its range and position, and wires the play/pause control to
 * a click listener.
 */
package app.player.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import app.player.progress.OnActionClickedListener;

import co.mobiwise.library.InteractivePlayerView;

import com.evrivel.legend.teenap.R;

public class PlayerActivity extends Activity implements OnActionClickedListener {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        InteractivePlayerView iv = findViewById(R.id.ipv);
        // Max 123 with progress 78 starts the view part way, leaving 45 units before progress
        // reaches the max.
        iv.setMax(123);
        iv.setProgress(78);
        // Action clicks come back to onActionClicked, which ignores them.
        iv.setOnActionClickedListener(this);
        ImageView control = findViewById(R.id.control);
        // The same ImageView is both the click source and the icon the listener updates.
        control.setOnClickListener(new PlayPauseClickListener(this, iv, control));
    }

    @Override
    public void onActionClicked(int id) {

    }

}
