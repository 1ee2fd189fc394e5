/*
 * Stand-in for JOGL 1.1's GLU: the two calls the game makes, handed on to JOGL 2.6's GLU, which
 * works on the current GL context.
 */
package javax.media.opengl.glu;

public class GLU {

    private final com.jogamp.opengl.glu.GLU glu = new com.jogamp.opengl.glu.GLU();

    public void gluPerspective(double fovy, double aspect, double zNear, double zFar) {
        glu.gluPerspective(fovy, aspect, zNear, zFar);
    }

    public void gluPickMatrix(double x, double y, double deltaX, double deltaY, int[] viewport, int offset) {
        glu.gluPickMatrix(x, y, deltaX, deltaY, viewport, offset);
    }
}
