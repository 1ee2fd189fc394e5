/*
 * Recomputes the food stock once enough elapsed time has piled up. It sums farm production and
 * house consumption over all level buildings, adds the production, subtracts the consumption with
 * a floor of zero, and then shows the new amount on the resource panel.
 */
package torlalin.resource;

import torlalin.gameobjects.AbstractGameObject;
import torlalin.gameobjects.building.AbstractBuilding;
import torlalin.gameobjects.building.Farm;
import torlalin.gui.ResourcePanel;
import torlalin.level.AbstractLevel;

public class Food extends AbstractResource {

	public Food(int initailAmount, long intervall) {

		super(initailAmount, intervall);
	}

	@Override
	public void update(long elapsedTime) {
		
		cumulatedTime += elapsedTime;
		// The test is strictly greater, so time equal to the interval waits for another call.
		// Resetting to 0 drops any overshoot: with an interval of 1000 and 1300 accumulated, the
		// extra 300 is lost.
		if(cumulatedTime > this.getUpdateIntervall()) {
			cumulatedTime = 0;
			
			int totalProduction = 0;
			int totalConsumption = 0;
			AbstractBuilding building = null;
			
			// Farms produce and houses consume. Other types are counted in neither total.
			for(AbstractGameObject b : AbstractLevel.buildings) {
				// Every entry in the list must be an AbstractBuilding, or this cast throws
				// ClassCastException.
				building = (AbstractBuilding) b;
		    	
				// food producing building (farm)
				if(building.getType() == AbstractBuilding.FARM) {
			    	Farm farm = (Farm) building;
			    	totalProduction += farm.getFoodProduction();
			    }
				// food consuming building (house)
				if(building.getType() == AbstractBuilding.HOUSE) {
			    	totalConsumption += building.getFoodConsumption();
			    }
			}
			// Production is added before consumption is checked, so this tick's harvest can feed
			// houses. For example, a stock of 5 with production 3 and consumption 10 gives 8 - 10
			// < 0, so the stock becomes 0.
			setCurrentAmount(getCurrentAmount() + totalProduction);
			if(getCurrentAmount() - totalConsumption >= 0) {
				setCurrentAmount(getCurrentAmount() - totalConsumption);
			}
			else{
				setCurrentAmount(0);
			}
			ResourcePanel.setLabelFood(Integer.toString(getCurrentAmount()));
		}
	}

}
