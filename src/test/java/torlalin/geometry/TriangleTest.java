/*
 * Checks that a triangle's normal is computed from its vertices until one is set, and that a set
 * normal is then returned as is.
 */
package torlalin.geometry;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class TriangleTest {

	@Test
	public void aSetNormalIsKeptAndOtherwiseItFollowsTheVertices() {
		Triangle t = new Triangle(new Point3D(1, 0, 0), new Point3D(0, 0, 0), new Point3D(0, 1, 0));
		// The vertices (1, 0, 0), (0, 0, 0) and (0, 1, 0) lie in the x-y plane, and the computed
		// normal is +z.
		assertArrayEquals(new float[] {0, 0, 1}, t.getNormal().getPoint(), 0f);
		t.setNormal(0, 1, 0);
		assertArrayEquals("the set normal", new float[] {0, 1, 0}, t.getNormal().getPoint(), 0f);
	}
}
