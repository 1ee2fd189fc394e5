package torlalin.gameobjects;

import torlalin.collision.CollisionFinder;
import torlalin.geometry.Point3D;
import torlalin.model.AbstractMD2Model;

/**
 * Abstract class representing a game object. This class is supposed to contain
 * those attributes, that are the same for all kinds of game objects. Extending
 * classes must define game object specific access methods (getters and
 * setters).
 * 
 * */
public abstract class AbstractGameObject {


	/**
	 * Stays null until a subclass constructor assigns a model; getModel, setX, setY and setZ rely
	 * on it being set by then.
	 */
	protected AbstractMD2Model md2Model = null;
	protected Point3D pos = null;
	protected CollisionFinder collFinder = null;
	protected String name = "";//The name to be displayed as described in 'torlalin.gui.ResourcePanel'.

	/**
	 * Constructor putting the object to the given position.
	 * 
	 * @param x Initial x coordinate.
	 * @param y Initial y coordinate.
	 * @param z Initial z coordinate.
	 */
	public AbstractGameObject(float x, float y, float z) {

		pos 		= new Point3D(x,y,z);
		collFinder 	= new CollisionFinder();
	}

	/**
	 * Returns the model of the object respectively the frame shown next.
	 * @return MD2Model.
	 */
	public AbstractMD2Model getModel() {
		return md2Model;
	}


	public Point3D getPosition() {
		return pos;
	}

	/**
	 * Keeps the given object itself, so later changes to it move this object; the mesh position is
	 * left as it was.
	 */
	public void setPosition(Point3D position) {
		pos = position;
	}

	/**
	 * Changes the existing point in place and leaves the mesh where it was.
	 */
	public void setPosition(float x, float y, float z) {

		pos.setTo(x, y, z);

	}

	/**
	 * Moves both the stored position and the mesh of the frame currently shown, so md2Model must
	 * already be set.
	 */
	public void setX(float x) {

		pos.setX(x);
		this.md2Model.getCurrentAnim().getCurrentFrame().getMesh().setPositionX(x);
	}

	public void setY(float y) {

		pos.setY(y);
		this.md2Model.getCurrentAnim().getCurrentFrame().getMesh().setPositionY(y);
	}

	public void setZ(float z) {

		pos.setZ(z);
		this.md2Model.getCurrentAnim().getCurrentFrame().getMesh().setPositionZ(z);
	}

	public float getX() {

		return pos.getX();
	}

	public float getY() {

		return pos.getY();
	}

	public float getZ() {

		return pos.getZ();
	}

	public String getName() {
		return name;
	}

	/**
	 * Controls the animation of this object.
	 * 
	 * @param elapsedTime Time passed since the last call of this method.
	 */
	public abstract void update(long elapsedTime);
}
