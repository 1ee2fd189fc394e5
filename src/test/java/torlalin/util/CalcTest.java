/*
 * Checks that Calc.removeRotations returns the modelview matrix with its rotation stripped but its
 * translation kept.
 */
package torlalin.util;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

import com.jogamp.opengl.GL2;

import torlalin.TestGame;

public class CalcTest {

	@Test
	public void removeRotationsKeepsTheAxesAndTheTranslation() throws Exception {
		TestGame.start();
		TestGame.onGL(gl -> {
			GL2 gl2 = (GL2) TestGame.get(gl, "gl");
			gl2.glMatrixMode(GL2.GL_MODELVIEW);
			gl2.glPushMatrix();
			try {
				gl2.glLoadIdentity();
				gl2.glTranslatef(1, 2, 3);
				// The translation fills elements 12 to 14 of the column-major matrix, and the 30
				// degree turn about y puts cos and sin into elements 0, 2, 8 and 10.
				gl2.glRotatef(30, 0, 1, 0);
				float[] m = Calc.removeRotations(gl);
				// Stripped of the rotation, those four elements read as the identity's 1, 0, 0, 1.
				assertArrayEquals("x and z axes", new float[] {1, 0, 0, 1}, new float[] {m[0], m[2], m[8], m[10]}, 1e-6f);
				assertArrayEquals("translation", new float[] {1, 2, 3}, Arrays.copyOfRange(m, 12, 15), 1e-6f);
			} finally {
				gl2.glPopMatrix();
			}
		});
	}
}
