package torlalin.gameobjects.building;

import torlalin.effect.particle.custom.Fire;
import torlalin.gameobjects.character.Elder;
import torlalin.level.AbstractLevel;
import torlalin.model.AbstractMD2Model;
import torlalin.model.building.MD2CityHall;

/**
 * Class representing a city hall which is a 'torlalin.gameobjects.building'.
 * The model shown in OpenGL is described in
 * 'torlalin.model.building.MD2CityHall'
 *
 * */
public class CityHall extends AbstractBuilding {
	
	/**
	 * Counts city halls; raised in the constructor before any collision check and lowered through
	 * deleteBuilding.
	 */
	private static int counter = 0;
	private static int collectableTaxes = 20;  

	/**
	 * For details on the parameters, see documentation of super class
	 * 'torlalin.gameobjects.building.AbstractBuilding'.
	 * 
	 * @param x Initial x coordinate.
	 * @param y Initial y coordinate.
	 * @param z Initial z coordinate.
	 */
	public CityHall(float x, float y, float z) {

		// Price 25, regular costs 9, tax rate 0 and inhabitant limit 0.
		super(AbstractBuilding.CITY_HALL, x, y, z, 25, 9, 0, 0);
		
		counter++;

		// Must be set before centering, which reads this model's mesh.
		this.md2Model = new MD2CityHall(getX(), getY(), getZ());
		this.name = "city hall";

		//Centers the model on the construction point.
		centerBuildingOnConstructionPoint();

		//Defines the flames.
		Fire fire1 = new Fire(this.getX() +  1.2f, 
				              this.getY() +  0.6f,
				              this.getZ() -  1.2f,
				              35, 350, 10);
		
		this.partEffects.add(fire1);
		AbstractLevel.partEffects.add(fire1);

		Fire fire2 = new Fire(this.getX() + 16.2f, 
							  this.getY() +  0.6f,
							  this.getZ() -  1.2f,
							  35, 350, 10);
		
		this.partEffects.add(fire2);
		AbstractLevel.partEffects.add(fire2);

		// Centering moved x by minus half the width and z by plus half the length, so these
		// offsets put the elder back on the construction point.
		character = new Elder(this.getX() + 
			this.getModel().getCurrentAnim().getCurrentFrame()
				.getMesh().getBoundingBox().getWidth()/2,
				this.getY() + 0.6f, this.getZ() - this.getModel()
				.getCurrentAnim().getCurrentFrame().getMesh()
				.getBoundingBox().getLength()/2);

		this.character.getModel().setAnimationState(AbstractMD2Model.STAND);

		AbstractLevel.characters.add(character);

	}
	
	/**
	 * Returns the count shared by all city halls, not a value of this instance.
	 */
	public int getNumberCityHalls() {

		return counter;
	}
	
	public static void decreaseNumberOfCityHall(int amount) {

		counter -= amount;
	}

	public static int getMaxCollectableTaxes() {
		
		// Three city halls give 3 * 20 = 60.
		return counter * collectableTaxes;
	}
}
