package torlalin.effect.fog;

import javax.media.opengl.GL;

/**
 * Objects of this class represent a fog effect for OpenGL. The fog start and end point can be altered and the fog
 * color can be set as well. Finally, OpenGL provides a feature called "fog mode". This mode changes the mathematical
 * algorithm, according to which, the fog is calculated and that influences the fog's end appearance.
 * In detail, there are three possible modes to be chosen as the fog mode:
 * <ul>
 *  <li>linear mode - this mode increases the the fog effect in a linear manner with the increasing distance
 *      from the viewpoint until, finally, the highest value is reached at the fog's end point.</li>
 *  <li>exp mode - this mode increases the fog effect in an exponential way (of grade n=1) with the increasing
 *      distance from the viewpoint. Therefore, the full fog effect is reached closer to the viewpoint than in
 *      linear mode.</li>
 *  <li>exp2 mode - this mode increases the fog effect in an exponential way (of grade n=2) with the
 *      increasing distance from the viewpoint. Therefore, the full fog effect is reached closer to the viewpoint than
 *      in linear mode (but further than in exp mode).</li>
 * </ul>
 * <p/>
 * When using exp mode or exp2 mode, the fog's density must be adjusted. For this reason, a fog density can be
 * adjusted as well (but only for these two modes). Otherwise, the suggested value for this parameter will be lower.
 */
public class Fog {
    /**
     * The fog starts disabled; until setEnabled(true) is called, draw issues glDisable(GL_FOG) on
     * every call.
     */
    boolean enabled = false;
    /**
     * Exactly one of the three mode flags is true at any time. The setToXMode methods keep it that
     * way, and draw relies on it to send a single GL_FOG_MODE. Exp is the default mode.
     */
    boolean linearMode = false;
    boolean expMode = true;
    boolean exp2Mode = false;

    /**
     * RGBA values, handed to glFogfv as they are.
     */
    float[] color = {1F, 1F, 1F, 1F};
    /**
     * Start and end are used only in linear mode, where the fog factor is (end - z) / (end -
     * start). With the defaults 0 and 1, a fragment at depth 0.25 keeps 75% of its own color.
     */
    float start = 0F;
    float end = 1F;
    /**
     * Density is used only by exp and exp2. Exp computes f = e^(-density * z), so 0.005 leaves
     * about 37% of the color at depth 200.
     */
    float density = 0.005F;

    /**
     * Constructs a fog object.
     */
    public Fog () {
    }

    /**
     * Constructs a fog object.
     * @param red fog color red component
     * @param green fog color green component
     * @param blue fog color blue component
     * @param alpha fog color alpha component
     * @param start distance from the viewer to the start point of the fog
     * @param end distance from the viewer to the end point of the fog
     */
    public Fog (float red, float green, float blue, float alpha, float start, float end) {
        color [0] = red;
        color [1] = green;
        color [2] = blue;
        color [3] = alpha;

        this.start = start;
        this.end = end;
    }

    /**
     * Sets the color of the fog
     * @param red fog color red component
     * @param green fog color green component
     * @param blue fog color blue component
     * @param alpha fog color alpha component
     */
    public void setColor (float red, float green, float blue, float alpha) {
        color [0] = red;
        color [1] = green;
        color [2] = blue;
        color [3] = alpha;
    }

    /**
     * Returns the color of this fog
     * @return a array containing the (RGBA) fog color information
     */
    public float [] getColor () {
        // Returns the internal array, so writing through it changes the fog without calling
        // setColor.
        return color;
    }

    /**
     * Enables/disables this fog
     * @param enableFog true if this fog should be enabled
     */
    public void setEnabled (boolean enableFog) {
        enabled = enableFog;
    }

    /**
     * Sets the distance from this object to the start of the fog's range, measured from the viewer along the eye
     * direction
     * @param start distance from the viewer to the start point of the fog
     */
    public void setStart (float start) {
        this.start = start;
    }

    /**
     * Returns the start position of this fog
     * @return distance from the viewer to the start point of the fog
     */
    public float getStart () {
        return start;
    }

    /**
     * Sets the distance from this object to the end of the fog's range, measured from the viewer along the eye
     * direction
     * @param end distance from the viewer to the end point of the fog
     */
    public void setEnd (float end) {
        this.end = end;
    }

    /**
     * Returns the end position of this fog
     * @return distance from the viewer to the end point of the fog
     */
    public float getEnd () {
        return end;
    }

    /**
     * Sets the distances from this object to the start of the fog's range, measured from the viewer along the eye
     * direction as well as to the end of this fog's range
     * @param start distance from the viewer to the start point of the fog
     * @param end distance from the viewer to the end point of the fog
     */
    public void setStartAndEnd (float start, float end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Sets the fog's density. The range for possible fog densities is
     * between 0 to 1.0, where 0 represents invisible fog (no fog at all).
     * The density attribute is only used for Fog modes exp and exp2!
     * @param density density of this fog
     */
    public void setDensity (float density) {
        this.density = density;
    }

    /**
     * Returns the density of this fog. The range for possible fog densities is
     * between 0 to 1.0, where 0 represents invisible fog (no fog at all)
     * @return the density of this fog
     */
    public float getDensity () {

        return density;
    }

    /**
     * Sets the fog mode to linear mode. The density will change to 0.5 when switching to this mode
     * from another mode.
     */
    public void setToLinearMode () {
        // Density is reset only on a real mode change, so a density set while already in linear
        // mode survives repeated calls.
        if (! linearMode) density = 0.5F;
        linearMode = true;
        expMode = false;
        exp2Mode = false;
    }

    /**
     * Checks weather this fog is in linear mode
     * @return true if this fog is in linear mode
     */
    public boolean isInLinearMode () {
        return linearMode;
    }

    /**
     * Sets the fog mode to exp mode. By default the exp mode is set, therefore, this method must only be called
     * if the fog mode has been changed (actually not necessary to be called). The density will change to 0.005
     * when switching to this mode from another mode.
     */
    public void setToExpMode () {
        // As with linear mode, density is reset only when the mode actually changes.
        if (! expMode) density = 0.005F;
        linearMode = false;
        expMode = true;
        exp2Mode = false;
    }

    /**
     * Checks weather this fog is in exp mode
     * @return true if this fog is in exp mode
     */
    public boolean isInExpMode () {
        return expMode;
    }

    /**
     * Sets the fog mode to exp2 mode. The density will change to 0.005 when switching to this mode
     * from another mode.
     */
    public void setToExp2Mode () {
        // Exp2 computes f = e^(-(density * z)^2). With 0.005 this gives about 78% at depth 100 and
        // 37% at depth 200.
        if (! exp2Mode) density = 0.005F;
        linearMode = false;
        expMode = false;
        exp2Mode = true;
    }

    /**
     * Checks weather this fog is in exp2 mode
     * @return true if this fog is in exp2 mode
     */
    public boolean isInExp2Mode () {
        return exp2Mode;
    }

    /**
     * Draws this fog. May switch on or off the fog of OpenGL, depending upon if the fog is enabled or not and also
     * sets its position, color, properties and mode (according to what is stored in this fog).
     * @param gl GL object used for OpenGL rendering of this fog
     */
    public void draw (GL gl) {
        // Every parameter is sent again on each draw, so changes made through the setters take
        // effect on the next frame.
        if (enabled) {
            //Enable fog when isEnabled is true
            gl.glEnable (GL.GL_FOG);

            // Only one of these three calls fires, because the mode flags are kept exclusive.
            if (linearMode) gl.glFogi (GL.GL_FOG_MODE, GL.GL_LINEAR);
            if (expMode) gl.glFogi (GL.GL_FOG_MODE, GL.GL_EXP);
            if (exp2Mode) gl.glFogi (GL.GL_FOG_MODE, GL.GL_EXP2);

            // Density, start and end are sent in every mode. OpenGL ignores density in linear mode
            // and ignores start and end in the exp modes.
            gl.glFogf (GL.GL_FOG_DENSITY, density);
            gl.glFogfv (GL.GL_FOG_COLOR, color, 0);
            gl.glFogf (GL.GL_FOG_START, start);
            gl.glFogf (GL.GL_FOG_END, end);
        } else {
            //The fog of OpenGL will not be calculated when isEnabled is false (better for performance)
            gl.glDisable (GL.GL_FOG);
        }
    }
}
