package torlalin.effect.particle.custom;

import java.io.File;

import javax.media.opengl.GL;

import torlalin.effect.particle.AbstractParticleEffect;
import torlalin.effect.particle.DLParticle;
import torlalin.geometry.Point3D;

public class ChimneySmoke extends AbstractParticleEffect {

	public ChimneySmoke(float x, float y, float z,
			int numberOfParticles,
			long maxPartAge,
			long creationIntervall) {
		super(x, y, z, numberOfParticles, maxPartAge,creationIntervall);
		loadTexture(new File("./resources/textures/particle/smoke.jpg"));
		this.maxPartAge = maxPartAge;
		
	}

	/**
	 * Makes it possible to create chimney smoke.
	 */
	@Override
	protected synchronized void generateParticles(GL gl, long elapsedTime) {

		cumulatedTime += elapsedTime;
		// If there are less particles than defined in particlecontainer and the
		// creation interval has passed, add a particle to it
		if (particleContainer.getParticleCount() < particleContainer
				.getMaximumParticles() && creationIntervall <= cumulatedTime) {

			// nextInt(100) yields 0..99, so sideways speed is 0 to 0.396 either way while upward
			// speed is 0 to 9.9, keeping the smoke in a narrow rising column.
			float velX = random.nextInt(100) / 250f;
			float velY = random.nextInt(100) / 10f;
			float velZ = random.nextInt(100) / 250f;

			if (random.nextBoolean())
				velX *= -1;

			if (random.nextBoolean())
				velZ *= -1;

			DLParticle particle = new DLParticle(gl, 0.5f, new Point3D(0f, 0f,
					0f), new Point3D(velX, velY, velZ), maxPartAge);
			particle.setColor(0.2f, 0.2f, 0.2f, 1f);
			particleContainer.addParticle(particle);
			// Reset to zero rather than reduced by the interval, so at most one particle is added
			// per call and time beyond the interval is dropped.
			cumulatedTime = 0;
		}
	}
}
