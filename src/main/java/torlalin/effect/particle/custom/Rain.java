/*
 * Builds a rain effect that adds at most one particle per generateParticles call, once enough
 * elapsed time has built up, with a fixed downward speed and a random sideways drift.
 */
package torlalin.effect.particle.custom;

import java.io.File;

import javax.media.opengl.GL;

import torlalin.effect.particle.AbstractParticleEffect;
import torlalin.effect.particle.DLParticle;
import torlalin.geometry.Point3D;

public class Rain extends AbstractParticleEffect {
		
	public Rain(float x, float y, float z,
			int numberOfParticles,
			long maxPartAge,
			long creationIntervall) {
		super(x, y, z, numberOfParticles, maxPartAge,creationIntervall);
		loadTexture(new File("./resources/textures/particle/rain.jpg"));
		this.maxPartAge = maxPartAge;
		
	}

	/**
	 * Makes it possible to create rain.
	 */
	@Override
	protected synchronized void generateParticles(GL gl, long elapsedTime) {

		// After a particle is added, the counter is set to zero rather than reduced by the
		// interval, so any surplus time is dropped.
		cumulatedTime += elapsedTime;
		// If there are less particles than defined in particlecontainer and the
		// creation interval has passed, add a particle to it
		if (particleContainer.getParticleCount() < particleContainer
				.getMaximumParticles() && creationIntervall <= cumulatedTime) {

			// nextInt(150) yields 0 to 149, so the drift runs from 0 to about 99.3; for example 75
			// gives 50, and the sign is flipped half the time.
			float velX = random.nextInt(150) / 1.5f;
			float velY = -200;
			float velZ = random.nextInt(150) / 1.5f;

			if (random.nextBoolean())
				velX *= -1;

			if (random.nextBoolean())
				velZ *= -1;

			DLParticle particle = new DLParticle(gl, 5f, new Point3D(0f, 0f,
					0f), new Point3D(velX, velY, velZ), maxPartAge);
			particle.setColor(0.6f, 0.6f, 0.6f, 1f);
			particleContainer.addParticle(particle);
			cumulatedTime = 0;
		}
	}
}
