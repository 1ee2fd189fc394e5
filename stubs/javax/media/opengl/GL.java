/*
 * Stand-in for JOGL 1.1's javax.media.opengl.GL: JOGL 1.1's native libraries are served for no
 * platform here, so this class hands each call the game makes on to a JOGL 2.6 GL2 object.
 * Only the calls and constants the game uses are here; the constants carry JOGL 2's values.
 */
package javax.media.opengl;

import java.nio.Buffer;
import java.nio.IntBuffer;

import com.jogamp.opengl.GL2;

/**
 * Unlike JOGL 1.1, where GL is an interface the library implements, this is a class built around a
 * JOGL 2 GL2 that hands each method straight on. Only the methods and constants written here
 * exist.
 */
public class GL {
    public static final int GL_AMBIENT = GL2.GL_AMBIENT;
    public static final int GL_AMBIENT_AND_DIFFUSE = GL2.GL_AMBIENT_AND_DIFFUSE;
    public static final int GL_BLEND = GL2.GL_BLEND;
    public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
    public static final int GL_COMPILE = GL2.GL_COMPILE;
    public static final int GL_CONSTANT_ATTENUATION = GL2.GL_CONSTANT_ATTENUATION;
    public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
    public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
    public static final int GL_DIFFUSE = GL2.GL_DIFFUSE;
    public static final int GL_EMISSION = GL2.GL_EMISSION;
    public static final int GL_EQUAL = GL2.GL_EQUAL;
    public static final int GL_EXP = GL2.GL_EXP;
    public static final int GL_EXP2 = GL2.GL_EXP2;
    public static final int GL_FILL = GL2.GL_FILL;
    public static final int GL_FLOAT = GL2.GL_FLOAT;
    public static final int GL_FOG = GL2.GL_FOG;
    public static final int GL_FOG_COLOR = GL2.GL_FOG_COLOR;
    public static final int GL_FOG_DENSITY = GL2.GL_FOG_DENSITY;
    public static final int GL_FOG_END = GL2.GL_FOG_END;
    public static final int GL_FOG_MODE = GL2.GL_FOG_MODE;
    public static final int GL_FOG_START = GL2.GL_FOG_START;
    public static final int GL_FRONT_AND_BACK = GL2.GL_FRONT_AND_BACK;
    public static final int GL_INCR = GL2.GL_INCR;
    public static final int GL_KEEP = GL2.GL_KEEP;
    public static final int GL_LIGHT0 = GL2.GL_LIGHT0;
    public static final int GL_LIGHT1 = GL2.GL_LIGHT1;
    public static final int GL_LIGHT2 = GL2.GL_LIGHT2;
    public static final int GL_LIGHT3 = GL2.GL_LIGHT3;
    public static final int GL_LIGHT4 = GL2.GL_LIGHT4;
    public static final int GL_LIGHT5 = GL2.GL_LIGHT5;
    public static final int GL_LIGHT6 = GL2.GL_LIGHT6;
    public static final int GL_LIGHT7 = GL2.GL_LIGHT7;
    public static final int GL_LIGHTING = GL2.GL_LIGHTING;
    public static final int GL_LIGHT_MODEL_AMBIENT = GL2.GL_LIGHT_MODEL_AMBIENT;
    public static final int GL_LINE = GL2.GL_LINE;
    public static final int GL_LINEAR = GL2.GL_LINEAR;
    public static final int GL_LINEAR_ATTENUATION = GL2.GL_LINEAR_ATTENUATION;
    public static final int GL_LINES = GL2.GL_LINES;
    public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
    public static final int GL_MODELVIEW_MATRIX = GL2.GL_MODELVIEW_MATRIX;
    public static final int GL_NORMAL_ARRAY = GL2.GL_NORMAL_ARRAY;
    public static final int GL_ONE_MINUS_SRC_ALPHA = GL2.GL_ONE_MINUS_SRC_ALPHA;
    public static final int GL_POSITION = GL2.GL_POSITION;
    public static final int GL_PROJECTION = GL2.GL_PROJECTION;
    public static final int GL_QUADRATIC_ATTENUATION = GL2.GL_QUADRATIC_ATTENUATION;
    public static final int GL_QUADS = GL2.GL_QUADS;
    public static final int GL_RENDER = GL2.GL_RENDER;
    public static final int GL_SELECT = GL2.GL_SELECT;
    public static final int GL_SPECULAR = GL2.GL_SPECULAR;
    public static final int GL_SPOT_CUTOFF = GL2.GL_SPOT_CUTOFF;
    public static final int GL_SPOT_DIRECTION = GL2.GL_SPOT_DIRECTION;
    public static final int GL_SPOT_EXPONENT = GL2.GL_SPOT_EXPONENT;
    public static final int GL_SRC_ALPHA = GL2.GL_SRC_ALPHA;
    public static final int GL_STENCIL_BUFFER_BIT = GL2.GL_STENCIL_BUFFER_BIT;
    public static final int GL_STENCIL_TEST = GL2.GL_STENCIL_TEST;
    public static final int GL_TEXTURE_2D = GL2.GL_TEXTURE_2D;
    public static final int GL_TEXTURE_COORD_ARRAY = GL2.GL_TEXTURE_COORD_ARRAY;
    public static final int GL_TRIANGLES = GL2.GL_TRIANGLES;
    public static final int GL_VERTEX_ARRAY = GL2.GL_VERTEX_ARRAY;
    public static final int GL_VIEWPORT = GL2.GL_VIEWPORT;

    private final GL2 gl;

    public GL(GL2 gl) {
        this.gl = gl;
    }

    public void glBegin(int mode) {
        gl.glBegin(mode);
    }

    public void glBlendFunc(int sfactor, int dfactor) {
        gl.glBlendFunc(sfactor, dfactor);
    }

    public void glCallList(int list) {
        gl.glCallList(list);
    }

    public void glClear(int mask) {
        gl.glClear(mask);
    }

    public void glClearColor(float red, float green, float blue, float alpha) {
        gl.glClearColor(red, green, blue, alpha);
    }

    public void glClearStencil(int s) {
        gl.glClearStencil(s);
    }

    public void glColor3f(float red, float green, float blue) {
        gl.glColor3f(red, green, blue);
    }

    public void glColor4f(float red, float green, float blue, float alpha) {
        gl.glColor4f(red, green, blue, alpha);
    }

    public void glDeleteLists(int list, int range) {
        gl.glDeleteLists(list, range);
    }

    public void glDepthMask(boolean flag) {
        gl.glDepthMask(flag);
    }

    public void glDisable(int cap) {
        gl.glDisable(cap);
    }

    public void glDisableClientState(int array) {
        gl.glDisableClientState(array);
    }

    public void glDrawArrays(int mode, int first, int count) {
        gl.glDrawArrays(mode, first, count);
    }

    public void glEnable(int cap) {
        gl.glEnable(cap);
    }

    public void glEnableClientState(int array) {
        gl.glEnableClientState(array);
    }

    public void glEnd() {
        gl.glEnd();
    }

    public void glEndList() {
        gl.glEndList();
    }

    public void glFogf(int pname, float param) {
        gl.glFogf(pname, param);
    }

    public void glFogfv(int pname, float[] params, int offset) {
        gl.glFogfv(pname, params, offset);
    }

    public void glFogi(int pname, int param) {
        gl.glFogi(pname, param);
    }

    public int glGenLists(int range) {
        return gl.glGenLists(range);
    }

    public void glGetFloatv(int pname, float[] params, int offset) {
        gl.glGetFloatv(pname, params, offset);
    }

    public void glGetIntegerv(int pname, int[] params, int offset) {
        gl.glGetIntegerv(pname, params, offset);
    }

    public void glInitNames() {
        gl.glInitNames();
    }

    public void glLightModelfv(int pname, float[] params, int offset) {
        gl.glLightModelfv(pname, params, offset);
    }

    public void glLightf(int light, int pname, float param) {
        gl.glLightf(light, pname, param);
    }

    public void glLightfv(int light, int pname, float[] params, int offset) {
        gl.glLightfv(light, pname, params, offset);
    }

    public void glLoadIdentity() {
        gl.glLoadIdentity();
    }

    public void glLoadMatrixf(float[] m, int offset) {
        gl.glLoadMatrixf(m, offset);
    }

    public void glMaterialfv(int face, int pname, float[] params, int offset) {
        gl.glMaterialfv(face, pname, params, offset);
    }

    public void glMatrixMode(int mode) {
        gl.glMatrixMode(mode);
    }

    public void glMultMatrixf(float[] m, int offset) {
        gl.glMultMatrixf(m, offset);
    }

    public void glNewList(int list, int mode) {
        gl.glNewList(list, mode);
    }

    public void glNormal3fv(float[] v, int offset) {
        gl.glNormal3fv(v, offset);
    }

    public void glNormalPointer(int type, int stride, Buffer pointer) {
        gl.glNormalPointer(type, stride, pointer);
    }

    public void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar) {
        gl.glOrtho(left, right, bottom, top, zNear, zFar);
    }

    public void glPolygonMode(int face, int mode) {
        gl.glPolygonMode(face, mode);
    }

    public void glPopMatrix() {
        gl.glPopMatrix();
    }

    public void glPopName() {
        gl.glPopName();
    }

    public void glPushMatrix() {
        gl.glPushMatrix();
    }

    public void glPushName(int name) {
        gl.glPushName(name);
    }

    public int glRenderMode(int mode) {
        return gl.glRenderMode(mode);
    }

    public void glRotatef(float angle, float x, float y, float z) {
        gl.glRotatef(angle, x, y, z);
    }

    public void glScalef(float x, float y, float z) {
        gl.glScalef(x, y, z);
    }

    public void glSelectBuffer(int size, IntBuffer buffer) {
        gl.glSelectBuffer(size, buffer);
    }

    public void glStencilFunc(int func, int ref, int mask) {
        gl.glStencilFunc(func, ref, mask);
    }

    public void glStencilOp(int fail, int zfail, int zpass) {
        gl.glStencilOp(fail, zfail, zpass);
    }

    public void glTexCoord2f(float s, float t) {
        gl.glTexCoord2f(s, t);
    }

    public void glTexCoordPointer(int size, int type, int stride, Buffer pointer) {
        gl.glTexCoordPointer(size, type, stride, pointer);
    }

    public void glTranslatef(float x, float y, float z) {
        gl.glTranslatef(x, y, z);
    }

    public void glVertex3f(float x, float y, float z) {
        gl.glVertex3f(x, y, z);
    }

    public void glVertex3fv(float[] v, int offset) {
        gl.glVertex3fv(v, offset);
    }

    public void glVertexPointer(int size, int type, int stride, Buffer pointer) {
        gl.glVertexPointer(size, type, stride, pointer);
    }

    public void glViewport(int x, int y, int width, int height) {
        gl.glViewport(x, y, width, height);
    }

    public void setSwapInterval(int interval) {
        gl.setSwapInterval(interval);
    }
}
