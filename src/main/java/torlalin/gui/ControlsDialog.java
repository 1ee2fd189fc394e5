/*
 * Shows a fixed, modal, non-resizable reference of the game's keyboard and mouse controls: a
 * centred headline above two columns, with action captions on the left and their keys or mouse
 * actions on the right. The constructor only calls initGUI, which creates every label with
 * constant text and then places the labels with the org.jdesktop GroupLayout on the content pane.
 * Nothing is updated after construction, so changing a control's description means editing its
 * text here. A new row needs its caption and key labels in both the horizontal and the vertical
 * group.
 */
package torlalin.gui;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The dialog window displaying the keyboard and mouse controls.
 * 
 */
public class ControlsDialog extends JDialog {
	
	/**
	 * Headline shown above both columns at a fixed 350-pixel width and 27-pixel height.
	 */
	private JLabel labelHeadline;
	/**
	 * Caption and key fields are declared in mixed order. Key labels are the ones whose names end
	 * in Key, and each is paired with one caption in a baseline-aligned row; the order on screen
	 * comes only from the layout groups.
	 */
	private JLabel labelForward;
	private JLabel labelLeft;
	private JLabel labelMapModeKey;
	private JLabel labelMapMode;
	private JLabel labelSwitchKey;
	private JLabel labelPickKey;
	private JLabel labelConstructKey;
	private JLabel labelRotCamKey;
	private JLabel labelDownKey;
	private JLabel labelUpKey;
	private JLabel labelRightKey;
	private JLabel labelLeftKey;
	private JLabel labelBackKey;
	private JLabel labelForwKey;
	private JLabel labelPick;
	private JLabel labelSwitchFreeLook;
	private JLabel lableConstruct;
	private JLabel labelRotate;
	private JLabel labelDown;
	private JLabel labelUp;
	private JLabel labelRight;
	private JLabel labelBackwards;

	/**
	 * Creates the dialog.
	 * 
	 * @param	owner
	 * 			The owning frame of the dialog.
	 */
	public ControlsDialog(JFrame owner) {
		// Passing the owner ties the dialog to that frame; with the modal flag set in initGUI it
		// blocks input to the application's other windows while it is visible.
		super(owner);
		initGUI();
	}

	/**
	 * Initializes all components of the dialog.
	 */
	private void initGUI() {
		// Failures while building are printed and swallowed. The dialog is still returned,
		// possibly with components missing.
		try {
			// The layout is bound to the content pane rather than the dialog, because a
			// GroupLayout lays out only the container it was created for. No add calls are needed,
			// since placing a label in a group adds it to the content pane.
			GroupLayout thisLayout = new GroupLayout(this.getContentPane());
			this.getContentPane().setLayout(thisLayout);
			// Modal, so a call to setVisible(true) on this dialog does not return until the dialog
			// is hidden again.
			this.setModal(true);
			this.setTitle("TorlaLin - Controls");
			// Not resizable, so the fixed pixel widths below and the 500 by 380 size set later
			// stay in force.
			this.setResizable(false);
			{
				// Headline with a 20-point font, centred text and a raised bevel border; the
				// vertical group fixes its height at 27 pixels with 38 pixels below it.
				labelHeadline = new JLabel();
				GroupLayout labelHeadlineLayout = new GroupLayout(labelHeadline);
				labelHeadline.setText("TorlaLin - Controls");
				labelHeadline.setFont(new Font("Tahoma",Font.PLAIN,20));
				labelHeadline.setHorizontalAlignment(SwingConstants.CENTER);
				labelHeadline.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
				labelHeadlineLayout.setVerticalGroup(labelHeadlineLayout.createParallelGroup());
				labelHeadlineLayout.setHorizontalGroup(labelHeadlineLayout.createParallelGroup());
			}
			{
				// Each caption is given 127 pixels plus a 27-pixel gap, except labelDown, which
				// gets 154 pixels with no gap; every caption row is therefore 154 pixels wide.
				labelForward = new JLabel();
				labelForward.setText("Forward:");
			}
			{
				labelBackwards = new JLabel();
				labelBackwards.setText("Backwards:");
			}
			{
				labelLeft = new JLabel();
				labelLeft.setText("Left:");
			}
			{
				labelRight = new JLabel();
				labelRight.setText("Right:");
			}
			{
				labelUp = new JLabel();
				labelUp.setText("Up (in free look mode):");
			}
			{
				labelDown = new JLabel();
				labelDown.setText("Down (in free look mode):");
			}
			{
				labelRotate = new JLabel();
				labelRotate.setText("Rotate Camera:");
			}
			{
				lableConstruct = new JLabel();
				lableConstruct.setText("Construct Building");
			}
			{
				labelSwitchFreeLook = new JLabel();
				labelSwitchFreeLook.setText("Toggle free look:");
			}
			{
				labelPick = new JLabel();
				labelPick.setText("Pick building:");
			}
			{
				// Key texts are display strings only; nothing in this dialog reads or binds actual
				// keys.
				labelForwKey = new JLabel();
				labelForwKey.setText("W");
			}
			{
				labelBackKey = new JLabel();
				labelBackKey.setText("S");
			}
			{
				labelLeftKey = new JLabel();
				labelLeftKey.setText("A");
			}
			{
				labelRightKey = new JLabel();
				labelRightKey.setText("D");
			}
			{
				labelUpKey = new JLabel();
				labelUpKey.setText("E");
			}
			{
				labelDownKey = new JLabel();
				labelDownKey.setText("Q");
			}
			{
				// The longest key text. Its row is the only one that takes the full 225-pixel
				// column width with no trailing gap.
				labelRotCamKey = new JLabel();
				labelRotCamKey.setText("Press & hold RMB and move the mouse");
			}
			{
				// Space and LMB get wider fixed widths (182 and 190 pixels) than the single-letter
				// keys (34). Their trailing gaps of 43 and 35 pad each row to 225 pixels like the
				// others.
				labelConstructKey = new JLabel();
				labelConstructKey.setText("Space");
			}
			{
				labelPickKey = new JLabel();
				labelPickKey.setText("LMB");
			}
			{
				labelSwitchKey = new JLabel();
				labelSwitchKey.setText("V");
			}
			{
				labelMapMode = new JLabel();
				labelMapMode.setText("Switch to map mode:");
			}
			{
				labelMapModeKey = new JLabel();
				labelMapModeKey.setText("C");
			}
			// An explicit size is set instead of calling pack(). Weigh it against the horizontal
			// group's total of 42 + 154 + 225 + 65 = 486 pixels plus one related gap when changing
			// widths, because labels with fixed sizes do not shrink to fit.
			this.setSize(500, 380);
			// A 42-pixel left margin, then one parallel group with two alternatives: the headline
			// row (350 plus a 100-pixel trailing gap) and the two-column table ending in a
			// 65-pixel gap. Every caption row comes to 154 pixels and every key row to 225 (34 +
			// 191, 182 + 43, 190 + 35, or 225 alone), so both columns have a constant width and
			// all keys start at the same x.
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.addContainerGap(42, 42)
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelHeadline, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
				        .addContainerGap(100, 100))
				    .add(thisLayout.createSequentialGroup()
				        .add(thisLayout.createParallelGroup()
				            .add(GroupLayout.LEADING, labelDown, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelForward, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelBackwards, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelLeft, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelRight, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelUp, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelRotate, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(lableConstruct, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelPick, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelSwitchFreeLook, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelMapMode, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
				                .add(27)))
				        .addPreferredGap(LayoutStyle.RELATED)
				        .add(thisLayout.createParallelGroup()
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelForwKey, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				                .add(191))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelBackKey, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				                .add(191))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelLeftKey, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				                .add(191))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelRightKey, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				                .add(191))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelUpKey, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				                .add(191))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelDownKey, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				                .add(191))
				            .add(GroupLayout.LEADING, labelRotCamKey, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE)
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelConstructKey, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
				                .add(43))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelPickKey, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
				                .add(35))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelSwitchKey, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				                .add(191))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelMapModeKey, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				                .add(191)))
				        .addContainerGap(65, 65)))
				);
			// From the top come the default container gap, the 27-pixel headline and a 38-pixel
			// gap. Then follow eleven caption and key rows aligned on their baselines with related
			// gaps between them, and 55 pixels below.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.addContainerGap()
				.add(labelHeadline, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
				.add(38)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelForward)
				    .add(GroupLayout.BASELINE, labelForwKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelBackwards)
				    .add(GroupLayout.BASELINE, labelBackKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelLeft)
				    .add(GroupLayout.BASELINE, labelLeftKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelRight)
				    .add(GroupLayout.BASELINE, labelRightKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelUp)
				    .add(GroupLayout.BASELINE, labelUpKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelDown)
				    .add(GroupLayout.BASELINE, labelDownKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelRotate)
				    .add(GroupLayout.BASELINE, labelRotCamKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, lableConstruct)
				    .add(GroupLayout.BASELINE, labelConstructKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelPick)
				    .add(GroupLayout.BASELINE, labelPickKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelSwitchFreeLook)
				    .add(GroupLayout.BASELINE, labelSwitchKey))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, labelMapMode)
				    .add(GroupLayout.BASELINE, labelMapModeKey))
				.addContainerGap(55, 55)
				);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
