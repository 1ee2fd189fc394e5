package torlalin.geometry;

/**
 * A face made of two triangles, the unit that meshes, the terrain and
 * particles are built of.
 */
public class Face {

	private Triangle triangle1 = null;
	private Triangle triangle2 = null;

	public Face(Triangle triangle1, Triangle triangle2) {
		this.triangle1 = triangle1;
		this.triangle2 = triangle2;
	}

	public Triangle getTriangle1() {
		return triangle1;
	}

	public Triangle getTriangle2() {
		return triangle2;
	}
}
