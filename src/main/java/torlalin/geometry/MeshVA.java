package torlalin.geometry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.media.opengl.GL;

import torlalin.collision.BoundingBox;

/**
 * Keeps the mesh as three tightly packed direct buffers (positions, normals, texture coordinates)
 * that are filled once and then drawn with glDrawArrays.
 */
public class MeshVA extends AbstractMesh {

	ByteBuffer vertices = null;
	ByteBuffer normals = null;
	ByteBuffer texCoords = null;
	private int bufferSize = 0;

	/**
	 * Must run after the faces are set and before draw. Faces added or removed later are not in
	 * the buffers, but the draw count still uses the current face count.
	 */
	public void createVertexArray() {
		// 2 triangles per face, 3 vertices per triangle, 3 floats per vertex, 4 bytes per float
		bufferSize = (getFaces().size() * 2 * 3 * 3) * 4;
		// A direct buffer in native byte order lets OpenGL read the floats in place.
		vertices = ByteBuffer.allocateDirect(bufferSize);
		vertices.order(ByteOrder.nativeOrder());

		bufferSize = (faces.size() * 2 * 3 * 3 * 1) * 4;
		normals = ByteBuffer.allocateDirect(bufferSize);
		normals.order(ByteOrder.nativeOrder());

		bufferSize = (faces.size() * 2 * 3 * 2) * 4;
		texCoords = ByteBuffer.allocateDirect(bufferSize);
		texCoords.order(ByteOrder.nativeOrder());

		// fill the Vertex Array
		for (Face face : faces) {
			// first vertex of the first triangle
			vertices.putFloat(face.getTriangle1().getVertex1().getX());
			vertices.putFloat(face.getTriangle1().getVertex1().getY());
			vertices.putFloat(face.getTriangle1().getVertex1().getZ());

			// Each vertex repeats its triangle's face normal, so shading is flat per triangle.
			normals.putFloat(face.getTriangle1().getNormal().getX());
			normals.putFloat(face.getTriangle1().getNormal().getY());
			normals.putFloat(face.getTriangle1().getNormal().getZ());

			texCoords.putFloat(face.getTriangle1().getTexCoordVertex1().getS());
			texCoords.putFloat(face.getTriangle1().getTexCoordVertex1().getT());

			// second part to complement the face
			vertices.putFloat(face.getTriangle1().getVertex2().getX());
			vertices.putFloat(face.getTriangle1().getVertex2().getY());
			vertices.putFloat(face.getTriangle1().getVertex2().getZ());

			normals.putFloat(face.getTriangle1().getNormal().getX());
			normals.putFloat(face.getTriangle1().getNormal().getY());
			normals.putFloat(face.getTriangle1().getNormal().getZ());

			texCoords.putFloat(face.getTriangle1().getTexCoordVertex2().getS());
			texCoords.putFloat(face.getTriangle1().getTexCoordVertex2().getT());

			// third part to complement the face
			vertices.putFloat(face.getTriangle1().getVertex3().getX());
			vertices.putFloat(face.getTriangle1().getVertex3().getY());
			vertices.putFloat(face.getTriangle1().getVertex3().getZ());

			normals.putFloat(face.getTriangle1().getNormal().getX());
			normals.putFloat(face.getTriangle1().getNormal().getY());
			normals.putFloat(face.getTriangle1().getNormal().getZ());

			texCoords.putFloat(face.getTriangle1().getTexCoordVertex3().getS());
			texCoords.putFloat(face.getTriangle1().getTexCoordVertex3().getT());

			// FIRST part of the second triangle
			vertices.putFloat(face.getTriangle2().getVertex1().getX());
			vertices.putFloat(face.getTriangle2().getVertex1().getY());
			vertices.putFloat(face.getTriangle2().getVertex1().getZ());

			normals.putFloat(face.getTriangle2().getNormal().getX());
			normals.putFloat(face.getTriangle2().getNormal().getY());
			normals.putFloat(face.getTriangle2().getNormal().getZ());

			texCoords.putFloat(face.getTriangle2().getTexCoordVertex1().getS());
			texCoords.putFloat(face.getTriangle2().getTexCoordVertex1().getT());

			// SECOND part of the second triangle
			vertices.putFloat(face.getTriangle2().getVertex2().getX());
			vertices.putFloat(face.getTriangle2().getVertex2().getY());
			vertices.putFloat(face.getTriangle2().getVertex2().getZ());

			normals.putFloat(face.getTriangle2().getNormal().getX());
			normals.putFloat(face.getTriangle2().getNormal().getY());
			normals.putFloat(face.getTriangle2().getNormal().getZ());

			texCoords.putFloat(face.getTriangle2().getTexCoordVertex2().getS());
			texCoords.putFloat(face.getTriangle2().getTexCoordVertex2().getT());

			// third part of the second triangle
			vertices.putFloat(face.getTriangle2().getVertex3().getX());
			vertices.putFloat(face.getTriangle2().getVertex3().getY());
			vertices.putFloat(face.getTriangle2().getVertex3().getZ());

			normals.putFloat(face.getTriangle2().getNormal().getX());
			normals.putFloat(face.getTriangle2().getNormal().getY());
			normals.putFloat(face.getTriangle2().getNormal().getZ());

			texCoords.putFloat(face.getTriangle2().getTexCoordVertex3().getS());
			texCoords.putFloat(face.getTriangle2().getTexCoordVertex3().getT());
		}
		// Puts the position back to 0, because the pointer calls read from the buffer's current
		// position.
		vertices.rewind();
		normals.rewind();
		texCoords.rewind();

		// add the created bounding box to the mesh
		this.boundingBox = new BoundingBox(this);
	}

	@Override
	public void deleteMesh(GL gl) {
		// not implemented at the moment...
	}

	/**
	 * Enables the render options, draws the vertex array via specializedDraw and disables the render options again.
	 */
	@Override
	public void draw(GL gl) {
		// enable the specific render options for this mesh
		enableRenderOptions(gl);

		// draw the actual mesh and specialized options if available
		// in our case the vertex array...
		specializedDraw(gl);

		// disable the specific render options for this mesh...
		disableRenderOptions(gl);
	}

	@Override
	public void specializedDraw(GL gl) {
		// enable the vertex, normal and texture coordinate arrays
		gl.glEnableClientState(GL.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL.GL_TEXTURE_COORD_ARRAY);
		// set the vertex array parameters
		gl.glVertexPointer(3, GL.GL_FLOAT, 0, vertices);
		gl.glNormalPointer(GL.GL_FLOAT, 0, normals);
		gl.glTexCoordPointer(2, GL.GL_FLOAT, 0, texCoords);
		// push the current matrix to start with a clean transformation matrix
		gl.glPushMatrix();

		// apply the mesh's transformations
		performTransformations(gl);
		// actual drawing
		gl.glDrawArrays(GL.GL_TRIANGLES, 0, faces.size() * 2 * 3);

		gl.glPopMatrix();
		// Turning the client arrays off keeps later draws from reading these buffers.
		gl.glDisableClientState(GL.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL.GL_NORMAL_ARRAY);
		gl.glDisableClientState(GL.GL_TEXTURE_COORD_ARRAY);
	}
}
