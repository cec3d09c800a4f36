package app.player.progress;

/**
 * PlayerActivity implements this and registers itself with its player view.
 */
public interface OnActionClickedListener {

	/**
	 * Called when an action is clicked, with the action's id.
	 */
	public void onActionClicked(int id);
}
