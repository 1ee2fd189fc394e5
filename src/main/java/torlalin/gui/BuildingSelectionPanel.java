package torlalin.gui;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * A select panel for buildings.
 * 
 */
public class BuildingSelectionPanel extends JPanel {

	/**
	 * The button group that contains all toggle buttons of the panel. 
	 */
	private static ButtonGroup buttonGroupBuildings = null;
	
	/**
	 * All buttons will be deselected if this hidden button is clicked.
	 */
	private static BuildingButton buttonInvisible = null;
	
	/**
	 * The button for the house.
	 */
	private BuildingButton buttonHouse = null;
	
	/**
	 * The button for the farm.
	 */
	private BuildingButton buttonFarm = null;
	
	/**
	 * The button for the city hall.
	 */
	private BuildingButton buttonCityHall = null;
	
	/**
	 * Creates the panel and initializes all components.
	 */
	public BuildingSelectionPanel() {
		super();
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createBevelBorder(BevelBorder.RAISED),
				"Buildings", TitledBorder.LEADING, TitledBorder.TOP,
				new Font("Dialog", Font.BOLD, 16)));
		
		// The group and the hidden button are static and replaced on each construction. The static
		// methods therefore act on the most recent panel and throw NullPointerException before one
		// exists.
		buttonGroupBuildings = new ButtonGroup();
				
		// The hidden button with ID -1 joins the group but not the panel. Selecting it is how the
		// group shows that nothing is chosen, so getSelection does not return null and
		// getSelectedButtonID returns -1.
		buttonInvisible = new BuildingButton(-1);
		buttonGroupBuildings.add(buttonInvisible);
		buttonInvisible.setSelected(true);
		
		// IDs 0, 1 and 2 are what getSelectedButtonID returns for house, farm and city hall.
		buttonHouse = new BuildingButton(0, new ImageIcon("./resources/images/menu/house64x64.png"));
		buttonHouse.setText("<html>House<br><small>Price: 15</small><br><small>Reg. Costs: 0</small></html");
		// The button is not focusable, so clicking it does not take keyboard focus.
		buttonHouse.setFocusable(false);
		buttonGroupBuildings.add(buttonHouse);
		this.add(buttonHouse);
		
		buttonFarm = new BuildingButton(1, new ImageIcon("./resources/images/menu/farm64x64.png"));
		buttonFarm.setText("<html>Farm<br><small>Price: 20</small><br><small>Reg. Costs: 6</small></html>");
		buttonFarm.setFocusable(false);
		buttonGroupBuildings.add(buttonFarm);
		this.add(buttonFarm);
		
		buttonCityHall = new BuildingButton(2, new ImageIcon("./resources/images/menu/cityhall64x64.png"));
		buttonCityHall.setText("<html>City Hall<br><small>Price: 25</small><br><small>Reg. Costs: 9</small></html>");
		buttonCityHall.setFocusable(false);
		buttonGroupBuildings.add(buttonCityHall);
		this.add(buttonCityHall);
	}
	
	/**
	 * Retrieves the ID of the currently selected button in the panel.
	 * 
	 * @return	The ID of the selected button.
	 */
	public static int getSelectedButtonID() {
		return Integer.parseInt(buttonGroupBuildings.getSelection().getActionCommand());
	}
	
	/**
	 * Deselects all buttons in the panel.
	 */
	public static void deselectButtons() {
		buttonInvisible.setSelected(true);
	}

}
