package torlalin.gamecore;

import java.awt.event.KeyEvent;
import java.util.Random;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;
import javax.sound.midi.Sequence;
import javax.swing.JFrame;

import torlalin.camera.Camera;
import torlalin.collision.ObjectPicker;
import torlalin.effect.sound.MidiPlayer;
import torlalin.effect.sound.SampledSound;
import torlalin.gameobjects.AbstractGameObject;
import torlalin.gameobjects.building.AbstractBuilding;
import torlalin.gameobjects.building.CityHall;
import torlalin.gameobjects.building.Farm;
import torlalin.gameobjects.building.House;
import torlalin.geometry.Triangle;
import torlalin.gui.BuildingSelectionPanel;
import torlalin.gui.InfoPanel;
import torlalin.input.InputAction;
import torlalin.input.InputManager;
import torlalin.level.AbstractLevel;
import torlalin.level.DemoLevel;
import torlalin.level.SkyBox;

/**
 * This class is used for rendering the software.
 * It is responsible for controlling all the objects,
 * processing input actions and drawing all the objects.
 */
public class Renderer implements GLEventListener{

	/* Frame and canvas  */
	/* ================= */
	/** A canvas object for the OpenGL surface.*/
	private GLCanvas canvas = null;

	/** A JFrame object for the main application window.*/
	private JFrame frame = null;

	/** The screen aspect ratio, defined by the screen width divided by the screen height.*/
	private float aspect = 1;
	/* =========================== 
	 * End of frame and canvas part.
	 * ===========================*/

	/* OpenGL scene stuff and sounds */
	/* ============================= */
	/** The camera.*/
	private Camera cam = null;
    /**
	 * The input manager, which is responsible for processing all input actions.
	 */
	private InputManager inputManager = null;

	/** The thunder sound*/
	private SampledSound soundThunder = null;

	/** The rain sound*/
	private SampledSound soundRain = null;

	/** The sun sound*/
	private SampledSound soundSun = null;

	/** The sound played when an object is selected*/
	private SampledSound soundSelect = null;

	/** The sound played when a collision is detected at building*/
	private SampledSound soundCollision = null;

	/** The background MIDI player*/
	private MidiPlayer midiPlayer = null;

	/** The sequence for the background MIDI music*/
	private Sequence midiFile = null;

	/* Here are the declarations of all input actions */
	/* ============================================== */
	/* Keyboard actions */	
	
	/** A key assigned to the camera action "move left".*/
	private InputAction keyA = null;

	/** A key assigned to the camera action "move right".*/
	private InputAction keyD = null;

	/** A key assigned to the camera action "move forward".*/
	private InputAction keyW = null;

	/** A key assigned to the camera action "move backward".*/
	private InputAction keyS = null;

	/** A key assigned to the camera action "move up".*/
	private InputAction keyE = null;

	/** A key assigned to the camera action "move down".*/
	private InputAction keyQ = null;

	/** A key assigned to toggle camera projection mode action.*/
	private InputAction keyC = null;
	
	/** A key assigned to stopping the rain sound.*/
	private InputAction keyL = null;
	
	/** A key assigned to toggle camera free look action.*/
	private InputAction keyV = null;

	/** A key assigned to adding new buildings.*/
	private InputAction keySpace = null;

	/** A key assigned to exit programme action.*/
	private InputAction keyESC = null;
	
	/* Mouse actions */	
	
	/** A mouse action assigned to camera action "rotate right".*/
	private InputAction mouseLeft = null;

	/** A mouse action assigned to camera action "rotate left".*/
	private InputAction mouseRight = null;

	/** A mouse action assigned to camera action "rotate up".*/
	private InputAction mouseUp = null;

	/** A mouse action assigned to camera action "rotate down".*/
	private InputAction mouseDown = null;

	/** A mouse button assigned to switching to mouselook.*/
	private InputAction mouseBtnRight = null;

	/** A mouse button assigned to mouse select of an object.*/
	private InputAction mouseBtnLeft = null;

	/** A mouse wheel assigned to camera action "UP-Zoom 2D".*/
	private InputAction mouseWheelUp = null;

	/** A mouse wheel assigned to camera action "DOWN-Zoom 2D".*/
	private InputAction mouseWheelDown = null;
	
	/* =========================== 
	 * End of OpenGL scene stuff 
	 * ===========================*/
	/** The updater object for the scene-model responsible for keeping all objects up to date.*/
	/* The updater object */
	/* ================= */
	private Updater updater = null;
	/* =========================== 
	 * End of updater object 
	 * ===========================*/

	/* Frame per second relevant stuff */
	/* ==================== */
	/** Helper which handles fps.*/
	private long fpsHelpTime = 0;

	/** Counts the number of GL surface updates.*/
	private int fpsCounter = 0;

	/** The current framerate.*/
	private int currentFps = 0;
	/* =========================== 
	 * End of fps stuff 
	 * ===========================*/ 

	/* Time stuff */
	/* ========== */
	/** The current time.*/
	private long currentTime = 0;

	/** The elapsed time since last frame.*/
	private long elapsedTime = 0;

	/** Cumulative time since the last recalculation of the inhabitant numbers.*/
	private long cumuTimeForInhabRecalc = 0;

	/** The time after which the inhabitant number recalculates itself.*/
	private long RECALC_INTERVAL = 10000;

	/** Helper cumulative time for rain interval.*/
	private long cumuTimeRain = 0;

	/** The next rain interval.*/
	private long rainInterval = 0;

	/** Helper cumulative time for sun interval.*/
	private long cumuTimeSun = 0;

	/** The next sun interval.*/
	private long sunInterval = 0;
	/* ============================== 
	 * End of frame time stuff. 
	 * ==============================*/

	/* Random helper stuff */

	/** Used to create random numbers.*/
	private Random random = null;

	/* The picker */

	/** Used to pick/select an object.*/
	ObjectPicker buildingsPicker = null;
	
	/**
	 * Created in initGameResource during init. display() draws it every frame, so init must run
	 * before the first frame.
	 */
	DemoLevel demoLevel = null;

	/**
	 * Creates a "Renderer" object.
	 * 
	 * @param canvas
	 * 			the canvas for the OpenGL surface.
	 * @param frame
	 * 			the JFrame application window.
	 */
	public Renderer(GLCanvas canvas, JFrame frame){
		// Save references for the canvas and the frame.
		this.canvas = canvas;
		// Kept so showFrameRate can write the frame rate into the window title.
		this.frame = frame;
		// Create the random helper.
		random = new Random();
	}

	/**
	 * Initializes the OpenGL parameters, the input handling, the sounds,
	 * the camera and the game resources, and starts the updater.
	 * 
	 * @param gld
	 * 			the used GLAutoDrawable object.
	 */
	public void init(GLAutoDrawable gld) {
		// Initializing of OpenGL parameters for this scene.
		GL gl = gld.getGL();
		
		// Disable vertical synchronization
		gl.setSwapInterval(0);
		
		// Enables the depth test.
		gl.glEnable (GL.GL_DEPTH_TEST);
		
		// Initialize mouse and keyboard controller
		inputManager = new InputManager(canvas);
		
		// Create and setup all input events, which are received by the controller.
		createInputActions();

		// Creating midi player and access to midi file.
		midiPlayer = new MidiPlayer();
		midiFile = midiPlayer.getSequence("./resources/sounds/midis/bgmusic.mid");
	
		// Creating the camera.
		cam = new Camera(1000, 30, -980, 1.5f, 45, 0.01f, 3000);
	
		// Initializing of game resources (level, background music and sounds)
		initGameResource(gl);

		// Create the picker for picking elements of the level.
		buildingsPicker = new ObjectPicker(AbstractLevel.buildings, cam, 2);
		
		// Initializing rain and sun interval.
		rainInterval = 45000 + random.nextInt(30000);
		// rainInterval is the dry phase length, 45000 to 74999 ms. sunInterval is the rainy phase
		// length, 15000 to 34999 ms. Both are redrawn each time their phase ends.
		sunInterval = 15000 + random.nextInt(20000);

		// Initializing starting time.
		currentTime = System.currentTimeMillis();
		
		// setup and start the Updater
		updater = new Updater();
		// Started last, once the level, sounds and picker exist. From here on, its loop reads the
		// static AbstractLevel collections, gold and food on its own thread, concurrently with
		// display().
		updater.start();
	}

	/**
	 * Is called when the surface area of the canvas has changed.
	 * Calls gl.glViewport().
	 * 
	 * (Note: When the window is resized, the reshape method is called before
	 *  the display() method.)
	 * 
	 * @param gld
	 * 			the used GLAutoDrawable object.
	 * @param x
	 * 			the new X coordinate of the destination rectangle
	 * @param y
	 * 			the new Y coordinate of the destination rectangle
	 * @param width
	 * 			the new width of the viewport rectangle
	 * @param height
	 * 			the new height of the viewport rectangle
	 */
	public void reshape(final GLAutoDrawable gld, int x, int y, int width, int height) {
		GL gl = gld.getGL();

		gl.glViewport(x, y, width, height);

		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();

		// A zero height makes this Infinity, or NaN when width is also zero, because float
		// division does not throw. The value is stored for handleCamera to pass to cam.use every
		// frame.
		aspect = (float) width / height;

		// Leaves the modelview matrix current, which display() relies on when it calls
		// glLoadIdentity without selecting a matrix mode.
		gl.glMatrixMode(GL.GL_MODELVIEW);
	}

	/**
	 * Is called if the display mode has been changed.
	 * Actually, it always passes empty implementation.
	 * 
	 * @param gld
	 * 			the used GLAutoDrawable object.
	 * @param modeChanged
	 * 			true if the display mode has changed, false otherwise.
	 * @param deviceChanged
	 * 			true if the display device has changed, false otherwise.
	 */
	public void displayChanged(GLAutoDrawable gld, boolean modeChanged, boolean deviceChanged) {}

	/**
	 * Is called every iteration of game loop and draws all objects.
	 * 
	 * @param glAuto
	 * 			the used GLAutoDrawable object.
	 */
	public void display(GLAutoDrawable glAuto) {
		GL gl = glAuto.getGL();
		// A new GLU helper is created every frame and handed to the camera.
		GLU glu = new GLU();
		
		// Get elapsed time and set current time
		elapsedTime = System.currentTimeMillis() - currentTime;
		// Advancing by the measured delta keeps currentTime equal to the clock value just read. On
		// the first frame the delta covers all the time since init.
		currentTime += elapsedTime;
		
		// Clear color and depth buffers
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		
		// Set the clear color and reset the modelview matrix
		gl.glClearColor(0.8f, 0.8f, 0.8f, 1); // background color -> bright grey
		// The clear colour set above only applies to the next glClear, so the very first frame is
		// cleared with the default colour.
		gl.glLoadIdentity();
		
		// Manage the camera (move, rotate, zoom)
		handleCamera(gl, glu, aspect, elapsedTime);
		
		// Process all non-camera keys 
		processNonCameraKeys(gl);
		
		// Draw the level
		demoLevel.draw(gl, elapsedTime);
		
		// Calculate number of inhabitants in the city
		recalculateNumberInhabitans(elapsedTime);

		// Make random rain
		doRandomRain(elapsedTime);

		// show the framerate
		showFrameRate();

		try {
			// A zero sleep adds no fixed delay per frame. With vertical sync switched off in init,
			// the frame rate is bounded only by rendering.
			Thread.sleep(0);
		} catch (InterruptedException e) {
			System.out.println("Problem with \"sleep\" in Display thread");
			e.printStackTrace();
		}
	}
	
	/**
	 * Counts the number of display() calls in one second and <br>
	 * sets the result in the title of the applications window.
	 */
	private void showFrameRate(){
		fpsHelpTime += elapsedTime;
		fpsCounter++;

		// The window closes only once it exceeds one second, and it is reset to 0 rather than
		// reduced by 1000. For example, 61 frames counted over 1012 ms are shown as 61 FPS, and
		// the extra 12 ms are dropped.
		if(fpsHelpTime > 1000){
			currentFps = fpsCounter;
			frame.setTitle("Max Beispiel's Projekt: TorlaLin" + "   FPS: " + currentFps);
			fpsCounter = 0;
			fpsHelpTime = 0;
		}
	}

	/**
	 * Creates the input actions and assigns the appropriate events to them.
	 */
	private void createInputActions() {
		// Create camera input actions
		keyA = new InputAction("Move cam left");
		keyD = new InputAction("Move cam right");
		keyW = new InputAction("Move cam forward");
		keyS = new InputAction("Move cam back");
		keyE = new InputAction("Move cam up");
		keyQ = new InputAction("Move cam down");
		mouseRight = new InputAction("Rotate cam left");
		mouseLeft = new InputAction("Rotate cam right");
		mouseUp = new InputAction("Rotate cam up");
		mouseDown = new InputAction("Rotate cam down");
		mouseBtnRight = new InputAction("Switch to mouse look");
		mouseWheelUp = new InputAction("Zoom out 2D");
		mouseWheelDown = new InputAction("Zoom in 2D");
		
		// Assign camera events for keyboard and mouse
		inputManager.assignKey(keyA, KeyEvent.VK_A);
		inputManager.assignKey(keyD, KeyEvent.VK_D);
		inputManager.assignKey(keyW, KeyEvent.VK_W);
		inputManager.assignKey(keyS, KeyEvent.VK_S);
		inputManager.assignKey(keyE, KeyEvent.VK_E);
		inputManager.assignKey(keyQ, KeyEvent.VK_Q);
		inputManager.assignMouse(mouseRight, 0); //we inverse mouse looking for more intuitive usability
		inputManager.assignMouse(mouseLeft, 1);
		inputManager.assignMouse(mouseUp, 2);
		inputManager.assignMouse(mouseDown, 3);
		inputManager.assignMouse(mouseBtnRight, 8);
		inputManager.assignMouse(mouseWheelUp, 4);
		inputManager.assignMouse(mouseWheelDown, 5);		
		
		// Create other input actions
		mouseBtnLeft = new InputAction("Select an object");
		keyC = new InputAction("Switch camera projection mode", InputAction.DETECT_INITIAL_PRESS_ONLY);
		keyV = new InputAction("Switch camera free look mode", InputAction.DETECT_INITIAL_PRESS_ONLY);
		keyL = new InputAction("Switch animation.", InputAction.DETECT_INITIAL_PRESS_ONLY);
		keySpace = new InputAction("Construct Building", InputAction.DETECT_INITIAL_PRESS_ONLY);
		keyESC = new InputAction("Exit programme", InputAction.DETECT_INITIAL_PRESS_ONLY);

		// Assign other events for keyboard and mouse
		inputManager.assignMouse(mouseBtnLeft, 6);
		inputManager.assignKey(keyC, KeyEvent.VK_C);
	    inputManager.assignKey(keyL, KeyEvent.VK_L);
	    inputManager.assignKey(keyV, KeyEvent.VK_V);
		inputManager.assignKey(keySpace, KeyEvent.VK_SPACE);
		inputManager.assignKey(keyESC, KeyEvent.VK_ESCAPE);
	}

	/**
	 * This method is called within the <code>display</code> method.
	 * It handles the camera movement actions.
	 * 
	 * @param gl
	 * 			the used GL object.
	 * @param glu
	 * 			the used GLU object. 
	 * @param aspect
	 * 			the screen aspect ratio. 
	 * @param elapsedTime
	 * 			the elapsed time since the last frame.
	 */
	private void handleCamera(final GL gl, final GLU glu, float aspect, long elapsedTime){
		// Handling the input events from the keyboard
		if(keyW.isPressed()){
			cam.moveForward(0.1f, elapsedTime);
		}
		if(keyS.isPressed()){
			cam.moveBackward(0.1f, elapsedTime);
		}
		if(keyA.isPressed()){
			cam.moveLeft(0.1f, elapsedTime);
		}
		if(keyD.isPressed()){
			cam.moveRight(0.1f, elapsedTime);
		}
		if(keyE.isPressed()){
			cam.moveUp(0.1f, elapsedTime);
		}
		if(keyQ.isPressed()){
			cam.moveDown(0.1f, elapsedTime);
		}
		// Switch the camera projection mode.
		if(keyC.isPressed()){
			cam.switchProjectionMode();
		}
		// Toggle the camera free look mode.
		if(keyV.isPressed()){
			cam.toggleFreeLook();
		}
		// Rotate the camera only while the right mouse button is held.
		if(mouseBtnRight.isPressed()) {
			if(mouseDown.isPressed()){
				cam.rotateDown(0.2f, elapsedTime);
			}
			if(mouseUp.isPressed()){
				cam.rotateUp(0.2f, elapsedTime);
			}
			if(mouseRight.isPressed()){
				cam.rotateLeft(0.2f, elapsedTime);
			}
			if(mouseLeft.isPressed()){
				cam.rotateRight(0.2f, elapsedTime);
			}
		}
		// Allows to zoom in and out in 2D mode.
		if(mouseWheelUp.isPressed()){
			// Zoom changes by a fixed step per frame while the wheel action is active, not scaled
			// by elapsed time.
			cam.zoomOut2D(1);
		}
		if(mouseWheelDown.isPressed()){
			cam.zoomIn2D(1);
		}
		// Applied after all movement, rotation and zoom for this frame, and before display() draws
		// the level, so the view reflects this frame's input.
		cam.use(gl, glu, aspect);
	}

	/**
	 * Process all non-camera keys.
	 * 
	 * @param gl
	 * 			The used GL object.
	 */
	private void processNonCameraKeys(final GL gl) {
		// Exit the program
        if(keyESC.isPressed()) System.exit(0);

        // Stop the rain sound
        if(keyL.isPressed()){
            // Stops the rain sound whether or not it is playing. Weather switching is unaffected,
            // so rain restarts the sound at the next rain phase.
            soundRain.stop();
        }
        
        // Process a mouse selection of an object.
        if(mouseBtnLeft.isPressed()){
			// Reset the Boxes of all buildings
			for(AbstractGameObject b: AbstractLevel.buildings) {
				// Every entry in AbstractLevel.buildings must be an AbstractBuilding, otherwise
				// this cast throws ClassCastException.
				AbstractBuilding building = (AbstractBuilding) b;
				// All boxes are hidden before picking, so at most one box is visible after a
				// click.
				building.setVisibleBox(false);
			}
			// Get the selected gameObject
			AbstractBuilding go = (AbstractBuilding) buildingsPicker.getObjectInFront(gl, inputManager.getMouseX(), inputManager.getMouseY());
			if(go == null) {
				// Reset the boxes and the Information-Panel
				for(AbstractGameObject b: AbstractLevel.buildings) {
					AbstractBuilding building = (AbstractBuilding) b;
					building.setVisibleBox(false);
				}
	    		// When the click hits no building, the info panel shows "n/a" in every field.
	    		InfoPanel.setLabelBuildingName("n/a");
	    		InfoPanel.setLabelInhabitants("n/a");
	    		InfoPanel.setLabelTaxes("n/a");
	    		InfoPanel.setLabelRunningCost("n/a");
			}else{
				// Visualize the Box of the selected gameObject
				go.setVisibleBox(true);
	    		// Play "select" sound.
	    		soundSelect.play(false);
	    		// Fill-in the Information-Panel
	    		InfoPanel.setLabelBuildingName(go.getName());
	    		InfoPanel.setLabelInhabitants(Integer.toString(go.getNumberInhabitants()));
	    		InfoPanel.setLabelTaxes(Integer.toString(go.getTaxes()));
	    		InfoPanel.setLabelRunningCost(Integer.toString(go.getRegularCosts()));
			}
			// Reset after handling so the same press is not processed again on the following
			// frames.
			mouseBtnLeft.reset();
        }
        // Build a new building at the camera position.
        if(keySpace.isPressed()){
        	// Check the selected building type
        	switch (BuildingSelectionPanel.getSelectedButtonID()) {
        	// Button IDs map one to one onto constructBuilding constants. Any other ID ignores the
        	// Space key.
        	case 0: constructBuilding(AbstractBuilding.HOUSE);
        		break;
        	case 1: constructBuilding(AbstractBuilding.FARM);
        		break;
        	case 2: constructBuilding(AbstractBuilding.CITY_HALL);
        		break;
        	}
        }
	}

	/**
	 * Constructs a specific type of buildings, depending on the selected button.
	 * 
	 * @param constant
	 * 			the constant for a buildings type.
	 */
	private void constructBuilding(int constant) {
    	// Creates only on plains area
    	boolean isPlain = true;
    	// Building is allowed only if every collision triangle reported by the camera is
    	// horizontal, meaning all three vertex heights are equal. If the list is empty, isPlain
    	// stays true and the building is placed.
    	for (Triangle trig : cam.getCollisionTrigs()) {
    		float y1 = 0;
    		float y2 = 0;
    		float y3 = 0;
    		y1 = trig.getVertex1().getY();
    		y2 = trig.getVertex2().getY();
    		y3 = trig.getVertex3().getY();
    		// Exact float comparison is used, so even the smallest height difference between
    		// vertices counts as a slope.
    		if (y1 != y2 || y1 != y3 || y2 != y3) {
    			isPlain = false;
    			// play "collision" sound.
    			soundCollision.play(false);
    			// Stop at the first sloped triangle so the collision sound plays only once per
    			// attempt.
    			break;
    		}
		}
    	// Set house, farm or cityHall to the current x- and z-position of the camera and on the ground.
    	// Holding the Updater's lock keeps its synchronized updateThings from iterating the level's
    	// lists while a new building adds itself, its effects and its character to them.
    	if (isPlain) synchronized (updater) {
    		// Any other value builds nothing.
    		switch (constant) {
    		case AbstractBuilding.HOUSE: {
    			// Subtracting the camera's height over ground puts the building's base on the
    			// terrain directly below the camera.
    			House house = new House(cam.getPosition().getX(), cam.getPosition().getY() - cam.getHeightOverGround(), cam.getPosition().getZ());
    			house.addToScene();
    			break;
    		}
    		case AbstractBuilding.FARM: {
    			Farm farm = new Farm(cam.getPosition().getX(), cam.getPosition().getY() - cam.getHeightOverGround(), cam.getPosition().getZ());
    			farm.addToScene();
    			break;
    		}
    		case AbstractBuilding.CITY_HALL: {
    			CityHall cityHall = new CityHall(cam.getPosition().getX(), cam.getPosition().getY() - cam.getHeightOverGround(), cam.getPosition().getZ());
    			cityHall.addToScene();
    			break;
    		}
    		default:break;
    		}
    	}
	}

	/**
	 * Recalculates the number of inhabitants of every house, 
	 * depending on the food amount and chance. 
	 * 
	 * @param elapsedTime
	 * 			the elapsed time since the last frame.
	 */
	private void recalculateNumberInhabitans(long elapsedTime) {
		// Recalculate inhabitants numbers again
		cumuTimeForInhabRecalc += elapsedTime;
		if (cumuTimeForInhabRecalc >= RECALC_INTERVAL) {
	    	// Reset to 0, not reduced by the interval, so overshoot is lost. For example, 10030 ms
	    	// accumulated restarts at 0, and the next recalculation waits a full 10 s again.
	    	cumuTimeForInhabRecalc = 0;
			// Recalculate the number of inhabitant for every house
			for(AbstractGameObject b: AbstractLevel.buildings) {
				AbstractBuilding building = (AbstractBuilding) b;
				// Only for houses!
				if (building.getType() == AbstractBuilding.HOUSE) {
					// Increase number of inhabitants by 1
					if (AbstractLevel.food.getCurrentAmount() > 0 && Math.random() < 0.45) {
						// With food, each house independently gains one inhabitant with
						// probability 0.45 and loses one with probability 0.15. Both can happen in
						// the same tick, giving an expected change of +0.30 per house every 10 s.
						building.increaseNumberInhabitants(1);
					}
					// Decrease number of inhabitants by 1
					if (Math.random() < 0.15) {
						building.decreaseNumberInhabitants(1);
					}
					// Also decrease the number of inhabitants by 1, if there is no food!
					if (AbstractLevel.food.getCurrentAmount() <= 0) {
						// Without food there is no gain, and two independent losses apply (0.15
						// and 0.5). A house can therefore lose up to 2 inhabitants per tick, with
						// an expected change of -0.65.
						if (Math.random() < 0.5) {
							building.decreaseNumberInhabitants(1);
						}
					}
				}
			}
		}
	}

	/**
	 * Randomly creates rain, sun and thunder. Sunny periods last [45..75s] and rainy periods [15..35s].
	 * To these different time intervals different sounds and visuals environmental changes are assigned.
	 * 
	 * @param elapsedTime
	 * 			the elapsed time since the last frame.
	 */
	private void doRandomRain(long elapsedTime) {
		// Compute time intervals
		cumuTimeRain += elapsedTime;
		cumuTimeSun += elapsedTime;

		// Both counters grow every frame, but the one for the inactive phase is zeroed here. While
		// dry, only cumuTimeRain counts toward rainInterval. While raining, only cumuTimeSun
		// counts toward sunInterval.
		if (!AbstractLevel.isEnabledRain()) {
			// Reset cumuTimeSun
			cumuTimeSun = 0;
			// If sun interval is passed than switch to rain
			if (cumuTimeRain >= rainInterval) {
		    	// Reset cumuTimeRain
		    	cumuTimeRain = 0;
				// Generate new rain interval
				rainInterval = 45000 + random.nextInt(30000);
				// Switch environment to "rain mode"
				SkyBox.setMaterialAmbDiff(0.75f, 0.75f, 0.75f, 1);
				// Assumes the level has a light at index 0.
				AbstractLevel.lights.get(0).setColorAmbient(0.7f,0.7f,0.7f,1);
				// Change environment to "rain"
				AbstractLevel.setEnabledRain(true);
				// Switch sound to "rain"
				soundSun.stop();
				soundThunder.play(false);
				// The rain sound is started with true and is only stopped when the sun phase
				// returns or when L is pressed.
				soundRain.play(true);
			}
		}else{
			// Reset cumuTimeRain
			cumuTimeRain = 0;
			// If rain interval is passed than switch to sun.
			if (cumuTimeSun >= sunInterval) {
		    	// Reset cumuTimeSun
		    	cumuTimeSun = 0;
				// Generate new sun interval
				sunInterval = 15000 + random.nextInt(20000);
				// Switch environment to "sun mode"
				SkyBox.setMaterialAmbDiff(1.0f, 1.0f, 1.0f, 1);
				AbstractLevel.lights.get(0).setColorAmbient(1f,1f,1f,1);
				// Change environment to "no rain"
				AbstractLevel.setEnabledRain(false);
				// Switch sound to "sun"
				soundRain.stop();
				soundSun.play(false);
			}
		}
	}

	/**
	 * Creates/sets up/loads all level specific game resources.<br>
	 * This includes the level, the background music and the sounds.
	 * 
	 * @param gl
	 * 			The used GL object.
	 */
	private void initGameResource(GL gl){
        // Created first so the level exists before the picker and the Updater read
        // AbstractLevel.buildings.
        demoLevel = new DemoLevel(gl, 250, 120);

        // start the background midi music
		midiPlayer.play(midiFile, true);

		// load the resources
		soundSelect = new SampledSound("./resources/sounds/samples/select.wav");
		soundCollision = new SampledSound("./resources/sounds/samples/collision.wav");
		soundThunder = new SampledSound("./resources/sounds/samples/thunder.wav");
		soundRain = new SampledSound("./resources/sounds/samples/rain.wav");
		soundSun = new SampledSound("./resources/sounds/samples/sun.wav");
	}

}
