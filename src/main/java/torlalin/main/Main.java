package torlalin.main;

import torlalin.gui.ControlsDialog;
import torlalin.gui.MainFrame;

public class Main {
    public static void main(String args[])
    {
        //creating the windows
        MainFrame m = new MainFrame("Jane Doe's Project: TorlaLin");
        m.setVisible(true);

        //starting the animation
        m.getAnimator().start();

        //setting the focus to the GL canvas
        m.getGLCanvas().requestFocus();

        //presenting the controls
        ControlsDialog dialog = new ControlsDialog(m);
        // Centers the dialog using only the frame's size, e.g. frame 800x600 and dialog 400x200
        // give (200, 200).
        dialog.setLocation((m.getWidth()/2) - (dialog.getWidth()/2), (m.getHeight()/2) - (dialog.getHeight()/2));
        dialog.setVisible(true);

    }
}
