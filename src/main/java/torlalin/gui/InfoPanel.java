/*
 * Shows four caption and value rows for a building (name, inhabitants, taxes and regular costs) in
 * a titled, bevelled box laid out with the org.jdesktop GroupLayout. The constructor calls
 * initGUI, which fills the values with "n/a" and places the labels. The value labels are static,
 * and the four static setters write to whichever InfoPanel was constructed last. No getters exist,
 * so the panel only displays what callers push into it.
 */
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
	 * Static so the static setters can reach them. Each construction reassigns them, and they are
	 * null until the first InfoPanel exists.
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
		// The panel itself cannot become the keyboard focus owner.
		setFocusable(false);
		initGUI();
	}

	/**
	 * Initializes all components.
	 */
	private void initGUI() {
		// Exceptions during construction are printed and swallowed. The panel is still returned,
		// and value labels created after the failure stay null.
		try {
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			this.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createBevelBorder(BevelBorder.RAISED),
					"Building Info",
					TitledBorder.LEADING,
					TitledBorder.TOP,
					new Font("Dialog", Font.BOLD, 16)));
			// Fixed preferred size of 171 by 114 pixels, which the parent layout may use instead
			// of a size computed from the labels.
			this.setPreferredSize(new Dimension(171, 114));
			this.setFont(new Font("Dialog", Font.PLAIN, 20));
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
				// Every value starts as "n/a" and keeps that text until the matching setter
				// replaces it.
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
			// Captions are fixed at 74 pixels so the values start in one column. Values take their
			// preferred width, followed by a 63-pixel container gap.
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, labelBuildingName, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, labelInhabitants, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, labelTaxes, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, labelRunCost, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, labelbuildingNameValue)
				    .add(GroupLayout.LEADING, labelInhabitantsValue)
				    .add(GroupLayout.LEADING, labelTaxesValue)
				    .add(GroupLayout.LEADING, labelRunCostValue))
				.addContainerGap(63, 63));
			// Rows are aligned on baselines in the order building, inhabitants, taxes, running
			// costs, with 7 pixels below.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelBuildingName)
				    .add(GroupLayout.BASELINE, labelbuildingNameValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelInhabitants)
				    .add(GroupLayout.BASELINE, labelInhabitantsValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelTaxes)
				    .add(GroupLayout.BASELINE, labelTaxesValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelRunCost)
				    .add(GroupLayout.BASELINE, labelRunCostValue))
				.add(7));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the text as given. Calling any of these setters before an InfoPanel has been built
	 * fails, because the static label is still null.
	 */
	public static void setLabelBuildingName(String label) {
		labelbuildingNameValue.setText(label);
	}
	
	/**
	 * The caller supplies ready-made text; for example, setLabelInhabitants(String.valueOf(4))
	 * shows "4".
	 */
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
