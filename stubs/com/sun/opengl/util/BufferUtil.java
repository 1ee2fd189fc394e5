/*
 * Stand-in for JOGL 1.1's BufferUtil: the direct IntBuffer the picker hands to glSelectBuffer,
 * made by JOGL 2.6's gluegen Buffers.
 */
package com.sun.opengl.util;

import java.nio.IntBuffer;

import com.jogamp.common.nio.Buffers;

public class BufferUtil {

    public static IntBuffer newIntBuffer(int elements) {
        return Buffers.newDirectIntBuffer(elements);
    }
}
