/*
 * Builds a farm model that never animates: the constructor sets the texture path, model file and
 * scale, loads the texture, then builds stand and walk animations from frame 0 of the MD2 file,
 * and finally places the model at the given position.
 */
package torlalin.model.building;

import com.sun.opengl.util.texture.TextureIO;

import java.io.File;
import java.io.IOException;

import torlalin.model.AbstractMD2Model;
import torlalin.model.animation.Animation;
import torlalin.model.modelloader.MD2Importer;

public class MD2Farm extends AbstractMD2Model {

    public MD2Farm(float x, float y, float z) {
        super(x, y, z);
        texPath = "./resources/models/farm/farm.jpg";
        modFile = new File("./resources/models/farm/farm.md2");
        scaleFactor = 0.04f;
        try {
            // Loaded before the animations are created, because importModel receives this texture;
            // a load failure is only printed, and construction continues.
            this.texture = TextureIO.newTexture(new File(texPath), true);
        } catch (IOException exc) {
            System.out.println("Farm texture file not found.");
        }

        createAnimStand();
        createAnimWalk();
        setPosition(x, y, z);
    }

    @Override
    protected void createAnimStand() {
        // A single frame, as for the house: the farm never changes frame.
        this.animStand = new Animation();
        animStand.addAnimFrame(MD2Importer.importModel(modFile, 0, 0, texture, scaleFactor), 100000);
    }

    @Override
    protected void createAnimWalk() {
        this.animWalk = new Animation();
        // Uses the same frame 0 as the stand animation, so walking shows no motion.
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 0, 0, texture, scaleFactor), 100000);
    }
}
