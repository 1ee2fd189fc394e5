/*
 * Stand-in for JOGL 1.1's Texture: a JOGL 2.6 texture, enabled and bound on the current GL
 * context as JOGL 1.1 did.
 */
package com.sun.opengl.util.texture;

import com.jogamp.opengl.GLContext;

public class Texture {

    private final com.jogamp.opengl.util.texture.Texture texture;

    Texture(com.jogamp.opengl.util.texture.Texture texture) {
        this.texture = texture;
    }

    public void enable() {
        texture.enable(GLContext.getCurrentGL());
    }

    public void bind() {
        texture.bind(GLContext.getCurrentGL());
    }
}
