package torlalin.gameobjects.character;

import torlalin.model.character.MD2Farmer;

/**
 * Class representing a farmer which is a 'torlalin.gameobjects.character'.
 * The model shown in OpenGL is described in
 * 'torlalin.model.character.MD2Farmer'.
 *
 * */
public class Farmer extends AbstractCharacter {

	/**
	 * For details on the parameters, see documentation of super class
	 * 'torlalin.gameobjects.character.AbstractCharacter'.
	 *
	 * @param x	 Initial x coordinate.
	 * @param y	 Initial y coordinate.
	 * @param z	 Initial z coordinate.
	 */
	public Farmer(float x, float y, float z) {

		super(x,y,z);

		this.name = "farmer";
		// Uses the given coordinates directly; unlike buildings, no centering follows, and name is
		// the text shown for this object.
		this.md2Model = new MD2Farmer(x,y,z);
	}
}
