/*
 * Builds a red burst effect: each generateParticles call tops the particle container up to its
 * maximum at once, giving every new particle the same origin and a velocity with random size and
 * sign on all three axes.
 */
package torlalin.effect.particle.custom;

import java.io.File;

import javax.media.opengl.GL;

import torlalin.effect.particle.AbstractParticleEffect;
import torlalin.effect.particle.DLParticle;
import torlalin.geometry.Point3D;

public class Explosion extends AbstractParticleEffect {

	public Explosion(float x, float y, float z,
			int numberOfParticles,
			long maxPartAge,
			long creationIntervall) {
		super(x, y, z, numberOfParticles, maxPartAge,creationIntervall);
		loadTexture(new File("./resources/textures/dummy.png"));
		this.maxPartAge = maxPartAge;
		
	}
		
	/**
	 * Makes it possible to create an explosion.
	 */
	@Override
	protected synchronized void generateParticles(GL gl, long elapsedTime) {

		// Elapsed time and the creation interval are ignored here; the loop runs until the
		// container is full, so a full container adds nothing.
		while (particleContainer.getParticleCount() < particleContainer
				.getMaximumParticles()) {
			float velX = random.nextInt(100) / 10f;
			float velY = random.nextInt(100) / 10f;
			float velZ = random.nextInt(100) / 10f;

			if (random.nextBoolean())
				velX *= -1;

			if (random.nextBoolean())
				velY *= -1;

			if (random.nextBoolean())
				velZ *= -1;

			DLParticle particle = new DLParticle(gl, 0.5f, new Point3D(0f, 0f,
					0f), new Point3D(velX, velY, velZ), maxPartAge);
			particle.setColor(1f, 0f, 0f, 1f);
			particleContainer.addParticle(particle);
		}
	}
}
