package torlalin.effect.particle.custom;

import java.io.File;

import javax.media.opengl.GL;

import torlalin.effect.particle.AbstractParticleEffect;
import torlalin.effect.particle.DLParticle;
import torlalin.geometry.Point3D;

public class Fire extends AbstractParticleEffect {

	/**
	 * Constructor for Fire particle effect used for fire.
	 */
	public Fire(float x, float y, float z,
			int numberOfParticles,
			long maxPartAge,
			long creationIntervall) {
		super(x, y, z, numberOfParticles, maxPartAge,creationIntervall);
		loadTexture(new File("./resources/textures/particle/fire.jpg"));
		this.maxPartAge = maxPartAge;
		
	}
	
	/**
	 * Makes it possible to create fire.
	 */
	@Override
	protected synchronized void generateParticles(GL gl, long elapsedTime) {

		cumulatedTime += elapsedTime;
		// If there are less particles than defined in particlecontainer and the
		// creation interval has passed, add a particle to it
		if (particleContainer.getParticleCount() < particleContainer
				.getMaximumParticles() && creationIntervall <= cumulatedTime) {

			// Sideways speed is 0 to 1.2375 either way (99 / 80), about three times the chimney
			// smoke spread, with the same upward range of 0 to 9.9.
			float velX = random.nextInt(100) / 80f;
			float velY = random.nextInt(100) / 10f;
			float velZ = random.nextInt(100) / 80f;

			if (random.nextBoolean())
				velX *= -1;

			if (random.nextBoolean())
				velZ *= -1;

			DLParticle particle = new DLParticle(gl, 0.5f, new Point3D(0f, 0f,
					0f), new Point3D(velX, velY, velZ), maxPartAge);
			particle.setColor(1f, 0.5f, 0.3f, 1f);
			particleContainer.addParticle(particle);
			// Reset rather than reduced by the interval, so at most one particle is added per call
			// and leftover time is lost.
			cumulatedTime = 0;
		}
	}
}
