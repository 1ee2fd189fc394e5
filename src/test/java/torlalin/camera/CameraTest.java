/*
 * Checks the camera in its two projections: in the 3D view it sits a fixed height above the
 * terrain unless free look is on, turning wraps at a full circle, and zooming and panning act only
 * after switching to the map while flying is ignored there.
 */
package torlalin.camera;

import static org.junit.Assert.assertEquals;

import javax.media.opengl.glu.GLU;

import org.junit.Test;

import torlalin.TestGame;
import torlalin.level.AbstractLevel;
import torlalin.level.Terrain;

public class CameraTest {

	private static Camera camera() {
		// The camera starts at x 40, y 0, z -40. The 1.5 comes back in the first test as the eye
		// height added to the ground.
		return new Camera(40, 0, -40, 1.5f, 45, 0.01f, 3000);
	}

	@Test
	public void groundAttachTakesTheHighestCornerOfTheTriangleBelow() throws Exception {
		TestGame.start();
		Terrain slope = TestGame.terrain(128, (x, y) -> 10 + x);
		Camera cam = camera();
		TestGame.onGL(gl -> {
			// The level's terrain is a static field shared by every test, so the sloped one is
			// swapped in only for this block and put back in the finally.
			Terrain flat = AbstractLevel.terrain;
			AbstractLevel.terrain = slope;
			try {
				cam.use(gl, new GLU(), 1);
				// the corners at x 32 and 64 are 42 and 74 high
				assertEquals(74 + 1.5f, cam.getPosition().getY(), 1e-5);
				// With free look on, use must not pull the camera back to the ground, so the y set
				// by hand survives it.
				cam.toggleFreeLook();
				cam.setY(50);
				cam.use(gl, new GLU(), 1);
				assertEquals("free look leaves the ground", 50f, cam.getPosition().getY(), 0f);
			} finally {
				AbstractLevel.terrain = flat;
			}
		});
	}

	@Test
	public void turningWrapsAtAFullCircle() {
		Camera cam = camera();
		// Turning left by 370 leaves 10, not 370. Turning right by 390 from there gives 10 - 390 =
		// -380, which wraps to -20.
		cam.rotateLeft(1, 370);
		assertEquals(10f, cam.getRotY(), 1e-4);
		cam.rotateRight(1, 390);
		assertEquals(-20f, cam.getRotY(), 1e-4);
	}

	@Test
	public void zoomAndPanActOnlyInTheMapAndFlyingOnlyInThe3DView() {
		Camera cam = camera();
		cam.zoomIn2D(5);
		// In the 3D view zoomIn2D leaves zoom2D at its starting 30. The field is private, so
		// TestGame.get reads it by name.
		assertEquals("no zoom in the 3D view", 30f, (Float) TestGame.get(cam, "zoom2D"), 0f);
		cam.switchProjectionMode();
		// Once in the map, moveUp must not lift the position and moveLeft must change only the
		// map's x2D, leaving the ground x at 40.
		cam.moveUp(1, 10);
		cam.moveLeft(1, 10);
		assertEquals("no flying in the map", 0f, cam.getPosition().getY(), 0f);
		assertEquals("the ground position stays", 40f, cam.getPosition().getX(), 0f);
		assertEquals("pans the map", 30f, (Float) TestGame.get(cam, "x2D"), 0f);
	}
}
