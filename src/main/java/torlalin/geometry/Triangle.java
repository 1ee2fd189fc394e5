/*
 * Represents one triangle by three vertex references, a normal and one texture coordinate per
 * vertex. The vertices are stored as given, so moving a shared Point3D also moves this triangle.
 * The normal is derived from the vertex winding on each getNormal call until setNormal is called;
 * after that getNormal returns the set value and never recomputes it. Texture coordinates start at
 * (0,0) for every vertex, and the setters update them in place.
 */
package torlalin.geometry;

import torlalin.texture.TextureCoordinate;

public class Triangle {

    private Point3D vertex1 = null;
    private Point3D vertex2 = null;
    private Point3D vertex3 = null;
    private Point3D normal = null;
    // true once setNormal was called; getNormal then returns that normal as it is
    private boolean normalSet = false;

    // texture coordinates of the triangle vertices
    private TextureCoordinate texCoordVertex1 = null;
    private TextureCoordinate texCoordVertex2 = null;
    private TextureCoordinate texCoordVertex3 = null;

    /**
     * Stores the three points by reference and gives each vertex its own TextureCoordinate,
     * because the texture coordinate setters modify these objects rather than replace them.
     */
    public Triangle(Point3D p1, Point3D p2, Point3D p3) {
        vertex1 = p1;
        vertex2 = p2;
        vertex3 = p3;

        texCoordVertex1 = new TextureCoordinate(0, 0);
        texCoordVertex2 = new TextureCoordinate(0, 0);
        texCoordVertex3 = new TextureCoordinate(0, 0);
    }

    /**
     * builds the normal from vertices 2-->1 and 2-->3 according to their order, unless one was set;
     */
    public Point3D getNormal() {
        if (normalSet) {
            return normal;
        }
        if (normal == null) {
            normal = new Point3D();
        }
        Point3D v0 = new Point3D();
        Point3D v1 = new Point3D();

        // Edges run from vertex2 to vertex1 and from vertex2 to vertex3. For vertices (0,1,0),
        // (0,0,0), (1,0,0) these edges are (0,1,0) and (1,0,0), whose cross product is (0,0,-1),
        // so reversing the vertex order flips the normal.
        v0 = v0.subtract(vertex1, vertex2);
        v1 = v1.subtract(vertex3, vertex2);

        // Writes into the same cached normal object on every call, so a reference returned earlier
        // changes when the vertices move and getNormal is called again. Collinear vertices give a
        // zero cross product and NaN components after normalization.
        normal.setToCrossProduct(v0, v1);
        normal.normalize();
        return normal;
    }

    public void setNormal(float x, float y, float z) {
        if (normal == null) {
            normal = new Point3D();
        }
        normal.setX(x);
        normal.setY(y);
        normal.setZ(z);
        normalSet = true;
    }

    public void setNormal(Point3D normal) {
        if (this.normal == null) {
            this.normal = new Point3D();
        }
        // Copies the components, so later changes to the argument do not affect this triangle.
        this.normal.setTo(normal);
        normalSet = true;
    }

    /**
     * computes the length of edge between vertex1 & vertex2
     */
    public float getLengthV1V2() {
        // vertex1 only serves as receiver here; subtract returns a new point and leaves both
        // vertices unchanged.
        return vertex1.subtract(vertex2, vertex1).getLength();
    }

    /**
     * computes the length of edge between vertex1 & vertex3
     */
    public float getLengthV1V3() {
        return vertex1.subtract(vertex3, vertex1).getLength();
    }

    /**
     * computes the length of edge between vertex2 & vertex3
     */
    public float getLengthV2V3() {
        return vertex2.subtract(vertex3, vertex2).getLength();
    }

    public Point3D getVertex1() {
        return vertex1;
    }

    public void setVertex1(Point3D point) {
        vertex1 = point;
    }

    public Point3D getVertex2() {
        return vertex2;
    }

    public void setVertex2(Point3D point) {
        vertex2 = point;
    }

    public Point3D getVertex3() {
        return vertex3;
    }

    public void setVertex3(Point3D point) {
        vertex3 = point;
    }

    // texture coordinate manipulation methods
    public void setTexCoords(float vert1_s, float vert1_t, float vert2_s, float vert2_t, float vert3_s, float vert3_t) {
        texCoordVertex1.setS(vert1_s);
        texCoordVertex1.setT(vert1_t);
        texCoordVertex2.setS(vert2_s);
        texCoordVertex2.setT(vert2_t);
        texCoordVertex3.setS(vert3_s);
        texCoordVertex3.setT(vert3_t);
    }

    public TextureCoordinate getTexCoordVertex1() {
        return texCoordVertex1;
    }

    public void setTexCoordsVertex1(float s, float t) {
        texCoordVertex1.setS(s);
        texCoordVertex1.setT(t);
    }

    public TextureCoordinate getTexCoordVertex2() {
        return texCoordVertex2;
    }

    public void setTexCoordsVertex2(float s, float t) {
        texCoordVertex2.setS(s);
        texCoordVertex2.setT(t);
    }

    public TextureCoordinate getTexCoordVertex3() {
        return texCoordVertex3;
    }

    public void setTexCoordsVertex3(float s, float t) {
        texCoordVertex3.setS(s);
        texCoordVertex3.setT(t);
    }
}
