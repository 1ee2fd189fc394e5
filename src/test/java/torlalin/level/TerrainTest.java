/*
 * Builds a small terrain from a generated height map and checks the face count and how sample
 * heights and positions become vertices.
 */
package torlalin.level;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import torlalin.TestGame;
import torlalin.geometry.Triangle;

public class TerrainTest {

	@Test
	public void heightsAreTheMapsUnsignedBytesEvery32Samples() throws Exception {
		TestGame.start();
		// Only the sample at map (32, 64) is 200, so exactly one vertex stands above 0.
		Terrain terrain = TestGame.terrain(96, (x, y) -> x == 32 && y == 64 ? 200 : 0);
		// 96 samples, 32 apart: 2 x 2 faces
		assertEquals(4, terrain.getFaces().size());
		float highest = 0;
		for (int i = 0; i < 4; i++) {
			Triangle t = terrain.getFaces().get(i).getTriangle1();
			if (t.getVertex3().getY() > highest) highest = t.getVertex3().getY();
			// Map x becomes x and map y becomes -z, so sample (32, 64) lands at (32, 200, -64).
			if (t.getVertex3().getY() == 200) {
				assertEquals(32f, t.getVertex3().getX(), 0f);
				assertEquals(-64f, t.getVertex3().getZ(), 0f);
			}
		}
		// If the byte were read as signed, 200 would come out as -56 and the highest vertex would
		// stay 0.
		assertEquals("byte 200 is 200 high, not -56", 200f, highest, 0f);
	}
}
