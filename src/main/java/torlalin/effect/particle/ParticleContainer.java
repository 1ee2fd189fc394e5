package torlalin.effect.particle;

import java.util.ArrayList;

import javax.media.opengl.GL;

import torlalin.geometry.Point3D;

/**
 * An object of this class holds and modifies particle data (the data managed by a particle engine). To solve this the class
 * ParticleContainer holds a list of type AbstractParticle and the given information is used to update the particles on particle
 * engine update time. Dead particles are removed from the container after each update.
 *
 */

public class ParticleContainer {

    private ArrayList<AbstractParticle> particles = null;
    /**
     * Dead particles removed by clean whose OpenGL resources are not released yet.
     */
    private ArrayList<AbstractParticle> removedParticles = new ArrayList<AbstractParticle> ();
    /**
     * The limit is only stored and reported; addParticle does not check it.
     */
    private int maxNumberOfParticles = 0;

    /**
     * Constructs a particle container.
     *
     * @param maxNumberOfParticles the maximum number of particles this container should hold
     */
    public ParticleContainer (int maxNumberOfParticles) {
        this.maxNumberOfParticles = maxNumberOfParticles;
        particles = new ArrayList<AbstractParticle> ();
    }

    /**
     * Adds a particle to this container. This method appends the specified element to the end of list. This method is
     * synchronized, that means there is only one thread allowed to call it at a time.
     *
     * @param particle particle which will be added to this container.
     */
    public synchronized void addParticle (AbstractParticle particle) {
        particles.add (particle);
    }

    /**
     * Removes a specified particle contained by this container. This method is synchronized, that means there is only one thread
     * allowed to call it at a time.
     *
     * @param particle particle to be removed from this container.
     */
    public synchronized void deleteParticle (AbstractParticle particle) {
        particles.remove (particle);
    }

    /**
     * Removes all particles from this container. This method is synchronized, that means there is only one thread
     * allowed to call it at a time.
     */
    public synchronized void deleteAll () {
        particles.clear ();
    }

    /**
     * Updates all particles contained by this container neccessary calculations (the right position, etc). This method is
     * synchronized, that means there is only one thread allowed to call it at a time.
     *
     * @param elapsedTime the number of milliseconds between the current update and the last update
     */
    public synchronized void update (long elapsedTime) {
        // Age is increased before alpha is computed, so alpha reflects the new age. For example,
        // age 250 of a maximum of 1000 gives alpha 0.75, and alpha reaches 0 when the particle
        // dies.
        for (AbstractParticle part : particles) {
            //increase the current age of the particle
            part.setCurrentAge (part.getCurrentAge () + elapsedTime);

            //move the particle
            Point3D newPosition = part.getPosition ().copy ();
            // Velocity is in units per second, and elapsedTime / 1000 converts milliseconds. A
            // velocity of 2 along y over 16 ms moves 0.032. Working on copies keeps the particle's
            // stored velocity unscaled.
            Point3D curVel = part.getVelocity ().copy ();
            curVel.multiply (elapsedTime / 1000F);
            newPosition.add (curVel);
            // setPosition copies the new values into the particle's own position object.
            part.setPosition (newPosition);

            //alpha calculation according to the particle age
            part.setAlpha (1.0F - (float)part.getCurrentAge () / part.getMaximumAge ());
        }

        //remove particles that have changed from living age to dead age. To avoid
        //errors in code that iterates over all particles, this is done after the
        //moving routine.
        clean ();
    }

    /**
     * Removes all elements from the container that are in the dead phase.
     * This way the emptied spaces can be filled with newly generated particles.
     *
     * Automatically called by the update method.
     *
     * This method is synchronized, that means there is only one thread
     * allowed to call it at a time.
     */
    public synchronized void clean() {
        // Dead particles are gathered first and removed after the loop, because removing from
        // particles inside the for-each would throw ConcurrentModificationException.
        ArrayList<AbstractParticle> deadParticles = new ArrayList<AbstractParticle>();

        for (AbstractParticle part : particles) {
            // The >= test means a particle that reaches exactly its maximum age is removed.
            if (part.getCurrentAge () >= part.getMaximumAge ()) deadParticles.add(part);
        }

        particles.removeAll (deadParticles);
        removedParticles.addAll (deadParticles);
    }

    /**
     * Releases the OpenGL resources of the particles that clean removed since the last call. It
     * needs the GL context, so it runs on the GL thread.
     *
     * @param gl  GL object, current on the calling thread
     */
    public synchronized void releaseRemoved (GL gl) {
        for (AbstractParticle part : removedParticles) part.release (gl);
        removedParticles.clear ();
    }

    /**
     * Returns all living particles contained by this container.
     *
     * @return particles array list with all live particles contained by this container
     */
    public ArrayList<AbstractParticle> getParticles () {
        // Returns the live list, not a copy. Changes made through it bypass this container's
        // synchronized methods.
        return particles;
    }

    /**
     * Returns the number of particles contained by this container.
     *
     * @return currentParticleCount the number of particles contained by this container.
     */
    public int getParticleCount () {
        return particles.size ();
    }

    /**
     * Returns the maximum number of particles this container is able to hold.
     *
     * @return maxNumberOfParticles returns the maximum number of particles this container can contain.
     */
    public int getMaximumParticles () {
        return maxNumberOfParticles;
    }

    /**
     * Sets the maximum number of particles this container is able to hold.
     *
     * @param number maximum number particles
     */
    public void setMaximumParticles (int number) {
        maxNumberOfParticles = number;
    }
}
