/*
 * Each interval, sums the taxes and regular costs of all level buildings and caps the income at
 * the city hall's collectable maximum. It applies the net amount through increase and writes
 * income, costs, balance and gold to the panels. Unlike Food, nothing stops the stock from going
 * negative.
 */
package torlalin.resource;

import torlalin.gameobjects.AbstractGameObject;
import torlalin.gameobjects.building.AbstractBuilding;
import torlalin.gameobjects.building.CityHall;
import torlalin.gui.BalancePanel;
import torlalin.gui.ResourcePanel;
import torlalin.level.AbstractLevel;

public class Gold extends AbstractResource {

	public Gold(int initailAmount, long intervall) {

		super(initailAmount, intervall);
	}

	@Override
	public void update(long elapsedTime) {

		cumulatedTime += elapsedTime;
		if(cumulatedTime > getUpdateIntervall()) {
			cumulatedTime = 0;
			
			int totalIncome = 0;
			int totalCosts = 0;
			AbstractBuilding building = null;
			for(AbstractGameObject b : AbstractLevel.buildings) {
				building = (AbstractBuilding) b;
				totalIncome += building.getTaxes();
			    totalCosts += building.getRegularCosts();
			}
			// Only income is capped: taxes of 120 with a cap of 100 and costs of 30 give 100 - 30,
			// adding 70 gold.
			if(totalIncome > CityHall.getMaxCollectableTaxes()) {
				totalIncome = CityHall.getMaxCollectableTaxes();
			}
			// If costs exceed income by more than the stock, the gold amount becomes negative.
			this.increase(totalIncome - totalCosts);
			BalancePanel.setLabelIncome(Integer.toString(totalIncome) + " (max. " + 
					CityHall.getMaxCollectableTaxes() + ")");
			BalancePanel.setLabelCosts(Integer.toString(totalCosts));
			BalancePanel.setLabelBalance(Integer.toString(totalIncome - totalCosts));
			ResourcePanel.setLabelGold(Integer.toString(getCurrentAmount()));
		}
	}

}
