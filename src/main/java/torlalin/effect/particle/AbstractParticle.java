package torlalin.effect.particle;

import com.sun.opengl.util.texture.Texture;

import javax.media.opengl.GL;

import torlalin.geometry.Face;
import torlalin.geometry.Point3D;
import torlalin.geometry.Triangle;

/**
 * An object of this class represents a particle within a particle system. Custom particles have to
 * implement the method AbstractParticle.draw().
 */
public abstract class AbstractParticle {

    /**
     * The face is built by createFace, from the position and size at construction time, and
     * again by setSize.
     */
    protected Face face = null;
    /**
     * The first constructor keeps the caller's Point3D objects rather than copies, and setPosition
     * and setVelocity write into those same objects through setTo.
     */
    protected Point3D position = null;
    protected Point3D velocity = null;
    /**
     * Age is in milliseconds. ParticleContainer removes the particle once currentAge reaches
     * maximumAge.
     */
    protected long currentAge = 0;
    protected long maximumAge = 0;
    protected float mass = 0;
    protected float size = 0;
    /**
     * Alpha is overwritten on every container update from the particle's age.
     */
    protected float [] color = {0F, 0F, 0F, 1F};


    private Triangle trig1 = null;
    private Triangle trig2 = null;
    private Point3D t1point1 = null;
    private Point3D t1point2 = null;
    private Point3D t1point3 = null;
    private Point3D t2point1 = null;
    private Point3D t2point2 = null;
    private Point3D t2point3 = null;

    /**
     * Constructs a new abstract particle object
     * @param size the size (the width and height) of this particle
     * @param position the position of this particle
     * @param velocity the velocity vector of this particle
     * @param maxAge the maximum age this particle can reach before it gets removed by the update routine
     */
    public AbstractParticle (float size, Point3D position, Point3D velocity, long maxAge) {
        this.size = size;
        this.position = position;
        this.velocity = velocity;
        // createFace must run last, because it reads both size and position.
        maximumAge = maxAge;
        
        //generate a polygon that will represent the particle
        createFace ();
    }

    /**
     * Constructs a new abstract particle object
     * @param posX x position of the particle's origin
     * @param posY y position of the particle's origin
     * @param posZ z position of the particle's origin
     * @param velX x axis value of the particle's movement vector
     * @param velY y axis value of the particle's movement vector
     * @param velZ z axis value of the particle's movement vector
     * @param maxAge the maximum age this particle can reach before it gets removed by the update routine
     */
    public AbstractParticle (float posX, float posY, float posZ, float velX, float velY, float velZ, long maxAge) {
        position = new Point3D (posX, posY, posZ);
        velocity = new Point3D (velX, velY, velZ);
        maximumAge = maxAge;

        //generate a polygon that will represent the particle
        createFace ();
    }

    /**
     * Sets the color of this particle, including transparency value.
     * @param red red component of the color
     * @param green green component of the color
     * @param blue blue component of the color
     * @param alpha alpha (transparency) value of the color
     */
    public void setColor (float red, float green, float blue, float alpha) {
        color [0] = red;
        color [1] = green;
        color [2] = blue;
        color [3] = alpha;
    }

    /**
     * Returns the color of this particle including transparency value.
     * @return a float array containing the value 0) red component of the particle color
     *                                            1) green component of the particle color
     *                                            2) blue component of the particle color
     *                                            3) alpha (transparency) value of the particle transparency
     */
    public float [] getColor () {
        return color;
    }

    /**
     * Sets the transparency value of this particle.
     * @param alpha transparency value of the particle
     */
    public void setAlpha (float alpha) {
        // ParticleContainer.update overwrites this value on every update.
        color [3] = alpha;
    }

    /**
     * Returns the transparency (alpha) part of this particle's color
     * @return alpha transparency part of the color
     */
    public float getAplha () {
        return color [3];
    }

    /**
     * Returns the size of this particle
     * @return size size (width and height) of the particle
     */
    public float getSize () {
        return size;
    }

    /**
     * Sets the size of this particle
     * @param size size (width and height) of the particle
     */
    public void setSize (float size) {
        // The face is rebuilt from the new size and the current position. A DLParticle must then
        // compile its display list again.
        this.size = size;
        createFace ();
    }

    /**
     * Returns the face representing this particle.
     * @return face polygon representing this particle
     */
    public Face getFace () {
        return face;
    }

    /**
     * Returns the age of this particle.
     * @return particle's current age in milliseconds
     */
    public long getCurrentAge () {
        return currentAge;
    }

    /**
     * Sets the age of this particle.
     * @param age particle's current age in milliseconds
     */
    public void setCurrentAge (long age) {
        currentAge = age;
    }

    /**
     * Returns the mass of this particle
     * @return the mass of the particle
     */
    public float getMass () {
        return mass;
    }

    /**
     * Sets the mass of this particle
     * @param mass the mass of the particle
     */
    public void setMass (float mass) {
        this.mass = mass;
    }

    /**
     * Returns the maximum age this particle can reach before it gets removed by the update routine.
     * @return maximum age of the particle in milliseconds
     */
    public long getMaximumAge () {
        return maximumAge;
    }

    /**
     * Sets the maximum age this particle can reach before it gets removed by the update routine.
     * @param maxAge maximum age of the particle in  milliseconds
     */
    public void setMaximumAge (long maxAge) {
        maximumAge = maxAge;
    }

    /**
     * Returns the position of this particle.
     * @return position of the particle
     */
    public Point3D getPosition () {
        return position;
    }

    /**
     * Sets the position of this particle.
     * @param position new position of the particle
     */
    public void setPosition (Point3D position) {
        // The new values are copied into the existing position object, so anyone holding the
        // reference from getPosition sees the move.
        this.position.setTo (position);
    }

    /**
     * Sets the position of this particle.
     * @param x x-axis value of the new position
     * @param y y-axis value of the new position
     * @param z z-axis value of the new position
     */
    public void setPosition (float x, float y, float z) {
        position.setTo (x, y, z);
    }

    /**
     * Returns the movement vector of this particle.
     * @return vector of the particle's movement
     */
    public Point3D getVelocity () {
        return velocity;
    }

    /**
     * Sets the movement vector of this particle.
     * @param velocity movement vector of the particle
     */
    public void setVelocity (Point3D velocity) {
        this.velocity.setTo (velocity);
    }

    /**
     * Sets the movement vector of this particle.
     * @param x x-axis value of the movement vector
     * @param y y-axis value of the movement vector
     * @param z z-axis value of the movement vector
     */
    public void setVelocity (float x, float y, float z) {
        velocity.setTo (x, y, z);
    }

    /**
     * This method generates the face which will represent this particle.
     */
    private void createFace () {
        //first, create the three vertices for the first triangle
        t1point1 = new Point3D (position.getX (), position.getY (), position.getZ ());
        // The face uses fresh Point3D copies, so later moves do not shift it. For position (1, 2,
        // 3) and size 0.5, the corners are (1, 2, 3), (1.5, 2, 3), (1.5, 2.5, 3) and (1, 2.5, 3).
        t1point2 = new Point3D (position.getX () + size, position.getY (), position.getZ ());
        t1point3 = new Point3D (position.getX () + size, position.getY () + size, position.getZ ());

        // Both triangles wind counterclockwise seen from +z: (0,0), (s,0), (s,s), then (s,s),
        // (0,s), (0,0). Together they cover the square.
        trig1 = new Triangle (t1point1, t1point2, t1point3);

        //then, generate the three vertices for the second triangle
        t2point1 = new Point3D (position.getX () + size, position.getY () + size, position.getZ ());
        t2point2 = new Point3D (position.getX (), position.getY () + size, position.getZ ());
        t2point3 = new Point3D (position.getX (), position.getY (), position.getZ ());

        trig2 = new Triangle (t2point1, t2point2, t2point3);

        //set up the polygon
        face = new Face (trig1, trig2);
    }

    /**
     * Draws this particle.
     * @param gl  GL object used for OpenGL rendering of this particle
     * @param x x position of the particle's origin
     * @param y y position of the particle's origin
     * @param z z position of the particle's origin
     * @param texture the texture of this particle (how it looks like). May be null if there is no texture
     */
    public abstract void draw (GL gl, float x, float y, float z, Texture texture);

    /**
     * Releases what this particle holds in OpenGL, once it has been removed. This one holds nothing.
     * @param gl  GL object, current on the calling thread
     */
    public void release (GL gl) {
    }
}
