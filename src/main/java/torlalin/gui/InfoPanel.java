package torlalin.gui;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The information panel displaying information about buildings.
 * 
 */
public class InfoPanel extends JPanel {

	private JLabel labelTaxes;
	private JLabel labelInhabitants;
	private JLabel labelBuildingName;
	/**
	 * These labels are static so the static setters reach them without a panel reference. Each new
	 * InfoPanel replaces them, so the setters update the latest panel and throw
	 * NullPointerException before one exists.
	 */
	private static JLabel labelbuildingNameValue;
	private static JLabel labelInhabitantsValue;
	private static JLabel labelTaxesValue;
	private static JLabel labelRunCost;
	private static JLabel labelRunCostValue;

	/**
	 * Creates the panel and initializes all components.
	 */
	public InfoPanel() {
		super();
		setFocusable(false);
		initGUI();
	}

	/**
	 * Initializes all components.
	 */
	private void initGUI() {
		try {
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			this.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createBevelBorder(BevelBorder.RAISED),
					"Building Info",
					TitledBorder.LEADING,
					TitledBorder.TOP,
					new Font("Dialog", 1, 16)));
			this.setPreferredSize(new Dimension(171, 114));
			this.setFont(new Font("Dialog", 0, 20));
			{
				labelInhabitants = new JLabel();
				labelInhabitants.setText("Inhabitants:");
			}
			{
				labelTaxes = new JLabel();
				labelTaxes.setText("Taxes:");
			}
			{
				labelBuildingName = new JLabel();
				labelBuildingName.setText("Building:");
			}
			{
				labelbuildingNameValue = new JLabel();
				// Each value reads "n/a" until its setter is called.
				labelbuildingNameValue.setText("n/a");
			}
			{
				labelInhabitantsValue = new JLabel();
				labelInhabitantsValue.setText("n/a");
			}
			{
				labelTaxesValue = new JLabel();
				labelTaxesValue.setText("n/a");
			}
			{
				labelRunCost = new JLabel();
				labelRunCost.setText("Reg. Costs:");
			}
			{
				labelRunCostValue = new JLabel();
				labelRunCostValue.setText("n/a");
			}
			// Alignment 1 is GroupLayout.LEADING. Captions are fixed at 74 pixels so the values
			// start in one column. Values take their preferred width, followed by a 63-pixel
			// container gap.
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.add(thisLayout.createParallelGroup()
				    .add(1, labelBuildingName, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
				    .add(1, labelInhabitants, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
				    .add(1, labelTaxes, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
				    .add(1, labelRunCost, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup()
				    .add(1, labelbuildingNameValue)
				    .add(1, labelInhabitantsValue)
				    .add(1, labelTaxesValue)
				    .add(1, labelRunCostValue))
				.addContainerGap(63, 63));
			// Rows are aligned on baselines (alignment 3) in the order building, inhabitants,
			// taxes, running costs, with 7 pixels below.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(3, labelBuildingName)
				    .add(3, labelbuildingNameValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(3, labelInhabitants)
				    .add(3, labelInhabitantsValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(3, labelTaxes)
				    .add(3, labelTaxesValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(3, labelRunCost)
				    .add(3, labelRunCostValue))
				.add(7));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The text is shown as given, and JLabel renders a string starting with <html> as HTML.
	 */
	public static void setLabelBuildingName(String label) {
		labelbuildingNameValue.setText(label);
	}
	
	public static void setLabelInhabitants(String label) {
		labelInhabitantsValue.setText(label);
	}
	
	public static void setLabelTaxes(String label) {
		labelTaxesValue.setText(label);
	}
	
	public static void setLabelRunningCost(String label) {
		labelRunCostValue.setText(label);
	}
}
