/*
 * Stand-in for JOGL 1.1's GLCanvas: a JOGL 2.6 GL component whose addGLEventListener takes a
 * JOGL 1.1 style listener and hands it JOGL 2.6's callbacks. It is JOGL 2.6's GLJPanel rather
 * than its AWT GLCanvas: on X11 the AWT canvas holds the AWT lock through every GL callback, and
 * the game's callbacks set Swing labels while its main thread opens the Controls dialog, which
 * deadlocks at start.
 */
package javax.media.opengl;

public class GLCanvas extends com.jogamp.opengl.awt.GLJPanel {

    public GLCanvas(GLCapabilities capabilities) {
        super(capabilities);
    }

    public void addGLEventListener(final GLEventListener listener) {
        addGLEventListener(new com.jogamp.opengl.GLEventListener() {
            public void init(com.jogamp.opengl.GLAutoDrawable drawable) {
                listener.init(wrap(drawable));
            }

            public void display(com.jogamp.opengl.GLAutoDrawable drawable) {
                listener.display(wrap(drawable));
            }

            public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width, int height) {
                listener.reshape(wrap(drawable), x, y, width, height);
            }

            public void dispose(com.jogamp.opengl.GLAutoDrawable drawable) {
            }
        });
    }

    private static GLAutoDrawable wrap(com.jogamp.opengl.GLAutoDrawable drawable) {
        final GL gl = new GL(drawable.getGL().getGL2());
        return () -> gl;
    }
}
