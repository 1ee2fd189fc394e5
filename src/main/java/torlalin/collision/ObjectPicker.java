package torlalin.collision;

import com.sun.opengl.util.BufferUtil;

import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import torlalin.camera.Camera;
import torlalin.gameobjects.AbstractGameObject;

/**
 * This class performs picking
 */
public class ObjectPicker {

	/**
	 * The index of each object in this list is its GL selection name, so the list must not be
	 * reordered between drawing and lookup. Hits pile up until one of the getters clears them.
	 */
	private ArrayList<AbstractGameObject> gameObjects = null;
	private ArrayList<PickingHit> hits = null;
	private Camera cam = null;
	private float pickDiameter = 0;
	
	/**
	 * Constructor
	 * @param gameObjects	gameobjects that the picker has access to
	 * @param cam			camera which is used for picking
	 * @param pickDiameter	the diameter of the picking circle
	 */
	public ObjectPicker(ArrayList<AbstractGameObject> gameObjects, Camera cam, float pickDiameter) {
		this.gameObjects = gameObjects;
		this.cam = cam;
		this.pickDiameter = pickDiameter;
		hits = new ArrayList<PickingHit>();
	}
	
	/**
	 * Performs picking and updates "PickingHit" array
	 * @param gl	gl object
	 * @param mouseX	the x position of the mouse cursor
	 * @param mouseY	the y position of the mouse cursor
	 */
	private boolean perfomPicking(GL gl, int mouseX, int mouseY) {		
		GLU glu = new GLU();
		
		// prepare stack for picking
		gl.glMatrixMode(GL.GL_PROJECTION);
		// The projection is pushed here and popped below, and the matrix mode is left at modelview
		// both times.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		
		// performing viewport inversion - otherwise picking would not work
		int[] viewport = new int[4];
		gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
		// set picking matrix to the mouse position + picking diameter
		glu.gluPickMatrix(mouseX, viewport[3] - mouseY, pickDiameter, pickDiameter, viewport, 0);
		// set the new perspective projection
		glu.gluPerspective(cam.getViewingAngle(), cam.getAspectRatio(), cam.getNearPlane(), cam.getFarPlane());
		gl.glMatrixMode(GL.GL_MODELVIEW);
		
		// Each record here takes four ints, so 1024 ints hold 256 hits. On overflow glRenderMode
		// returns a negative count, which falls through as no hit.
		IntBuffer selectBuff = BufferUtil.newIntBuffer(1024);
		gl.glSelectBuffer(selectBuff.capacity(), selectBuff);
		
		gl.glRenderMode(GL.GL_SELECT);
		
		gl.glInitNames();
		// draw the objects to the (custom) selection backbuffer
		for (int i=0; i<gameObjects.size(); i++) {
			// Exactly one name is on the stack per draw, so every hit record carries one name.
			gl.glPushName(i);		// assign a name to each object (identification)
			gameObjects.get(i).getModel().getCurrentAnim().getCurrentFrame().getMesh().draw(gl);		// draw
			gl.glPopName();
		}
		
		// restore the original projection matrix (stored on top of stack)
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL.GL_MODELVIEW);
		
		// return to normal rendering and get the number of hits
		int numHits = gl.glRenderMode(GL.GL_RENDER);
		if (numHits > 0) {
			int index = 0;
			// A record is the name count, min depth, max depth, then the names. Reading four ints
			// per record relies on one name per object.
			for (int i=0; i<numHits; i++) {
				PickingHit pickHit = new PickingHit();
				pickHit.setNameCount(selectBuff.get(index++));
				pickHit.setMinDepth(selectBuff.get(index++));
				pickHit.setMaxDepth(selectBuff.get(index++));
				pickHit.setID(selectBuff.get(index++));
				hits.add(pickHit);
			}
			// Hits are left in the list here; both getters clear them after reading.
			return true;
		}
		
		return false;
	}
	
	/**
	 * This method compares all HIT objects, and returns the object,
	 * that was hit by the mouse click
	 * @param gl		gl object
	 * @param mouseX	x position of the mouse cursor
	 * @param mouseY	y position of the mouse cursor
	 * @return returns an AbstractGameObject if there was a hit, else NULL
	 */
	public AbstractGameObject getObjectInFront(GL gl, int mouseX, int mouseY) {
		
		// An empty object list returns null without touching any GL state.
		if (gameObjects.size() > 0) {		
			if (perfomPicking(gl, mouseX, mouseY)) {
				
				// select the element in front (min depth) from all hit elements
				int minDepth = hits.get(0).getMinDepth();
				for (PickingHit hit : hits) {
					// When depths tie, the first record with that depth wins. GL writes the depths as
					// unsigned ints, so they are compared unsigned.
					if (Integer.compareUnsigned(hit.getMinDepth(), minDepth) < 0) minDepth = hit.getMinDepth();
				}
				// return the corresponding id to the element in front
				int objIndex = -1;
				for (PickingHit hit : hits) {
					if (hit.getMinDepth() == minDepth) {
						objIndex = hit.getID();
						break;
					}
				}
				hits.clear();
				
				return gameObjects.get(objIndex);
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * This method compares all HIT objects, and returns the object,
	 * that was hit by the mouse click
	 * @param gl		gl object
	 * @param mouseX	x position of the mouse cursor
	 * @param mouseY	y position of the mouse cursor
	 * @return returns an AbstractGameObject if there was a hit, else NULL
	 */
	public AbstractGameObject getObjectAtBack(GL gl, int mouseX, int mouseY) {
		
		if (gameObjects.size() > 0) {		
			if (perfomPicking(gl, mouseX, mouseY)) {
				
				// select the element at back (max depth) from all hit elements
				int maxDepth = hits.get(0).getMinDepth();
				for (PickingHit hit : hits) {
					// maxDepth holds the largest of the hits' nearest depths, so the result is the
					// object whose nearest surface is farthest away.
					if (Integer.compareUnsigned(hit.getMinDepth(), maxDepth) > 0) maxDepth = hit.getMinDepth();
				}
				// return the corresponding id to the element at back
				int objIndex = -1;
				for (PickingHit hit : hits) {
					if (hit.getMinDepth() == maxDepth) {
						objIndex = hit.getID();
						break;
					}
				}
				hits.clear();
				
				return gameObjects.get(objIndex);
			}
		} else {
			return null;
		}
		return null;
	}
}
