/*
 * Stand-in for JOGL 1.1's GLEventListener, with its four callbacks; GLCanvas hands them on from
 * JOGL 2.6.
 */
package javax.media.opengl;

public interface GLEventListener {

    void init(GLAutoDrawable drawable);

    void display(GLAutoDrawable drawable);

    void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);

    void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged);
}
