package torlalin.collision;

import java.util.ArrayList;

import torlalin.gameobjects.AbstractGameObject;
import torlalin.geometry.AbstractMesh;
import torlalin.geometry.Face;
import torlalin.geometry.Point3D;
import torlalin.geometry.Triangle;
import torlalin.level.Terrain;

/**
 * Axis-aligned bounding-box tests and terrain triangle tests. A box spans x to x+width and y to
 * y+height, but z-length to z, so it grows toward negative z.
 */
public class CollisionFinder {

	/**
	 * Constructor
	 */
	public CollisionFinder() {
		
	}
	
	/**
	 * Checks whether mesh1 collided with mesh2
	 * @param mesh1
	 * @param mesh2
	 * @return	collided or not?
	 */
	public boolean collided(AbstractMesh mesh1, AbstractMesh mesh2) {
		// On z the low end is l = z - length and the high end is z. For example, z = 10 and length
		// = 4 give the span 6..10.
		float x1, y1, z1, x2, y2, z2, w1, h1, l1, w2, h2, l2;
		x1 = mesh1.getPositionX();
		x2 = mesh2.getPositionX();
		w1 = x1 + mesh1.getBoundingBox().getWidth();
		w2 = x2 + mesh2.getBoundingBox().getWidth();
		y1 = mesh1.getPositionY();
		y2 = mesh2.getPositionY();
		h1 = y1 + mesh1.getBoundingBox().getHeight();
		h2 = y2 + mesh2.getBoundingBox().getHeight();
		z1 = mesh1.getPositionZ();
		z2 = mesh2.getPositionZ();
		l1 = z1 - mesh1.getBoundingBox().getLength();
		l2 = z2 - mesh2.getBoundingBox().getLength();
		
		// On each axis the boxes overlap when an end of one span lies inside the other. The
		// comparisons include equality, so boxes that only share a face count as collided. Axes
		// are tested x, then y, then z, and the first axis without overlap returns false.
		if ((w1 >= x2 && x1 <= x2) ||
			(x1 <= w2 && w1 >= w2) ||
			(w2 >= x1 && x2 <= x1) ||
			(x2 <= w1 && w2 >= w1)
		   ) {
			if ((h1 >= y2 && y1 <= y2) ||
				(y1 <= h2 && h1 >= h2) ||
				(h2 >= y1 && y2 <= y1) ||
				(y2 <= h1 && h2 >= h1)
			   ) {
				// The comparisons are mirrored against x and y because on z the l values are the
				// lower ends.
				if ((l1 <= z2 && z1 >= z2) ||
					(z1 >= l2 && l1 <= l2) ||
					(l2 <= z1 && z2 >= z1) ||
					(z2 >= l1 && l2 <= l1)
				   ) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Checks whether game object 1 collided with game object 2
	 * @param go1
	 * @param go2
	 * @return	collided or not?
	 */
	public boolean collided(AbstractGameObject go1, AbstractGameObject go2) {
		// Only the mesh of the current animation frame is tested, so the result follows whichever
		// frame is active when this is called.
		AbstractMesh mesh1 = go1.getModel().getCurrentAnim().getCurrentFrame().getMesh();
		AbstractMesh mesh2 = go2.getModel().getCurrentAnim().getCurrentFrame().getMesh();
		float x1, y1, z1, x2, y2, z2, w1, h1, l1, w2, h2, l2;
		x1 = mesh1.getPositionX();
		x2 = mesh2.getPositionX();
		w1 = x1 + mesh1.getBoundingBox().getWidth();
		w2 = x2 + mesh2.getBoundingBox().getWidth();
		y1 = mesh1.getPositionY();
		y2 = mesh2.getPositionY();
		h1 = y1 + mesh1.getBoundingBox().getHeight();
		h2 = y2 + mesh2.getBoundingBox().getHeight();
		z1 = mesh1.getPositionZ();
		z2 = mesh2.getPositionZ();
		l1 = z1 - mesh1.getBoundingBox().getLength();
		l2 = z2 - mesh2.getBoundingBox().getLength();
				
		if ((w1 >= x2 && x1 <= x2) ||
			(x1 <= w2 && w1 >= w2) ||
			(w2 >= x1 && x2 <= x1) ||
			(x2 <= w1 && w2 >= w1)
		   ) {
			if ((h1 >= y2 && y1 <= y2) ||
				(y1 <= h2 && h1 >= h2) ||
				(h2 >= y1 && y2 <= y1) ||
				(y2 <= h1 && h2 >= h1)
			   ) {
				if ((l1 <= z2 && z1 >= z2) ||
					(z1 >= l2 && l1 <= l2) ||
					(l2 <= z1 && z2 >= z1) ||
					(z2 >= l1 && l2 <= l1)
				   ) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Checks whether point collided with mesh
	 * @param point
	 * @param mesh
	 * @return	collided or not?
	 */
	public boolean collided(Point3D point, AbstractMesh mesh) {
		float meshX = mesh.getPositionX();
		float meshY = mesh.getPositionY();
		float meshZ = mesh.getPositionZ();
		float meshWidth = mesh.getBoundingBox().getWidth();
		float meshHeight = mesh.getBoundingBox().getHeight();
		float meshLength = mesh.getBoundingBox().getLength();
		
		if (point.getX() >= meshX && point.getX() <= meshX + meshWidth &&
			point.getY() >= meshY && point.getY() <= meshY + meshHeight &&
			point.getZ() <= meshZ && point.getZ() >= meshZ - meshLength
		   ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks whether point collided with game object
	 * @param point
	 * @param go
	 * @return	collided or not?
	 */
	public boolean collided(Point3D point, AbstractGameObject go) {
		float goX = go.getModel().getCurrentAnim().getCurrentFrame().getMesh().getPositionX();
		float goY = go.getModel().getCurrentAnim().getCurrentFrame().getMesh().getPositionY();
		float goZ = go.getModel().getCurrentAnim().getCurrentFrame().getMesh().getPositionZ();
		float goWidth = go.getModel().getCurrentAnim().getCurrentFrame().getMesh().getBoundingBox().getWidth();
		float goHeight = go.getModel().getCurrentAnim().getCurrentFrame().getMesh().getBoundingBox().getHeight();
		float goLength = go.getModel().getCurrentAnim().getCurrentFrame().getMesh().getBoundingBox().getLength();
		
		if (point.getX() >= goX && point.getX() <= goX + goWidth &&
			point.getY() >= goY && point.getY() <= goY + goHeight &&
			point.getZ() <= goZ && point.getZ() >= goZ - goLength
		   ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks mesh with terrain for collision
	 * @param mesh
	 * @param terrain
	 * @return a list of triangles that the mesh center collides with 
	 */
	public ArrayList<Triangle> collided(AbstractMesh mesh, Terrain terrain) {
		ArrayList<Triangle> collTrigs = new ArrayList<Triangle>();
		// The center is taken in the x/z plane only, with y fixed at 0 to match the flattened
		// triangles. For example, x = 2 and width = 4 give 4; z = 10 and length = 4 give 8.
		float meshCenterX = mesh.getPositionX() + (mesh.getBoundingBox().getWidth()/2);
		float meshCenterY = 0;
		float meshCenterZ = mesh.getPositionZ() - (mesh.getBoundingBox().getLength()/2);
		Point3D meshCenter = new Point3D(meshCenterX, meshCenterY, meshCenterZ);
		Triangle trig1 = null;
		Triangle trig2 = null;
		float vert1YSaver = 0;
		float vert2YSaver = 0;
		float vert3YSaver = 0;
		
		// check each face of the terrain if it collides
		for (Face face : terrain.getFaces()) {
			trig1 = face.getTriangle1();
			vert1YSaver = trig1.getVertex1().getY();
			vert2YSaver = trig1.getVertex2().getY();
			vert3YSaver = trig1.getVertex3().getY();
			// Terrain vertices are modified in place, so their y values are saved first and
			// written back on both branches before the next triangle. If the test throws, they
			// stay at 0.
			trig1.getVertex1().setY(0);
			trig1.getVertex2().setY(0);
			trig1.getVertex3().setY(0);
			if (isPointInTriangle(meshCenter, trig1)) {
				trig1.getVertex1().setY(vert1YSaver);
				trig1.getVertex2().setY(vert2YSaver);
				trig1.getVertex3().setY(vert3YSaver);
				// A center on a shared edge can fall inside several triangles, so the list may
				// hold more than one. It is empty when the center lies outside the terrain.
				collTrigs.add(face.getTriangle1());
			} else {
				trig1.getVertex1().setY(vert1YSaver);
				trig1.getVertex2().setY(vert2YSaver);
				trig1.getVertex3().setY(vert3YSaver);
			}
			
			trig2 = face.getTriangle2();
			vert1YSaver = trig2.getVertex1().getY();
			vert2YSaver = trig2.getVertex2().getY();
			vert3YSaver = trig2.getVertex3().getY();
			trig2.getVertex1().setY(0);
			trig2.getVertex2().setY(0);
			trig2.getVertex3().setY(0);
			if (isPointInTriangle(meshCenter, trig2)) {
				trig2.getVertex1().setY(vert1YSaver);
				trig2.getVertex2().setY(vert2YSaver);
				trig2.getVertex3().setY(vert3YSaver);
				collTrigs.add(face.getTriangle2());
			} else {
				trig2.getVertex1().setY(vert1YSaver);
				trig2.getVertex2().setY(vert2YSaver);
				trig2.getVertex3().setY(vert3YSaver);
			}
		}
		
		return collTrigs;
	}
	
	/**
	 * Checks point for collisions with terrain
	 * @param point
	 * @param terrain
	 * @return a list of triangles that the point collides with 
	 */
	public ArrayList<Triangle> collided(Point3D point, Terrain terrain) {
		
		// This is the caller's own point object, so its y really is changed during the call and
		// restored only at the end.
		float pointYSaver = point.getY();
		point.setY(0);		// sets y to 0 because y is not relevant
		
		ArrayList<Triangle> possibleTrigs = new ArrayList<Triangle>();
		float terrRes = terrain.getResolution();
		
		// finds every single triangle on the terrain, which the point MIGHT collide with
		// helps for faster collision, because instead of checking every single triangle
		// of a terrain for collision, we can narrow the checks to a few triangles only
		for (Face face : terrain.getFaces()) {
			float t1v1x = face.getTriangle1().getVertex1().getX();
			float t1v2x = face.getTriangle1().getVertex2().getX();
			float t1v3x = face.getTriangle1().getVertex3().getX();
			float t2v1x = face.getTriangle2().getVertex1().getX();
			float t2v2x = face.getTriangle2().getVertex2().getX();
			float t2v3x = face.getTriangle2().getVertex3().getX();
			float t1v1z = face.getTriangle1().getVertex1().getZ();
			float t1v2z = face.getTriangle1().getVertex2().getZ();
			float t1v3z = face.getTriangle1().getVertex3().getZ();
			float t2v1z = face.getTriangle2().getVertex1().getZ();
			float t2v2z = face.getTriangle2().getVertex2().getZ();
			float t2v3z = face.getTriangle2().getVertex3().getZ();
			
			// The x window is strict. With point x = 5 and resolution 1, vertices at 4.5, 5 and
			// 5.5 pass, but a vertex at exactly 4 fails.
			if ((t1v1x > point.getX() - terrRes && t1v1x < point.getX() + terrRes &&
				t1v2x > point.getX() - terrRes && t1v2x < point.getX() + terrRes &&
				t1v3x > point.getX() - terrRes && t1v3x < point.getX() + terrRes) ||
				(t1v1z > point.getZ() + terrRes && t1v1z < point.getZ() - terrRes &&
				 t1v2z > point.getZ() + terrRes && t1v2z < point.getZ() - terrRes &&
				 t1v3z > point.getZ() + terrRes && t1v3z < point.getZ() - terrRes)
			   ) {
				possibleTrigs.add(face.getTriangle1());
			}
			
			if ((t2v1x > point.getX() - terrRes && t2v1x < point.getX() + terrRes &&
				t2v2x > point.getX() - terrRes && t2v2x < point.getX() + terrRes &&
				t2v3x > point.getX() - terrRes && t2v3x < point.getX() + terrRes) ||
				(t2v1z > point.getZ() + terrRes && t2v1z < point.getZ() - terrRes &&
				 t2v2z > point.getZ() + terrRes && t2v2z < point.getZ() - terrRes &&
				 t2v3z > point.getZ() + terrRes && t2v3z < point.getZ() - terrRes)
			   ) {
				possibleTrigs.add(face.getTriangle2());
			}
		}
		
		// find which of the possible triangles the point ACTUALLY collides with
		ArrayList<Triangle> collTrigs = new ArrayList<Triangle>();
		float vert1YSaver = 0;
		float vert2YSaver = 0;
		float vert3YSaver = 0;
		for (Triangle possTrig : possibleTrigs) {
			vert1YSaver = possTrig.getVertex1().getY();
			vert2YSaver = possTrig.getVertex2().getY();
			vert3YSaver = possTrig.getVertex3().getY();
			// This uses the same save, flatten and restore pattern as the mesh overload, and the
			// vertices must be restored before the next candidate.
			possTrig.getVertex1().setY(0);
			possTrig.getVertex2().setY(0);
			possTrig.getVertex3().setY(0);
			if (isPointInTriangle(point, possTrig)) {
				possTrig.getVertex1().setY(vert1YSaver);
				possTrig.getVertex2().setY(vert2YSaver);
				possTrig.getVertex3().setY(vert3YSaver);
				collTrigs.add(possTrig);
			} else {
				possTrig.getVertex1().setY(vert1YSaver);
				possTrig.getVertex2().setY(vert2YSaver);
				possTrig.getVertex3().setY(vert3YSaver);
			}
		}
		
		// This must stay after the loop because every candidate is tested against the point with y
		// = 0.
		point.setY(pointYSaver);			// dont forget to restore :D
		return collTrigs;	
	}
	
	/**
	 * Checks if a point lies inside a given triangle
	 * @param p				point that is checked if it's inside the triangle
	 * @param trig			triangle that is checked for containing the point
	 * @return true if the point lies inside the triangle. otherwise false is returned
	 */
	private boolean isPointInTriangle(Point3D p, Triangle trig) {
		// the algorithm uses y for its calculations too, so callers
		// set y of all points to 0 beforehand and restore it afterwards
		Point3D v1 = trig.getVertex1();
		Point3D v2 = trig.getVertex2();
		Point3D v3 = trig.getVertex3();
		// The point is inside when, for each edge, it lies on the same side as the opposite
		// vertex. Points on an edge pass as well.
		if(isPointOnSameSide(p, v1, v2, v3) 
				&& isPointOnSameSide(p, v2, v1, v3)
				&& isPointOnSameSide(p, v3, v1, v2)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if two points lie on the same side of a line
	 * @param p1
	 * @param p2
	 * @param l1	one of the line points
	 * @param l2	second of the line points
	 * @return		true if p1 and p2 are on the same side of line l1l2
	 */
	private boolean isPointOnSameSide(Point3D p1, Point3D p2, Point3D l1, Point3D l2) {
		Point3D cp1 = null;
		Point3D cp2 = null;
		
		// This is the cross product of the edge direction with each point's offset from l1. A
		// point on the line gives a zero vector, so the dot product is 0 and the check passes. A
		// zero-length edge therefore passes for any point.
		cp1 = l1.getCrossProduct(l2.subtract(l2, l1), p1.subtract(p1, l1));
		cp2 = l2.getCrossProduct(l2.subtract(l2, l1), p2.subtract(p2, l1));
		
		if(cp1.getDotProduct(cp1, cp2) >= 0) {
			return true;
		}
		return false;
	}
	
	
}
