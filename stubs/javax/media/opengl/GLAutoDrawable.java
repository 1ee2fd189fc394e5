/*
 * Stand-in for JOGL 1.1's GLAutoDrawable: what the game's GLEventListener is handed, giving the
 * JOGL 2.6 drawable's GL wrapped in the stand-in GL class.
 */
package javax.media.opengl;

public interface GLAutoDrawable {

    GL getGL();
}
