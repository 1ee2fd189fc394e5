package torlalin.gameobjects.character;

import torlalin.gameobjects.AbstractGameObject;

/**
 * Abstract class representing a character. This class is supposed to contain
 * those attributes, that are the same for all kinds of characters. Extending
 * classes must define character specific access methods (getters and setters).
 *
 * */
public abstract class AbstractCharacter extends AbstractGameObject {
	
	/**
	 * Constructor putting the object to the given position.
	 *
	 * @param x	 Initial x coordinate.
	 * @param y	 Initial y coordinate.
	 * @param z	 Initial z coordinate.
	 */
	public AbstractCharacter(float x, float y, float z) {

		super(x,y,z);
	}

	/**
	 * Animates the character by updating its model.
	 */
	@Override
	public synchronized void update(long elapsedTime) {
	
		// Locks on this character and needs md2Model, which the subclass constructor sets.
		getModel().update(elapsedTime);
	}

}
