package torlalin.collision;

/**
 * This class defines a object which contains data
 * about a hit mesh during picking
 */
public class PickingHit {

	/**
	 * Holds one selection record read back from the GL select buffer. A value of -1 marks a field
	 * that was never filled.
	 */
	private int id;
	private int nameCount;
	private int minDepth;
	private int maxDepth;
	
	/**
	 * Constructor
	 */
	protected PickingHit() {
		// An ID left at -1 is not a valid index into the game object list.
		id = -1;
		nameCount = -1;
		minDepth = -1;
		maxDepth = -1;
	}
	
	/**
	 * Sets ID of this picking hit object
	 * @param id	picking hit ID
	 */
	protected void setID(int id) {
		this.id = id;
	}
	
	/**
	 * Returns ID on this picking hit
	 * @return	picking hit ID
	 */
	protected int getID() {
		return id;
	}
	
	/**
	 * Sets the name count of this picking hit
	 * @param nameCount		name count
	 */
	protected void setNameCount(int nameCount) {
		this.nameCount = nameCount;
	}
	
	/**
	 * Sets the minimum depth of this picking hit
	 * @param minDepth		minimum depth
	 */
	protected void setMinDepth(int minDepth) {
		this.minDepth = minDepth;
	}
	
	/**
	 * Returns the minimum depth of this picking hit
	 * @return	minimum depth
	 */
	protected int getMinDepth() {
		return minDepth;
	}
	
	/**
	 * Sets the maximum depth of this picking hit
	 * @param maxDepth		maximum depth
	 */
	protected void setMaxDepth(int maxDepth) {
		this.maxDepth = maxDepth;
	}
	
	/**
	 * Returns the maximum depth of this picking hit
	 * @return	maximum depth
	 */
	protected int getMaxDepth() {
		return maxDepth;
	}
	
	
}
