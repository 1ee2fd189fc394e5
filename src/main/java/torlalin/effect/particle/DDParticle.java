package torlalin.effect.particle;

import com.sun.opengl.util.texture.Texture;

import javax.media.opengl.GL;

import torlalin.geometry.Point3D;
import torlalin.util.Calc;

/**
 * Objects of this class represent a particle which will be rendered by the immediate drawing approach.
 * @see Face
 * @see Triangle
 * @see Point3D
 * @see Calc
 */
public class DDParticle extends AbstractParticle {

    /**
     * Constructs a new particle object
     *
     * @param size the size (the width and height) of this particle
     * @param position the position of this particle
     * @param velocity the velocity vector of this particle
     * @param maxAge the maximum age this particle can reach before it gets removed by the update routine
     */
    public DDParticle (float size, Point3D position, Point3D velocity, long maxAge) {
        super (size, position, velocity, maxAge);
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
    public DDParticle (float posX, float posY, float posZ, float velX, float velY, float velZ, long maxAge) {
        super (posX, posY, posZ, velX, velY, velZ, maxAge);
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
            // With no texture, texturing is switched off so a texture left bound by earlier
            // drawing does not appear on the particle.
            gl.glDisable (GL.GL_TEXTURE_2D);
        }

        //save the current matrix
        gl.glPushMatrix ();

        //in this way, the particle will be translated to the desired position
        gl.glTranslatef (x + position.getX (), y + position.getY (), z + position.getZ ());

        //Start billboarding
        Calc.billboardCylindricalBegin (gl);

        // glMaterialfv is one of the calls OpenGL allows between glBegin and glEnd, so the color
        // set here applies to the whole particle.
        gl.glBegin (GL.GL_TRIANGLES);
        //set color and transparency for the particle as whole
        gl.glMaterialfv (GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, color, 0);

        //set up the polygon for this particle
        gl.glNormal3fv (face.getTriangle1 ().getNormal ().getPoint (), 0);

        // Each glTexCoord2f must come before its glVertex3fv, because a vertex takes the texture
        // coordinate current when it is issued. The normal set above applies to all three
        // vertices.
        gl.glTexCoord2f (face.getTriangle1 ().getTexCoordVertex1 ().getS (),
                         face.getTriangle1 ().getTexCoordVertex1 ().getT ());
        gl.glVertex3fv (face.getTriangle1 ().getVertex1 ().getPoint (), 0);

        gl.glTexCoord2f (face.getTriangle1 ().getTexCoordVertex2 ().getS (),
                         face.getTriangle1 ().getTexCoordVertex2 ().getT ());
        gl.glVertex3fv (face.getTriangle1 ().getVertex2 ().getPoint (), 0);

        gl.glTexCoord2f (face.getTriangle1 ().getTexCoordVertex3 ().getS (),
                         face.getTriangle1 ().getTexCoordVertex3 ().getT ());
        gl.glVertex3fv (face.getTriangle1 ().getVertex3 ().getPoint (), 0);

        // The second triangle gets its own normal before its vertices.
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

        //end billboarding when drawn
        Calc.billboardEnd (gl);

        // This pops the matrix pushed before the translate. The billboard begin and end calls sit
        // inside this pair, so both pairs must stay balanced.
        gl.glPopMatrix ();

        //Reset changes
        gl.glDisable (GL.GL_BLEND);
        // Depth writes are turned back on and blending off unconditionally, whatever their state
        // was before this draw.
        gl.glDepthMask (true);
    }
}
