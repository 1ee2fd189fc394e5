package torlalin.input;

/**
 * An action of the game (e.g. "move forward"), triggered by the keys or mouse
 * events the InputManager assigns to it.
 * The normal behaviour reports the action as pressed while its key or button
 * is down; a press released before the next read is still reported once.
 * The behaviour DETECT_INITIAL_PRESS_ONLY reports each physical press once.
 */
public class InputAction {

	/** Pressed while the key or button is down.*/
	public static final int NORMAL = 0;

	/** Pressed once for each physical press.*/
	public static final int DETECT_INITIAL_PRESS_ONLY = 1;

	private String name = null;
	private int behavior = NORMAL;

	/** Whether the key or button is down at the moment.*/
	private boolean down = false;

	/** The presses not yet read by isPressed.*/
	private int amount = 0;

	public InputAction(String name) {
		this(name, NORMAL);
	}

	public InputAction(String name, int behavior) {
		this.name = name;
		this.behavior = behavior;
	}

	/**
	 * Called by the InputManager when the assigned key or button goes down.
	 * Repeated presses of a key held down count as one.
	 */
	public synchronized void press() {
		if (!down) {
			amount++;
		}
		down = true;
	}

	/**
	 * Called by the InputManager when the assigned key or button is released.
	 */
	public synchronized void release() {
		down = false;
	}

	/**
	 * A press and release at once, as for a mouse move or a wheel notch.
	 */
	public synchronized void tap() {
		press();
		release();
	}

	/**
	 * Forgets a pending press; a key still held counts again after its next press.
	 */
	public synchronized void reset() {
		down = false;
		amount = 0;
	}

	/**
	 * @return whether the action is pressed, by this action's behaviour.
	 */
	public synchronized boolean isPressed() {
		boolean pressed = amount > 0 || (behavior == NORMAL && down);
		amount = 0;
		return pressed;
	}
}
