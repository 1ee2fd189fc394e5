package torlalin.factory;

import com.sun.opengl.util.texture.TextureIO;

import java.io.File;
import java.io.IOException;

import javax.media.opengl.GL;

import torlalin.geometry.Face;
import torlalin.geometry.MeshDL;
import torlalin.geometry.MeshVA;
import torlalin.geometry.Point3D;
import torlalin.geometry.Triangle;
import torlalin.level.AbstractLevel;
import torlalin.material.Material;
import torlalin.model.modelloader.MD2Importer;

/**
 * Creates meshes. Useful for creating meshes like a square, which appears
 * several times in a class. So one could call the factory to create a square
 * mesh instead of building a new square every time.
 */
public class MeshFactory {
	
	/** used by factory to create a mesh (using displaylist) */
	private static MeshDL meshDL = null;
	
	/** used by factory to create a mesh (using vertex array) */
	private static MeshVA meshVA = null;
	
	/** used by factory to create a new point */
	private static Point3D p1 = null, p2 = null, p3 = null;
	
	/** used by factory to create a new triangle */
	private static Triangle triangle1 = null, triangle2 = null;
	
	/** used by factory to create a new face */
	private static Face face = null;
	
	/**
	 * Creates a box with the given height, width and length.
	 * @param gl Single point of access to the OpenGL API.
	 * @param height Height of the mesh.
	 * @param width  Width of the mesh.
	 * @param length Length of the mesh.
	 * @return returns the created mesh
	 */
	public static MeshDL createBox(GL gl,final float height,
			final float width, final float length){

        // The static fields are only scratch space. Every call reassigns them and builds a new
        // MeshDL, so callers must keep the returned reference, not rely on the field.
        meshDL = new MeshDL(gl);
        
        //front
        p1 = new Point3D(0f, 0f, 0f);
        // The box has one corner at the origin and extends into negative z: createBox(gl, 2, 3, 4)
        // spans x 0..3, y 0..2, z 0..-4.
        p2 = new Point3D(width, 0f, 0f);
        p3 = new Point3D(width, height, 0f);
        
        triangle1 = new Triangle(p1, p2, p3);
        
        p1 = new Point3D(width, height, 0f);
        p2 = new Point3D(0f, height, 0f);
        p3 = new Point3D(0f, 0f, 0f);

        triangle2 = new Triangle(p1, p2, p3);
        
        // Each side is one Face of two triangles that share the diagonal between two opposite
        // corners of that side.
        face = new Face(triangle1, triangle2);
        meshDL.addFace(face);
        
        //back
        p1 = new Point3D(0f, 0f, -length);
        p2 = new Point3D(width, 0f, -length);
        p3 = new Point3D(width, height, -length);
        
        triangle1 = new Triangle(p1, p2, p3);
        
        p1 = new Point3D(width, height, -length);
        p2 = new Point3D(0f, height, -length);
        p3 = new Point3D(0f, 0f, -length);

        triangle2 = new Triangle(p1, p2, p3);
        
        face = new Face(triangle1, triangle2);
        meshDL.addFace(face);
        
        //left
        p1 = new Point3D(0f, 0f, 0f);
        p2 = new Point3D(0f, 0f, -length);
        p3 = new Point3D(0f, height, -length);
        
        triangle1 = new Triangle(p1, p2, p3);
        
        p1 = new Point3D(0f, height, -length);
        p2 = new Point3D(0f, height, 0f);
        p3 = new Point3D(0f, 0f, 0f);
        
        triangle2 = new Triangle(p1, p2, p3);
        
        face = new Face(triangle1, triangle2);
        meshDL.addFace(face);
        
        //right
        p1 = new Point3D(width, 0f, 0f);
        p2 = new Point3D(width, 0f, -length);
        p3 = new Point3D(width, height, -length);
        
        triangle1 = new Triangle(p1, p2, p3);
        
        p1 = new Point3D(width, height, -length);
        p2 = new Point3D(width, height, 0f);
        p3 = new Point3D(width, 0f, 0f);
        
        triangle2 = new Triangle(p1, p2, p3);
        
        face = new Face(triangle1, triangle2);
        meshDL.addFace(face);
        
        //top
        p1 = new Point3D(0f, height, 0f);
        p2 = new Point3D(width, height, 0f);
        p3 = new Point3D(width, height, -length);
        
        triangle1 = new Triangle(p1, p2, p3);
        
        p1 = new Point3D(width, height, -length);
        p2 = new Point3D(0f, height, -length);
        p3 = new Point3D(0f, height, 0f);
        
        triangle2 = new Triangle(p1, p2, p3);
        face = new Face(triangle1, triangle2);
        meshDL.addFace(face);
        
        //bottom
        p1 = new Point3D(0f, 0f, 0f);
        p2 = new Point3D(width, 0f, 0f);
        p3 = new Point3D(width, 0f, -length);
        
        triangle1 = new Triangle(p1, p2, p3);
        
        p1 = new Point3D(width, 0f, -length);
        p2 = new Point3D(0f, 0f, -length);
        p3 = new Point3D(0f, 0f, 0f);
        
        triangle2 = new Triangle(p1, p2, p3);
        face = new Face(triangle1, triangle2);
        meshDL.addFace(face);
        
        // Built after the last addFace so that the display list contains all six sides.
        meshDL.createDisplayList(gl);

        return meshDL;
	}

	/**
	 * Creates a square with the given height and width.
	 * @param gl Single point of access to the OpenGL API.
	 * @param height Height of the square.
	 * @param width  Width of the square.
	 * @return returns the created mesh
	 */
	public static MeshDL createSquare(GL gl,final float height, final float width){
		
        // Same geometry as the front side of createBox: x 0..width, y 0..height, lying in the z =
        // 0 plane.
        meshDL = new MeshDL(gl);
		
        p1 = new Point3D(0f, 0f, 0f);
        p2 = new Point3D(width, 0f, 0f);
        p3 = new Point3D(width, height, 0f);
        
        triangle1 = new Triangle(p1, p2, p3);
        
        p1 = new Point3D(width, height, 0f);
        p2 = new Point3D(0f, height, 0f);
        p3 = new Point3D(0f, 0f, 0f);

        triangle2 = new Triangle(p1, p2, p3);
        
        face = new Face(triangle1, triangle2);
        meshDL.addFace(face);
        
        meshDL.createDisplayList(gl);

        return meshDL;
	}
	
	/**
	 * Creates a new goblin.
	 * @param gl Single point of access to the OpenGL API.
	 * @param drawShadow specifies if the shadow should be displayed
	 * @return returns the created mesh, or null if the model or its texture could not be read
	 */
	public static MeshVA createGoblin(GL gl, boolean drawShadow){
		
		// read the md2 model and its texture
		try {
			// Both paths are relative to the working directory. On IOException a message is
			// printed and null is returned.
			meshVA = MD2Importer.importModel(new File("models/goblin/goblin.md2"), 0, 0, TextureIO.newTexture(
					new File("./resources/models/goblin/goblin.bmp"), true),0.05f);
		} catch (IOException ioexc) {
			ioexc.printStackTrace();
			System.out.println("Goblin texture could not be loaded.");
			return null;
		}

		//set material
		meshVA.setMaterial(new Material(1f, 1f, 1f, 0.5f));
		
		// With drawShadow true, the first entry of AbstractLevel.lights is passed, so a light must
		// be registered before this call.
		meshVA.createVertexArray();

		//set shadows on
		if (drawShadow == true)
			meshVA.setDrawShadow(true, AbstractLevel.lights.get(0));
		
		return meshVA;
	}
	
	/**
	 * Creates a new house.
	 * @param gl Single point of access to the OpenGL API.
	 * @param drawShadow specifies if the shadow should be displayed
	 * @return returns the created mesh, or null if the model or its texture could not be read
	 */
	public static MeshVA createHouse(GL gl, boolean drawShadow){
		// read the md2 model and its texture
		try {
			// Unlike the goblin, the texture is read from models/ rather than ./resources. Failure
			// handling is the same as in createGoblin.
			meshVA = MD2Importer.importModel(new File("models/house/house.md2"), 0, 0, TextureIO.newTexture(
					new File("models/house/house.jpg"), true),0.08f);
		} catch (IOException ioexc) {
			ioexc.printStackTrace();
			System.out.println("House texture could not be loaded.");
			return null;
		}

		//set material
		meshVA.setMaterial(new Material(1f, 1f, 1f, 0.5f));
		
		meshVA.createVertexArray();
		
		//set shadows on
		if (drawShadow == true)
			meshVA.setDrawShadow(true, AbstractLevel.lights.get(0));
		
		return meshVA;
	}
}
