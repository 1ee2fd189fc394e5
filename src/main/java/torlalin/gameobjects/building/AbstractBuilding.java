package torlalin.gameobjects.building;

import java.util.ArrayList;

import torlalin.effect.particle.AbstractParticleEffect;
import torlalin.effect.sound.SampledSound;
import torlalin.gameobjects.AbstractGameObject;
import torlalin.gameobjects.character.AbstractCharacter;
import torlalin.gui.ResourcePanel;
import torlalin.level.AbstractLevel;

/**
 * Abstract class representing a building. This class is supposed to contain
 * those attributes, that are the same for all kinds of buildings. Extending
 * classes must define building specific access methods (getters and setters).
 *
 * */
public abstract class AbstractBuilding extends AbstractGameObject {

    /**
     * Codes stored in type; deleteBuilding checks for CITY_HALL to keep the city hall counter in
     * step.
     */
    public static final int HOUSE = 0;
    public static final int FARM = 1;
    public static final int CITY_HALL = 2;
    public int type = -1;

    /**
     * Shared by all buildings and kept in step by the increase and decrease methods and by
     * deleteBuilding.
     */
    private static int totalNumberInhabitants = 0;
    private int numberInhabitants = 0;
    private int inhabitantLimit = 0;
    private int price = 0;
    private int regCosts = 0;//Regular costs of this building.
    private int taxRate = 0;//Defines the tax rate if the game object is a house.
    private float foodConsumptionFactor = 0.0f;
    AbstractCharacter character = null;

    protected ArrayList<AbstractParticleEffect> partEffects = null;
    protected SampledSound soundCollision = null;
    protected SampledSound soundConstruct = null;
		

    /**
     * Constructor putting the object to the given position with all needed
     * instances and attributes. The rotation of a building is not given as
     * constructor parameter.
     *
     * @param type Defines the type of building (HOUSE, FARM or CITY_HALL).
     * @param x    Initial x coordinate.
     * @param y	 Initial y coordinate.
     * @param z	 Initial z coordinate.
     * @param price Defines the price of this building.
     * @param regCosts Determines the regular costs.
     * @param taxRate Defines the tax rate if the game object is a house.
     * @param inhabLimit Determines the limit of persons living in that house
     *                   object.
     */
    public AbstractBuilding(int type, float x, float y, float z, int price,
                            int regCosts, int taxRate, int inhabLimit) {

        super(x, y, z);
        this.type = type;
        this.price = price;
        this.regCosts = regCosts;
        this.taxRate = taxRate;
        this.inhabitantLimit = inhabLimit;

        this.soundCollision = new SampledSound("./resources/sounds/samples/collision.wav");
        this.soundConstruct = new SampledSound("./resources/sounds/samples/build.wav");
        this.partEffects = new ArrayList<AbstractParticleEffect>();
    }

    /**
     * Calculates the position shift to have the construction point in the
     * center of the model.
     */
    protected void centerBuildingOnConstructionPoint() {

        // Shifts x back by half the box width and z forward by half its length, e.g. width 10 and
        // construction x 50 give x 45. It reads the current frame's mesh, so md2Model must be set
        // first, and it goes through setX and setZ so the mesh moves as well.
        setX(getX() - getModel().getCurrentAnim()
                .getCurrentFrame().getMesh().getBoundingBox()
                .getWidth()/2);

        setZ(getZ() + getModel().getCurrentAnim()
                .getCurrentFrame().getMesh().getBoundingBox()
                .getLength()/2);

    }

    /**
     * Decreases the number of inhabitants by the given number if result is
     * not below 0, otherwise sets it to 0.
     *
     * @param amount Represents the number of persons that are removed.
     */
    public void decreaseNumberInhabitants(int amount) {

        // With 3 inhabitants and amount 5, the total drops by 3 and the building keeps 0. A
        // negative amount takes the first branch and raises both counts.
        if (numberInhabitants - amount >= 0) {
            numberInhabitants -= amount;
            totalNumberInhabitants -= amount;
        }
        else {
            totalNumberInhabitants -= numberInhabitants;
            numberInhabitants = 0;
        }
    }

    /**
     * Increases the number of inhabitants by the given number if not limit
     * is reached, otherwise sets it to the limit.
     *
     * @param amount Represents the number of persons that are added.
     */
    public void increaseNumberInhabitants(int amount) {

        // With limit 7, 5 inhabitants and amount 4, the total rises by 2 and the building holds 7.
        // With limit 0, as farms and city halls have, any positive amount leaves 0.
        if (numberInhabitants + amount <= inhabitantLimit) {
            numberInhabitants += amount;
            totalNumberInhabitants += amount;
        }
        else {
            totalNumberInhabitants -= numberInhabitants;
            totalNumberInhabitants += inhabitantLimit;
            numberInhabitants = inhabitantLimit;
        }
    }

    /**
     * Removes all effect instances belonging to this building from the level
     * effect collections. Furthermore it is removed from the buildings
     * collection and a possible character.
     */
    public void deleteBuilding() {

        // Takes out only the effects this building registered in the shared level list.
        for (AbstractParticleEffect effect: this.partEffects)
            AbstractLevel.partEffects.remove(effect);

        // Takes this building's inhabitants out of the shared total.
        totalNumberInhabitants -= numberInhabitants;

        if (this.character != null)
            AbstractLevel.characters.remove(character);

        // CityHall raises its counter in its constructor, so it is lowered here.
        if (this.type == CITY_HALL)
            CityHall.decreaseNumberOfCityHall(1);

        // Has no effect if this building was never added to the list.
        AbstractLevel.buildings.remove(this);

    }

    /**
     * Adds this building instance to the amount of buildings if no collision
     * between instances occurs. Sound effects are played, text
     * messages are written, and the player's gold is decreased by the price
     * of this building. In case of collision, this building is not added and
     * deleted.
     */
    public void addToScene() {

        // Effects and the character were already put into the level lists by the constructor, so
        // on a collision deleteBuilding takes them back out.
        boolean collision = false;

        for (AbstractGameObject building : AbstractLevel.buildings) {

            // This building is not yet in the list, so it is never tested against itself; gold is
            // charged only when no building overlaps.
            if (collFinder.collided(this, building)) {

                // The loop is left right after this cleanup.
                this.deleteBuilding();
                collision = true;
                soundCollision.play(false);
                System.out.println("Collision detected: Cannot construct " +
                                   "building here.");

                break;
            }
        }

        if (!collision){

            AbstractLevel.buildings.add(this);
            AbstractLevel.gold.decrease(this.getPrice());
            // The label is refreshed after charging, so it shows the reduced amount.
            ResourcePanel.setLabelGold(
                    Integer.toString(AbstractLevel.gold.getCurrentAmount()));
            soundConstruct.play(false);
            System.out.println("Bulding of type '" + this.getName() + "' " +
                               "successfully created. ");
        }
    }

    /**
     * Sets the visibility of bounding boxes.
     *
     * @param showBox True shows bounding box. False turns it off.
     */
    public void setVisibleBox(boolean showBox) {

        if (showBox)
            md2Model.getCurrentAnim().getCurrentFrame().getMesh()
                    .showBoundingBox(true);
        else
            md2Model.getCurrentAnim().getCurrentFrame().getMesh()
                    .showBoundingBox(false);

    }

    /**
     * Gets the type of building.
     *
     * @return AbstractBuilding.HOUSE, AbstractBuilding.FARM, or
     *         AbstractBuilding.CITY_HALL.
     */
    public int getType() {

        return this.type;
    }

    /**
     * Returns the current number of inhabitants of this building object.
     *
     * @return Number of inhabitants.
     */
    public int getNumberInhabitants() {

        return numberInhabitants;
    }

    /**
     * Returns the sum of the attribute value of all buildings.
     *
     * @return Sum of all inhabitants.
     */
    public static int getTotalNumberInhabitants() {

        return totalNumberInhabitants;
    }

    /**
     * Returns the current food requirement of this building object.
     *
     * @return Equals the number of people multiplied with
     *         'torlalin.gameobjects.building.AbstractBuilding.foodConsumptionFactor',
     *         rounded.
     */
    public int getFoodConsumption() {

        // House factor 1.5 with 3 inhabitants gives 4.5, which Math.round makes 5; farms and city
        // halls keep factor 0 and always give 0.
        return Math.round(this.foodConsumptionFactor * getNumberInhabitants());
    }

    protected float getFoodConsumptionFactor() {

        return this.foodConsumptionFactor;
    }

    protected void setFoodConsumptionFactor(float factor) {

        this.foodConsumptionFactor = factor;
    }

    /**
     * Returns the construction costs of this building.
     *
     * @return The price of a building object.
     */
    public int getPrice() {

        return this.price;
    }

    public void setPrice(int price) {

        this.price = price;
    }

    /**
     * Returns the regular costs of this building.
     *
     * @return The regular costs of this building.
     */
    public int getRegularCosts() {

        return this.regCosts;
    }

    public void setRegularCost(int regCosts) {

        this.regCosts = regCosts;
    }

    /**
     * Returns the value of the defined tax rate.
     *
     * @return The tax rate per inhabitant.
     */
    public int getTaxRate() {

        return this.taxRate;
    }

    public void setTaxRate(int taxRate) {

        this.taxRate = taxRate;
    }

    /**
     * Calculates taxes dependent on defined tax rate and if the house
     * is inhabited.
     *
     * @return Product of number inhabitants and tax rate.
     */
    public int getTaxes() {

        // A house with tax rate 1 and 7 inhabitants gives 7.
        return this.taxRate * this.numberInhabitants;
    }

    /**
     * Locks on this building and needs md2Model to be set.
     */
    @Override
    public synchronized void update(long elapsedTime) {

        getModel().update(elapsedTime);
    }

}
