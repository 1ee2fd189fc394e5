/*
 * Shows tax income, regular costs and their result as three caption and value rows in a titled,
 * bevelled box, laid out with the org.jdesktop GroupLayout. The constructor builds everything
 * through initGUI. The three value labels are held in static fields, so the static getters and
 * setters read and write the labels of the most recently constructed panel from anywhere in the
 * program. Those accessors need a panel to exist first, because until then the fields are null.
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
 * The game's balance information panel.
 * 
 */
public class BalancePanel extends JPanel {

	/**
	 * Caption labels stay instance fields; only the three value labels below are static, because
	 * only they are reached by the static accessors.
	 */
	private JLabel labelIncome;
	private JLabel labelCosts;
	private JLabel labelDivider;
	/**
	 * Static, so each new BalancePanel replaces these with its own labels and the accessors then
	 * act on the panel built last. They stay null until the first panel is constructed.
	 */
	private static JLabel labelBalanceValue;
	private static JLabel labelCostsValue;
	private static JLabel labelIncomeValue;
	private JLabel labelBalance;

	public BalancePanel() {
		super();
		setFocusable(false);
		// initGUI is what assigns the static value labels, so it has to run here, before any
		// static accessor is used.
		initGUI();
	}

	private void initGUI() {
		// Any exception while building is only printed and the constructor still returns. Labels
		// created before the failure are assigned; later ones may remain null.
		try {
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			this.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createBevelBorder(BevelBorder.RAISED),
					"Balance", TitledBorder.LEADING, TitledBorder.TOP,
					new Font("Dialog", Font.BOLD, 16)));
			// Fixed preferred size of 172 by 103 pixels, which the enclosing layout may use
			// instead of a size computed from the labels.
			this.setPreferredSize(new Dimension(172, 103));
			{
				labelIncome = new JLabel();
				labelIncome.setText("Tax income: ");
			}
			{
				labelCosts = new JLabel();
				labelCosts.setText("Reg. costs: ");
			}
			{
				labelDivider = new JLabel();
				// The divider is a row of text, not a separator component; the horizontal group
				// fixes its preferred width at 154 pixels.
				labelDivider.setText("====================");
			}
			{
				labelBalance = new JLabel();
				labelBalance.setText("Result: ");
			}
			{
				labelIncomeValue = new JLabel();
				// Initial placeholder text. The setters replace the whole text, so a caller that
				// wants this "value (max. value)" form must build the full string itself.
				labelIncomeValue.setText("0 (max. 0)");
			}
			{
				labelCostsValue = new JLabel();
				labelCostsValue.setText("0");
			}
			{
				labelBalanceValue = new JLabel();
				labelBalanceValue.setText("0");
			}
			// The costs value gets 30 pixels plus a 20-pixel gap and the balance value 27 plus 23,
			// both 50 in total, so that column keeps its width. Longer text is cut off with an
			// ellipsis.
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.add(6)
				.add(thisLayout.createParallelGroup()
				    .add(thisLayout.createSequentialGroup()
				        .add(thisLayout.createParallelGroup()
				            .add(GroupLayout.LEADING, labelIncome)
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelCosts)
				                .addPreferredGap(LayoutStyle.RELATED))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelBalance)
				                .add(24)))
				        .addPreferredGap(LayoutStyle.RELATED)
				        .add(thisLayout.createParallelGroup()
				            .add(GroupLayout.LEADING, labelIncomeValue)
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelCostsValue, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
				                .add(20))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelBalanceValue, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
				                .add(23)))
				        .addContainerGap(37, 37)
				        )
				    .add(GroupLayout.LEADING, labelDivider, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
				);
			// Baseline alignment keeps each caption level with its value.
			// The divider may shrink to 0 or grow without limit, so it absorbs spare height.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelIncome)
				    .add(GroupLayout.BASELINE, labelIncomeValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelCosts)
				    .add(GroupLayout.BASELINE, labelCostsValue))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(labelDivider, 0, 10, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelBalance)
				    .add(GroupLayout.BASELINE, labelBalanceValue))
				);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text currently shown: "0" before any update, otherwise exactly the string last
	 * passed to setLabelBalance.
	 */
	public static String getLabelBalance() {
		return labelBalanceValue.getText();
	}
	
	/**
	 * Sets the displayed text as given; no number formatting is done here, so the caller converts
	 * values to strings.
	 */
	public static void setLabelBalance(String label) {
		labelBalanceValue.setText(label);
	}
	
	public static String getLabelCosts() {
		return labelCostsValue.getText();
	}
	
	public static void setLabelCosts(String label) {
		labelCostsValue.setText(label);
	}
	
	public static String getLabelIncome() {
		return labelIncomeValue.getText();
	}
	
	public static void setLabelIncome(String label) {
		labelIncomeValue.setText(label);
	}

}
