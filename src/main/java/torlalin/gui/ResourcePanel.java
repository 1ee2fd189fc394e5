/*
 * Shows the city's inhabitants, gold and food as caption and value rows in a titled, bevelled box
 * laid out with the org.jdesktop GroupLayout. initGUI, run by the constructor, creates the labels
 * with "0" and places them. The three value labels are static, so the static getters and setters
 * read and write the values of the panel constructed last, always as plain strings.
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
 * The panel displaying the city's resources.
 * 
 */
public class ResourcePanel extends JPanel {
	private JLabel labelGold;
	/**
	 * Static value labels: null until a ResourcePanel has been built, and replaced by each new
	 * one.
	 */
	private static JLabel labelFoodValue;
	private static JLabel labelInhabitansValue;
	private JLabel labelInhabitants;
	private JLabel labelFood;
	private static JLabel labelGoldValue;

	/**
	 * Creates the panel and initializes all components.
	 */
	public ResourcePanel() {
		super();
		setFocusable(false);
		initGUI();
	}

	/**
	 * Initializes the panel's components.
	 */
	private void initGUI() {
		// Exceptions are printed and swallowed, so the constructor returns even if some labels
		// were never created.
		try {
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			// Fixed preferred size of 157 by 95 pixels, which the parent layout may use instead of
			// a size computed from the labels.
			this.setPreferredSize(new Dimension(157, 95));
			this.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createBevelBorder(BevelBorder.RAISED),
					"Resources",
					TitledBorder.LEADING,
					TitledBorder.TOP,
					new Font("Dialog", Font.BOLD, 16)));
			{
				labelGold = new JLabel();
				labelGold.setText("Gold: ");
			}
			{
				labelGoldValue = new JLabel();
				labelGoldValue.setText("0");
			}
			{
				labelFood = new JLabel();
				labelFood.setText("Food: ");
			}
			{
				labelFoodValue = new JLabel();
				labelFoodValue.setText("0");
			}
			{
				labelInhabitants = new JLabel();
				labelInhabitants.setText("Inhabitants:");
			}
			{
				labelInhabitansValue = new JLabel();
				labelInhabitansValue.setText("0");
			}
			// Fixed columns: a 6-pixel margin, 71-pixel captions, a 14-pixel gap, 34-pixel values
			// and a 20-pixel container gap, 145 pixels in all. A value wider than 34 pixels is cut
			// off with an ellipsis rather than widening the panel.
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.add(6)
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, labelGold, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, labelFood, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, labelInhabitants, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
				.add(14)
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, labelGoldValue, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, labelFoodValue, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, labelInhabitansValue, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(20, 20));
			// The display order is inhabitants, gold, food, set here rather than by creation
			// order. Rows align on their baselines.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelInhabitants)
				    .add(GroupLayout.BASELINE, labelInhabitansValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelGold)
				    .add(GroupLayout.BASELINE, labelGoldValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelFood)
				    .add(GroupLayout.BASELINE, labelFoodValue))
				.add(8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the displayed text as given; converting numbers to strings is up to the caller.
	 */
	public static void setLabelInhabitants(String label) {
		labelInhabitansValue.setText(label);
	}
	
	/**
	 * Returns the displayed string, "0" until the first call to setLabelInhabitants. It is text,
	 * not a number, so arithmetic needs parsing first.
	 */
	public static String getLabelInhabitants() {
		return labelInhabitansValue.getText();
	}
	
	public static void setLabelGold(String label) {
		labelGoldValue.setText(label);
	}
	
	public static String getLabelGold() {
		return labelGoldValue.getText();
	}
	
	public static void setLabelFood(String label) {
		labelFoodValue.setText(label);
	}
	
	public static String getLabelFood() {
		return labelFoodValue.getText();
	}
}
