package torlalin.gamecore;

import torlalin.effect.particle.AbstractParticleEffect;
import torlalin.effect.particle.custom.Rain;
import torlalin.gameobjects.AbstractGameObject;
import torlalin.gameobjects.building.AbstractBuilding;
import torlalin.gui.ResourcePanel;
import torlalin.level.AbstractLevel;

/**
 * A thread class for updating all objects in scene.<br>
 * It additionally manages the Level elements such as:<br> 
 * characters, particles, food, gold environment and so on.
 * 
 */
public class Updater extends Thread {
	/** Whether the update loop keeps running.*/
	private volatile boolean isRunning = false;
	
	/** The current time.*/
	private long currentTime = 0;

	/** The elapsed time since last frame.*/
	private long elapsedTime = 0;

	/**
	 * Constructs an "Updater" object.
	 */
	public Updater() {
		isRunning = true;
		currentTime = System.currentTimeMillis();
	}
	
	public void pause(){
		isRunning = false;
	}

	/**
	 * Setting the flag after run() has returned does not resume the loop, because a finished
	 * Thread cannot be started again.
	 */
	public void restart(){
		isRunning = true;
	}
	
	@Override
    public void run() {
		while (isRunning){
			// Get elapsed time and set current time
			elapsedTime = System.currentTimeMillis() - currentTime;
			// Same delta scheme as in display(): currentTime always equals the last clock reading.
			currentTime += elapsedTime;

			// update everything
			updateThings(elapsedTime);
		
			try { 
	         	   // 40 ms gives about 25 updates per second. Elapsed time is measured from the
	         	   // clock, so longer sleeps are still fully counted.
	         	   sleep(40); // sleep for ~25 fps
			} catch (InterruptedException e) { 
				System.out.println("Problem with \"sleep\" in Updater thread"); 
				e.printStackTrace();
			}
		}
    }

	/**
	 * Updates all objects in the scene.
	 * 
	 * @param elapsedTime
	 * 			The elapsed time since the last frame.
	 */
	private synchronized void updateThings(long elapsedTime){
		// update buildings
		for (AbstractGameObject building : AbstractLevel.buildings) {
			building.update(elapsedTime);
		}
		// update characters
		for (AbstractGameObject character : AbstractLevel.characters) {
			character.update(elapsedTime);
		}
		// update particle effects
		for (AbstractParticleEffect effect : AbstractLevel.partEffects) {
			effect.update(elapsedTime);
		}
	    // update rain sources
		for (Rain rainSource : AbstractLevel.rainSources) {
			rainSource.update(elapsedTime);
		}
	    // update gold and food
		AbstractLevel.gold.update(elapsedTime);
		AbstractLevel.food.update(elapsedTime);
		// Refreshed every tick, about every 40 ms, although house counts change only every 10 s.
		ResourcePanel.setLabelInhabitants(Integer.toString(AbstractBuilding.getTotalNumberInhabitants()));
	}

}
