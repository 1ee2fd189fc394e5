/*
 * Tests the static inhabitant count shared by all buildings, a house's clamped inhabitants with
 * the taxes and food that follow from them, and a city hall that undoes its whole addition to the
 * level when it is placed on top of another building.
 */
package torlalin.gameobjects.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import torlalin.TestGame;
import torlalin.gameobjects.AbstractGameObject;
import torlalin.level.AbstractLevel;

public class AbstractBuildingTest {

	/**
	 * The game starts once per class, since buildings need the level and GL thread it sets up.
	 */
	@BeforeClass
	public static void startGame() throws Exception {
		TestGame.start();
	}

	@Test
	public void inhabitantsStayBetweenNoneAndTheLimitAndPayTaxEach() {
		TestGame.onGL(gl -> {
			// The total is static and other tests' buildings add to it, so only the change from
			// this value is checked.
			int total = AbstractBuilding.getTotalNumberInhabitants();
			House house = new House(500, 64, -500);
			assertEquals("a new house has one", 1, house.getNumberInhabitants());
			// From 1, adding 10 stops at the limit of 7. At the default tax rate the house then
			// pays 7 in taxes, one per inhabitant.
			house.increaseNumberInhabitants(10);
			assertEquals(7, house.getNumberInhabitants());
			assertEquals(7, house.getTaxes());
			assertEquals(total + 7, AbstractBuilding.getTotalNumberInhabitants());
			// 7 inhabitants at 1.5 food each is 10.5, which rounds to 11.
			assertEquals("1.5 food each, rounded", 11, house.getFoodConsumption());
			house.decreaseNumberInhabitants(3);
			// Removing 3 leaves 4, and removing 10 more stops at 0 instead of going negative. The
			// shared total drops back by the same 7.
			house.decreaseNumberInhabitants(10);
			assertEquals(0, house.getNumberInhabitants());
			assertEquals(0, house.getTaxes());
			assertEquals(total, AbstractBuilding.getTotalNumberInhabitants());
			house.deleteBuilding();
		});
	}

	@Test
	public void aCityHallBuiltIntoAnotherBuildingIsRemovedWithAllItBrought() {
		float[] spot = TestGame.freeSpot();
		TestGame.onGL(gl -> {
			House house = new House(spot[0], 64, spot[1]);
			house.addToScene();
			// The level's lists and the static tax cap are recorded after the house is placed, so
			// any leftover of the city hall would show up as a difference.
			ArrayList<AbstractGameObject> buildings = new ArrayList<AbstractGameObject>(AbstractLevel.buildings);
			int effects = AbstractLevel.partEffects.size();
			int characters = AbstractLevel.characters.size();
			int maxTaxes = CityHall.getMaxCollectableTaxes();
			int total = AbstractBuilding.getTotalNumberInhabitants();

			// Placed 2 units from the house, the city hall overlaps it. Adding it must leave
			// buildings, effects, characters, the tax cap and the inhabitants exactly as recorded.
			CityHall cityHall = new CityHall(spot[0] + 2, 64, spot[1]);
			cityHall.addToScene();
			assertEquals(buildings, AbstractLevel.buildings);
			assertFalse(AbstractLevel.buildings.contains(cityHall));
			assertEquals("its fires", effects, AbstractLevel.partEffects.size());
			assertEquals("its elder", characters, AbstractLevel.characters.size());
			assertEquals("its tax cap", maxTaxes, CityHall.getMaxCollectableTaxes());
			assertEquals(total, AbstractBuilding.getTotalNumberInhabitants());
		});
	}
}
