/*
 * Builds a citizen model whose stand loop uses MD2 frames 0 to 5 and whose walk loop uses frames
 * 15 to 24, each shown for 70 ms. The constructor loads the texture, fills both Animation objects
 * from the same MD2 file through MD2Importer, then moves every frame to the start position.
 * Afterwards update only hands the elapsed time to the base class, which advances whichever loop
 * is active.
 */
package torlalin.model.character;

import com.sun.opengl.util.texture.TextureIO;

import java.io.File;
import java.io.IOException;

import torlalin.model.AbstractMD2Model;
import torlalin.model.animation.Animation;
import torlalin.model.modelloader.MD2Importer;

public class MD2Civilian extends AbstractMD2Model {

    public MD2Civilian(float x, float y, float z) {
        super(x, y, z);
        texPath = "./resources/models/citizen/loggy/tris0.bmp";
        modFile = new File("./resources/models/citizen/loggy/tris.md2");
        scaleFactor = 0.05f;
        // If the texture cannot be read, only a message is printed; texture stays null and the
        // frames are still imported with it.
        try {
            this.texture = TextureIO.newTexture(new File(texPath), true);
        } catch (IOException exc) {
            System.out.println("Civilian texture file not found.");
        }

        createAnimStand();
        createAnimWalk();
        // Must follow both create calls, because setPosition walks the frames of animStand and
        // animWalk, and those fields are null until then.
        setPosition(x, y, z);
    }

    @Override
    protected void createAnimStand() {
        this.animStand = new Animation();

        //Alle benötigten Frames der Animation hinzufügen. Die Parameter sind:
        // - Referenz auf *.md2 Datei
        // - Ab hier im Frame stehen bleiben
        // - Dieses Frame verwenden
        // - Texture
        // - eventuelle Skalierung (für zu große oder zu kleine Modelle)
        //Dauer des Frames in ms
        animStand.addAnimFrame(MD2Importer.importModel(modFile, 0, 0, texture, scaleFactor), 70);
        // End times accumulate in addAnimFrame, so these six frames end at 70, 140 and so on up to
        // 420 ms, and the stand loop restarts every 420 ms.
        animStand.addAnimFrame(MD2Importer.importModel(modFile, 1, 0, texture, scaleFactor), 70);
        animStand.addAnimFrame(MD2Importer.importModel(modFile, 2, 0, texture, scaleFactor), 70);
        animStand.addAnimFrame(MD2Importer.importModel(modFile, 3, 0, texture, scaleFactor), 70);
        animStand.addAnimFrame(MD2Importer.importModel(modFile, 4, 0, texture, scaleFactor), 70);
        animStand.addAnimFrame(MD2Importer.importModel(modFile, 5, 0, texture, scaleFactor), 70);

    }


    @Override
    protected void createAnimWalk() {
        this.animWalk = new Animation();
        // These ten frames end at 70 to 700 ms. After 150 ms of walking, the Animation update loop
        // stops at index 2 (MD2 frame 17), because 150 exceeds 70 and 140 but not 210.
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 15, 0, texture, scaleFactor), 70);
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 16, 0, texture, scaleFactor), 70);
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 17, 0, texture, scaleFactor), 70);
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 18, 0, texture, scaleFactor), 70);
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 19, 0, texture, scaleFactor), 70);
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 20, 0, texture, scaleFactor), 70);
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 21, 0, texture, scaleFactor), 70);
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 22, 0, texture, scaleFactor), 70);
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 23, 0, texture, scaleFactor), 70);
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 24, 0, texture, scaleFactor), 70);
    }

    @Override
    public void update(long elapsedTime) {
        //Diese Funktion muss aufgerufen werden um die Animation voran zu schreiten
        super.update(elapsedTime);
    }
}
