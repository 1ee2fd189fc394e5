package torlalin.model.animation;

import torlalin.geometry.AbstractMesh;

/**
 * Kapselt jeden einzelnen Frame mit der Endzeit dieses Frames in einem Objekt.
 * 
 *
 */
public class AnimationFrame {
    /**
     * Time since the animation start at which this frame ends, not this frame's own duration.
     */
    private long endTime = 0;

    private AbstractMesh mesh = null;

    public AnimationFrame(AbstractMesh mesh, long endTime){
        this.endTime = endTime;
        this.mesh = mesh;
    }

    public synchronized AbstractMesh getMesh(){
        return mesh;
    }

    public double getEndTime(){
        return endTime;
    }

}
