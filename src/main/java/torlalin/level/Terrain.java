package torlalin.level;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.media.opengl.GL;

import torlalin.geometry.Face;
import torlalin.geometry.MeshDL;
import torlalin.geometry.Point3D;
import torlalin.geometry.Triangle;

/**
 * This class invoke to create the terrain of an level. It derives from MeshDL
 * class. The map file must have a file format ".raw" and has a size of n x n
 * bytes.
 *
 */
public class Terrain extends MeshDL {

    private int mapSize = 0;
    private int terrainResolutionFactor = 0;
    /**
     * One unsigned byte per sample, stored row by row, so sample (x, y) is at index x + y *
     * mapSize.
     */
    private byte heightMapData[] = null;

    /**
     * This constructor loads and sets the attributes of the map and creates the
     * terrain.
     *
     * @param gl the GL instance
     * @param file the map file
     * @param mapSize the terrain size
     * @param terrainResolutionFactor the terrain resolution factor
     */
    public Terrain(GL gl, File file, int mapSize, int terrainResolutionFactor) {

        super(gl);

        // Setting the attributes
        this.mapSize = mapSize;
        this.terrainResolutionFactor = terrainResolutionFactor;
        // The file must hold at least mapSize * mapSize bytes, which for 2048 is 4,194,304.
        this.heightMapData = loadHeightMapFile(file, this.mapSize * this.mapSize);
        this.createTerrain();
        // The faces must exist before the display list is compiled.
        this.createDisplayList(gl);

    }

    /**
     * This method is responsible for loading the height map file in the byte
     * array.
     *
     * @param file the map file
     * @param size the map size
     * @return the height map file byte array
     */
    private byte[] loadHeightMapFile(File file, int size) {

        byte map[] = new byte[size];
        FileInputStream input = null;

        // Create file object from reading data
        try {
            input = new FileInputStream(file);
        } catch (IOException e) {
            System.out.println("Cannot find height map file!");
            // A missing file yields the zero-filled array, so the terrain is built flat at height
            // 0 instead of failing.
            return map;
        }

        // Process the contents of the byte array
        try {
            // Only one read call is made, and any bytes it does not deliver stay 0.
            input.read(map, 0, size); // Read from file
        } catch (IOException e) {
            System.out.println("Cannot read the height map file!");
        } finally {
            try {
                input.close(); // Close file input stream
            } catch (IOException e) {
                // nothing left to release
            }
        }

        return map;
    }

    /**
     * This method returns the height depend on the x and z coordinate.
     *
     * @param mapData the map data byte array
     * @param xCounter the x counter
     * @param yCounter the y counter
     * @return the integer height value
     */
    private int getHeight(byte[] mapData, int xCounter, int yCounter) {
        // With the loop bounds in createTerrain the indices stay below mapSize, so the wrap never
        // takes effect there. Negative input gives a negative index and throws.
        int x = xCounter % this.mapSize; // Wrap around at the map border
        int y = yCounter % this.mapSize; // Wrap around at the map border
        // Masking with 0xFF reads the byte as unsigned, so -1 becomes 255 and heights range from 0
        // to 255.
        return mapData[x + (y * this.mapSize)] & 0x00FF;
    }

    /**
     * This method is responsible for creating the terrain depend on the map
     * size and only the x and z values. The height variables gets calculated
     * from the {@link #getHeight(byte[], int, int) } method.
     */
    private void createTerrain() {

        Point3D p1 = null;
        Point3D p2 = null;
        Point3D p3 = null;
        Triangle trig1 = null;
        Triangle trig2 = null;
        Face face = null;

        //
        // Texture coordinate scale factors
        //
        float u = 1.0f / this.mapSize;
        // Texture coordinates are x / mapSize and -z / mapSize, so the texture is stretched once
        // over the whole map. With mapSize 2048, x = 1024 maps to 0.5.
        float v = 1.0f / mapSize;

        int xCounter = 0;
        int yCounter = 0;
        int x = 0;
        int y = 0;
        int z = 0;

        // The resolution factor is the vertex spacing in samples and must be positive, since 0
        // never advances the loop. For mapSize 2048 and factor 32 each axis gets 63 steps (0 to
        // 1984), giving 3969 faces that cover samples 0 to 2016.
        for (xCounter = 0; xCounter < this.mapSize - this.terrainResolutionFactor; xCounter += this.terrainResolutionFactor) {
            for (yCounter = 0; yCounter < this.mapSize - this.terrainResolutionFactor; yCounter += this.terrainResolutionFactor) {
                //
                // Add first triangle of face
                //
                x = xCounter + (int) getPositionX();
                y = getHeight(this.heightMapData, xCounter, yCounter) + (int) getPositionY();
                z = yCounter + (int) getPositionZ();
                // z is negated so that map rows run into negative z.
                p1 = new Point3D(x, y, -z);

                x = (xCounter + (int) getPositionX()) + this.terrainResolutionFactor;
                y = getHeight(this.heightMapData, xCounter + this.terrainResolutionFactor, yCounter) + (int) getPositionY();
                z = yCounter + (int) getPositionZ();
                p2 = new Point3D(x, y, -z);

                x = (xCounter + (int) getPositionX()) + this.terrainResolutionFactor;
                y = getHeight(this.heightMapData, xCounter + this.terrainResolutionFactor, yCounter + this.terrainResolutionFactor) + (int) getPositionY();
                z = yCounter + (int) getPositionZ() + this.terrainResolutionFactor;
                p3 = new Point3D(x, y, -z);

                // The first triangle uses corners (x, z), (x+f, z), (x+f, z+f) and the second uses
                // (x+f, z+f), (x, z+f), (x, z). Both share the diagonal and keep the same winding.
                trig1 = new Triangle(p1, p2, p3);

                //
                // Add second triangle of face
                //
                x = (xCounter + (int) getPositionX()) + this.terrainResolutionFactor;
                y = getHeight(this.heightMapData, xCounter + terrainResolutionFactor, yCounter + terrainResolutionFactor) + (int) getPositionY();
                z = yCounter + (int) getPositionZ() + terrainResolutionFactor;
                p1 = new Point3D(x, y, -z);

                x = xCounter + (int) getPositionX();
                y = getHeight(this.heightMapData, xCounter, yCounter + this.terrainResolutionFactor) + (int) getPositionY();
                z = yCounter + (int) getPositionZ() + this.terrainResolutionFactor;
                p2 = new Point3D(x, y, -z);

                x = xCounter + (int) getPositionX();
                y = getHeight(this.heightMapData, xCounter, yCounter) + (int) getPositionY();
                z = yCounter + (int) getPositionZ();
                p3 = new Point3D(x, y, -z);

                trig2 = new Triangle(p1, p2, p3);

                //
                // Add both triangles to the face and the face to the entire mesh
                //
                face = new Face(trig1, trig2);

                // Setting the texture coordinates
                face.getTriangle1().setTexCoords(u * face.getTriangle1().getVertex1().getX(), v * -face.getTriangle1().getVertex1().getZ(),
                        u * face.getTriangle1().getVertex2().getX(), v * -face.getTriangle1().getVertex2().getZ(),
                        u * face.getTriangle1().getVertex3().getX(), v * -face.getTriangle1().getVertex3().getZ());

                // Setting the texture coordinates
                face.getTriangle2().setTexCoords(u * face.getTriangle2().getVertex1().getX(), v * -face.getTriangle2().getVertex1().getZ(),
                        u * face.getTriangle2().getVertex2().getX(), v * -face.getTriangle2().getVertex2().getZ(),
                        u * face.getTriangle2().getVertex3().getX(), v * -face.getTriangle2().getVertex3().getZ());

                // Add face to the mesh
                this.addFace(face);
            }
        }

        System.out.println("Terrain-Faces: " + this.getFaces().size());

    }

    /**
     * Spacing between terrain vertices, in height map samples.
     */
    public int getResolution() {
        return this.terrainResolutionFactor;
    }
}
