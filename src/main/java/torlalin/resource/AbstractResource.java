/*
 * Keeps an integer stock and an update interval, and leaves the periodic recalculation to
 * subclasses through update. Subclasses add elapsed time into cumulatedTime and act once it passes
 * the interval.
 */
package torlalin.resource;

public abstract class AbstractResource {

	private int resourceAmount = 0;
	private long intervall;
	/**
	 * Protected so that subclasses can accumulate and reset the timer themselves inside update.
	 */
	protected long cumulatedTime = 0;

	public AbstractResource(int initailAmount, long intervall) {

		this.resourceAmount = initailAmount;
		this.intervall = intervall;
	}
	
	
	public long getUpdateIntervall() {
		
		return this.intervall;
	}

	public void setUpdateIntervall(long time) {
		this.intervall = time;
	}

	public int getCurrentAmount() {

		return this.resourceAmount;
	}
	
	public void setCurrentAmount(int amount) {
		this.resourceAmount = amount;
	}

	public void increase(int i) {

		this.resourceAmount += i;
	}

	/**
	 * No lower bound is checked, so the amount can go below zero.
	 */
	public void decrease(int i) {

		this.resourceAmount -= i;
	}

	public abstract void update(long elapsedTime);
	
}
