package torlalin.effect.particle;

import com.sun.opengl.util.texture.Texture;

import javax.media.opengl.GL;

import torlalin.geometry.Point3D;
import torlalin.util.Calc;

/**
 * Objects of this class represent a particle which will be rendered by the display list approach.
 * @see Face
 * @see Triangle
 * @see Point3D
 * @see Calc
 */
public class DLParticle extends AbstractParticle {

    /**
     * The display list name comes from glGenLists; 0 means no list could be allocated.
     */
    private int id = 0;

    /**
     * Constructs a new particle object
     *
     * @param size the size (the width and height) of this particle
     * @param position the position of this particle
     * @param velocity the velocity vector of this particle
     * @param maxAge the maximum age this particle can reach before it gets removed by the update routine
     */
    public DLParticle (GL gl, float size, Point3D position, Point3D velocity, long maxAge) {
        // super must build the face first, because createDisplayList reads it.
        super (size, position, velocity, maxAge);

        //generate a display list id
        id = gl.glGenLists (1);

        //start compilation
        createDisplayList (gl);
    }

    /**
     * Constructs a new particle object
     * @param posX x position of the particle's origin
     * @param posY y position of the particle's origin
     * @param posZ z position of the particle's origin
     * @param velX x axis value of the particle's movement vector
     * @param velY y axis value of the particle's movement vector
     * @param velZ z axis value of the particle's movement vector
     * @param maxAge the maximum age this particle can reach before it gets removed by the update routine
     */
    public DLParticle (GL gl, float posX, float posY, float posZ, float velX, float velY, float velZ, long maxAge) {
        super (posX, posY, posZ, velX, velY, velZ, maxAge);

        //generate a display list id
        id = gl.glGenLists (1);

        //start compilation
        createDisplayList (gl);
    }

    /**
     * Begins a new display list and compiles it
     * @param gl  GL object used for OpenGL rendering
     */
    public void createDisplayList (GL gl) {
        // GL_COMPILE only records the commands; nothing is drawn until glCallList. The list
        // captures the face as it is now, and calling this method again overwrites the same id.
        gl.glNewList (id, GL.GL_COMPILE);

        //set up the polygon for this particle
        gl.glBegin (GL.GL_TRIANGLES);

        // A normal stays current for the following vertices, so one call per triangle covers all
        // three.
        gl.glNormal3fv (face.getTriangle1 ().getNormal ().getPoint (), 0);

        // A texture coordinate must precede its vertex to be recorded with it.
        gl.glTexCoord2f (face.getTriangle1 ().getTexCoordVertex1 ().getS (),
                         face.getTriangle1 ().getTexCoordVertex1 ().getT ());
        gl.glVertex3fv (face.getTriangle1 ().getVertex1 ().getPoint (), 0);

        gl.glTexCoord2f (face.getTriangle1 ().getTexCoordVertex2 ().getS (),
                         face.getTriangle1 ().getTexCoordVertex2 ().getT ());
        gl.glVertex3fv (face.getTriangle1 ().getVertex2 ().getPoint (), 0);

        gl.glTexCoord2f (face.getTriangle1 ().getTexCoordVertex3 ().getS (),
                         face.getTriangle1 ().getTexCoordVertex3 ().getT ());
        gl.glVertex3fv (face.getTriangle1 ().getVertex3 ().getPoint (), 0);

        gl.glNormal3fv (face.getTriangle2 ().getNormal ().getPoint (), 0);

        gl.glTexCoord2f (face.getTriangle2 ().getTexCoordVertex1 ().getS (),
                         face.getTriangle2 ().getTexCoordVertex1 ().getT ());
        gl.glVertex3fv (face.getTriangle2 ().getVertex1 ().getPoint (), 0);

        gl.glTexCoord2f (face.getTriangle2 ().getTexCoordVertex2 ().getS (),
                         face.getTriangle2 ().getTexCoordVertex2 ().getT ());
        gl.glVertex3fv (face.getTriangle2 ().getVertex2 ().getPoint (), 0);

        gl.glTexCoord2f (face.getTriangle2 ().getTexCoordVertex3 ().getS (),
                         face.getTriangle2 ().getTexCoordVertex3 ().getT ());
        gl.glVertex3fv (face.getTriangle2 ().getVertex3 ().getPoint (), 0);
        gl.glEnd ();

        //finish compilation
        gl.glEndList ();
    }

    /**
     * Draws this particle.
     * @param gl  GL object used for OpenGL rendering of this particle
     * @param x x position of the particle's origin
     * @param y y position of the particle's origin
     * @param z z position of the particle's origin
     * @param texture the texture of this particle (how it looks like). May be null if there is no texture
     */
    @Override
    public synchronized void draw (GL gl, float x, float y, float z, Texture texture) {
        //Particles should be transparent - therefore enabling alpha blending
        gl.glEnable (GL.GL_BLEND);

        //Particles should not cause the disappearance of objects behind them
        gl.glDepthMask (false);

        //Set the blend function used for the particle
        gl.glBlendFunc (GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);

        //Set the texture for the particle if there is one
        //If not, disable texturing
        if (texture != null) {
            // The texture stays enabled after this draw; only blending and the depth mask are
            // reset at the end.
            texture.enable ();
            texture.bind ();
        } else {
            gl.glDisable (GL.GL_TEXTURE_2D);
        }

        //save the current matrix
        gl.glPushMatrix ();

        //in this way, the particle will be translated to the desired position
        gl.glTranslatef (x + position.getX (), y + position.getY (), z + position.getZ ());

        //Start billboarding
        Calc.billboardCylindricalBegin (gl);

        //set color and transparency for the particle as whole
        gl.glMaterialfv (GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, color, 0);

        // Color and translation are issued outside the list, so per-frame alpha changes and
        // movement work without recompiling it.
        gl.glCallList (id);

        //end billboarding when drawn
        Calc.billboardEnd (gl);

        // This must balance the glPushMatrix above, with the billboard begin and end calls inside
        // the pair.
        gl.glPopMatrix ();

        //Reset changes
        gl.glDisable (GL.GL_BLEND);
        // Depth writes are turned back on and blending off unconditionally, whatever their state
        // was before this draw.
        gl.glDepthMask (true);
    }

    /**
     * Deletes the display list of this particle.
     * @param gl  GL object, current on the calling thread
     */
    @Override
    public void release (GL gl) {
        gl.glDeleteLists (id, 1);
    }
}
