/*
 * Stand-in for JOGL 1.1's GLCapabilities: JOGL 2.6's capabilities for the compatibility GL2
 * profile, which keeps the fixed-function calls the game makes.
 */
package javax.media.opengl;

import com.jogamp.opengl.GLProfile;

public class GLCapabilities extends com.jogamp.opengl.GLCapabilities {

    public GLCapabilities() {
        super(GLProfile.get(GLProfile.GL2));
    }
}
