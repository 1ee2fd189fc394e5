package torlalin;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.media.opengl.GL;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;
import javax.swing.SwingUtilities;

import torlalin.camera.Camera;
import torlalin.gamecore.Renderer;
import torlalin.gui.ControlsDialog;
import torlalin.gui.MainFrame;
import torlalin.gui.ResourcePanel;
import torlalin.level.AbstractLevel;
import torlalin.level.Terrain;
import torlalin.main.Main;

/**
 * The game as Main starts it, once for all tests of a run: its window, renderer and animator,
 * with helpers to hand keys and mouse events to the GL canvas' listeners and to run code on the
 * GL thread.
 */
public final class TestGame {

	public static MainFrame frame;
	public static GLCanvas canvas;
	public static Renderer renderer;
	/** What the player saw at the start, before any test acted.*/
	public static boolean dialogShownModal;
	public static String startGold, startFood, startInhabitants;

	private static int spots = 0;

	private TestGame() {}

	public static synchronized void start() throws Exception {
		if (frame != null) {
			return;
		}
		Thread main = new Thread(() -> Main.main(new String[0]), "main");
		main.setDaemon(true);
		main.start();
		waitFor("the Controls dialog", () -> dialog() != null, 30000);
		ControlsDialog dialog = dialog();
		frame = (MainFrame) dialog.getOwner();
		dialogShownModal = dialog.isModal();
		canvas = frame.getGLCanvas();
		waitFor("the level", () -> AbstractLevel.terrain != null && AbstractLevel.lights != null
				&& !AbstractLevel.lights.isEmpty(), 30000);
		for (int i = 0; i < canvas.getGLEventListenerCount(); i++) {
			Object listener = canvas.getGLEventListener(i);
			for (Field field : listener.getClass().getDeclaredFields()) {
				if (field.getType() == GLEventListener.class) {
					field.setAccessible(true);
					renderer = (Renderer) field.get(listener);
				}
			}
		}
		onGL(gl -> {});
		startGold = ResourcePanel.getLabelGold();
		startFood = ResourcePanel.getLabelFood();
		startInhabitants = ResourcePanel.getLabelInhabitants();
		SwingUtilities.invokeAndWait(dialog::dispose);
		main.join(10000);
	}

	private static ControlsDialog dialog() {
		for (Window window : Window.getWindows()) {
			if (window instanceof ControlsDialog && window.isShowing()) {
				return (ControlsDialog) window;
			}
		}
		return null;
	}

	/** Runs the work on the GL thread during the next frame and waits for it. */
	public static void onGL(Consumer<GL> work) {
		RuntimeException[] failure = new RuntimeException[1];
		boolean done = canvas.invoke(true, drawable -> {
			// under the Updater's lock, as the game changes the level's lists
			try {
				synchronized (get(renderer, "updater")) {
					work.accept(new GL(drawable.getGL().getGL2()));
				}
			} catch (RuntimeException e) {
				failure[0] = e;
			}
			return true;
		});
		assertTrue("GL work ran", done);
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			onGL(gl -> {});
		}
	}

	public static void waitFor(String what, BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	private static void onEDT(Runnable work) {
		try {
			SwingUtilities.invokeAndWait(work);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void keyDown(int keyCode) {
		KeyEvent e = new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		onEDT(() -> { for (KeyListener l : canvas.getKeyListeners()) l.keyPressed(e); });
	}

	public static void keyUp(int keyCode) {
		KeyEvent e = new KeyEvent(canvas, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		onEDT(() -> { for (KeyListener l : canvas.getKeyListeners()) l.keyReleased(e); });
	}

	/** Presses and releases a key, then lets two frames pass. */
	public static void key(int keyCode) {
		keyDown(keyCode);
		keyUp(keyCode);
		frames(2);
	}

	/** Holds a key down for the given number of frames. */
	public static void hold(int keyCode, int frameCount) {
		keyDown(keyCode);
		frames(frameCount);
		keyUp(keyCode);
		frames(1);
	}

	private static MouseEvent mouseEvent(int id, int x, int y, int button) {
		int modifiers = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : 0;
		return new MouseEvent((Component) canvas, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button);
	}

	public static void mouseDown(int x, int y, int button) {
		MouseEvent e = mouseEvent(MouseEvent.MOUSE_PRESSED, x, y, button);
		onEDT(() -> { for (MouseListener l : canvas.getMouseListeners()) l.mousePressed(e); });
	}

	public static void mouseUp(int x, int y, int button) {
		MouseEvent e = mouseEvent(MouseEvent.MOUSE_RELEASED, x, y, button);
		onEDT(() -> { for (MouseListener l : canvas.getMouseListeners()) l.mouseReleased(e); });
	}

	/** A left click at a point of the canvas, then two frames. */
	public static void click(int x, int y) {
		mouseDown(x, y, MouseEvent.BUTTON1);
		mouseUp(x, y, MouseEvent.BUTTON1);
		frames(2);
	}

	/** Moves (or, with the right button held, drags) the mouse by steps, a frame after each. */
	public static void moveMouse(int x, int y, int dx, int dy, int steps, boolean dragging) {
		for (int i = 1; i <= steps; i++) {
			MouseEvent e = mouseEvent(dragging ? MouseEvent.MOUSE_DRAGGED : MouseEvent.MOUSE_MOVED, x + i * dx, y + i * dy, MouseEvent.NOBUTTON);
			onEDT(() -> {
				for (MouseMotionListener l : canvas.getMouseMotionListeners()) {
					if (dragging) l.mouseDragged(e); else l.mouseMoved(e);
				}
			});
			frames(1);
		}
	}

	public static void wheel(int notches, int times) {
		for (int i = 0; i < times; i++) {
			MouseWheelEvent e = new MouseWheelEvent((Component) canvas, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 10, 10, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, notches);
			onEDT(() -> { for (MouseWheelListener l : canvas.getMouseWheelListeners()) l.mouseWheelMoved(e); });
			frames(1);
		}
	}

	public static Object get(Object owner, String name) {
		try {
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			while (true) {
				try {
					Field field = type.getDeclaredField(name);
					field.setAccessible(true);
					return field.get(owner instanceof Class ? null : owner);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
					if (type == null) throw e;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void set(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static Camera camera() {
		return (Camera) get(renderer, "cam");
	}

	/**
	 * Puts the camera on the ground at (x, z), looking along -z, in the 3D view, out of free look.
	 */
	public static void placeCamera(float x, float z) {
		onGL(gl -> {
			Camera cam = camera();
			cam.setCamPosition(x, 100, z);
			set(cam, "rotX", 0f);
			set(cam, "rotY", 0f);
			set(cam, "projectionMode", true);
			set(cam, "orthoMode", false);
			set(cam, "freeLookMode", false);
		});
		frames(2);
	}

	/** A place on flat ground, 40 units from the one before, where nothing was built yet. */
	public static synchronized float[] freeSpot() {
		spots++;
		return new float[] {60 + 40 * spots, -300};
	}

	/**
	 * A terrain of size x size samples, 32 apart, from a height map the test writes: the height of
	 * sample (x, y) is heights(x, y) as an unsigned byte.
	 */
	public static Terrain terrain(int size, java.util.function.IntBinaryOperator heights) throws Exception {
		byte[] map = new byte[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				map[x + y * size] = (byte) heights.applyAsInt(x, y);
			}
		}
		File file = File.createTempFile("heightmap", ".raw");
		file.deleteOnExit();
		Files.write(file.toPath(), map);
		Terrain[] terrain = new Terrain[1];
		onGL(gl -> terrain[0] = new Terrain(gl, file, size, 32));
		return terrain[0];
	}
}
