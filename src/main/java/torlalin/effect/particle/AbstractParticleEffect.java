package torlalin.effect.particle;

import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureIO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.media.opengl.GL;

import torlalin.geometry.Point3D;

/**
 * The AbstractParticleEffect class represents an engine for a particle effect. This means that the
 * AbstractParticleEffect contains an universal base framework for enabling and disabling, updating and
 * drawing a particle effect including a lot of features.  This class does not provide any particles, it only prepares
 * a framework for particle effects.  If an engine for specific particle extend this class.<br>
 * The class AbstractParticleEffect is not only made for creating a single particle effect in particular, but to work
 * as a superclass for all kind of particles. It is universal and can be used to add custom particle systems to your
 * application very fast without having to deal again with particle management. It can also be combined with other particle
 * systems (to reduce the number of textures used for particle textures).<br>
 * Every particle effect may use an image provided by a graphics file, not to mark particles by
 * different colors, but to give them a better-looking appearance. Given in this way an effect can look like
 * a complex 3d animation or something like that.
 * <br>The particles use the OpenGL fixed function pipeline for rendering.<br>
 * <br>IMPORTANT!<br>
 * - AbstractParticleEffect alters the glMatrixMode, assuming that the current OpenGL matrix context is
 * GL_MODELVIEW<br>
 */

public abstract class AbstractParticleEffect {

    protected boolean enabled = true;
    protected boolean stopParticleGeneration = false;
    protected Random random = null;	//Not necessarily used. Can be used for new particle creation.
    protected ParticleContainer particleContainer = null; //A container that manages all particles
    protected Texture texture = null;
    protected float x = 0.0f;
    protected float y = 0.0f;
    protected float z = 0.0f;
    protected long maxPartAge = 1000;
    protected long creationIntervall = 0;
    protected long cumulatedTime = 0;

    /**
     * Constructs a new particle effect (responsible for a single effect class only).
     *
     * @param x the x-axis position of the effect
     * @param y the y-axis position of the effect
     * @param z the z-axis position of the effect
     * @param numberOfParticles the maximum number of particles this particle effect can hold
     * @param maxPartAge the maximum age of a single particle of this effect (in milliseconds)
     * @param creationIntervall the time in milliseconds after which a new particle will be
     *                          generated
     */
    public AbstractParticleEffect (float x, float y, float z, int numberOfParticles, long maxPartAge, long creationIntervall) {
        this.x = x;
        this.y = y;
        this.z = z;
        random = new Random ();
        // The particle limit is passed to the container, which only stores and reports it.
        particleContainer = new ParticleContainer (numberOfParticles);

        this.maxPartAge = maxPartAge;
        this.creationIntervall = creationIntervall;
    }

    /**
     * Sets the position of this particle effect.
     *
     * @param position new position of the ParticleEffect
     */
    public void setPosition (Point3D position) {
        // Only the coordinates are copied, so later changes to the passed point do not move the
        // effect.
        x = position.getX ();
        y = position.getY ();
        z = position.getZ ();
    }

    /**
     * Sets the position of this particle effect.
     *
     * @param x the x-axis position of the effect
     * @param y the y-axis position of the effect
     * @param z the z-axis position of the effect
     */
    public void setPosition (float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Loads the given file as a texture for particles using this texture.
     *
     * @param file the file whose content should be loaded as an OpenGL texture
     */
    protected void loadTexture (File file) {
        try {
            // TextureIO creates an OpenGL texture, so a GL context must be current here. The
            // second argument requests mipmaps. On failure texture keeps its previous value, null
            // by default, and particles then draw untextured.
            texture = TextureIO.newTexture (file, true);
        } catch (IOException exc) {
            System.out.println ("Some particle texture could not be loaded");
        }
    }

    /**
     * Generation routine for new particles.  Implement this method if you want to create your own effect.
     *
     */
    protected abstract void generateParticles (GL gl, long elapsedTime);

    /**
     * Enables or disables particle generation. If set to false no particles will
     * be created anymore. If set to true, particle generation will resume to work.
     *
     * @param enable true if particle generation should be enabled
     */
    public void setEnabled (boolean enable) {
        enabled = enable;
    }

    /**
     * Draws the particle effect using OpenGL. This method also invokes the particle generation depending to what has been specified
     * by the parameter "enabled" - if enabled is set to true, particles will be generated, otherwise not. However, when particles
     * are not generated the ones still present will be drawn. This method is synchronized, that means there is only one thread
     * allowed to call it at a time.
     *
     * @param gl  GL object used for OpenGL rendering of this object
     * @param elapsedTime the milliseconds that have elapsed between this and the previous frame
     */
    public synchronized void draw (GL gl, long elapsedTime) {
        particleContainer.releaseRemoved (gl);

        // Generation is gated by the flag set in the previous draw. After setEnabled(false), one
        // more generation pass still runs; after setEnabled(true), generation resumes one frame
        // later.
        if (! stopParticleGeneration) {
            generateParticles (gl, elapsedTime); 	//Call the generation routine
        }

        // Both branches draw every particle, so existing particles keep rendering and fading until
        // update removes them.
        if (enabled) {
            stopParticleGeneration = false;

            //draw all particles
            ArrayList<AbstractParticle> particles = particleContainer.getParticles ();
            // draw and update are both synchronized on this effect, so update cannot change the
            // container's list while it is iterated here.
            for (AbstractParticle part : particles) {
                part.draw (gl, x, y, z, texture);
            }
        } else {				//Effect is not enabled, therefore, don't generate particles
            stopParticleGeneration = true;

            //draw all particles
            ArrayList<AbstractParticle> particles = particleContainer.getParticles ();
            for (AbstractParticle part : particles) {
                part.draw (gl, x, y, z, texture);
            }
        }
    }

    /**
     * Updates all particles using the particle container management. This method is synchronized, that means there is only one thread
     * allowed to call it at a time.
     *
     * @param elapsedTime the number of milliseconds between the current update and the last update
     */
    public synchronized void update (long elapsedTime) {
        //update all particles with the particle container management
        particleContainer.update (elapsedTime);
    }
}
