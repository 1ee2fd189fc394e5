package torlalin;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import torlalin.gui.MainFrame;
import torlalin.level.AbstractLevel;

/**
 * Run in a JVM of its own by GameJobsTest: opens the game's window as Main does, then quits it
 * by Esc ("esc") or by closing the window ("close"). Exits with 3 if the game did not end it.
 */
public class QuitDriver {

	public static void main(String[] args) throws Exception {
		MainFrame frame = new MainFrame("quit");
		frame.setVisible(true);
		frame.getAnimator().start();
		long end = System.currentTimeMillis() + 30000;
		while (AbstractLevel.lights == null || AbstractLevel.lights.isEmpty()) {
			if (System.currentTimeMillis() > end) System.exit(4);
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> {
			if (args[0].equals("esc")) {
				KeyEvent esc = new KeyEvent(frame.getGLCanvas(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
				for (KeyListener l : frame.getGLCanvas().getKeyListeners()) l.keyPressed(esc);
			} else {
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			}
		});
		Thread.sleep(10000);
		System.exit(3);
	}
}
