package torlalin.level;

import com.sun.opengl.util.texture.Texture;

import javax.media.opengl.GL;

import torlalin.geometry.MeshDL;
import torlalin.material.Material;
import torlalin.util.Calc;

/**
 * This class is responsible to create and update the sky box which is the
 * background (sky) texture in world scene.
 *
 */
public class SkyBox extends MeshDL {

    private Texture texNorth = null;
    private Texture texSouth = null;
    private Texture texEast = null;
    private Texture texWest = null;
    private Texture textTop = null;
    private Texture texBottom = null;
    /**
     * Static and shared by all sky boxes. Each constructor replaces it, and setMaterialAmbDiff
     * throws NullPointerException before the first box is built.
     */
    private static Material material = null;
    private float height = 0;
    private float width = 0;
    private float length = 0;
    /**
     * The list name is fixed at 1 and not obtained from glGenLists, so compiling another list
     * under name 1 replaces this one.
     */
    private int id = 1; // DisplayList ID

    /**
     * Constructor for initializing and setting the sky box.
     *
     * @param gl the GL instance
     * @param height the height of the sky box
     * @param width the width of the sky box
     * @param length the length of the sky box
     */
    public SkyBox(GL gl, float height, float width, float length) {
        super(gl);
        this.height = height;
        this.width = width;
        this.length = length;
        material = new Material(1.f, 1.f, 1.f, 1.f);
    }

    /**
     * Sets the texture for the north view.
     *
     * @param texture the texture to set
     */
    public void setTextureNorth(Texture texture) {
        this.texNorth = texture;
    }

    /**
     * Sets the texture for the south view.
     *
     * @param texture the texture to set
     */
    public void setTextureSouth(Texture texture) {
        this.texSouth = texture;
    }

    /**
     * Sets the texture for the east view.
     *
     * @param texture the texture to set
     */
    public void setTextureEast(Texture texture) {
        this.texEast = texture;
    }

    /**
     * Sets the texture for the west view.
     *
     * @param texture the texture to set
     */
    public void setTextureWest(Texture texture) {
        this.texWest = texture;
    }

    /**
     * Sets the texture for the top view.
     *
     * @param texture the texture to set
     */
    public void setTextureTop(Texture texture) {
        this.textTop = texture;
    }

    /**
     * Sets the texture for the bottom view.
     *
     * @param texture the texture to set
     */
    public void setTextureBottom(Texture texture) {
        this.texBottom = texture;
    }

    /**
     * This method creates the display list containing all six textured sides
     * of the skybox.
     *
     * @param gl the GL instance
     */
    @Override
    public void createDisplayList(GL gl) {

        // The box spans x from -width/2 to width/2, z from -length/2 to length/2 and y from 0 to
        // height, so it rests on the origin rather than being centred on it. All six textures must
        // be set, since a null one throws NullPointerException here. The bound textures must stay
        // alive for as long as the list is called.
        gl.glNewList(this.id, GL.GL_COMPILE);

        // Render south view
        this.texSouth.bind();

        gl.glBegin(GL.GL_QUADS);
        // On the four side faces, texture t runs from 0 at the top edge (y = height) to 1 at the
        // bottom.
        gl.glTexCoord2f(0.0f, 0.0f);
        gl.glVertex3f(-this.width / 2, this.height, this.length / 2);

        gl.glTexCoord2f(0.0f, 1.0f);
        gl.glVertex3f(-this.width / 2, 0, this.length / 2);

        gl.glTexCoord2f(1.0f, 1.0f);
        gl.glVertex3f(this.width / 2, 0, this.length / 2);

        gl.glTexCoord2f(1.0f, 0.0f);
        gl.glVertex3f(this.width / 2, this.height, this.length / 2);

        gl.glEnd();

        // Render north view
        this.texNorth.bind();

        gl.glBegin(GL.GL_QUADS);
        gl.glTexCoord2f(0.0f, 0.0f);
        gl.glVertex3f(-this.width / 2, this.height, -this.length / 2);

        gl.glTexCoord2f(0.0f, 1.0f);
        gl.glVertex3f(-this.width / 2, 0, -this.length / 2);

        gl.glTexCoord2f(1.0f, 1.0f);
        gl.glVertex3f(this.width / 2, 0, -this.length / 2);

        gl.glTexCoord2f(1.0f, 0.0f);
        gl.glVertex3f(this.width / 2, this.height, -this.length / 2);

        gl.glEnd();

        // Render east view
        this.texEast.bind();

        gl.glBegin(GL.GL_QUADS);
        gl.glTexCoord2f(0.0f, 0.0f);
        gl.glVertex3f(-this.width / 2, this.height, this.length / 2);

        gl.glTexCoord2f(0.0f, 1.0f);
        gl.glVertex3f(-this.width / 2, 0, this.length / 2);

        gl.glTexCoord2f(1.0f, 1.0f);
        gl.glVertex3f(-this.width / 2, 0, -this.length / 2);

        gl.glTexCoord2f(1.0f, 0.0f);
        gl.glVertex3f(-this.width / 2, this.height, -this.length / 2);

        gl.glEnd();

        // Render west view
        this.texWest.bind();

        gl.glBegin(GL.GL_QUADS);
        gl.glTexCoord2f(0.0f, 0.0f);
        gl.glVertex3f(this.width / 2, this.height, -this.length / 2);

        gl.glTexCoord2f(0.0f, 1.0f);
        gl.glVertex3f(this.width / 2, 0, -this.length / 2);

        gl.glTexCoord2f(1.0f, 1.0f);
        gl.glVertex3f(this.width / 2, 0, this.length / 2);

        gl.glTexCoord2f(1.0f, 0.0f);
        gl.glVertex3f(this.width / 2, this.height, this.length / 2);

        gl.glEnd();

        // Render top view
        this.textTop.bind();

        gl.glBegin(GL.GL_QUADS);
        gl.glTexCoord2f(0.0f, 0.0f);
        gl.glVertex3f(-this.width / 2, this.height, this.length / 2);

        gl.glTexCoord2f(0.0f, 1.0f);
        gl.glVertex3f(-this.width / 2, this.height, -this.length / 2);

        gl.glTexCoord2f(1.0f, 1.0f);
        gl.glVertex3f(this.width / 2, this.height, -this.length / 2);

        gl.glTexCoord2f(1.0f, 0.0f);
        gl.glVertex3f(this.width / 2, this.height, this.length / 2);

        gl.glEnd();

        // Render bottom view
        this.texBottom.bind();

        gl.glBegin(GL.GL_QUADS);
        gl.glTexCoord2f(0.0f, 0.0f);
        gl.glVertex3f(-this.width / 2, 0, this.length / 2);

        gl.glTexCoord2f(0.0f, 1.0f);
        gl.glVertex3f(-this.width / 2, 0, -this.length / 2);

        gl.glTexCoord2f(1.0f, 1.0f);
        gl.glVertex3f(this.width / 2, 0, -this.length / 2);

        gl.glTexCoord2f(1.0f, 0.0f);
        gl.glVertex3f(this.width / 2, 0, this.length / 2);

        gl.glEnd();

        // End of the display list
        gl.glEndList();

    }

    public static void setMaterialAmbDiff(float red, float green, float blue, float alpha) {
        SkyBox.material.setMaterialColorAmbDiff(red, green, blue, alpha);
    }

    /**
     * This method draws the complete skybox.
     *
     * @param gl the GL instance
     */
    @Override
    public void draw(GL gl) {

        // The list holds no material call, so the shared material is set before each call.
        gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, material.getMaterialColorAmbDiff(), 0);
        // Texturing is on only around the list call. Depth writes are off so the box never hides
        // geometry drawn later, which relies on it being drawn before the rest of the scene.
        gl.glEnable(GL.GL_TEXTURE_2D);
        // Disable depth writing
        gl.glDepthMask(false);
        // Make skybox always stay around the player
        gl.glPushMatrix();
        // glLoadMatrixf replaces the current matrix. The surrounding push and pop restore the
        // camera matrix for everything drawn afterwards.
        gl.glLoadMatrixf(Calc.removeTranslations(gl), 0);
        // The position is applied after the load, so setPositionY(-2.5) shifts the box relative to
        // the viewer.
        gl.glTranslatef(getPositionX(), getPositionY(), getPositionZ());

        gl.glCallList(this.id);

        gl.glPopMatrix();

        // End of disabling of depth writing
        gl.glDepthMask(true);
        gl.glDisable(GL.GL_TEXTURE_2D);
    }
}
