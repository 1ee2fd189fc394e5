package torlalin.camera;

import java.util.ArrayList;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import torlalin.collision.CollisionFinder;
import torlalin.geometry.Point3D;
import torlalin.geometry.Triangle;
import torlalin.level.DemoLevel;
import torlalin.util.Calc;

/**
 * This class describes a Camera with the most important features.
 * 
 * One camera view simulates a perspective view (first person view). 
 * The other camera view simulates an orthographic top view.
 * 
 */
public class Camera 
{
	/** camera position in x dimension */
	private float x = 0f;
	/** camera position in y dimension */
	private float y = 0f;
	/** camera position in z dimension */
	private float z = 0f;
	/** height over Terrain */
	private float heightOverGround = 0f;
	
	/** camera position for the 2D projection: x dimension */
	private float x2D = 0f;
	/** camera position for the 2D projection: y dimension */
	private float y2D = 0f;
	/** camera position for the 2D projection: z dimension */
	private float z2D = 10f;
	/** the zoom factor for the 2D view */
	private float zoom2D = 30f;
	
	/** current viewing angle */
	private float viewingAngle = 0f;
	/** current perspective aspect ratio */
	private float aspectRatio = 0f;
	/** current near plane location */
	private float nearPlane = 0f;
	/** current far plane location */
	private float farPlane = 0f;
	
	/** min zoom for 2D view */
	private static final float MIN_ZOOM = 10f;
	/** max zoom for 2D view */
	private static final float MAX_ZOOM = 100f;
	
	/** rotation around x-axis */
	private float rotX = 0f;
	/** rotation around y-axis */
	private float rotY = 0f;
	
	/** the mouse sensitivity */
	private float sensitivityFactor = 1f;
	
	/** true if showing the 2D view */
	private boolean orthoMode = false;
	
	/** true if in 3D view */
	private boolean projectionMode = true;
	
	/** true if free-look is enabled */
	private boolean freeLookMode = false;
	
	ArrayList<Triangle> collTrigs = null;
	
	CollisionFinder collFinder = null;
	
	/**
	 * Creates a new Camera with the given values.
	 * 
	 * @param x
	 *            camera position in x dimension
	 * @param y
	 *            camera position in y dimension
	 * @param z
	 *            camera position in z dimension
	 * @param heightOverGround
	 *            height of the camera over the terrain
	 * @param angle
	 *            perspective viewing angle in degrees
	 * @param near
	 *            current near clipping plane distance
	 * @param far
	 *            current far clipping plane distance
	 */
	public Camera(float x, float y, float z, float heightOverGround, float angle, float near, float far)
	{
		// The world position is copied into the 2D view position: x2D follows world x and y2D
		// follows world z, because the top view looks down the y axis.
		this.x = x;
		this.y = y;
		this.z = z;
		
		this.x2D = x;
		this.y2D = z;
		
		this.heightOverGround = heightOverGround;
		
		this.viewingAngle = angle;
		
		this.nearPlane = near;
		this.farPlane = far;
		
		this.collFinder = new CollisionFinder();
	}
	
	/**
	 * Sets the camera position.
	 * @param x cam x-pos
	 * @param y cam y-pos
	 * @param z cam z-pos
	 */
	public void setCamPosition(float x, float y, float z)
	{
		this.x = x;
		this.x2D = x;
		
		this.y = y;
		this.z = z;
		this.y2D = z;
	}
	
	/**
	 * Sets the camera position in in x dimension.
	 * 
	 * @param x
	 *            camera position in x dimension
	 */
	public void setX(float x)
	{
		this.x = x;
		this.x2D = x;
	}
	
	/**
	 * Sets the camera position in y dimension.
	 * 
	 * @param y
	 *            camera position in y dimension
	 */
	public void setY(float y)
	{
		this.y = y;
	}
	
	/**
	 * Sets the camera position in z dimension.
	 * 
	 * @param z
	 *            camera position in z dimension
	 */
	public void setZ(float z)
	{
		this.z = z;
		this.y2D = z;
	}
	
	/**
	 * Gets the current camera position.
	 * @return a Point3D containing the camera position
	 */
	public Point3D getPosition()
	{
		return new Point3D(this.x, this.y, this.z);
	}
	
	/**
	 * Gets the rotation around x-axis.
	 * 
	 * @return x rotation
	 */
	public float getRotX()
	{
		return rotX;
	}
	
	/**
	 * Gets the rotation around y-axis.
	 * 
	 * @return y rotation
	 */
	public float getRotY()
	{
		return rotY;
	}
	
	/**
	 * Uses this camera as the current view. Camera might be moved to the ground
	 * if not in free-look mode.
	 * 
	 * @param gl
	 *            the gl instance
	 * @param glu
	 *            the glu instance
	 * @param aspect
	 *            current perspective aspect ratio
	 */
	public void use(GL gl, GLU glu, float aspect)
	{
		// aspectRatio stays 0 until the first call, so getAspectRatio returns 0 before that.
		this.aspectRatio = aspect;
		
		if (projectionMode)
		{ // 3D perspective view
			gl.glMatrixMode(GL.GL_PROJECTION);
			gl.glLoadIdentity();
			glu.gluPerspective(viewingAngle, aspectRatio, nearPlane, farPlane);
			
			// The modelview matrix is not reset here, so the rotations and translation are
			// multiplied onto whatever it holds when use is called.
			gl.glMatrixMode(GL.GL_MODELVIEW);
			
			// This runs before the translation so the ground-adjusted y is the one applied this
			// frame.
			if(!this.freeLookMode)
				attachCamToGround();
			
			// Rotation comes before translation so the view turns about the camera's own position.
			// Pitch is applied before yaw so it stays relative to the viewing direction.
			gl.glRotatef(-rotX, 1f, 0f, 0f);
			gl.glRotatef(-rotY, 0f, 1f, 0f);
			
			gl.glTranslatef(-x, -y, -z);
			
		}
		else if (orthoMode)
		{ // orthographic mode
			gl.glMatrixMode(GL.GL_PROJECTION);
			gl.glLoadIdentity();
			// The extents are ±zoom2D, so a larger zoom2D shows more of the world. Zooming in
			// therefore lowers the value.
			gl.glOrtho(-zoom2D, zoom2D, -zoom2D, zoom2D, -farPlane, farPlane);
			
			gl.glMatrixMode(GL.GL_MODELVIEW);
			// Tilting 90 degrees about x makes the camera look straight down. Because of this
			// tilt, z2D acts as the height and y2D as the world z offset.
			gl.glRotatef(90f, 1f, 0f, 0f);
			
			gl.glTranslatef(-x2D, -z2D, -y2D);
		}
	}
	
	/**
	 * Sets a new mouse sensitivity for rotating.
	 * @param sensitivity new sensitivity factor
	 */
	public void setMouseSensitivity(float sensitivity)
	{
		this.sensitivityFactor = sensitivity;
	}
	
	/**
	 * Moves this camera forward.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void moveForward(float amount, long tick)
	{
		if (this.projectionMode)
		{
			// The distance is amount * tick, for example 0.01 * 20 = 0.2 units per call. At rotY 0
			// the camera moves along -z. rotX and rotY are in degrees, since they are passed
			// straight to glRotatef.
			x -= (float)Calc.sin(rotY) * (amount * tick);
			// The double minus gives y += sin(rotX) * distance, so looking up climbs. Outside
			// free-look, attachCamToGround overrides y on the next use.
			y -= (float)-Calc.sin(rotX) * (amount * tick);
			z -= (float)Calc.cos(rotY) * (amount * tick);
			
			y2D = z;
			// sin(rotY + 180) equals -sin(rotY), so x2D follows the same x step as x.
			x2D += (float)Calc.sin(rotY + 180f) * (amount * tick);
		}
		else if (orthoMode)
		{
			// In the top view movement only pans the 2D position; the world position is left
			// unchanged.
			y2D -= amount * tick;
		}
	}
	
	/**
	 * Moves this camera backward.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void moveBackward(float amount, long tick)
	{
		if (this.projectionMode)
		{
			x += (float)Calc.sin(rotY) * (amount * tick);
			y += (float)-Calc.sin(rotX) * (amount * tick);
			z += (float)Calc.cos(rotY) * (amount * tick);
			
			y2D = z;
			x2D -= (float)Calc.sin(rotY + 180f) * (amount * tick);
		}
		else if (orthoMode)
		{
			y2D += amount * tick;
		}
	}
	
	/**
	 * Moves this camera left.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void moveLeft(float amount, long tick)
	{
		if (this.projectionMode)
		{
			x -= (float)Calc.sin(rotY + 90f) * (amount * tick);
			z -= (float)Calc.cos(rotY + 90f) * (amount * tick);
			
			x2D = x;
			y2D -= (float)Calc.cos(rotY + 90f) * (amount * tick);
		}
		else if (orthoMode)
		{
			x2D -= amount * tick;
		}
	}
	
	/**
	 * Moves this camera right.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void moveRight(float amount, long tick)
	{
		if (this.projectionMode)
		{
			x += (float)Calc.sin(rotY + 90f) * (amount * tick);
			z += (float)Calc.cos(rotY + 90f) * (amount * tick);
			
			x2D = x;
			y2D += (float)Calc.cos(rotY + 90f) * (amount * tick);
		}
		else if (orthoMode)
		{
			x2D += amount * tick;
		}
	}
	
	/**
	 * Moves this camera up.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void moveUp(float amount, long tick)
	{
		// Outside free-look the next use() resets y to the ground, so this has a visible effect
		// only in free-look.
		if(this.projectionMode)
			y += amount * tick;
	}
	
	/**
	 * Moves this camera down.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void moveDown(float amount, long tick)
	{
		if(this.projectionMode)
			y -= amount * tick;
	}
	
	/** Rotates camera up.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void rotateUp(float amount, long tick)
	{
		// Sensitivity scales rotation only, not movement.
		rotX += amount * tick * sensitivityFactor;
		// Pitch is clamped to ±90 degrees so the view cannot tip over the vertical.
		if (rotX > 90)
			rotX = 90;
	}
	
	/**
	 * Rotates camera down.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void rotateDown(float amount, long tick)
	{
		rotX -= amount * tick * sensitivityFactor;
		if (rotX < -90)
			rotX = -90;
	}
	
	/**
	 * Rotates camera left.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void rotateLeft(float amount, long tick)
	{
		rotY += amount * tick * sensitivityFactor;
		// Java's float remainder keeps the sign of the dividend, so rotY stays within (-360, 360).
		// For example, 370 becomes 10 and -370 becomes -10.
		rotY = rotY % 360;
	}
	
	/**
	 * Rotates camera right.
	 * 
	 * @param amount the amount of units to move
	 * @param tick the fps-tick to correct speed
	 */
	public void rotateRight(float amount, long tick)
	{
		rotY -= amount * tick * sensitivityFactor;
        rotY = rotY % 360;
	}
	
	/**
	 * Switches between perspective mode and ortho mode.
	 */
	public void switchProjectionMode()
	{
		// Exactly one of projectionMode and orthoMode is true. If both were false, this method
		// would do nothing.
		if (projectionMode)
		{
			this.projectionMode = false;
			this.orthoMode = true;
		}
		else if (orthoMode)
		{
			this.orthoMode = false;
			this.projectionMode = true;
		}
		
	}
	
	/**
	 * Zooms in at a given rate.
	 * 
	 * @param amount the zoom amount
	 */
	public void zoomIn2D(float amount)
	{
		if (this.orthoMode)
		{
			zoom2D -= amount;
		}
		
		// The clamp runs in every mode, but the amount is applied only in the top view. Only the
		// lower bound is enforced here.
		if(zoom2D <= MIN_ZOOM)
			zoom2D = MIN_ZOOM;
	}
	
	/**
	 * Zooms out at a given rate.
	 * 
	 * @param amount the zoom amount
	 */
	public void zoomOut2D(float amount)
	{
		if (this.orthoMode)
		{
			zoom2D += amount;
		}
		
		// Only the upper bound is enforced here.
		if(zoom2D >= MAX_ZOOM)
			zoom2D = MAX_ZOOM;
	}
	
	public void setHeightOverGround(float height)
	{
		heightOverGround = height;
	}
	public float getHeightOverGround()
	{
		return heightOverGround;
	}
	
	public float getFarPlane()
	{
		return farPlane;
	}
	
	public void setFarPlane(float far)
	{
		farPlane = far;
	}
	
	public float getNearPlane()
	{
		return nearPlane;
	}
	
	public void setNearPlane(float near)
	{
		nearPlane = near;
	}
	
	public float getAspectRatio()
	{
		return aspectRatio;
	}

	public float getViewingAngle() 
	{	
		return this.viewingAngle;
	}
 
	public void setViewingAngle(float angle) 
	{
		this.viewingAngle = angle;
	}
	
	/**
	 * Toggles free-look mode. Outside of free-look the camera is kept
	 * on the ground.
	 */
	public void toggleFreeLook()
	{
		this.freeLookMode = !this.freeLookMode;
	}
	
	/**
	 * Tells if this camera is in freelook mode.
	 * @return true if this camera is in freelook mode.
	 */
	public boolean isInFreeLook()
	{
		return this.freeLookMode;
	}
	
	public ArrayList<Triangle> getCollisionTrigs()
	{
		return collTrigs;
	}
	
	/**
	 * Places the camera at its height over the highest vertex of the
	 * terrain triangles below its position.
	 */
	private void attachCamToGround()
	{
		// The result is kept for getCollisionTrigs, which returns null until the first ground
		// attach.
		collTrigs = collFinder.collided(getPosition(), DemoLevel.terrain);
		
		float newY = -Float.MAX_VALUE;
		// The highest vertex of all the triangles is taken. An empty list leaves y unchanged.
		for(Triangle trig : collTrigs)
		{
			newY = Math.max(newY, Math.max(trig.getVertex3().getY(), Math.max(trig.getVertex1().getY(), trig.getVertex2().getY())));
			// setY does not touch the 2D position.
			setY(newY + heightOverGround);
		}
	}
}
