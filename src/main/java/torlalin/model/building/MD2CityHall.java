package torlalin.model.building;

import com.sun.opengl.util.texture.TextureIO;

import java.io.File;
import java.io.IOException;

import torlalin.model.AbstractMD2Model;
import torlalin.model.animation.Animation;
import torlalin.model.modelloader.MD2Importer;

public class MD2CityHall extends AbstractMD2Model {

    public MD2CityHall(float x, float y, float z) {
        super(x, y, z);
        texPath = "./resources/models/cityhall/cityhall.jpg";
        modFile = new File("./resources/models/cityhall/cityhall.md2");
        scaleFactor = 5.0f;
        try {
            this.texture = TextureIO.newTexture(new File(texPath), true);
        } catch (IOException exc) {
            // On failure the texture stays null and construction continues with it.
            System.out.println("House texture file not found.");
        }

        // The texture is loaded first because the importer receives it; setPosition runs last
        // because it needs both animations filled.
        createAnimStand();
        createAnimWalk();
        setPosition(x, y, z);
    }

    @Override
    protected void createAnimStand() {
        // A single frame of 100000 ms: update wraps back to frame 0, so the model never changes
        // frame.
        this.animStand = new Animation();

        //Alle benötigten Frames der Animation hinzufügen. Die Parameter sind:
        // - Referenz auf *.md2 Datei
        // - Ab hier im Frame stehen bleiben
        // - Dieses Frame verwenden
        // - Texture
        // - eventuelle Skalierung (für zu große oder zu kleine Modelle)
        //Dauer des Frames in ms
        animStand.addAnimFrame(MD2Importer.importModel(modFile, 0, 0, texture, scaleFactor), 100000);

    }


    @Override
    protected void createAnimWalk() {
        this.animWalk = new Animation();
        // Walk uses the same single frame as stand, so switching state does not change what is
        // drawn.
        animWalk.addAnimFrame(MD2Importer.importModel(modFile, 0, 0, texture, scaleFactor), 100000);
    }

    @Override
    public void update(long elapsedTime) {
        //Diese Funktion muss aufgerufen werden um die Animation voran zu schreiten
        super.update(elapsedTime);
    }
}
