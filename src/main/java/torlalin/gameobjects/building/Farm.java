package torlalin.gameobjects.building;

import torlalin.effect.particle.custom.ChimneySmoke;
import torlalin.gameobjects.character.Farmer;
import torlalin.level.AbstractLevel;
import torlalin.model.AbstractMD2Model;
import torlalin.model.building.MD2Farm;

/**
 * Class representing a farm which is a 'torlalin.gameobjects.building'. 
 * The model shown in OpenGL is described in
 * 'torlalin.model.building.MD2Farm'.
 *
 * */
public class Farm extends AbstractBuilding {
	
	private int foodProduction = 0;

	/**
	 * For details on the parameters, see documentation of super class
	 * torlalin.gameobjects.building.AbstractBuilding.
	 * 
	 * @param x Initial x coordinate.
	 * @param y Initial y coordinate.
	 * @param z Initial z coordinate.
	 */
	public Farm(float x, float y, float z) {

		// Price 20, regular costs 6, no tax and inhabitant limit 0.
		super(AbstractBuilding.FARM, x, y, z, 20, 6, 0, 0);

		// Must be set before centering, which reads this model's mesh.
		this.md2Model = new MD2Farm(getX(), getY(), getZ());
		this.name = "farm";
		this.foodProduction = 20;
		
		//Centers the model on the construction point.
		centerBuildingOnConstructionPoint();

		// The offsets are measured from the centered position.
		ChimneySmoke smoke = new ChimneySmoke(this.getX() + 3, 
											  this.getY() + 5.7f, 
											  this.getZ() - 6.2f, 
											  25, 700, 30);
		
		this.partEffects.add(smoke);
		
		AbstractLevel.partEffects.add(smoke);
		
		// Adds the full width to the centered x, e.g. construction x 20 and width 8 give centered
		// x 16 and the farmer at 24, on the box's far edge.
		character = new Farmer(this.getX() + this.getModel().getCurrentAnim()
				.getCurrentFrame().getMesh().getBoundingBox().getWidth() , 
				this.getY(), this.getZ());
		
		this.character.getModel().setAnimationState(AbstractMD2Model.STAND);
		
		AbstractLevel.characters.add(character);
	}
	
	public int getFoodProduction() {
		
		return this.foodProduction;
	}
	
	public void setFoodProduction(int amount) {

		this.foodProduction = amount;
	}

}
