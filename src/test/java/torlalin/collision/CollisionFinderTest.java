/*
 * Tests the bounding-box collision checks between two meshes, between a point and a mesh or a game
 * object, and between a point and the terrain. Boxes are built from a single triangle whose
 * corners span the wanted extent. A small game object is made by wrapping a mesh as the one stand
 * frame of a model.
 */
package torlalin.collision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import torlalin.TestGame;
import torlalin.gameobjects.AbstractGameObject;
import torlalin.geometry.Face;
import torlalin.geometry.MeshVA;
import torlalin.geometry.Point3D;
import torlalin.geometry.Triangle;
import torlalin.level.Terrain;
import torlalin.model.AbstractMD2Model;
import torlalin.model.animation.Animation;

public class CollisionFinderTest {

	private final CollisionFinder finder = new CollisionFinder();

	/** A mesh whose box spans x 0..w, y 0..h, z -l..0, placed at (x, y, z). */
	private static MeshVA box(float x, float y, float z, float w, float h, float l) {
		MeshVA mesh = new MeshVA();
		// One triangle from (0, 0, 0) to (w, h, -l) is enough to give the bounding box its full
		// extent on all three axes. The same triangle serves as both halves of the face.
		Triangle t = new Triangle(new Point3D(0, 0, 0), new Point3D(w, h, -l), new Point3D(w, 0, 0));
		mesh.addFace(new Face(t, t));
		mesh.createVertexArray();
		mesh.setPosition(x, y, z);
		return mesh;
	}

	@Test
	public void boxesCollideWhenTheyOverlapOrTouchOnEveryAxis() {
		MeshVA a = box(0, 0, 0, 4, 2, 4);
		// Box a spans x 0..4, y 0..2, z -4..0. This box spans x 3..7, y 1..3, z -7..-3, so the two
		// share a slab on every axis.
		assertTrue("overlap", finder.collided(a, box(3, 1, -3, 4, 2, 4)));
		assertTrue("one inside the other", finder.collided(a, box(1, 0.5f, -1, 1, 1, 1)));
		// Bounds count as inclusive: a box starting at x 4 meets a at its face x 4 and still
		// collides.
		assertTrue("touching faces", finder.collided(a, box(4, 0, 0, 4, 2, 4)));
		assertFalse("apart on x", finder.collided(a, box(4.5f, 0, 0, 4, 2, 4)));
		assertFalse("apart on y", finder.collided(a, box(0, 2.5f, 0, 4, 2, 4)));
		// A box placed at z 5 spans z 1..5, which leaves a gap of 1 in front of a's z 0. Placed at
		// z -4.5, it spans -8.5..-4.5, which leaves a gap of 0.5 behind a's z -4.
		assertFalse("apart on z, in front", finder.collided(a, box(0, 0, 5, 4, 2, 4)));
		assertFalse("apart on z, behind", finder.collided(a, box(0, 0, -4.5f, 4, 2, 4)));
	}

	/** A game object whose one frame is the given mesh. */
	private static AbstractGameObject object(MeshVA mesh) {
		// An anonymous model whose stand animation holds the mesh as its single frame. The two
		// create methods are left empty so that the frame set here is the one in use.
		AbstractMD2Model model = new AbstractMD2Model(0, 0, 0) {
			{ animStand = new Animation(); animStand.addAnimFrame(mesh, 1); }
			protected void createAnimStand() {}
			protected void createAnimWalk() {}
		};
		return new AbstractGameObject(0, 0, 0) {
			{ md2Model = model; }
			public void update(long elapsedTime) {}
		};
	}

	@Test
	public void aPointIsInsideOnlyWithinTheBoxOnEveryAxis() {
		MeshVA away = box(10, 10, -10, 4, 2, 4);
		MeshVA atOrigin = box(0, 0, 0, 4, 2, 4);
		// The box placed at (10, 10, -10) spans x 10..14, y 10..12, z -14..-10, so (12, 11, -12)
		// lies inside. This shows the mesh's position is applied.
		assertTrue("inside a box away from the origin", finder.collided(new Point3D(12, 11, -12), away));
		assertTrue(finder.collided(new Point3D(12, 11, -12), object(away)));
		// x 2 falls inside the box's x range 0..4, but y 50 and z 50 are far outside, so the point
		// must not count as inside.
		assertFalse("only the x range shared", finder.collided(new Point3D(2, 50, 50), atOrigin));
		assertFalse(finder.collided(new Point3D(2, 50, 50), object(atOrigin)));
	}

	@Test
	public void findsTheTerrainTrianglesUnderAPointAndLeavesThemAsTheyWere() throws Exception {
		TestGame.start();
		// The height at map sample (x, y) is x + 2y, so a vertex's height can be rebuilt from its
		// x and -z.
		Terrain terrain = TestGame.terrain(128, (x, y) -> x + 2 * y);
		Point3D point = new Point3D(40, 99, -50);
		// The point (40, -50) lies in the terrain cell x 32..64, z -64..-32, and exactly one
		// triangle of that cell is expected under it.
		ArrayList<Triangle> under = finder.collided(point, terrain);
		assertEquals(1, under.size());
		Triangle t = under.get(0);
		for (Point3D v : new Point3D[] {t.getVertex1(), t.getVertex2(), t.getVertex3()}) {
			assertTrue("around x 40", v.getX() >= 32 && v.getX() <= 64);
			assertTrue("around z -50", v.getZ() <= -32 && v.getZ() >= -64);
			// The height must equal x + 2·(-z) again, and the point's y must still be 99, after
			// the finder has run.
			assertEquals("height restored", v.getX() + 2 * -v.getZ(), v.getY(), 0f);
		}
		assertEquals("the point's height restored", 99f, point.getY(), 0f);
		// A point off the terrain gives an empty list rather than null.
		assertTrue("outside the terrain", finder.collided(new Point3D(-10, 0, 10), terrain).isEmpty());
	}
}
