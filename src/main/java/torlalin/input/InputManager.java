/*
 * Registers itself as key, mouse, motion and wheel listener on the given component and turns the
 * raw events into calls on InputActions. Key codes are looked up in a map, so each key drives at
 * most one action, and a later assignKey for the same code replaces the earlier one. Mouse buttons
 * 1 to 3 press and release the actions in slots 6 to 8, while pointer moves and wheel notches
 * become taps on slots 0 to 5. The last pointer position is shared by mousePressed and mouseMoved,
 * and every move is measured against it.
 */
package torlalin.input;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.HashMap;

/**
 * Listens for the keyboard and mouse events of a component and hands them on
 * to the assigned InputActions.
 * Mouse codes: 0-3 mouse moved left/right/up/down, 4/5 wheel up/down,
 * 6/7/8 left/middle/right button.
 */
public class InputManager implements KeyListener, MouseListener, MouseMotionListener, MouseWheelListener {

	private static final int MOUSE_MOVE_LEFT = 0;
	private static final int MOUSE_MOVE_RIGHT = 1;
	private static final int MOUSE_MOVE_UP = 2;
	private static final int MOUSE_MOVE_DOWN = 3;
	private static final int MOUSE_WHEEL_UP = 4;
	private static final int MOUSE_WHEEL_DOWN = 5;
	private static final int MOUSE_BUTTON_1 = 6;

	private HashMap<Integer, InputAction> keyActions = new HashMap<Integer, InputAction>();
	/**
	 * Nine slots for mouse codes 0 to 8; assignMouse with any other code throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private InputAction[] mouseActions = new InputAction[9];

	/** The last position of the mouse pointer on the component.*/
	private int mouseX = 0;
	private int mouseY = 0;

	public InputManager(Component comp) {
		comp.addKeyListener(this);
		comp.addMouseListener(this);
		comp.addMouseMotionListener(this);
		comp.addMouseWheelListener(this);
	}

	public void assignKey(InputAction action, int keyCode) {
		keyActions.put(keyCode, action);
	}

	public void assignMouse(InputAction action, int mouseCode) {
		mouseActions[mouseCode] = action;
	}

	public int getMouseX() {
		return mouseX;
	}

	public int getMouseY() {
		return mouseY;
	}

	private void tapMouse(int mouseCode) {
		if (mouseActions[mouseCode] != null) {
			mouseActions[mouseCode].tap();
		}
	}

	private InputAction getButtonAction(MouseEvent e) {
		int button = e.getButton();
		// NOBUTTON and buttons past the third give no action, so the index below stays within 6 to
		// 8.
		if (button < MouseEvent.BUTTON1 || button > MouseEvent.BUTTON3) {
			return null;
		}
		// The button number picks the slot, e.g. BUTTON3 (3) gives 6 + 3 - 1 = 8, the right
		// button.
		return mouseActions[MOUSE_BUTTON_1 + button - MouseEvent.BUTTON1];
	}

	public void keyPressed(KeyEvent e) {
		InputAction action = keyActions.get(e.getKeyCode());
		if (action != null) {
			action.press();
		}
		e.consume();
	}

	public void keyReleased(KeyEvent e) {
		InputAction action = keyActions.get(e.getKeyCode());
		if (action != null) {
			action.release();
		}
		e.consume();
	}

	public void keyTyped(KeyEvent e) {
		e.consume();
	}

	public void mousePressed(MouseEvent e) {
		// The position is stored on press so that the first drag after it is measured from where
		// the button went down.
		mouseX = e.getX();
		mouseY = e.getY();
		InputAction action = getButtonAction(e);
		if (action != null) {
			action.press();
		}
	}

	public void mouseReleased(MouseEvent e) {
		InputAction action = getButtonAction(e);
		if (action != null) {
			action.release();
		}
	}

	public void mouseClicked(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mouseDragged(MouseEvent e) {
		// A drag counts as a move, so moving with a button held taps the same direction codes.
		mouseMoved(e);
	}

	public void mouseMoved(MouseEvent e) {
		// Only the sign matters: a move from (100, 50) to (95, 52) taps left once and down once,
		// whatever the distance.
		int dx = e.getX() - mouseX;
		int dy = e.getY() - mouseY;
		mouseX = e.getX();
		mouseY = e.getY();
		if (dx < 0) tapMouse(MOUSE_MOVE_LEFT);
		if (dx > 0) tapMouse(MOUSE_MOVE_RIGHT);
		if (dy < 0) tapMouse(MOUSE_MOVE_UP);
		if (dy > 0) tapMouse(MOUSE_MOVE_DOWN);
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		// A rotation of zero taps nothing.
		if (e.getWheelRotation() < 0) tapMouse(MOUSE_WHEEL_UP);
		if (e.getWheelRotation() > 0) tapMouse(MOUSE_WHEEL_DOWN);
	}
}
