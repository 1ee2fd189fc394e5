/*
 * Drives the one game that TestGame starts, through its real key, mouse and Swing listeners, and
 * checks each job by reading the game's state, partly through reflection. Tests run in name order
 * and share that single game, so the buildings, characters and effects from earlier tests are
 * still there later. Each test that builds asks freeSpot for a fresh place. Tests that speed up or
 * stop the game's timers put them back in finally blocks, so that later tests see the normal
 * timing.
 */
package torlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static torlalin.TestGame.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.sound.midi.Sequencer;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.jogamp.opengl.GL2;

import torlalin.camera.Camera;
import torlalin.effect.particle.AbstractParticle;
import torlalin.effect.particle.AbstractParticleEffect;
import torlalin.effect.particle.ParticleContainer;
import torlalin.effect.particle.custom.Rain;
import torlalin.gameobjects.AbstractGameObject;
import torlalin.gameobjects.building.AbstractBuilding;
import torlalin.gameobjects.building.CityHall;
import torlalin.gui.BalancePanel;
import torlalin.gui.BuildingButton;
import torlalin.gui.BuildingSelectionPanel;
import torlalin.gui.InfoPanel;
import torlalin.gui.ResourcePanel;
import torlalin.level.AbstractLevel;
import torlalin.level.SkyBox;
import torlalin.level.Terrain;
import torlalin.material.Material;
import torlalin.model.animation.Animation;

/**
 * One test for each job in the player's list, through the game as Main starts it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest {

	/**
	 * The height the camera is expected to keep on flat ground: 1.5 above the height 64 that the
	 * buildings stand on.
	 */
	private static final float GROUND = 64 + 1.5f;

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	private static void choose(int buildingType) {
		try {
			// invokeAndWait runs the clicks on the Swing thread and returns only when the
			// selection is done; its checked exceptions are wrapped.
			SwingUtilities.invokeAndWait(() -> {
				for (AbstractButton button : buttons()) {
					// A button matches when its action command is the type number as a string;
					// every matching button is clicked.
					if (button.getActionCommand().equals(Integer.toString(buildingType))) button.doClick();
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static List<AbstractButton> buttons() {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		collect(frame.getContentPane(), found);
		return found;
	}

	/**
	 * Walks nested containers recursively, so BuildingButtons are found at any depth of the
	 * content pane.
	 */
	private static void collect(java.awt.Container container, List<AbstractButton> found) {
		for (java.awt.Component c : container.getComponents()) {
			if (c instanceof BuildingButton) found.add((AbstractButton) c);
			if (c instanceof java.awt.Container) collect((java.awt.Container) c, found);
		}
	}

	/** Builds the chosen type with Space on a free flat spot; returns the building. */
	private static AbstractBuilding build(int buildingType, float[] spot) {
		placeCamera(spot[0], spot[1]);
		choose(buildingType);
		// Exactly one new building is expected, and it is taken from the index the list had
		// before, that is, the one Space appended.
		int before = AbstractLevel.buildings.size();
		key(KeyEvent.VK_SPACE);
		assertEquals("built", before + 1, AbstractLevel.buildings.size());
		return (AbstractBuilding) AbstractLevel.buildings.get(before);
	}

	private static String info(String label) {
		// The value labels are static fields of InfoPanel, read by name.
		return ((JLabel) get(InfoPanel.class, label)).getText();
	}

	@Test
	public void job01_startShowsTheLevelTheMenuAndTheControls() throws Exception {
		// The dialog and start values were captured by TestGame before any test acted on the game.
		assertEquals(700, frame.getWidth());
		assertEquals(550, frame.getHeight());
		assertTrue("Controls dialog over the window", dialogShownModal);
		assertEquals("250", startGold);
		assertEquals("120", startFood);
		assertEquals("0", startInhabitants);
		assertNotNull(renderer.getClass().getDeclaredField("demoLevel"));
		AbstractLevel level = (AbstractLevel) get(renderer, "demoLevel");
		assertNotNull("sky box", level.skyBox);
		assertEquals("terrain from the height map", 3969, AbstractLevel.terrain.getFaces().size());
		assertTrue("water layer", AbstractLevel.worldItemsTransparent.contains(AbstractLevel.waterLayer));
		assertEquals("light", 1, AbstractLevel.lights.size());
		// The sequencer field of the renderer's MidiPlayer is set by its play method.
		Sequencer music = (Sequencer) get(get(renderer, "midiPlayer"), "sequencer");
		assertTrue("background music", music.isRunning());
		// Waits up to 5 s for the title to end in "FPS: " followed by digits.
		waitFor("the frame rate in the title", () -> frame.getTitle().matches(".*FPS: \\d+"), 5000);
	}

	@Test
	public void job02_walkingMovesTheCameraOnTheGround() {
		// placeCamera sets both rotations to 0, so forward is along -z; each threshold asks for a
		// move of more than one unit.
		placeCamera(1000, -1000);
		Camera cam = camera();
		hold(KeyEvent.VK_W, 5);
		assertTrue("forward is -z", cam.getPosition().getZ() < -1001);
		assertEquals(GROUND, cam.getPosition().getY(), 1e-4);
		float z = cam.getPosition().getZ();
		hold(KeyEvent.VK_S, 5);
		assertTrue("back is +z", cam.getPosition().getZ() > z + 1);
		hold(KeyEvent.VK_A, 5);
		assertTrue("left is -x", cam.getPosition().getX() < 999);
		float x = cam.getPosition().getX();
		hold(KeyEvent.VK_D, 5);
		assertTrue("right is +x", cam.getPosition().getX() > x + 1);
		assertEquals(GROUND, cam.getPosition().getY(), 1e-4);
	}

	@Test
	public void job03_freeLookFliesUpAndDown() {
		placeCamera(1000, -1000);
		Camera cam = camera();
		// Outside free look, E leaves the height at GROUND; V switches free look on and, pressed
		// again, off.
		hold(KeyEvent.VK_E, 5);
		assertEquals("held on the ground outside free look", GROUND, cam.getPosition().getY(), 1e-4);
		key(KeyEvent.VK_V);
		hold(KeyEvent.VK_E, 5);
		float up = cam.getPosition().getY();
		assertTrue("flies up", up > GROUND + 1);
		hold(KeyEvent.VK_Q, 3);
		assertTrue("goes down", cam.getPosition().getY() < up);
		key(KeyEvent.VK_V);
		assertEquals("back on the ground", GROUND, cam.getPosition().getY(), 1e-4);
	}

	@Test
	public void job04_rightMouseButtonTurnsTheCamera() {
		placeCamera(1000, -1000);
		Camera cam = camera();
		// The first run ends at 300 - 5 * 5 = 275, which is where the button goes down, so no jump
		// is measured.
		moveMouse(300, 200, -5, 0, 5, false);
		assertEquals("no turn without the button", 0f, cam.getRotY(), 0f);
		mouseDown(275, 200, MouseEvent.BUTTON3);
		moveMouse(275, 200, -5, 0, 5, true);
		assertTrue("mouse left turns left", cam.getRotY() > 0);
		float rotY = cam.getRotY();
		// Starts at 275 - 5 * 5 = 250, where the drag left off, and goes right 10 steps to 300.
		moveMouse(250, 200, 5, 0, 10, true);
		assertTrue("mouse right turns right", cam.getRotY() < rotY);
		// Sixty steps of -2 take y from 200 to 80, more than enough to reach the pitch limit; the
		// next 120 steps of +2 go from 80 to 320.
		moveMouse(300, 200, 0, -2, 60, true);
		assertEquals("pitch stops at 90", 90f, cam.getRotX(), 0f);
		moveMouse(300, 80, 0, 2, 120, true);
		assertEquals("pitch stops at -90", -90f, cam.getRotX(), 0f);
		// Released where the last drag ended, so the button is up for later tests.
		mouseUp(300, 320, MouseEvent.BUTTON3);
	}

	@Test
	public void job05_mapModePansAndZooms() {
		placeCamera(1000, -1000);
		Camera cam = camera();
		// C switches to the map view; W and D then pan x2D and y2D while the ground position stays
		// unchanged.
		key(KeyEvent.VK_C);
		assertTrue((Boolean) get(cam, "orthoMode"));
		hold(KeyEvent.VK_W, 3);
		hold(KeyEvent.VK_D, 3);
		assertTrue("pans up the map", (Float) get(cam, "y2D") < -1001);
		assertTrue("pans right", (Float) get(cam, "x2D") > 1001);
		assertEquals("the ground position stays", -1000f, cam.getPosition().getZ(), 0f);
		// A positive rotation is a wheel-down tap in InputManager; 30 and 100 ticks are enough to
		// reach the zoom limits.
		wheel(1, 30);
		assertEquals("zoom in stops at 10", 10f, (Float) get(cam, "zoom2D"), 0f);
		wheel(-1, 100);
		assertEquals("zoom out stops at 100", 100f, (Float) get(cam, "zoom2D"), 0f);
		key(KeyEvent.VK_C);
		assertTrue((Boolean) get(cam, "projectionMode"));
	}

	@Test
	public void job06_choosingABuildingTypeKeepsItsButtonDown() {
		// Only the button whose command is "1" may remain selected.
		choose(1);
		assertEquals(1, BuildingSelectionPanel.getSelectedButtonID());
		for (AbstractButton button : buttons()) {
			assertEquals(button.getActionCommand().equals("1"), button.isSelected());
		}
		BuildingSelectionPanel.deselectButtons();
		float[] spot = freeSpot();
		placeCamera(spot[0], spot[1]);
		int before = AbstractLevel.buildings.size();
		key(KeyEvent.VK_SPACE);
		assertEquals("Space with no type chosen builds nothing", before, AbstractLevel.buildings.size());
	}

	@Test
	public void job07_constructingPlacesBuildingsAndCharges() throws Exception {
		// A gold tick could change the amount between the builds, so ticking is stopped for the
		// test and the 10 s interval is restored in the finally block.
		AbstractLevel.gold.setUpdateIntervall(Long.MAX_VALUE);
		try {
			int gold = AbstractLevel.gold.getCurrentAmount();
			int effects = AbstractLevel.partEffects.size();
			int characters = AbstractLevel.characters.size();
			float[] spot = freeSpot();
			AbstractBuilding house = build(0, spot);
			// Build costs follow from the running totals: 15 for a house, 35 - 15 = 20 for type 1,
			// and 60 - 35 = 25 for type 2.
			assertEquals(Integer.toString(gold - 15), ResourcePanel.getLabelGold());
			assertEquals("on the ground", 64f, house.getY(), 0f);
			// A building's x is its left edge, so x plus half the mesh width must equal the spot's
			// x.
			assertEquals("centred on the spot", spot[0], house.getX() + house.getModel().getCurrentAnim().getCurrentFrame().getMesh().getBoundingBox().getWidth() / 2, 1e-3);
			assertEquals("smoke", effects + 1, AbstractLevel.partEffects.size());
			assertEquals("civilian", characters + 1, AbstractLevel.characters.size());

			build(1, freeSpot());
			assertEquals(Integer.toString(gold - 35), ResourcePanel.getLabelGold());
			assertEquals("smoke and farmer", effects + 2, AbstractLevel.partEffects.size());
			build(2, freeSpot());
			assertEquals(Integer.toString(gold - 60), ResourcePanel.getLabelGold());
			// Type 2 adds two effects, making 1 + 1 + 2 = 4; each of the three buildings adds one
			// character.
			assertEquals("two fires", effects + 4, AbstractLevel.partEffects.size());
			assertEquals("elder", characters + 3, AbstractLevel.characters.size());

			// on top of the house: nothing is built, nothing is charged
			placeCamera(spot[0] + 1, spot[1]);
			choose(0);
			int buildings = AbstractLevel.buildings.size();
			key(KeyEvent.VK_SPACE);
			assertEquals(buildings, AbstractLevel.buildings.size());
			assertEquals(effects + 4, AbstractLevel.partEffects.size());
			assertEquals(gold - 60, AbstractLevel.gold.getCurrentAmount());

			// on sloped ground: nothing is built
			Terrain flat = AbstractLevel.terrain;
			// Heights 64 + x give a slope of one per sample; the flat terrain is put back in the
			// finally block even if an assertion fails.
			AbstractLevel.terrain = terrain(128, (x, y) -> 64 + x);
			try {
				placeCamera(40, -40);
				key(KeyEvent.VK_SPACE);
				assertEquals(buildings, AbstractLevel.buildings.size());
			} finally {
				AbstractLevel.terrain = flat;
			}
		} finally {
			AbstractLevel.gold.setUpdateIntervall(10000);
		}
	}

	@Test
	public void job08_clickingABuildingShowsItsInfo() {
		float[] spot = freeSpot();
		AbstractBuilding house = build(0, spot);
		// Fifteen units in front of the spot (+z) and looking along -z, the house lies under the
		// centre of the canvas.
		placeCamera(spot[0], spot[1] + 15);
		click(canvas.getWidth() / 2, canvas.getHeight() / 2);
		assertTrue("green box", (Boolean) get(house.getModel().getCurrentAnim().getCurrentFrame().getMesh(), "showBoundingBox"));
		assertEquals("house", info("labelbuildingNameValue"));
		assertEquals(Integer.toString(house.getNumberInhabitants()), info("labelInhabitantsValue"));
		assertEquals(Integer.toString(house.getTaxes()), info("labelTaxesValue"));
		assertEquals("0", info("labelRunCostValue"));

		// A click five pixels from the top hits no building, which clears the selection and resets
		// every label to "n/a".
		click(canvas.getWidth() / 2, 5);
		assertFalse((Boolean) get(house.getModel().getCurrentAnim().getCurrentFrame().getMesh(), "showBoundingBox"));
		for (String label : new String[] {"labelbuildingNameValue", "labelInhabitantsValue", "labelTaxesValue", "labelRunCostValue"}) {
			assertEquals("n/a", info(label));
		}

		// a farm behind the house and the camera right at the house's front, nearer than twice
		// the near plane: the house is in front
		build(1, new float[] {spot[0], spot[1] - 25});
		placeCamera(spot[0], house.getZ() + 0.015f);
		click(canvas.getWidth() / 2, canvas.getHeight() / 2);
		assertEquals("house", info("labelbuildingNameValue"));
	}

	@Test
	public void job09_goldAndFoodFollowTheBuildings() throws Exception {
		build(0, freeSpot());
		build(1, freeSpot());
		int gold = AbstractLevel.gold.getCurrentAmount();
		int food = AbstractLevel.food.getCurrentAmount();
		// 300 ms ticks give quick changes; gold goes back to 10 s right after its first tick, so
		// only one gold tick is counted.
		AbstractLevel.gold.setUpdateIntervall(300);
		AbstractLevel.food.setUpdateIntervall(300);
		try {
			waitFor("a gold tick", () -> AbstractLevel.gold.getCurrentAmount() != gold, 5000);
			AbstractLevel.gold.setUpdateIntervall(10000);
			waitFor("a food tick", () -> AbstractLevel.food.getCurrentAmount() != food, 5000);
		} finally {
			AbstractLevel.gold.setUpdateIntervall(10000);
			AbstractLevel.food.setUpdateIntervall(8000);
		}
		Thread.sleep(100);
		int cap = CityHall.getMaxCollectableTaxes();
		assertTrue(BalancePanel.getLabelIncome().endsWith("(max. " + cap + ")"));
		int income = Integer.parseInt(BalancePanel.getLabelIncome().split(" ")[0]);
		int costs = Integer.parseInt(BalancePanel.getLabelCosts());
		assertTrue("income capped", income <= cap);
		assertTrue("costs of the farms and the city hall", costs >= 6 + 6 + 9);
		assertEquals(income - costs, Integer.parseInt(BalancePanel.getLabelBalance()));
		// After that one tick, gold equals the amount before plus income minus costs.
		assertEquals("gold grows by the balance", gold + income - costs, AbstractLevel.gold.getCurrentAmount());
		assertEquals(Integer.toString(AbstractLevel.gold.getCurrentAmount()), ResourcePanel.getLabelGold());
		assertEquals(Integer.toString(AbstractLevel.food.getCurrentAmount()), ResourcePanel.getLabelFood());
	}

	@Test
	public void job10_housesGainAndLoseInhabitantsByFood() throws Exception {
		build(0, freeSpot());
		// Food consumption is stopped and houses are recalculated every 30 ms, so only the amounts
		// set below decide the inhabitants.
		AbstractLevel.food.setUpdateIntervall(Long.MAX_VALUE);
		set(renderer, "RECALC_INTERVAL", 30L);
		try {
			AbstractLevel.food.setCurrentAmount(100000);
			// With 100000 food every house reaches 7 inhabitants; with 0 every house empties.
			waitFor("full houses", () -> houses().stream().allMatch(h -> h.getNumberInhabitants() == 7), 20000);
			waitFor("the total shown", () -> ResourcePanel.getLabelInhabitants().equals(Integer.toString(AbstractBuilding.getTotalNumberInhabitants())), 2000);
			AbstractLevel.food.setCurrentAmount(0);
			waitFor("empty houses", () -> houses().stream().allMatch(h -> h.getNumberInhabitants() == 0), 20000);
			waitFor("the total shown", () -> ResourcePanel.getLabelInhabitants().equals(Integer.toString(AbstractBuilding.getTotalNumberInhabitants())), 2000);
		} finally {
			set(renderer, "RECALC_INTERVAL", 10000L);
			AbstractLevel.food.setCurrentAmount(120);
			AbstractLevel.food.setUpdateIntervall(8000);
		}
	}

	private static List<AbstractBuilding> houses() {
		List<AbstractBuilding> houses = new ArrayList<AbstractBuilding>();
		// Iterates a copy, since the game may change the buildings list while the test reads it.
		for (AbstractGameObject b : new ArrayList<AbstractGameObject>(AbstractLevel.buildings)) {
			if (((AbstractBuilding) b).getType() == AbstractBuilding.HOUSE) houses.add((AbstractBuilding) b);
		}
		return houses;
	}

	@Test
	public void job11_rainComesAndGoes() throws Exception {
		Material sky = (Material) get(SkyBox.class, "material");
		set(renderer, "rainInterval", 0L);
		waitFor("rain", AbstractLevel::isEnabledRain, 2000);
		assertEquals(0.7f, AbstractLevel.lights.get(0).getColorAmbient()[0], 1e-6);
		assertEquals(0.75f, sky.getMaterialColorAmbDiff()[0], 1e-6);
		waitFor("falling drops", () -> AbstractLevel.rainSources.stream().anyMatch(r -> particles(r).getParticleCount() > 0), 3000);
		// L does not end the rain.
		key(KeyEvent.VK_L);
		assertTrue("L leaves the weather", AbstractLevel.isEnabledRain());
		// Once rain starts, rainInterval holds the length of the next sun phase, 45 to 75 s;
		// likewise sunInterval holds the next rain phase, 15 to 35 s.
		long next = (Long) get(renderer, "rainInterval");
		assertTrue("next sun phase 45-75 s", next >= 45000 && next < 75000);
		set(renderer, "sunInterval", 0L);
		waitFor("sun", () -> !AbstractLevel.isEnabledRain(), 2000);
		assertEquals(1f, AbstractLevel.lights.get(0).getColorAmbient()[0], 1e-6);
		assertEquals(1f, sky.getMaterialColorAmbDiff()[0], 1e-6);
		long rain = (Long) get(renderer, "sunInterval");
		assertTrue("next rain phase 15-35 s", rain >= 15000 && rain < 35000);
	}

	private static ParticleContainer particles(AbstractParticleEffect effect) {
		return (ParticleContainer) get(effect, "particleContainer");
	}

	@Test
	public void job12_charactersAnimateAndSmokeRises() throws Exception {
		AbstractBuilding house = build(0, freeSpot());
		// The civilian of the house just built is the last character in the list.
		AbstractGameObject civilian = AbstractLevel.characters.get(AbstractLevel.characters.size() - 1);
		Animation stand = civilian.getModel().getCurrentAnim();
		assertSame(stand, civilian.getModel().getCurrentAnim());
		Object first = stand.getCurrentFrame();
		waitFor("the next frame", () -> stand.getCurrentFrame() != first, 2000);

		@SuppressWarnings("unchecked")
		AbstractParticleEffect effect = ((List<AbstractParticleEffect>) get(house, "partEffects")).get(0);
		ParticleContainer smoke = particles(effect);
		AbstractParticle[] puff = new AbstractParticle[1];
		// The particle list is read under the effect's lock; a puff counts when it moves up and is
		// younger than 300.
		waitFor("a young rising puff", () -> {
			synchronized (effect) {
				for (AbstractParticle p : smoke.getParticles()) {
					if (p.getVelocity().getY() > 0 && p.getCurrentAge() < 300) puff[0] = p;
				}
			}
			return puff[0] != null;
		}, 3000);
		float y = puff[0].getPosition().getY();
		float alpha = puff[0].getAplha();
		waitFor("the puff rises and fades", () -> puff[0].getPosition().getY() > y && puff[0].getAplha() < alpha, 2000);
		waitFor("the puff is gone", () -> { synchronized (effect) { return !smoke.getParticles().contains(puff[0]); } }, 3000);
		// Two frames pass after the puff leaves the list, then the test checks on the GL thread
		// that its display list id is no longer a list.
		frames(2);
		onGL(gl -> assertFalse("its display list deleted", ((GL2) get(gl, "gl")).glIsList((Integer) get(puff[0], "id"))));
	}

	@Test
	public void job13_escOrClosingTheWindowQuits() throws Exception {
		for (String how : new String[] {"esc", "close"}) {
			// Each way of quitting runs QuitDriver in a JVM of its own, with the same Java and
			// classpath; exit 0 means the game ended itself, 3 means it did not, and 4 means the
			// level never loaded.
			Process game = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-cp", System.getProperty("java.class.path"), QuitDriver.class.getName(), how).inheritIO().start();
			assertTrue(how + " ends the game", game.waitFor(60, TimeUnit.SECONDS));
			assertEquals(how, 0, game.exitValue());
		}
	}
}
