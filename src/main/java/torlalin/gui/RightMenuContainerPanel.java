package torlalin.gui;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

/**
 * This class represents the container panel that contains all the other GUI
 * panels on the right side (east border) of the application. It extends
 * JPanel.
 *
 */
public class RightMenuContainerPanel extends JPanel {

    /**
     * Container panel for the build selection panel
     */
    private BuildingSelectionPanel buildSelecPanel = null;
    /**
     * Container panel for the info panel
     */
    private InfoPanel infoPanel = null;
    /**
     * Container panel for the resource panel
     */
    private ResourcePanel resourcePanel;
    /**
     * Container panel for the balance panel
     */
    private BalancePanel balancePanel = null;
    
    /**
     * Constructor of the RightMenuContainerPanel class. Sets the layout and
     * positions of its inner panels.
     */
    public RightMenuContainerPanel() {

        resourcePanel = new ResourcePanel();
        setFocusable(false);

        // Set container layout manager
        GroupLayout thisLayout = new GroupLayout(this);
        this.setLayout(thisLayout);
        // The 553 pixel height leaves 192 pixels for the build selection panel and the bottom gap.
        // The fixed heights 105, 117 and 93 and the gaps 19, 12 and 15 take the other 361.
        this.setPreferredSize(new java.awt.Dimension(206, 553));

        // Creates the container panel for the build selection panel
        buildSelecPanel = new BuildingSelectionPanel();
        
        // Creates the container panel for the balance panel
        balancePanel = new BalancePanel();
        
        infoPanel = new InfoPanel();

        // All four panels sit in one left-aligned column at a fixed width of 182 pixels (183 for
        // the resource panel). That width must fit inside the 206 pixel preferred width along with
        // the two container gaps.
        thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addContainerGap().add(thisLayout.createParallelGroup().add(GroupLayout.LEADING, buildSelecPanel, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, balancePanel, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, infoPanel, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, resourcePanel, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)).addContainerGap());
        // From top to bottom the order is build selection, balance, info, resource. Only the build
        // selection panel keeps its own preferred height, and there is no gap above it.
        thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(buildSelecPanel).add(19).add(balancePanel, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE).add(12).add(infoPanel, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE).add(15).add(resourcePanel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE).addContainerGap());

    }
}
