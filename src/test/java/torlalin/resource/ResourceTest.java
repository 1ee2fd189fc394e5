/*
 * Tests the gold and food updates that run once per interval over the level's buildings. The
 * static list of buildings is swapped for a chosen few during each update and restored afterwards.
 * The results also reach the balance panel's labels.
 */
package torlalin.resource;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import torlalin.TestGame;
import torlalin.gameobjects.AbstractGameObject;
import torlalin.gameobjects.building.CityHall;
import torlalin.gameobjects.building.Farm;
import torlalin.gameobjects.building.House;
import torlalin.gui.BalancePanel;
import torlalin.level.AbstractLevel;

public class ResourceTest {

	private static House rich;
	private static House full;
	private static Farm farm;

	@BeforeClass
	public static void createBuildings() throws Exception {
		TestGame.start();
		TestGame.onGL(gl -> {
			rich = new House(600, 64, -600);
			// Each house starts with 1 inhabitant, so this one reaches 7 and pays at a tax rate of
			// 100. The other house also reaches 7 at the default rate.
			rich.increaseNumberInhabitants(6);
			rich.setTaxRate(100);
			full = new House(620, 64, -600);
			full.increaseNumberInhabitants(6);
			farm = new Farm(640, 64, -600);
		});
	}

	@AfterClass
	public static void removeBuildings() {
		TestGame.onGL(gl -> {
			rich.deleteBuilding();
			full.deleteBuilding();
			farm.deleteBuilding();
		});
	}

	/** Runs the update with only these buildings in the level. */
	private static void withBuildings(Runnable update, AbstractGameObject... buildings) {
		// The static building list is swapped for the given ones only during the update, and the
		// finally restores the level's list even when an assertion inside fails.
		ArrayList<AbstractGameObject> level = AbstractLevel.buildings;
		ArrayList<AbstractGameObject> only = new ArrayList<AbstractGameObject>();
		for (AbstractGameObject b : buildings) only.add(b);
		AbstractLevel.buildings = only;
		try {
			update.run();
		} finally {
			AbstractLevel.buildings = level;
		}
	}

	@Test
	public void goldGainsTaxesCappedByCityHallsLessCostsOncePerInterval() {
		Gold gold = new Gold(100, 1000);
		int cap = CityHall.getMaxCollectableTaxes();
		withBuildings(() -> {
			// An update of exactly the 1000 ms interval changes nothing. One more millisecond
			// passes it and applies the interval once.
			gold.update(1000);
			assertEquals("not before the interval has passed", 100, gold.getCurrentAmount());
			gold.update(1);
		}, rich, farm);
		// 7 inhabitants at rate 100 give 700 in taxes, held down to the city hall cap, less the 6
		// in costs.
		assertEquals(100 + Math.min(700, cap) - 6, gold.getCurrentAmount());
		assertEquals(Math.min(700, cap) + " (max. " + cap + ")", BalancePanel.getLabelIncome());
		assertEquals(Integer.toString(Math.min(700, cap) - 6), BalancePanel.getLabelBalance());
	}

	@Test
	public void foodGainsTheFarmsHarvestLessWhatHousesEatButNeverFallsBelowNone() {
		Food food = new Food(10, 1000);
		withBuildings(() -> food.update(1001), farm, rich, full);
		// The farm brings 20 and each 7-inhabitant house eats 11, so 10 + 20 - 11 - 11 = 8.
		assertEquals("10 + 20 - 11 - 11", 8, food.getCurrentAmount());
		// The full house is listed twice and so eats twice. 8 + 20 - 33 = -5, which is held at 0.
		withBuildings(() -> food.update(1001), farm, rich, full, full);
		assertEquals(0, food.getCurrentAmount());
	}
}
