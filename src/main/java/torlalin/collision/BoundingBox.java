/*
 * Computes a mesh's axis-aligned extents and draws them as a green wireframe box. The constructor
 * works out width, height and length once, from the minimum and maximum x, y and z over both
 * triangles of every face of the mesh. The three sizes then stay fixed. draw uses only these
 * sizes, not where the mesh lies, so the box starts at the local origin and the caller must place
 * it with the current modelview transform.
 */
package torlalin.collision;

import javax.media.opengl.GL;

import torlalin.geometry.AbstractMesh;
import torlalin.geometry.Face;

/**
 * This class represents an encasing bounding box determined by the
 * minimum and maximum coordinates of its vertices / faces.
 * 
 */
public class BoundingBox 
{
	/**
	 * Read only while the constructor runs, so later changes to the mesh's faces do not update the
	 * stored sizes.
	 */
	private AbstractMesh mesh = null;
	
	private float width = 0.0f;
	private float height = 0.0f;
	private float length = 0.0f;
	
	/**
	 * Each calculate method loops over all faces on its own, one axis per pass.
	 */
	public BoundingBox(AbstractMesh mesh)
	{
		this.mesh = mesh;
		
		this.calculateWidth();
		this.calculateHeight();
		this.calculateLength();
	}
	
	/**
	 * The width is the spread of x over all six vertices of each face. For example, vertex x
	 * values 1, 4 and -2 give max 4 and min -2, so the width is 6.
	 */
	private void calculateWidth()
	{
		// 2 triangles per face
		// 3 vertices per triangle
		float[] xCoords = new float[mesh.getFaces().size() * 2 * 3];
		
		// These are start values for the search. With no faces the loop never runs, so the width
		// ends up as -100000000 - 100000000 = -200000000.
		float minCoord = 100000000;
		float maxCoord = -100000000;
		
		int i = 0;
		for(Face face : mesh.getFaces())
		{
			// first get all x-coords from all vertices
			xCoords[i] = face.getTriangle1().getVertex1().getX();
			minCoord = Math.min(minCoord, xCoords[i]);
			maxCoord = Math.max(maxCoord, xCoords[i]);
			
			xCoords[i] = face.getTriangle1().getVertex2().getX();
			minCoord = Math.min(minCoord, xCoords[i]);
			maxCoord = Math.max(maxCoord, xCoords[i]);
			
			xCoords[i] = face.getTriangle1().getVertex3().getX();
			minCoord = Math.min(minCoord, xCoords[i]);
			maxCoord = Math.max(maxCoord, xCoords[i]);
			
			xCoords[i] = face.getTriangle2().getVertex1().getX();
			minCoord = Math.min(minCoord, xCoords[i]);
			maxCoord = Math.max(maxCoord, xCoords[i]);
			
			xCoords[i] = face.getTriangle2().getVertex2().getX();
			minCoord = Math.min(minCoord, xCoords[i]);
			maxCoord = Math.max(maxCoord, xCoords[i]);
			
			xCoords[i] = face.getTriangle2().getVertex3().getX();
			minCoord = Math.min(minCoord, xCoords[i]);
			maxCoord = Math.max(maxCoord, xCoords[i]);
			
			i++;
		}
		
		this.width = maxCoord - minCoord;
	}
	
	/**
	 * Does the same as calculateWidth, but along y.
	 */
	private void calculateHeight()
	{
		// 2 triangles per face
		// 3 vertices per triangle
		float[] yCoords = new float[mesh.getFaces().size() * 2 * 3];
		
		float minCoord = 100000000;
		float maxCoord = -100000000;
		
		int i = 0;
		for(Face face : mesh.getFaces())
		{
			// first get all y-coords from all vertices
			yCoords[i] = face.getTriangle1().getVertex1().getY();
			minCoord = Math.min(minCoord, yCoords[i]);
			maxCoord = Math.max(maxCoord, yCoords[i]);
			
			yCoords[i] = face.getTriangle1().getVertex2().getY();
			minCoord = Math.min(minCoord, yCoords[i]);
			maxCoord = Math.max(maxCoord, yCoords[i]);
			
			yCoords[i] = face.getTriangle1().getVertex3().getY();
			minCoord = Math.min(minCoord, yCoords[i]);
			maxCoord = Math.max(maxCoord, yCoords[i]);
			
			yCoords[i] = face.getTriangle2().getVertex1().getY();
			minCoord = Math.min(minCoord, yCoords[i]);
			maxCoord = Math.max(maxCoord, yCoords[i]);
			
			yCoords[i] = face.getTriangle2().getVertex2().getY();
			minCoord = Math.min(minCoord, yCoords[i]);
			maxCoord = Math.max(maxCoord, yCoords[i]);
			
			yCoords[i] = face.getTriangle2().getVertex3().getY();
			minCoord = Math.min(minCoord, yCoords[i]);
			maxCoord = Math.max(maxCoord, yCoords[i]);
			
			i++;
		}
		
		this.height = maxCoord - minCoord;
	}
	
	/**
	 * Does the same along z. draw lays this extent out along negative z, from 0 to -length.
	 */
	private void calculateLength()
	{
		// 2 triangles per face
		// 3 vertices per triangle
		float[] zCoords = new float[mesh.getFaces().size() * 2 * 3];
		
		float minCoord = 100000000;
		float maxCoord = -100000000;
		
		int i = 0;
		for(Face face : mesh.getFaces())
		{
			// first get all z-coords from all vertices
			zCoords[i] = face.getTriangle1().getVertex1().getZ();
			minCoord = Math.min(minCoord, zCoords[i]);
			maxCoord = Math.max(maxCoord, zCoords[i]);
			
			zCoords[i] = face.getTriangle1().getVertex2().getZ();
			minCoord = Math.min(minCoord, zCoords[i]);
			maxCoord = Math.max(maxCoord, zCoords[i]);
			
			zCoords[i] = face.getTriangle1().getVertex3().getZ();
			minCoord = Math.min(minCoord, zCoords[i]);
			maxCoord = Math.max(maxCoord, zCoords[i]);
			
			zCoords[i] = face.getTriangle2().getVertex1().getZ();
			minCoord = Math.min(minCoord, zCoords[i]);
			maxCoord = Math.max(maxCoord, zCoords[i]);
			
			zCoords[i] = face.getTriangle2().getVertex2().getZ();
			minCoord = Math.min(minCoord, zCoords[i]);
			maxCoord = Math.max(maxCoord, zCoords[i]);
			
			zCoords[i] = face.getTriangle2().getVertex3().getZ();
			minCoord = Math.min(minCoord, zCoords[i]);
			maxCoord = Math.max(maxCoord, zCoords[i]);
			
			i++;
		}
		
		this.length = maxCoord - minCoord;
	}
	
	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getLength() {
		return length;
	}

	/**
	 * Draws the bounding box around a mesh. Bounding box is by default green.
	 * @param gl the gl instance
	 */
	public void draw(GL gl)
	{
		// RGBA green at full alpha. It is set as the ambient and diffuse material for both front
		// and back faces, and it stays in effect for whatever is drawn after this call.
		float[] color = {0f, 1f, 0f, 1f};
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, color, 0);
	
		// Under GL_LINES each pair of vertices is one separate segment. The box spans x from 0 to
		// width, y from 0 to height and z from 0 to -length, with the corner at the origin.
		gl.glBegin(GL.GL_LINES);
			// front
			gl.glVertex3f(0f, 0f, 0f);
			gl.glVertex3f(width, 0f, 0f);
			
			gl.glVertex3f(width, 0f, 0f);
			gl.glVertex3f(width, height, 0f);
			
			gl.glVertex3f(width, height, 0f);
			gl.glVertex3f(0f, height, 0f);
			
			gl.glVertex3f(0f, height, 0f);
			gl.glVertex3f(0f, 0f, 0f);
			
			// back
			gl.glVertex3f(0f, 0f, -length);
			gl.glVertex3f(width, 0f, -length);
			
			gl.glVertex3f(width, 0f, -length);
			gl.glVertex3f(width, height, -length);
			
			gl.glVertex3f(width, height, -length);
			gl.glVertex3f(0f, height, -length);
			
			gl.glVertex3f(0f, height, -length);
			gl.glVertex3f(0f, 0f, -length);
			
			// left
			gl.glVertex3f(0f, 0f, 0f);
			gl.glVertex3f(0f, height, 0f);
			
			gl.glVertex3f(0f, height, 0f);
			gl.glVertex3f(0f, height, -length);
			
			gl.glVertex3f(0f, height, -length);
			gl.glVertex3f(0f, 0f, -length);
			
			gl.glVertex3f(0f, 0f, -length);
			gl.glVertex3f(0f, 0f, 0f);
			
			// right
			gl.glVertex3f(width, 0f, 0f);
			gl.glVertex3f(width, height, 0f);
			
			gl.glVertex3f(width, height, 0f);
			gl.glVertex3f(width, height, -length);
			
			gl.glVertex3f(width, height, -length);
			gl.glVertex3f(width, 0f, -length);
			
			gl.glVertex3f(width, 0f, -length);
			gl.glVertex3f(width, 0f, 0f);
		gl.glEnd();
	}
}
