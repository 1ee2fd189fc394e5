/*
 * Runs two particles through the container's update to check movement, fading and removal by age.
 */
package torlalin.effect.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParticleContainerTest {

	@Test
	public void particlesMoveFadeAndAreRemovedAtTheirMaximumAge() {
		ParticleContainer container = new ParticleContainer(5);
		DDParticle young = new DDParticle(0, 0, 0, 2, 4, 0, 1000);
		DDParticle old = new DDParticle(0, 0, 0, 0, 1, 0, 500);
		container.addParticle(young);
		container.addParticle(old);
		// After 250 ms the velocity (2, 4) per second moves the young particle to (0.5, 1), and
		// its alpha falls to 1 - 250/1000 = 0.75.
		container.update(250);
		assertEquals("velocity is per second", 0.5f, young.getPosition().getX(), 1e-6);
		assertEquals(1f, young.getPosition().getY(), 1e-6);
		assertEquals(0.75f, young.getAplha(), 1e-6);
		assertEquals("velocity kept", 2f, young.getVelocity().getX(), 0f);
		// At 500 ms the old particle reaches its maximum age of 500 and is removed. The young one,
		// at 500 of its 1000, stays.
		container.update(250);
		assertEquals("dead at exactly its maximum age", 1, container.getParticleCount());
		assertTrue(container.getParticles().contains(young));
	}
}
