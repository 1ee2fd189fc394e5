package torlalin.geometry;

import java.util.Iterator;

import javax.media.opengl.GL;

import torlalin.collision.BoundingBox;

/**
 * The class meshDL defines features of OpenGL display lists.
 * Display lists are special in that these lists are compiled
 * and then executed very quickly which is why they are normally
 * a good choice if performance matters.
 * 
 * It extends the class mesh which is a common virtual geometric
 * entity.
 * 
 */
public class MeshDL extends AbstractMesh {

	/**
	 * Stays 0 until the constructor runs; glGenLists also returns 0 when no list can be reserved.
	 */
	private int id = 0;

	/**
	 * Constructor creating a single display list that is
	 * then used to store the object's geometric attributes.
	 * 
	 * @param gl OpenGL model allowing drawing process.
	 */
	public MeshDL(GL gl) {

		// Needs a current GL context; reserves one list per mesh.
		id = gl.glGenLists(1);
	}

	/**
	 * Gets the id number of a display list.
	 * 
	 * @return Id number of a display list.
	 */
	public int getMeshID() {

		return id;
	}

	/**
	 * Allows the setting of an id number to an display list.
	 * This is typically assigned by OpenGL itself but it can
	 * be supplied by the programmer as well.
	 * 
	 * @param id Id number of a display list.
	 */
	public void setMeshID(int id) {

		this.id = id;
	}

	/**
	 * Creates the contents of a display list by calling an 
	 * OpenGL rendering routine. Here the normals, texture
	 * coordinates and vertices of all faces are compiled into
	 * the display list, and the bounding box is created.
	 * 
	 * @param gl OpenGL model allowing drawing process.
	 */
	public void createDisplayList(GL gl) {

		// Faces added after this call are not in the list until it is compiled again.
		Iterator <Face> iter = faces.listIterator();

		// GL_COMPILE records the commands without drawing them.
		gl.glNewList (id, GL.GL_COMPILE);
		while(iter.hasNext()) {

			Face face = iter.next();

			gl.glBegin(GL.GL_TRIANGLES);

			// All three vertices share the triangle's normal, so each triangle is lit flat.
			gl.glNormal3fv (face.getTriangle1().getNormal().getPoint(), 0);				
			gl.glTexCoord2f(face.getTriangle1().getTexCoordVertex1().getS(),
					face.getTriangle1().getTexCoordVertex1().getT());
			gl.glVertex3fv (face.getTriangle1().getVertex1().getPoint(), 0);

			gl.glNormal3fv (face.getTriangle1().getNormal().getPoint(), 0);				
			gl.glTexCoord2f(face.getTriangle1().getTexCoordVertex2().getS(),
					face.getTriangle1().getTexCoordVertex2().getT());
			gl.glVertex3fv (face.getTriangle1().getVertex2().getPoint(), 0);

			gl.glNormal3fv (face.getTriangle1().getNormal().getPoint(), 0);				
			gl.glTexCoord2f(face.getTriangle1().getTexCoordVertex3().getS(),
					face.getTriangle1().getTexCoordVertex3().getT());
			gl.glVertex3fv (face.getTriangle1().getVertex3().getPoint(), 0); 

			gl.glEnd();


			// Each face holds two triangles, compiled in turn.
			gl.glBegin(GL.GL_TRIANGLES);	

			gl.glNormal3fv (face.getTriangle2().getNormal().getPoint(), 0);				
			gl.glTexCoord2f(face.getTriangle2().getTexCoordVertex1().getS(),
					face.getTriangle2().getTexCoordVertex1().getT());
			gl.glVertex3fv (face.getTriangle2().getVertex1().getPoint(), 0);

			gl.glNormal3fv (face.getTriangle2().getNormal().getPoint(), 0);				
			gl.glTexCoord2f(face.getTriangle2().getTexCoordVertex2().getS(),
					face.getTriangle2().getTexCoordVertex2().getT());
			gl.glVertex3fv (face.getTriangle2().getVertex2().getPoint(), 0);

			gl.glNormal3fv (face.getTriangle2().getNormal().getPoint(), 0);				
			gl.glTexCoord2f(face.getTriangle2().getTexCoordVertex3().getS(),
					face.getTriangle2().getTexCoordVertex3().getT());
			gl.glVertex3fv (face.getTriangle2().getVertex3().getPoint(), 0);

			gl.glEnd();					
		}

		gl.glEndList ();
		
		// The box is built after compiling; drawing with the box shown needs this to have run.
		boundingBox = new BoundingBox(this);
	}

	
	@Override
	public void draw(GL gl) {

		enableRenderOptions(gl);
		// specializedDraw applies the transformations itself and is reused by drawShadow.
		specializedDraw(gl);
		disableRenderOptions(gl);
	}
	
	@Override
	public void specializedDraw(GL gl) {

		gl.glPushMatrix();
		performTransformations(gl);
		gl.glCallList(id);
		gl.glPopMatrix();		
	}

	/**
	 * Performs needed specialised clean up in case of a reload
	 * of the scene by deleting the display list.
	 * 
	 * @param gl OpenGL model allowing drawing process.
	 */
	@Override
	public void deleteMesh(GL gl) {
		
		// Afterwards the id no longer names a list, so compiling again needs a new id from
		// setMeshID or a new mesh.
		gl.glDeleteLists(id, 1);
	}

}
