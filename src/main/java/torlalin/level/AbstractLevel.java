package torlalin.level;

import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureIO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.media.opengl.GL;

import torlalin.effect.fog.Fog;
import torlalin.effect.light.Light;
import torlalin.effect.particle.AbstractParticleEffect;
import torlalin.effect.particle.custom.Rain;
import torlalin.factory.MeshFactory;
import torlalin.gameobjects.AbstractGameObject;
import torlalin.geometry.AbstractMesh;
import torlalin.geometry.MeshDL;
import torlalin.gui.ResourcePanel;
import torlalin.material.Material;
import torlalin.resource.Food;
import torlalin.resource.Gold;

/**
 * This class is responsible for setting the skybox, terrain, water layer,
 * lighting, and the rain in level. It also provides drawing methods for these
 * effects.
 *
 */
public abstract class AbstractLevel {

    /**
     * List of characters in the world
     */
    public static ArrayList<AbstractGameObject> characters = null;
    /**
     * List of buildings in the world
     */
    public static ArrayList<AbstractGameObject> buildings = null;
    /**
     * List of world items with solid faces in the world (not transparent)
     */
    public static ArrayList<AbstractMesh> worldItemsSolid = null;
    /**
     * List of world items with transparent faces in the world
     */
    public static ArrayList<AbstractMesh> worldItemsTransparent = null;
    /**
     * List of effects in the world
     */
    public static ArrayList<AbstractParticleEffect> partEffects = null;
    /**
     * List of rain sources in the world
     */
    public static ArrayList<Rain> rainSources = null;
    /**
     * List of different active lights in the world
     */
    public static ArrayList<Light> lights = null;
    /**
     * Gold resource
     */
    public static Gold gold = null;
    /**
     * Food resource
     */
    public static Food food = null;
    /**
     * Fog effect background
     */
    public Fog fog = null;
    /**
     * Skybox background
     */
    public SkyBox skyBox = null;
    /**
     * Terrain
     */
    public static Terrain terrain = null;
    /**
     * Water layer
     */
    public static MeshDL waterLayer = null;
    /**
     * Flag indicating if the rain is enabled
     */
    private static boolean rainEnabled = false;

    /**
     * The constructor will initialize all the level data lists and variables
     * which is necessary for a correct level setup.
     *
     * @param gl the GL instance
     * @param levelNumAmGold the amount of gold for the level
     * @param levelNumAmFood the amount of food for the level
     */
    public AbstractLevel(GL gl, int levelNumAmGold, int levelNumAmFood) {

        //
        // Initialize the level lists and variables
        //
        characters = new ArrayList<AbstractGameObject>();
        // Like characters above, every list is static and is replaced here, so a new level drops
        // whatever an earlier level added.
        buildings = new ArrayList<AbstractGameObject>();
        worldItemsSolid = new ArrayList<AbstractMesh>();
        worldItemsTransparent = new ArrayList<AbstractMesh>();
        partEffects = new ArrayList<AbstractParticleEffect>();
        rainSources = new ArrayList<Rain>();
        lights = new ArrayList<Light>();
        gold = new Gold(levelNumAmGold, 10000L);
        food = new Food(levelNumAmFood, 8000L);

        //
        // Initializing the gold and food display with level amounts
        //
        ResourcePanel.setLabelGold(Integer.toString(levelNumAmGold));
        ResourcePanel.setLabelFood(Integer.toString(levelNumAmFood));

        //
        // Create the level textures
        //
        createTextures();

        //
        // Create the level
        //
        createWorldContent(gl);


    }

    /**
     * Called by the constructor after createTextures and after the static lists are replaced, so
     * implementations can add to the lists and use the textures they loaded. It runs before the
     * subclass constructor body.
     */
    public abstract void createWorldContent(GL gl);

    /**
     * Called by the constructor before createWorldContent, also before the subclass constructor
     * body.
     */
    public abstract void createTextures();

    /**
     * Creates the sky box as the background and setting the textures. The sky
     * box is 5 units high, 5 units wide and 5 units long and is translated by
     * -2.5 on the Y axis so that it is centered around the viewer.
     *
     * @param gl the GL instance
     * @param north Path to the north texture
     * @param south Path to the south texture
     * @param east Path to the east texture
     * @param west Path to the west texture
     * @param top Path to the top texture
     * @param bottom Path to the bottom texture
     */
    public void createSkybox(GL gl, String north, String south, String east, String west, String top, String bottom) {

        try {
            skyBox = new SkyBox(gl, 5.0f, 5.0f, 5.0f);
            skyBox.setTextureNorth(TextureIO.newTexture(new File(north), true));
            skyBox.setTextureSouth(TextureIO.newTexture(new File(south), true));
            skyBox.setTextureEast(TextureIO.newTexture(new File(east), true));
            skyBox.setTextureWest(TextureIO.newTexture(new File(west), true));
            skyBox.setTextureTop(TextureIO.newTexture(new File(top), true));
            skyBox.setTextureBottom(TextureIO.newTexture(new File(bottom), true));
            // The list binds the six textures when it is compiled, so all of them must be set
            // before this call.
            skyBox.createDisplayList(gl);
            // The box spans y 0 to 5, so moving it down by half its height (2.5) centres it on the
            // viewer.
            skyBox.setPositionY(-2.500f);

        } catch (IOException ioexc) {
            System.out.println("Error while loading skybox textures");
        }

    }

    /**
     * Creates a terrain from a raw image with a given size, resolution and sets
     * the given texture to it.
     *
     * @param gl the GL instance
     * @param mapPath Path to the map
     * @param mapdim the map dimensions
     * @param resolutionFactor the resolution factor
     * @param texture the texture to set
     */
    public void createTerrain(GL gl, String mapPath, int mapdim, int resolutionFactor, Texture texture) {

        terrain = new Terrain(gl, new File(mapPath), mapdim, resolutionFactor);
        terrain.setPosition(0.0f, 0.0f, 0.0f);
        terrain.setMaterial(new Material(1.0f, 1.0f, 1.0f, 0.5f));
        if (texture != null) {
            terrain.setTexture(texture);
        }

    }

    /**
     * This method creates regularly distributed rain sources above the given
     * map size. The rain sources positions can be adjusted by the distance.
     *
     * @param mapSize the map size
     * @param distance the distance of the rain source to each other
     */
    public void createRain(int mapSize, int distance) {

        // Create regularly distributed rain emitters
        for (int i = 0; i < (mapSize / distance); i++) {

            // With mapSize 2048 and distance 300 there are 6 positions per axis (x 100 to 1600, z
            // -100 to -1600). This loop and the next cover the same 36 grid points, so each point
            // gets two sources, 72 in total. A distance of 0 throws ArithmeticException, and a
            // distance above mapSize adds none.
            for (int j = 0; j < (mapSize / distance); j++) {
                float x = j * distance + 100;
                float z = -i * distance - 100;
                rainSources.add(new Rain(x, 500.0f, z, 5, 2500L, 500L));
            }

            for (int j = 0; j < (mapSize / distance); j++) {
                float z = -j * distance - 100;
                float x = i * distance + 100;
                rainSources.add(new Rain(x, 500.0f, z, 5, 2500L, 500L));
            }

        }

    }

    /**
     * Creates the water layer and sets the given texture to it.
     *
     * @param gl the GL instance
     * @param levelSize the level size
     * @param heightY the height in y-axis the water layer will get
     * @param texture the texture to get set
     */
    public void createWaterLayer(GL gl, int levelSize, float heightY, Texture texture) {

        waterLayer = MeshFactory.createSquare(gl, levelSize, levelSize);
        waterLayer.setMaterial(new Material(1.0f, 1.0f, 1.0f, 0.5f));
        // The terrain's z coordinates are negated, so the layer is placed at z = -levelSize and
        // then turned 90 degrees about X.
        waterLayer.setPosition(0.0f, heightY, -levelSize);
        waterLayer.rotateAxxisX(90.0f);
        if (texture != null) {
            waterLayer.setTexture(texture);
        }
        waterLayer.setTransparent(true);
        // Transparent items are drawn in draw after all solid items.
        AbstractLevel.worldItemsTransparent.add(waterLayer);
    }

    public static void setEnabledRain(boolean enableRain) {
        rainEnabled = enableRain;
    }

    public static boolean isEnabledRain() {
        return rainEnabled;
    }

    /**
     * This method draws the complete level including map objects, terrain and
     * everything else.
     *
     * @param gl the GL instance
     * @param elapsedTime the elapsed time for the animations
     */
    public void draw(GL gl, long elapsedTime) {

        // The sky box is drawn first because it writes no depth, so everything drawn afterwards
        // covers it.
        if (skyBox != null) {
            skyBox.draw(gl);
        }

        if (fog != null) {
            fog.draw(gl);
        }

        // Lights are applied before any geometry, and outside the lock.
        for (Light light : AbstractLevel.lights) {
            light.draw(gl);
        }

        if (terrain != null) {
            terrain.draw(gl);
        }

        // The lock is this level instance while the lists are static. Code that changes the lists
        // elsewhere must hold the same object to be excluded by it.
        synchronized (this) {
            for (AbstractGameObject building : AbstractLevel.buildings) {
                building.getModel().getCurrentAnim().play(gl);

                // lights.get(0) is the shadow light for every object. At least one light must
                // exist once any building, character or solid item is present, else
                // IndexOutOfBoundsException.
                building.getModel().getCurrentAnim().getCurrentFrame().getMesh().setDrawShadow(true, AbstractLevel.lights.get(0));
                building.getModel().getCurrentAnim().getCurrentFrame().getMesh().drawShadow(gl);
            }

            for (AbstractGameObject character : AbstractLevel.characters) {
                character.getModel().getCurrentAnim().play(gl);

                character.getModel().getCurrentAnim().getCurrentFrame().getMesh().setDrawShadow(true, AbstractLevel.lights.get(0));
                character.getModel().getCurrentAnim().getCurrentFrame().getMesh().drawShadow(gl);

            }

            for (AbstractMesh item : AbstractLevel.worldItemsSolid) {
                item.draw(gl);
                item.setDrawShadow(true, AbstractLevel.lights.get(0));
                item.drawShadow(gl);
            }

            // Drawn after the solid items and without shadows.
            for (AbstractMesh item : AbstractLevel.worldItemsTransparent) {
                item.draw(gl);
            }
 
            for (AbstractParticleEffect effect : AbstractLevel.partEffects) {
                effect.draw(gl, elapsedTime);
            }

            // Rain sources are drawn in both branches. Only the enabled flag differs, and it is
            // set again every frame.
            if (AbstractLevel.rainEnabled) {
                for (Rain rainSource : AbstractLevel.rainSources) {
                    rainSource.setEnabled(true);
                    rainSource.draw(gl, elapsedTime);
                }
            } else {
                for (Rain rainSource : AbstractLevel.rainSources) {

                    rainSource.setEnabled(false);
                    rainSource.draw(gl, elapsedTime);
                }
            }
        }

    }
}
