/*
 * Steps a three-frame animation with 70 ms frames to check frame changes and wrapping.
 */
package torlalin.model.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import torlalin.geometry.MeshVA;

public class AnimationTest {

	@Test
	public void stepsThroughItsFramesAndWrapsKeepingTheOvershoot() {
		Animation animation = new Animation();
		MeshVA[] frames = {new MeshVA(), new MeshVA(), new MeshVA()};
		for (MeshVA frame : frames) {
			animation.addAnimFrame(frame, 70);
		}
		animation.update(70);
		// After exactly 70 ms the first frame is still shown. The change comes only once its time
		// is exceeded.
		assertEquals("a frame lasts its whole time", frames[0], animation.getCurrentFrame().getMesh());
		animation.update(1);
		assertEquals(frames[1], animation.getCurrentFrame().getMesh());
		animation.update(70);
		assertEquals(frames[2], animation.getCurrentFrame().getMesh());
		// The elapsed time reaches 70 + 1 + 70 + 80 = 221. That passes the 210 ms cycle by 11,
		// which lands back on frame 0.
		animation.update(80);
		assertEquals("wraps to the first frame", frames[0], animation.getCurrentFrame().getMesh());
		// The 11 ms carried over plus 60 makes 71, past frame 0's 70, so frame 1 is shown.
		animation.update(60);
		assertEquals("the overshoot of 11 counts", frames[1], animation.getCurrentFrame().getMesh());
	}
}
