package torlalin.model.animation;

import java.util.ArrayList;

import javax.media.opengl.GL;

import torlalin.geometry.AbstractMesh;
import torlalin.material.Material;

/**
 * Diese Klasse verwaltet eine einzelne Animation
 *
 *
 */
public class Animation {

    private long totalDuration = 0;
    private long currentAnimTime = 0;
    private int currentFrameIndex = 0;
    
    private ArrayList<AnimationFrame> animFrames = null;

    /**
     * Static, so every frame of every animation shares this one material, and changing it affects
     * all models.
     */
    private static Material material = new Material(1.0f, 1.0f, 1.0f, 0.5f);

    public Animation() {
        animFrames = new ArrayList<AnimationFrame>();
    }
    /**
     * Fügt ein neues Frame in diese Animation ein.
     * 
     * @param frame
     * @param duration
     */
    public void addAnimFrame(AbstractMesh frame, long duration) {
        // End times are cumulative: three frames of 70 ms get end times 70, 140 and 210.
        totalDuration += duration;

        AnimationFrame f = new AnimationFrame(frame, totalDuration);
        f.getMesh().setMaterial(material);
        animFrames.add(f);
    }

    /**
     * Gibt das Frame mit der im Parameter angegebenen ID zurück.
     *
     * @param frameID
     * @return
     */
    public AnimationFrame getAnimFrame(int frameID) {
        // Throws IndexOutOfBoundsException for an id outside 0 to size minus one.
        return animFrames.get(frameID);
    }

    /**
     * Liefert das derzeit angezeigte Frame.
     *
     * @return Referenz auf aktuelles Frame
     */
    public AnimationFrame getCurrentFrame() {
        return getAnimFrame(currentFrameIndex);
    }

    /**
     * Liefert eine ArrayList zurück, welche alle vom Modell verwendeten Frames enthält.
     *
     * @return
     */
    public ArrayList<AnimationFrame> getAnimFrames() {
        return animFrames;
    }

    /**
     * Zeichnet das aktuelle Frame der Animation.
     *
     * @param gl GL-Referenz
     */
    public void play(GL gl) {
        // An animation without frames draws nothing.
        if (getAnimFrames().size() > 0) {
            getAnimFrames().get(currentFrameIndex).getMesh().draw(gl);
        }
    }

    /**
     * Hiermit wird ermittelt, auf welchen Frame zu welcher Zeit geschaltet werden muss.
     * 
     * @param elapsedTime Zeit seit letztem Aufruf
     */
    public synchronized void update(long elapsedTime) {
        if (this.getAnimFrames().size() > 0) {
            currentAnimTime += elapsedTime;
            //Wenn die Animationsdauer überschritten wurde, fange wieder von vorne an
            if (currentAnimTime >= totalDuration) {
                // Keeps the overshoot: with total 420, time 400 plus 50 becomes 30 and playback
                // restarts at frame 0.
                currentAnimTime = currentAnimTime % totalDuration;
                currentFrameIndex = 0;
            }
            //Wenn die Animationsdauer des aktuellen Frames überschritten wurde,
            //dann wird auf das Nächste geschalten
            while (currentAnimTime > this.getAnimFrames().get(currentFrameIndex).getEndTime()) {
                // Advances as many frames as the elapsed time covers.
                currentFrameIndex++;
            }
        }
    }
}
