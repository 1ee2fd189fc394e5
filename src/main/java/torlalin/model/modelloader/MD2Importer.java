package torlalin.model.modelloader;

import com.sun.opengl.util.texture.Texture;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import torlalin.geometry.Face;
import torlalin.geometry.MeshVA;
import torlalin.geometry.Point3D;
import torlalin.geometry.Triangle;

/**
 * Reads one frame of a Quake II MD2 model into a vertex array mesh.
 * MD2 is z-up; the game is y-up, so a vertex (x, y, z) of the file becomes
 * (x, z, -y) in the game.
 */
public class MD2Importer {

	/** Header fields, as int32 indices into the header.*/
	private static final int SKIN_WIDTH = 2, SKIN_HEIGHT = 3, FRAME_SIZE = 4, NUM_TRIS = 8,
			OFS_ST = 12, OFS_TRIS = 13, OFS_FRAMES = 14;

	/**
	 * Imports a frame of an MD2 model.
	 * @param md2 the MD2 file
	 * @param frame the number of the frame to import
	 * @param zero unused, 0 at every call
	 * @param tex the texture of the mesh
	 * @param scale the scale factor of the vertices
	 * @return the mesh of the frame; an empty mesh if the file cannot be read
	 */
	public static MeshVA importModel(File md2, int frame, int zero, Texture tex, float scale) {
		MeshVA mesh = new MeshVA();
		try {
			ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(md2.toPath())).order(ByteOrder.LITTLE_ENDIAN);
			float skinWidth = data.getInt(SKIN_WIDTH * 4);
			float skinHeight = data.getInt(SKIN_HEIGHT * 4);
			int ofsSt = data.getInt(OFS_ST * 4);
			int ofsTris = data.getInt(OFS_TRIS * 4);
			int ofsFrame = data.getInt(OFS_FRAMES * 4) + frame * data.getInt(FRAME_SIZE * 4);

			// frame header: float scale[3], float translate[3], char name[16], then the vertices
			float[] frameScale = new float[6];
			for (int i = 0; i < 6; i++) {
				frameScale[i] = data.getFloat(ofsFrame + i * 4);
			}
			int ofsVertices = ofsFrame + 40;

			Triangle previous = null;
			for (int t = 0; t < data.getInt(NUM_TRIS * 4); t++) {
				// uint16 xyz[3], then uint16 st[3]
				int ofsTri = ofsTris + t * 12;
				Point3D[] points = new Point3D[3];
				float[] texCoords = new float[6];
				for (int v = 0; v < 3; v++) {
					int ofsVertex = ofsVertices + (data.getShort(ofsTri + v * 2) & 0xFFFF) * 4;
					float x = (data.get(ofsVertex) & 0xFF) * frameScale[0] + frameScale[3];
					float y = (data.get(ofsVertex + 1) & 0xFF) * frameScale[1] + frameScale[4];
					float z = (data.get(ofsVertex + 2) & 0xFF) * frameScale[2] + frameScale[5];
					points[v] = new Point3D(x * scale, z * scale, -y * scale);

					int ofsTexCoord = ofsSt + (data.getShort(ofsTri + 6 + v * 2) & 0xFFFF) * 4;
					texCoords[v * 2] = data.getShort(ofsTexCoord) / skinWidth;
					texCoords[v * 2 + 1] = data.getShort(ofsTexCoord + 2) / skinHeight;
				}
				Triangle triangle = new Triangle(points[0], points[1], points[2]);
				triangle.setTexCoords(texCoords[0], texCoords[1], texCoords[2], texCoords[3], texCoords[4], texCoords[5]);

				// two triangles make a face; an odd last triangle is paired with itself
				if (previous == null) {
					previous = triangle;
				} else {
					mesh.addFace(new Face(previous, triangle));
					previous = null;
				}
			}
			if (previous != null) {
				mesh.addFace(new Face(previous, previous));
			}
		} catch (IOException e) {
			System.out.println("Problem with loading MD2 file from path: " + md2.getPath());
		}
		mesh.setTexture(tex);
		mesh.createVertexArray();
		return mesh;
	}
}
