/*
 * Holds a mutable three-component float vector that is used both as a position and as a direction.
 * Most methods change the stored components in place and return nothing. subtract(p1, p2),
 * getCrossProduct and getDotProduct read only their arguments and return a new result, so any
 * instance can act as receiver for them. The components live in one three-element array that
 * getPoint hands out directly, so writes through that array change the point.
 */
package torlalin.geometry;

public class Point3D {

	private float[] point = new float[3];

	public Point3D(float x, float y, float z) {
		point[0] = x;
		point[1] = y;
		point[2] = z;
	}

	public Point3D(Point3D point) {
		this.point[0] = point.getX();
		this.point[1] = point.getY();
		this.point[2] = point.getZ();
	}

	public Point3D() {
		point[0] = 0;
		point[1] = 0;
		point[2] = 0;
	}

	public void setTo(Point3D point) {
		this.point[0] = point.getX();
		this.point[1] = point.getY();
		this.point[2] = point.getZ();
	}

	public void setTo(float x, float y, float z) {
		point[0] = x;
		point[1] = y;
		point[2] = z;
	}

	public boolean isEqualTo(Point3D point) {
		// Compares components with exact float equality, so values that differ only by rounding
		// count as different, and NaN components never match.
		if (this.point[0] == point.getX() && this.point[1] == point.getY() && this.point[2] == point.getZ())
			return true;
		else
			return false;
	}

	public boolean isEqualTo(float x, float y, float z) {
		if (this.point[0] == x && this.point[1] == y && this.point[2] == z)
			return true;
		else
			return false;
	}

	public void add(float x, float y, float z) {
		point[0] += x;
		point[1] += y;
		point[2] += z;
	}

	public void add(Point3D point) {
		this.point[0] += point.getX();
		this.point[1] += point.getY();
		this.point[2] += point.getZ();
	}

	public void subtract(float x, float y, float z) {
		point[0] -= x;
		point[1] -= y;
		point[2] -= z;
	}

	public void subtract(Point3D point) {
		this.point[0] -= point.getX();
		this.point[1] -= point.getY();
		this.point[2] -= point.getZ();
	}

	/**
	 * gets the substraction of p1 - p2
	 */
	public Point3D subtract(Point3D p1, Point3D p2) {
		// The receiver is neither read nor changed; for p1 (3,5,1) and p2 (1,2,1) the result is
		// (2,3,0).
		Point3D result = new Point3D();
		result.setX(p1.getX() - p2.getX());
		result.setY(p1.getY() - p2.getY());
		result.setZ(p1.getZ() - p2.getZ());
		return result;
	}

	public void multiply(float scalar) {
		point[0] *= scalar;
		point[1] *= scalar;
		point[2] *= scalar;
	}

	public void divide(float scalar) {
		point[0] /= scalar;
		point[1] /= scalar;
		point[2] /= scalar;
	}

	public float getLength() {
		return (float) Math.sqrt(point[0] * point[0] + point[1] * point[1] + point[2] * point[2]);
	}

	/**
	 * gets the cross product of the two given Point3D
	 */
	public Point3D getCrossProduct(Point3D p1, Point3D p2) {
		// For p1 (1,0,0) and p2 (0,1,0): x = 0*0 - 0*1 = 0, y = 0*0 - 1*0 = 0, z = 1*1 - 0*0 = 1,
		// giving (0,0,1).
		Point3D crossProd = new Point3D();
		crossProd.setX(p1.getY() * p2.getZ() - p1.getZ() * p2.getY());
		crossProd.setY(p1.getZ() * p2.getX() - p1.getX() * p2.getZ());
		crossProd.setZ(p1.getX() * p2.getY() - p1.getY() * p2.getX());
		return crossProd;
	}

	/**
	 * gets the dot product of the two given Point3D
	 */
	public float getDotProduct(Point3D p1, Point3D p2) {
		return (p1.getX() * p2.getX() + p1.getY() * p2.getY() + p1.getZ() * p2.getZ());
	}

	/**
	 * calculates the cross product and sets the result into the variables of the called function
	 */
	public void setToCrossProduct(Point3D p1, Point3D p2) {
		point[0] = p1.getY() * p2.getZ() - p1.getZ() * p2.getY();
		point[1] = p1.getZ() * p2.getX() - p1.getX() * p2.getZ();
		point[2] = p1.getX() * p2.getY() - p1.getY() * p2.getX();
	}

	public void normalize() {
		float x = point[0];
		float y = point[1];
		float z = point[2];

		// Each division still sees the original length because the components are only written
		// back afterwards; for (3,4,0) the length is 5 and the result is (0.6,0.8,0). A zero
		// vector yields NaN components, since 0/0 in float is NaN.
		x /= getLength();
		y /= getLength();
		z /= getLength();

		point[0] = x;
		point[1] = y;
		point[2] = z;
	}

	public float getX() {
		return point[0];
	}

	public float getY() {
		return point[1];
	}

	public float getZ() {
		return point[2];
	}

	public void setX(float x) {
		point[0] = x;
	}

	public void setY(float y) {
		point[1] = y;
	}

	public void setZ(float z) {
		point[2] = z;
	}

	/**
	 * Returns the backing array itself, not a copy, so callers share this point's storage.
	 */
	public float[] getPoint() {
		return point;
	}

	public Point3D copy() {
		return new Point3D(point[0], point[1], point[2]);
	}
}
