package torlalin.gui;

import com.sun.opengl.util.FPSAnimator;

import java.awt.BorderLayout;
import java.awt.DisplayMode;
import java.awt.GraphicsEnvironment;

import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;
import javax.swing.JFrame;
import javax.swing.JPanel;

import torlalin.gamecore.Renderer;

/**
 * The main application window's frame.
 * 
 */
public class MainFrame extends JFrame {

	/**
	 * The OpenGL canvas.
	 */
	private static GLCanvas canvas = null;

	/**
	 * The frame rate animator.
	 */
	private static FPSAnimator animator = null;
	
	/**
	 * The panel containing the right side menu.
	 */
	private JPanel rightMenuContainerPanel = null;

	/**
	 * Creates the frame.
	 * 
	 * @param windowTitle
	 *            The window's title.
	 */
	public MainFrame(String windowTitle) {
		createGuiComponents(windowTitle);
	}
	
	/**
	 * Creates the frame in full screen mode.
	 * 
	 * @param windowTitle
	 *            The window's title
	 * 
	 * @param width
	 * 			  The desired width in pixels.
	 * 
	 * @param height
	 * 			  The desired height in pixels.
	 * 
	 * @param bitDepth
	 * 			  The desired bit depth in bits per pixel.
	 */
	public MainFrame(String windowTitle, int width, int height, int bitDepth) {
		super();
		createGuiComponents(windowTitle);
		// This call must come before setFullScreenWindow, which makes the frame displayable. After
		// that, setUndecorated throws IllegalComponentStateException.
		this.setUndecorated(true);
		GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(this);
		// Changing the display mode needs full-screen mode first. An unsupported mode throws
		// IllegalArgumentException, and a device without display change support throws
		// UnsupportedOperationException.
		GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setDisplayMode(
				new DisplayMode(width, height, bitDepth, DisplayMode.REFRESH_RATE_UNKNOWN));
	}

	/**
	 * Creates the GUI components and initializes them.
	 * 
	 * @param windowTitle
	 *            The window's title.
	 */
	private void createGuiComponents(String windowTitle) {
		this.setLayout(new BorderLayout());
		this.setTitle(windowTitle);
		this.setSize(700, 550);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		GLCapabilities glCaps = new GLCapabilities();
		// This requests an 8-bit stencil buffer for the OpenGL context.
		glCaps.setStencilBits(8);
		// The canvas and animator are static, so each new MainFrame replaces the ones the getters
		// return.
		canvas = new GLCanvas(glCaps);

		canvas.addGLEventListener(new Renderer(canvas, this));
		this.add(canvas, BorderLayout.CENTER);
		// The animator targets 65 frames per second but is not started here. Callers start it
		// through getAnimator.
		animator = new FPSAnimator(canvas, 65);

		rightMenuContainerPanel = new RightMenuContainerPanel();
		this.add(rightMenuContainerPanel, BorderLayout.EAST);
	}

	/**
	 * Retrieves the rendered OpenGL canvas.
	 * 
	 * @return The GLCanvas object that is displayed by the frame.
	 */
	public GLCanvas getGLCanvas() {
		return canvas;
	}

	/**
	 * Retrieves the frame's frame rate animator.
	 * 
	 * @return The FPSAnimator object of the frame.
	 */
	public FPSAnimator getAnimator() {
		return animator;
	}
}
