package torlalin.gameobjects.building;

import torlalin.effect.particle.custom.ChimneySmoke;
import torlalin.gameobjects.character.Civilian;
import torlalin.level.AbstractLevel;
import torlalin.model.AbstractMD2Model;
import torlalin.model.building.MD2House;

/**
 * Class representing a house which is a 'torlalin.gameobjects.building'.
 * The model shown in OpenGL is described in
 * 'torlalin.model.building.MD2House'.
 *
 * */
public class House extends AbstractBuilding {

	/**
	 * For details on the parameters, see documentation of super class
	 * 'torlalin.gameobjects.building.AbstractBuilding'.
	 * 
	 * @param x Initial x coordinate.
	 * @param y Initial y coordinate.
	 * @param z Initial z coordinate.
	 */
	public House(float x, float y, float z) {

		// Price 15, no regular costs, tax rate 1 and at most 7 inhabitants.
		super(AbstractBuilding.HOUSE, x, y, z, 15, 0, 1, 7);

		this.md2Model = new MD2House(getX(), getY(), getZ());
		this.name = "house";
		// Each inhabitant needs 1.5 food, rounded in getFoodConsumption.
		setFoodConsumptionFactor(1.5f);
		
		//Centers the model on the construction point.
		centerBuildingOnConstructionPoint();

		ChimneySmoke smoke = new ChimneySmoke(this.getX() + 2.55f, 
				                              this.getY() + 3, 
				                              this.getZ() - 1.8f, 
				                              25, 700, 30);
		
		this.partEffects.add(smoke);
		
		AbstractLevel.partEffects.add(smoke);
		
		// Adds the full width to the centered x, which puts the civilian on the far edge of the
		// box.
		this.character = new Civilian(this.getX() + this.getModel()
			.getCurrentAnim().getCurrentFrame().getMesh().getBoundingBox()
			.getWidth(), this.getY(), this.getZ());
		
		this.character.getModel().setAnimationState(AbstractMD2Model.STAND);
		
		AbstractLevel.characters.add(this.character);
		// A new house starts with one inhabitant, also counted in the shared total, so it pays tax
		// 1 at once.
		super.increaseNumberInhabitants(1);
	}
	
}
