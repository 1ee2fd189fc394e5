package torlalin.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

import torlalin.effect.sound.SampledSound;

/**
 * An enhanced JToggleButton that plays a sound when clicked.
 * 
 */
public class BuildingButton extends JToggleButton {

	/**
	 * The sound that will be played when the button is clicked.
	 */
	private SampledSound soundClicked = null;
	
	/**
	 * The path to the sample file.
	 */
	private String filePath = "./resources/sounds/samples/menuclick.wav";
	
	/**
	 * Creates a button using an action command and initializes instance variables.
	 * 
	 * @param	actionID
	 * 			The button's action command.
	 */
	public BuildingButton(int actionID) {
		// The building ID travels as the action command.
		// BuildingSelectionPanel.getSelectedButtonID parses it back with Integer.parseInt, so it
		// must stay a decimal integer.
		this.setActionCommand(Integer.toString(actionID));
		addActionListener();
		// Each button loads its own copy of the click sound from a path relative to the working
		// directory.
		soundClicked = new SampledSound(filePath);
	}
	
	/**
	 * Creates a button using an action command and its image icon and initializes instance variables.
	 * 
	 * @param	actionID
	 * 			The button's action command.
	 * 
	 * @param	image
	 * 			The button's image icon. 
	 */
	public BuildingButton(int actionID, ImageIcon image) {
		super(image);
		this.setActionCommand(Integer.toString(actionID));
		addActionListener();
		soundClicked = new SampledSound(filePath);
	}
	
	/**
	 * Creates a button using an action command and its text and initializes instance variables.
	 * 
	 * @param	actionID
	 * 			The button's action command.
	 * 
	 * @param	text
	 * 			The button's text label.
	 */
	public BuildingButton(int actionID, String text) {
		super(text);
		this.setActionCommand(Integer.toString(actionID));
		addActionListener();
		soundClicked = new SampledSound(filePath);
	}
	
	/**
	 * Creates a button using an action command, an icon and a text and initializes
	 * instance variables.
	 * 
	 * @param	actionID
	 * 			The button's action command.
	 * 
	 * @param	image
	 * 			The button's image icon. 
	 * 
	 * @param	text
	 * 			The button's text label.
	 */
	public BuildingButton(int actionID, ImageIcon image, String text) {
		super(text, image);
		this.setActionCommand(Integer.toString(actionID));
		addActionListener();
		soundClicked = new SampledSound(filePath);
	}
	
	/**
	 * Adds a listener that will trigger the execution of the button's action when the
	 * button is pressed.
	 */
	private void addActionListener() {
		// This no-argument helper overloads the inherited addActionListener(ActionListener), which
		// it calls here.
		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonAction();
			}
		});	
	}
	
	/**
	 * Plays the button's sound. 
	 */
	private void buttonAction() {
		// Action events fire on user clicks or doClick, not on setSelected, so deselectButtons
		// switches buttons without a sound.
		soundClicked.play(false);
	}

}
