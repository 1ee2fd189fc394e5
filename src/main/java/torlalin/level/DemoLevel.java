package torlalin.level;

import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureIO;

import java.io.File;
import java.io.IOException;

import javax.media.opengl.GL;

import torlalin.effect.light.Light;

/**
 * Demo level which sets up the skybox, terrain, water layer, lighting and
 * rain.
 *
 */
public class DemoLevel extends AbstractLevel {

    /**
     * The light which is used for the ambient and diffuse lighting
     */
    private Light ambDiffLight = null;
    /**
     * Filled by createTextures, which runs inside the superclass constructor. Null when loading
     * failed.
     */
    private Texture texWater = null;
    private Texture texTerrain = null;

    /**
     * The constructor will initialize all the level data lists and variables
     * which is necessary for a correct level setup.
     *
     * @param gl the GL instance
     * @param levelNumAmGold the amount of gold for the level
     * @param levelNumAmFood the amount of food for the level
     */
    public DemoLevel(GL gl, int levelNumAmGold, int levelNumAmFood) {
        super(gl, levelNumAmGold, levelNumAmFood);
    }

    @Override
    public void createTextures() {

        // Both loads share one try, so a failure on the water texture also leaves the terrain
        // texture unloaded. createTerrain and createWaterLayer then skip the texture.
        try {

            //
            // Create the water texture
            //
            this.texWater = TextureIO.newTexture(new File("./resources/textures/water/water0.jpg"), true);

            //
            // Create the terrain texture
            //
            this.texTerrain = TextureIO.newTexture(new File("./resources/textures/terrain/ground_2048.jpg"), true);

        } catch (IOException ioexcp) {
            System.err.println("Some texture data could not be loaded.");
            ioexcp.printStackTrace();
        }

    }

    @Override
    public void createWorldContent(GL gl) {

        //
        // Turn off the global ambient light of the scene; a white ambient and diffuse light is added instead.
        //
        Light.setGlobalAmbientLight(gl, 0.0f, 0.0f, 0.0f, 0.0f);

        //
        // White light with enabled ambient and diffuse components
        //
        ambDiffLight = new Light(30.0f, 1024.0f, 0.0f, 0);
        ambDiffLight.setColorAmbient(1.0f, 1.0f, 1.0f, 1.0f);
        ambDiffLight.setColorDiffuse(1.0f, 1.0f, 1.0f, 1.0f);
        ambDiffLight.setEnabledAmbient(true);
        ambDiffLight.setEnabledDiffuse(true);
        // This must stay the first light, because AbstractLevel.draw uses lights.get(0) as the
        // shadow light.
        AbstractLevel.lights.add(ambDiffLight);

        String texturePath = "./resources/textures/skybox/";
        createSkybox(gl,
                texturePath + "north.bmp",
                texturePath + "south.bmp",
                texturePath + "east.bmp",
                texturePath + "west.bmp",
                texturePath + "top.bmp",
                texturePath + "bottom.bmp");
        //
        // Create the terrain from the height map
        //
        createTerrain(gl, "./resources/maps/map7_2048.raw", 2048, 32, this.texTerrain);

        // terrain is the static field set by createTerrain just above.
        terrain.showWireFrame(false);

        //
        // Create water layer above the terrain
        //
        createWaterLayer(gl, 2048, 40.0f, this.texWater);

        //
        // Create the rain sources
        //
        createRain(2048, 300);
    }
}
