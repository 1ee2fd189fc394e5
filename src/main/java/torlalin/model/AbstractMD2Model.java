package torlalin.model;

import com.sun.opengl.util.texture.Texture;

import java.io.File;

import torlalin.model.animation.Animation;
import torlalin.model.animation.AnimationFrame;

/**
 * Repräsentiert ein einzelnes Modell, welches Animationen ausführen kann.
 *
 * Hier werden beide möglichen Animationen verwaltet.
 * Um eine Animation auszuführen muss getCurrentAnim() verwendet werden.
 *
 * Zum Erzeugen von beliebigen MD2 Modellen einfach diese Klasse extenden.
 * Um neue Animationen zu implementieren müssen "AbstractMD2Model", "Animation" und
 * "MD2Importer" enstprechend geändert werden.
 *
 *
 */
public abstract class AbstractMD2Model {
    //Position des Modells
    private float x = 0.0f;
    private float y = 0.0f;
    private float z = 0.0f;


    public static final int WALK = 0;
    public static final int STAND = 1;

    /**
     * New models start in the stand animation.
     */
    protected int currAnimState = STAND;

    protected Animation animWalk = null;
    protected Animation animStand = null;

    /**
     * Stays null if a subclass fails to load its texture file.
     */
    protected Texture texture = null;
    protected String texPath = "";

    protected File modFile = null;

    protected float scaleFactor = 1.0f;

    /**
     * Legt die Position des AbstractMD2Models fest.
     * @param x
     * @param y
     * @param z
     */
    public AbstractMD2Model(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Setzt die Position des Modells. Alle Vertize aller Frames der beiden Animationen
     * werden dabei verschoben.
     *
     * @param x
     * @param y
     * @param z
     */

    protected synchronized void setPosition(float x, float y, float z) {
        // Both animStand and animWalk must already be set or this throws NullPointerException, so
        // subclasses call it only after createAnimStand and createAnimWalk.
        for (AnimationFrame frame : this.animStand.getAnimFrames()) {
            frame.getMesh().setPosition(x, y, z);
        }

        for (AnimationFrame frame : this.animWalk.getAnimFrames()) {
            frame.getMesh().setPosition(x, y, z);
        }
    }

    /**
     * Versetzt das Modell in einen anderen Animationszustand.
     *
     * Zulässig sind die Werte:
     * <ul><li>AbstractMD2Model.STAND</li></ul>
     * <ul><li>AbstractMD2Model.WALK</li></ul>
     * @param state
     */
    public void setAnimationState(int state){
        // The value is not checked against WALK or STAND.
        this.currAnimState = state;
    }

    /**
     * Gibt die Referenz auf die derzeit aktive Animation zurück.
     * @return
     */
    public synchronized Animation getCurrentAnim() {
        // For a state other than WALK or STAND this fresh empty Animation is returned, so update
        // and play on it do nothing.
        Animation anim = new Animation();
        switch (currAnimState) {
            case WALK:
                anim = this.animWalk;
                break;
            case STAND:
                anim = this.animStand;
                break;
        }
        return anim;
    }

    /**
     * Liefert einen Integer der derzeit aktiven Animation zurück.
     * Dieser Wert korrespondiert mit den statischen Werten von AbstractMD2Model.
     */
    public int getCurrentAnimState() {
        // Any unknown state is reported as WALK.
        int state =  WALK;
        switch (currAnimState){
                    case WALK:
                        state = WALK;
                        break;
                    case STAND:
                        state = STAND;
                        break;
        }
        return state;
    }

    /**
     * Erzeugt die Stand-Animation, muss von Implementierenden Klassen überschrieben werden.
     *
     */
    protected abstract void createAnimStand();

    /**
     * Erzeugt die Walk-Animation, muss von Implementierenden Klassen überschrieben werden.
     *
     */
    protected abstract void createAnimWalk();

    /**
     * Diese Methode muss regelmäßig vom Simulator aufgerufen werden um die gerade
     * aktive Animation zu aktualisieren.
     *
     * @param elapsedTime Zeit seit letztem Aufruf
     */
    public synchronized void update(long elapsedTime) {
        // Only the active animation advances; the inactive one keeps its time and frame until it
        // is switched back to.
        getCurrentAnim().update(elapsedTime);
    }
}
