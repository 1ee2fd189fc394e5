package torlalin.geometry;

import com.sun.opengl.util.texture.Texture;

import java.util.ArrayList;

import javax.media.opengl.GL;

import torlalin.collision.BoundingBox;
import torlalin.effect.light.Light;
import torlalin.material.Material;

/**
 * Defines the communication between classes triangle, face, and mesh
 * (virtual geometric instances describing an object).
 * Furthermore, it provides essential methods to be used for manipulation
 * of objects by simply invoking those methods.
 * 
 * */
public abstract class AbstractMesh {

	/**
	 * Filled through addFace and read when the geometry is built.
	 */
	protected ArrayList<Face> faces;
	protected float posX 		= 0;
	protected float posY 		= 0;
	protected float posZ 		= 0;
	protected float rotX 		= 0;     
	protected float rotY 		= 0;     
	protected float rotZ 		= 0; 
	protected float scaleX  	= 1;
	protected float scaleY  	= 1;
	protected float scaleZ  	= 1;
	/**
	 * Copied once in setDrawShadow, so a light moved later does not shift the shadow until that
	 * method is called again.
	 */
	protected float lightPosX	= 0;//Used for shadow control
	protected float lightPosY	= 0;//Used for shadow control
	protected float lightPosZ	= 0;//Used for shadow control
	protected boolean enableFaceCulling = true; 
	protected boolean showWireFrame 	= false;
	protected boolean showBoundingBox 	= false;
	protected boolean enableTransparency= false;
	protected boolean enableShadow		= false;
	protected Material material = null;
	protected Texture texture	= null;
	protected BoundingBox boundingBox = null;

	/**
	 * Constructor initializing a single mesh.
	 */
	public AbstractMesh() {

		faces = new ArrayList<Face>();		
	}	

	/**
	 * Adds a face object to the currently used face collection of 
	 * the mesh instance. When the required OpenGL resources are
	 * initialized, 3D objects are created from these face collections.
	 * 
	 * @param face Face object to be added.
	 */
	public void addFace(Face face) {

		// Neither null nor a duplicate face is checked here.
		faces.add(face);
	}

	/**
	 * Gets all face objects of the mesh instance.
	 * 
	 * @return ArrayList Of all associated face objects.
	 */
	public synchronized ArrayList<Face> getFaces(){

		return faces;				
	}

	/**
	 * Gets the mesh instance's bounding box.
	 * 
	 * @return The current bounding box instance.
	 */
	public synchronized BoundingBox getBoundingBox() {

		return boundingBox;
	}

	/**
	 * Makes the bounding box visible in the scene.
	 * 
	 * @param show True for activating bounding box. False for
	 * 		  deactivation.
	 */
	public void showBoundingBox(boolean show) {

		showBoundingBox = show;
	}
	
	/**
	 * Allows the setting of the material of a mesh.
	 * 
	 * @param material For more details see class Material 
	 * 		  and Material Manager.
	 */
	public void setMaterial(Material material) {

		this.material = material;
	}
	
	/**
	 * Gets the composed material object of this mesh.
	 *
	 * @return Current (composed) material.
	 */
	public Material getMaterial() {
		
		return this.material;
	}
	
	/**
	 * Changes the position of a mesh.
	 * 
	 * @param position The target destination's coordinates
	 * 		  compressed in a virtual point3D object.
	 */
	public void setPosition(Point3D position) {

		posX = position.getX();
		posY = position.getY();
		posZ = position.getZ();
	}

	/**
	 * Changes the position of a mesh.
	 * 
	 * @param x Coordinate of the object according to the scene's
	 * 		  x-axis.
	 * @param y Coordinate of the object according to the scene's
	 * 		  y-axis.
	 * @param z Coordinate of the object according to the scene's
	 * 		  z-axis.
	 */
	public void setPosition(float x, float y, float z) {
		
		posX = x;
		posY = y;
		posZ = z;
	}
	
	/**
	 * Changes the position of a mesh on the x-axis.
	 * 
	 * @param x Coordinate of the object according to the x-axis.
	 */
	public void setPositionX(float x) {

		posX = x;
	}

	/**
	 * Changes the position of a mesh on the y axis.
	 * 
	 * @param y Coordinate of the object according to the y-axis.
	 */
	public void setPositionY(float y) {

		posY = y;
	}

	/**
	 * Changes the position of a mesh on the z-axis.
	 * 
	 * @param z Coordinate of the object according to the z-axis.
	 */
	public void setPositionZ(float z) {

		posZ = z;
	}
	
	/**
	 * Gets the the coordinates of a mesh on the three axis.
	 * 
	 * @return Position values packed in a point3D object.
	 */
	public Point3D getPosition() {

		// Builds a new point on every call, so changing it does not move the mesh.
		return new Point3D(posX,posY,posZ);
	}
	
	/**
	 * Gets the position of a mesh according to the x-axis.
	 * 
	 * @return Position coordinate.
	 */
	public float getPositionX() {

		return posX;
	}
	
	/**
	 * Gets the position of a mesh according to the y-axis.
	 * 
	 * @return Position coordinate.
	 */
	public float getPositionY() {

		return posY;
	}
	
	/**
	 * Gets the position of a mesh according to the z-axis.
	 * 
	 * @return Position coordinate.
	 */
	public float getPositionZ() {

		return posZ;
	}

	/**
	 * Assigns a texture to the mesh.
	 * 
	 * @param texture A 2-dimensional texture object.
	 */
	public void setTexture(Texture texture) {

		this.texture = texture;
	}

	/**
	 * Gets the texture object of the mesh instance.
	 * 
	 * @return Texture object.
	 */
	public Texture getTexture() {

		return this.texture;
	}

	/**
	 * Rotates an object on each axis.
	 * 
	 * @param degX Degree to be rotated by on the x-axis.
	 * @param degY Degree to be rotated by on the y-axis.
	 * @param degZ Degree to be rotated by on the z-axis.
	 */
	public void rotate(float degX,float degY, float degZ){

		// Replaces all three angles; it does not add to the current rotation.
		rotateAxxisX(degX);
		rotateAxxisY(degY);
		rotateAxxisZ(degZ);
	}

	/**
	 * Rotates an object on its x-axis by a degree value. 
	 * Can be done either in clockwise or counter clockwise direction.
	 * 
	 * @param degrees Degree to be rotated by.
	 */
	public void rotateAxxisX(float degrees) {
		
		// Replaces the angle. Java's % keeps the sign, so -450 gives -90 and 370 gives 10.
		rotX = degrees % 360;
	}
	
	/**
	 * Rotates an object on its y axis by a degree value. 
	 * Can be done either in clockwise or counter clockwise direction.
	 * 
	 * @param degrees Degree to be rotated by.
	 */
	public void rotateAxxisY(float degrees) {
		
		rotY = degrees % 360;
	}
	
	/**
	 * Rotates an object on its z-axis by a degree value. 
	 * Can be done either in clockwise or counter clockwise direction.
	 * 
	 * @param degrees Degree to be rotated by.
	 */
	public void rotateAxxisZ(float degrees) {
		
		rotZ = degrees % 360;
	}
	
	/**
	 * Gets the current rotation of an 3D object as a virtual point
	 * object.
	 * 
	 * @return Rotation point3D compressed to a virtual object.
	 */
	public Point3D getRotation() {
		
		return new Point3D(rotX,rotY,rotZ);
	}
	
	/**
	 * Gets the rotation of an object on its x-axis.
	 * 
	 * @return Rotation in degrees.
	 */
	public float getRoationX() {
		
		return rotX;
	}
	
	/**
	 * Gets the rotation of an object on its y-axis.
	 * 
	 * @return Rotation in degrees.
	 */
	public float getRoationY() {
		
		return rotY;
	}
	
	/**
	 * Gets the rotation of an object on its z-axis.
	 * 
	 * @return Rotation in degrees.
	 */
	public float getRoationZ() {
		
		return rotZ;
	}
	
	/**
	 * Scales an object on a specific axis matrix of its geometric
	 * coordinates. A factor of 0 is replaced by 1.
	 * 
	 * @param x A factor by which the object gets magnified in 
	 * 		  proportion to the x-axis.
	 * @param y A factor by which the object gets magnified in 
	 * 		  proportion to the y-axis.
	 * @param z A factor by which the object gets magnified in 
	 * 		  proportion to the z-axis.
	 */
	public void scale(float x, float y, float z) {
		
		// Scaling by 0 would flatten the mesh along that axis, so 0 becomes 1; negative factors
		// pass through and mirror the mesh.
		if (x == 0) scaleX = 1;
		else		scaleX  = x;
		
		if (y == 0) scaleY = 1;
		else		scaleY = y;
		
		if (z == 0) scaleZ = 1;
		else		scaleZ = z;
	}

	/**
	 * Allows or denies face culling for a mesh.
	 * 
	 * @param enable True for face culling. False for non-face 
	 * 	      culling.
	 */
	public void setEnabledFaceCulling(boolean enable) {

		enableFaceCulling = enable;
	}

	/**
	 * Sets this mesh transparent if true.
	 * 
	 * @param transparency True for transparent mesh.
	 */
	public void setTransparent(boolean transparency) {

		enableTransparency = transparency;
	}
	
	public boolean isTransparent() {

		return this.enableTransparency;
	}

	/**
	 * Allows or denies shadows for a mesh.
	 * 
	 * @param useShadow True activates shadows for this mesh.
	 * @param light Light whose position is used for the shadow.
	 */
	public void setDrawShadow(boolean useShadow, Light light) {

		enableShadow = useShadow;
		
		// The light is read even when useShadow is false, so it must not be null.
		lightPosX  = light.getPosition().getX();
		lightPosY  = light.getPosition().getY();
		lightPosZ  = light.getPosition().getZ();
	}

	/**
	 * Turns wire frame mode on or off.
	 * 
	 * @param wireFrameSwitch True or false, whether wire frame 
	 * 		  mode is to be used, or not.
	 */
	public void showWireFrame(boolean wireFrameSwitch) {

		showWireFrame = wireFrameSwitch;
	}

	/**
	 * Enables and disables several OpenGL rendering options.
	 * 
	 * @param gl OpenGL model allowing drawing process.  
	 */
	public void enableRenderOptions(GL gl) {

		// Line mode stays in effect until disableRenderOptions sets fill mode again.
		if (showWireFrame == true ) 
            gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_LINE);
		
		if (material != null) {
            float[] color = material.getMaterialColorAmbDiff();
            gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, color, 0);
            
            color = material.getMaterialColorSpecular();
            gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_SPECULAR, color, 0);
            
            color = material.getMaterialColorEmission();
            gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_EMISSION, color, 0);
		}
		else {
			// Without a material, every material color is set to opaque black, so the previous
			// mesh's material does not carry over.
			float[] color = {0.0f, 0.0f, 0.0f, 1.0f};
			gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, color, 0);
			
			color[0] = 0.0f; color[1] = 0.0f; color[2] = 0.0f; color[3] = 1.0f;
			gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_SPECULAR, color, 0);
			
			color[0] = 0.0f; color[1] = 0.0f; color[2] = 0.0f; color[3] = 1.0f;
			gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_EMISSION, color, 0);
		}

		// Depth writes are turned off so transparent surfaces do not hide what is drawn after
		// them; disableRenderOptions turns them back on.
		if (enableTransparency) {
			gl.glEnable (GL.GL_BLEND);
            gl.glDepthMask (false);
            gl.glBlendFunc (GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		}

		// Without a texture, 2D texturing is switched off so the last bound texture is not applied
		// to this mesh.
		if (texture != null) {
			texture.enable();
			texture.bind();
		}
		else 
			gl.glDisable(GL.GL_TEXTURE_2D);

		// The box gets its own push and pop so its transformations do not leak into the mesh
		// drawing; boundingBox must be set by then.
		if (showBoundingBox) {

			gl.glPushMatrix();
			performTransformations(gl);
			boundingBox.draw(gl);
			gl.glPopMatrix();			
		}
	}

	/**
	 * Disables several OpenGL rendering options.
	 * 
	 * @param gl OpenGL model allowing drawing process.  
	 */
	public void disableRenderOptions(GL gl) {

		// Resets blending, depth writes and polygon mode whether or not they were changed;
		// texturing is left as it is.
		gl.glDepthMask(true);
		gl.glDisable(GL.GL_BLEND);
		gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_FILL);
	}
	
	
	/**
	 * Vertices are scaled first, then rotated about z, y and x, then moved. The matrix is not
	 * pushed here, so callers wrap this call.
	 */
	public void performTransformations(GL gl) {
		
		gl.glTranslatef(posX, posY, posZ);
        gl.glRotatef(rotX, 1, 0, 0);
        gl.glRotatef(rotY, 0, 1, 0);
        gl.glRotatef(rotZ, 0, 0, 1);
		gl.glScalef(scaleX, scaleY, scaleZ);
	}

	/**
	 * Renders objects into scene. Structure of mesh is defined through 
	 * defined virtual faces in an empty array of the mesh. The faces 
	 * are the data base for OpenGL. This method is called in a loop.
	 * 
	 * @param gl OpenGL model allowing drawing process.  
	 */
	public abstract void draw(GL gl);

	
	/**
	 * Here specialized drawing methods are performed. E.g. the
	 * immediate mode, or the display lists if performance is needed.
	 * 
	 * @param gl OpenGL model allowing drawing process.
	 */
	public abstract void specializedDraw(GL gl);
	
	
	/**
	 * Renders the shadow of the mesh object by projecting it onto the
	 * ground plane below the mesh.
	 * 
	 * @param gl OpenGL model allowing drawing process. 
	 */
	public void drawShadow(GL gl) {
		
      // If we are using shadows
	  if ( enableShadow )
	  {
	    // Enable the stencil buffer for the shadows.
	    gl.glEnable( gl.GL_STENCIL_TEST );
	  

	    // Clear the stencil buffer. Typically, this will set all the 
	    // pixels to zero, but that can be changed using 
	    // gl.glClearStencil( 1 ).    The value is clamped to be
	    // in the range 0..255 - so the largest value is 2^(num bits)-1,
	    // which varies between machines from 15 to 255
	    gl.glClear( gl.GL_STENCIL_BUFFER_BIT );
	    gl.glClearStencil( 0 );
	  
	    // These control how the stencil buffer is written in three different 
	    // situations:
	    //    Would fail stencil test
	    //    Would pass stencil test, but fail depth test
	    //    Would pass both depth and stencil tests
	    // Here, we increment the stencil value when both tests succeed,
	    // and only draw where the stencil value is still 0. This prevents
	    // more than one blending operation per pixel.
	    gl.glStencilOp( GL.GL_KEEP, GL.GL_KEEP, GL.GL_INCR );
	    // Mask 1 compares only the lowest bit: once a pixel is drawn, GL_INCR makes it 1 and later
	    // shadow fragments fail there.
	    gl.glStencilFunc( GL.GL_EQUAL, 0, 1 );
	    
	    // The matrix that will project the shadow onto that plane 
	    // has various values that are simply dependent on the equation
	    // of the plane (the plane of the ground) and the light position 
	    // vector.
	    
	    // Ground is the plane y = posY.
	    // lightPos is the position (x,y,z) of the light.
	    // pos is the position (x,y,z) of the mesh.

		// Divides by the light's height above the mesh: mesh at (0,0,0) and light at (10,20,0)
		// give xFactor = -10 / 20 = -0.5. A light at the mesh's height divides by zero.
		float xFactor = (posX - lightPosX) / (lightPosY - posY);
		float zFactor = (posZ - lightPosZ) / (lightPosY - posY);
	    
	    // Create the shadow matrix.
	    
	    float ground_y = posY + 0.05f; //slightly above the ground.
	    
		// Column-major, as glMultMatrixf expects. A point maps to x + xFactor * (y - ground_y),
		// ground_y, z + zFactor * (y - ground_y); with xFactor -0.5 and ground_y 0.05, a point at
		// height 2 moves by -0.975 in x.
		float[] elements = {
				1.0f, 
				0.0f, 
				0.0f, 
				0.0f, 
				
				xFactor, 
				0.0f,
				zFactor,  
				0.0f, 
				
				0.0f, 
				0.0f, 
				1.0f, 
				0.0f, 
				
				-ground_y*xFactor, 
				ground_y, 
				-ground_y*zFactor, 
				1.0f
		};
	    
		
	    // Enable alpha blending for black shadow.
	    gl.glEnable( GL.GL_BLEND );
	    // Depth writes are off so the flat shadow does not hide geometry drawn later; they are
	    // turned back on below.
	    gl.glDepthMask( false );
	    gl.glBlendFunc( GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA );
	    
	    // Draw the shadow polygon (a black squashed version of the
	    // object), with a stencil test so that each pixel is blended
	    // only once.
	    gl.glPushMatrix();
	    gl.glMultMatrixf(elements, 0);
	    
	    // With lighting and texturing off, glColor4f alone sets the shadow color; both are
	    // switched on again afterwards, whatever their earlier state.
	    gl.glDisable(gl.GL_LIGHTING);
	    gl.glDisable(GL.GL_TEXTURE_2D);
	    
	    // Black with 40% alpha.
	    gl.glColor4f( 0.0f, 0.0f, 0.0f, 0.4f );
	    // specializedDraw applies the mesh's own transformations inside the shadow matrix, so the
	    // flattening acts on scene coordinates.
	    specializedDraw(gl);
	    
	    // Resets the color to white so drawing that follows is not tinted black.
	    gl.glColor3f(1.0f,1.0f,1.0f);
	    
	    gl.glEnable(GL.GL_TEXTURE_2D);
	    gl.glEnable(gl.GL_LIGHTING);
	    
	    gl.glPopMatrix();
	    
	    // Re-enable updates to the depth-buffer and disable blending.
	    gl.glDepthMask( true );
	    gl.glDisable( GL.GL_BLEND );

	    gl.glDisable( gl.GL_STENCIL_TEST );
	  }
	}

	/**
	 * Performs needed specialised cleanup in case of an again loading of the game.
	 * This contains deleting a display list or the used buffer objects in case
	 * of the usage of vertex buffer objects.
	 * 
	 * @param gl OpenGL model allowing drawing process.
	 */
	public abstract void deleteMesh(GL gl);

}
