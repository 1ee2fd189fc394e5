/*
 * Tests how an input action turns presses and releases into reads of isPressed, in its default
 * mode and in the mode that reports only initial presses.
 */
package torlalin.input;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputActionTest {

	@Test
	public void heldActionIsPressedWhileDownAndSeesAShortPressOnce() {
		InputAction action = new InputAction("held");
		action.press();
		assertTrue(action.isPressed());
		// In the default mode every read while the key is held returns true.
		assertTrue(action.isPressed());
		action.release();
		assertFalse(action.isPressed());

		// pressed and released between two reads
		action.tap();
		// A tap that ends before any read still shows once, then reads false.
		assertTrue(action.isPressed());
		assertFalse(action.isPressed());
	}

	@Test
	public void initialPressActionReportsEachPhysicalPressOnce() {
		InputAction action = new InputAction("once", InputAction.DETECT_INITIAL_PRESS_ONLY);
		action.press();
		// A second press without a release, as from key repeat, counts as nothing new, so only one
		// read sees it.
		action.press(); // key repeat while held
		assertTrue(action.isPressed());
		assertFalse(action.isPressed());
		action.release();
		action.press();
		assertTrue(action.isPressed());
	}

	@Test
	public void resetForgetsThePendingPressUntilTheNextOne() {
		InputAction action = new InputAction("button");
		action.press();
		// reset drops the press that has not been read, and the next press is reported as usual.
		action.reset();
		assertFalse(action.isPressed());
		action.press();
		assertTrue(action.isPressed());
	}
}
