/*
 * Tests particle geometry and drawing. A particle built from plain coordinates takes its square
 * face from setSize. A display-list particle is drawn into the live view and a pixel is read back
 * to see that alpha controls blending over the cleared background.
 */
package torlalin.effect.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

import com.jogamp.opengl.GL2;

import torlalin.TestGame;
import torlalin.geometry.Point3D;

public class AbstractParticleTest {

	@Test
	public void aParticleBuiltFromComponentsGetsItsFaceFromSetSize() {
		DDParticle particle = new DDParticle(1, 2, 3, 0, 1, 0, 1000);
		particle.setSize(0.5f);
		// Position (1, 2, 3) with size 0.5 puts vertex 2 at x 1 + 0.5 = 1.5 and vertex 3 at y 2 +
		// 0.5 = 2.5.
		assertEquals(1.5f, particle.getFace().getTriangle1().getVertex2().getX(), 0f);
		assertEquals(2.5f, particle.getFace().getTriangle1().getVertex3().getY(), 0f);
	}

	/** The colour of the pixel in the middle of the view's upper right quarter. */
	private static int pixel(GL2 gl2) {
		int[] viewport = new int[4];
		gl2.glGetIntegerv(GL2.GL_VIEWPORT, viewport, 0);
		ByteBuffer rgba = ByteBuffer.allocateDirect(4);
		// The sample point is three quarters across and three quarters up from the viewport
		// origin. For an 800 by 600 view that is (600, 450), the middle of the upper right
		// quarter.
		gl2.glReadPixels(viewport[0] + viewport[2] * 3 / 4, viewport[1] + viewport[3] * 3 / 4, 1, 1, GL2.GL_RGBA, GL2.GL_UNSIGNED_BYTE, rgba);
		// The four RGBA bytes are read as one int, which is only used to compare two pixels.
		return rgba.getInt(0);
	}

	@Test
	public void aParticleFadesWithItsAlpha() throws Exception {
		TestGame.start();
		TestGame.onGL(gl -> {
			// The game's GL object wraps a GL2, and TestGame.get reaches it through the private
			// field gl to make calls the wrapper lacks.
			GL2 gl2 = (GL2) TestGame.get(gl, "gl");
			// All attributes and both matrices are pushed so that the clear colour, blending state
			// and identity matrices set here don't leak into later frames. The finally pops them
			// in reverse order.
			gl2.glPushAttrib(GL2.GL_ALL_ATTRIB_BITS);
			gl2.glMatrixMode(GL2.GL_PROJECTION);
			gl2.glPushMatrix();
			gl2.glLoadIdentity();
			gl2.glMatrixMode(GL2.GL_MODELVIEW);
			gl2.glPushMatrix();
			// With identity projection and modelview, coordinates are clip space, so a particle of
			// size 1 at the origin covers 0..1 on x and y, which is the upper right quarter.
			gl2.glLoadIdentity();
			try {
				// a square over the upper right quarter of the view
				DLParticle particle = new DLParticle(gl, 1, new Point3D(0, 0, 0), new Point3D(0, 0, 0), 1000);
				gl2.glClearColor(0, 0, 1, 1);
				gl2.glClear(GL2.GL_COLOR_BUFFER_BIT | GL2.GL_DEPTH_BUFFER_BIT);
				// The background is read after clearing to blue, so the assertions compare against
				// the colour actually in the buffer.
				int background = pixel(gl2);
				particle.setColor(1, 1, 1, 0);
				particle.draw(gl, 0, 0, 0, null);
				assertEquals("alpha 0 leaves the background", background, pixel(gl2));
				particle.setColor(1, 1, 1, 1);
				particle.draw(gl, 0, 0, 0, null);
				assertNotEquals("alpha 1 covers it", background, pixel(gl2));
			} finally {
				gl2.glPopMatrix();
				gl2.glMatrixMode(GL2.GL_PROJECTION);
				gl2.glPopMatrix();
				gl2.glMatrixMode(GL2.GL_MODELVIEW);
				gl2.glPopAttrib();
			}
		});
	}
}
