package torlalin.effect.light;

import javax.media.opengl.GL;

import torlalin.geometry.Point3D;

/**
 * Objects of this class represent a light source for OpenGL. Light sources can be positioned anywhere in
 * the virtual world including the following light types:<p>
 * - positioned light: A light which is placed in the world. The light emits light just as a simple light bulb
 * would do, shining equally in all directions<p>
 * - directional light: The light's rays go only in one direction. The intensity of a directional light does not
 * change with distance since the light source is treated as being at infinity<p>
 * - a spot light: A light which explicitly restricts its light incidence over range<p>
 * <p/>
 * Note: Many graphics cards only support eight light sources.
 */
public class Light {

    /**
     * This is a homogeneous position. A fourth value of 0 makes x, y, z a direction (directional
     * light), and 1 makes them a point (positional light). The default is a directional light from
     * +z.
     */
    float[] position = {0F, 0F, 1F, 0F};
    float[] ambientColor = {0F, 0F, 0F, 0F};
    float[] diffuseColor = {1F, 1F, 1F, 0F};
    /**
     * Diffuse and specular default to white here, but nothing is sent to OpenGL until the matching
     * activated flag is set, so OpenGL's own values for the light apply until then.
     */
    float[] specularColor = {1F, 1F, 1F, 0F};

    /**
     * OpenGL divides a positional light by (constant + linear * d + quadratic * d^2). These
     * defaults give 1, meaning no falloff.
     */
    float constAtten = 1F;
    float linearAtten = 0F;
    float quadAtten = 0F;

    /**
     * 180 is OpenGL's value for no cone. isSpot reports a spot light only for cutoffs of 90 or
     * less, so the default never counts as one.
     */
    float spotCutOff = 180F;
    Point3D spotDirection = new Point3D (0.0F, 0.0F, 1.0F);
    float spotExponent = 0F;

    /**
     * Holds the GL_LIGHTn constant, not the 0 to 7 index.
     */
    int lightNr = 0;

    boolean activated = true;
    boolean activatedAmbient = false;
    boolean activatedDiffuse = false;
    boolean activatedSpecular = false;

    /**
     * Constructs a new light source (by default directional) with the number lightNumber and position
     * positionX, positionY, positionZ.
     * @param positionX the x position of the light's origin
     * @param positionY the y position of the light's origin
     * @param positionZ the z postition of the light's origin
     * @param lightNumber the light number to which this light object represents (0 to 7)
     */
    public Light (float positionX, float positionY, float positionZ, int lightNumber) {
        // setDirectional runs after setPosition, so every new light is directional. Call
        // setPositional or setSpot afterwards to change that.
        setPosition (positionX, positionY, positionZ);
        setDirectional ();
        // A number outside 0 to 7 yields 0 here rather than any GL_LIGHTn constant.
        lightNr = this.getGLLightConstant (lightNumber);
    }

    /**
     * Sets the position of this light
     * @param x x-axis value of the position
     * @param y y-axis value of the position
     * @param z z-axis value of the position
     */
    public void setPosition (float x, float y, float z) {
        position [0] = x;
        position [1] = y;
        position [2] = z;
    }

    /**
     * Return the position of this light
     * @return position
     */
    public Point3D getPosition () {
        return new Point3D (position [0], position [1], position [2]);
    }

    /**
     * Sets this light's type to directional light
     */
    public void setDirectional () {
        //the fourth value must be 0 for directional positions
        position [3] = 0F;
    }

    /**
     * Returns true if this light is a directional one
     * @return true if this is a directional light
     */
    public boolean isDirectional () {
        // The exact comparison holds because position[3] is written only by setDirectional and
        // setPositional, with exactly 0 and 1.
        if (position [3] == 0.0F) return true;
        else return false;
    }

    /**
     * Sets this light's type to positional light
     */
    public void setPositional () {
        //the last value must be 1 for positional lights
        position [3] = 1F;
    }

    /**
     * Returns true if this light is a positional one
     * @return true if this is a positional light
     */
    public boolean isPositional () {
        if (position [3] == 1.0F) return true;
        else return false;
    }

    /**
     * Sets this light's type to a spot light and the angle
     */
    public void setSpot (float spotCutOff, float spotExponent) {
        //A spot light is automatically a positional light
        setPositional ();
        // The cutoff and exponent are sent in draw only when isSpot holds, which requires a cutoff
        // of at most 90 degrees.
        this.spotCutOff = spotCutOff;
        this.spotExponent = spotExponent;
    }

    /**
     * Returns true if the light is a spot light
     * @return true if this is a spot light
     */
    public boolean isSpot () {
        // Any cutoff above 90, including the default 180, is never treated as a spot light, even
        // when the light is positional.
        if (isPositional () && spotCutOff <= 90.0F) return true;
        else return false;
    }

    /**
     * Sets the direction of this spot light.
     * @param x x-axis value of the spot light direction
     * @param y y-axis value of the spot light direction
     * @param z z-axis value of the spot light direction
     */
    public void setSpotDirection (float x, float y, float z) {
        spotDirection.setTo (x, y, z);
    }

    /**
     * Returns the spot light direction.
     * @return point representing the spot light direction
     */
    public Point3D getSpotDirection () {
        // Returns the internal Point3D, so changes through it alter the direction sent by draw.
        return spotDirection;
    }

    /**
     * Sets the spot exponent factor for a spot light
     * @param value factor of this spot light
     */
    public void setSpotExponent (float value) {
        spotExponent = value;
    }

    /**
     * Returns the spot exponent factor
     * @return spot exponent factor
     */
    public float getSpotExponent () {
        return spotExponent;
    }

    /**
     * Sets the ambient color of this light
     * @param red red component value
     * @param green green component value
     * @param blue blue component value
     * @param alpha alpha component value
     */
    public void setColorAmbient (float red, float green, float blue, float alpha) {
        ambientColor [0] = red;
        ambientColor [1] = green;
        ambientColor [2] = blue;
        ambientColor [3] = alpha;
    }

    /**
     * Returns the ambient color of this ligth.
     * @return the color of this light
     */
    public float[] getColorAmbient () {
        // Returns the internal array; writes through it take effect on the next draw.
        return ambientColor;
    }

    /**
     * Sets the diffuse color of this light
     * @param red red component value
     * @param green green component value
     * @param blue blue component value
     * @param alpha alpha component value
     */
    public void setColorDiffuse (float red, float green, float blue, float alpha) {
        diffuseColor [0] = red;
        diffuseColor [1] = green;
        diffuseColor [2] = blue;
        diffuseColor [3] = alpha;
    }

    /**
     * Returns the diffuse color of this ligth.
     * @return the color of this light
     */
    public float[] getColorDiffuese () {
        return diffuseColor;
    }

    /**
     * Sets the specular color of this light
     * @param red red component value
     * @param green green component value
     * @param blue blue component value
     * @param alpha alpha component value
     */
    public void setColorSpecular (float red, float green, float blue, float alpha) {
        specularColor [0] = red;
        specularColor [1] = green;
        specularColor [2] = blue;
        specularColor [3] = alpha;
    }

    /**
     * Returns the specular color of this light.
     * @return the color of this light
     */
    public float[] getColorSpecular () {
        return specularColor;
    }

    /**
     * Sets weather this light is activated or deactivated
     * @param activate true if this light is activated
     */
    public void setEnabled (boolean activate) {
        activated = activate;
    }

    /**
     * Checks weather this light is activated.
     * @return true if the light is activated and false if not.
     * @see #setEnabled
     */
    public boolean isEnabled () {
        return activated;
    }

    /**
     * Sets weather the ambient component of this light should be
     * considered for further calculations
     * @param activate true if the ambient part should be considered
     */
    public void setEnabledAmbient (boolean activate) {
        activatedAmbient = activate;
    }

    /**
     * Checks weather the ambient part of this light is activated.
     * @return true if the ambient part of this light gets considered for calculations and
     *         false if not.
     * @see #setEnabledAmbient
     */
    public boolean isEnabledAmbient () {
        return activatedAmbient;
    }

    /**
     * Sets weather the diffuse component of this light should be
     * considered for further calculations
     * @param activate true if the diffuse part should be considered
     */
    public void setEnabledDiffuse (boolean activate) {
        activatedDiffuse = activate;
    }

    /**
     * Checks weather the diffuse part of this light is activated.
     * @return true if the diffuse part of this light gets considered for calculations and
     *         false if not.
     * @see #setEnabledDiffuse
     */
    public boolean isEnabledDiffuse () {
        return activatedDiffuse;
    }

    /**
     * Sets weather the specular component of this light should be
     * considered for further calculations
     * @param activate true if the specular part should be considered
     */
    public void setEnabledSpecular (boolean activate) {
        activatedSpecular = activate;
    }

    /**
     * Checks weather the specular part of this light is activated.
     * @return true if the specular part of this light gets considered for calculations and
     *         false if not.
     * @see #setEnabledSpecular
     */
    public boolean isEnabledSpecular () {
        return activatedSpecular;
    }

    /**
     * Sets the constant attenuation of this light
     * @param factor attenuation factor of this light
     */
    public void setAttenuationConstant (float factor) {
        // Each attenuation setter zeroes the other two factors, so only one term is ever active.
        constAtten = factor;
        linearAtten = 0.0F;
        quadAtten = 0.0F;
    }

    /**
     * Returns the constant attenuation factor of this light
     * @return the attenuation factor
     */
    public float getAttenuationConstant () {
        return constAtten;
    }

    /**
     * Sets the linear attenuation of this light
     * @param factor attenuation factor of this light
     */
    public void setAttenuationLinear (float factor) {
        // For example, setAttenuationLinear(0.5) gives 1 / (0.5 * d), which is half brightness at
        // distance 4.
        linearAtten = factor;
        constAtten = 0.0F;
        quadAtten = 0.0F;
    }

    /**
     * Returns the linear attenuation factor of this light
     * @return the attenuation factor
     */
    public float getAttenuationLinear () {
        return linearAtten;
    }

    /**
     * Sets the quadratic attenuation of this light
     * @param factor attenuation factor of this light
     */
    public void setAttenuationQuadratic (float factor) {
        // For example, setAttenuationQuadratic(0.25) gives 1 / (0.25 * d^2), which is full
        // brightness at distance 2 and a quarter at distance 4.
        quadAtten = factor;
        constAtten = 0.0F;
        linearAtten = 0.0F;
    }

    /**
     * Returns the quadratic attenuation factor of this light
     * @return the attenuation factor
     */
    public float getAttenuationQuadratic () {
        return quadAtten;
    }

    /*
     * Returns the OpenGL constants (e.g. 0x4000) according to the int lightNumber.
     */
    private int getGLLightConstant (int lightNumber) {
        // Cases 0 to 7 map to GL_LIGHT0 to GL_LIGHT7. Any other number leaves nr at 0.
        int nr = 0;
        switch (lightNumber) {
            case 0: nr = GL.GL_LIGHT0;
                break;
            case 1: nr = GL.GL_LIGHT1;
                break;
            case 2: nr = GL.GL_LIGHT2;
                break;
            case 3: nr = GL.GL_LIGHT3;
                break;
            case 4: nr = GL.GL_LIGHT4;
                break;
            case 5: nr = GL.GL_LIGHT5;
                break;
            case 6: nr = GL.GL_LIGHT6;
                break;
            case 7: nr = GL.GL_LIGHT7;
                break;
        }

        return nr;
    }

    /**
     * Returns the OpenGL light object's number (0 to 7) according to what has been
     * set using the constructor.
     * @return nr this object's light number
     */
    public int getLightNumberFrom0to7 () {
        // This is the inverse of getGLLightConstant. A value matching no GL_LIGHTn yields 0, the
        // same result as light 0.
        int nr = 0;
        switch (lightNr) {
            case GL.GL_LIGHT0: nr = 0;
                break;
            case GL.GL_LIGHT1: nr = 1;
                break;
            case GL.GL_LIGHT2: nr = 2;
                break;
            case GL.GL_LIGHT3: nr = 3;
                break;
            case GL.GL_LIGHT4: nr = 4;
                break;
            case GL.GL_LIGHT5: nr = 5;
                break;
            case GL.GL_LIGHT6: nr = 6;
                break;
            case GL.GL_LIGHT7: nr = 7;
                break;
        }

        return nr;
    }

    /**
     * Draws this light. May switch on or off the light of OpenGL, depending upon if the light is enabled or
     * not. Also it sets this light's position and color and, if it is a spot light, its features as well.
     * @param gl GL object used for OpenGL rendering of this light
     */
    public void draw (GL gl) {
        // OpenGL transforms GL_POSITION and GL_SPOT_DIRECTION by the modelview matrix current at
        // this call, so draw must run after the camera transform is applied.
        if (activated) {
            //Light will not be calculated if this stays deactivated (better for performance)
            gl.glEnable (GL.GL_LIGHTING);

            //sets the ambient color of this light
            if (activatedAmbient)
                gl.glLightfv (lightNr, GL.GL_AMBIENT, ambientColor, 0);

            //sets the diffuse color of this light
            if (activatedDiffuse)
                gl.glLightfv (lightNr, GL.GL_DIFFUSE, diffuseColor, 0);

            //sets the specular color of this light
            if (activatedSpecular)
                gl.glLightfv (lightNr, GL.GL_SPECULAR, specularColor, 0);

            //sets the attenuation of this light
            gl.glLightf (lightNr, GL.GL_CONSTANT_ATTENUATION, constAtten);
            // All three factors are sent on every draw, so factors zeroed by an attenuation setter
            // also reach OpenGL.
            gl.glLightf (lightNr, GL.GL_LINEAR_ATTENUATION, linearAtten);
            gl.glLightf (lightNr, GL.GL_QUADRATIC_ATTENUATION, quadAtten);

            //sets the position of the light. The last float represents its type.
            //0.0F is a directional light and 1.0F a positional light
            gl.glLightfv (lightNr, GL.GL_POSITION, position, 0);

            //Spot light settings (plus, lights must be positional)
            if (isSpot ()) {
                //the maximum spread angle of the light
                gl.glLightf (lightNr, GL.GL_SPOT_CUTOFF, spotCutOff);
                //the direction of the light
                gl.glLightfv (lightNr, GL.GL_SPOT_DIRECTION, spotDirection.getPoint (), 0);
                //the intensity distribution within the cone
                gl.glLightf (lightNr, GL.GL_SPOT_EXPONENT, spotExponent);
            }

            // The light is enabled only after all its parameters are set. The else branch switches
            // off only this light; GL_LIGHTING stays as it was for the others.
            gl.glEnable (lightNr);
        } else {
            //The light of OpenGL will not be calculated when isEnabled is false (better for performance)
            gl.glDisable (lightNr);
        }
    }

    /**
     * Sets the global ambient light object.
     * @param gl GL object used for OpenGL rendering
     * @param red ambient red component
     * @param green ambient green component
     * @param blue ambient blue component
     * @param alpha ambient alpha component
     */
    public static void setGlobalAmbientLight (GL gl, float red, float green, float blue, float alpha) {
        // The global ambient is added to every lit object whichever lights are enabled, and it
        // replaces OpenGL's default value.
        float[] globalAmbient = {red, green, blue, alpha};
        //this will overwrite the standard global ambient
        gl.glLightModelfv (GL.GL_LIGHT_MODEL_AMBIENT, globalAmbient, 0);
    }
}
