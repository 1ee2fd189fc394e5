package torlalin.model.modelloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;

import torlalin.geometry.MeshVA;
import torlalin.geometry.Triangle;

public class MD2ImporterTest {

	/**
	 * Writes an MD2 file of one triangle, skin 64x32, with two frames: in frame f vertex v
	 * stands at bytes (v + 10f, 2v, 3v), scaled by 2 and translated by (1, 0, 0).
	 */
	private File writeModel() throws Exception {
		int ofsSt = 68, ofsTris = ofsSt + 3 * 4, ofsFrames = ofsTris + 12, frameSize = 40 + 3 * 4;
		ByteBuffer data = ByteBuffer.allocate(ofsFrames + 2 * frameSize).order(ByteOrder.LITTLE_ENDIAN);
		int[] header = {0x32504449, 8, 64, 32, frameSize, 0, 3, 3, 1, 0, 2, 68, ofsSt, ofsTris, ofsFrames, 0, data.capacity()};
		for (int value : header) {
			data.putInt(value);
		}
		data.putShort((short) 0).putShort((short) 0);
		data.putShort((short) 32).putShort((short) 0);
		data.putShort((short) 16).putShort((short) 8);
		data.putShort((short) 0).putShort((short) 1).putShort((short) 2);
		data.putShort((short) 2).putShort((short) 1).putShort((short) 0);
		for (int f = 0; f < 2; f++) {
			data.putFloat(2).putFloat(2).putFloat(2).putFloat(1).putFloat(0).putFloat(0);
			data.put(new byte[16]);
			for (int v = 0; v < 3; v++) {
				data.put((byte) (v + 10 * f)).put((byte) (2 * v)).put((byte) (3 * v)).put((byte) 0);
			}
		}
		File file = File.createTempFile("model", ".md2");
		file.deleteOnExit();
		Files.write(file.toPath(), data.array());
		return file;
	}

	@Test
	public void readsTheChosenFrameYUpScaledWithItsTextureCoordinates() throws Exception {
		MeshVA mesh = MD2Importer.importModel(writeModel(), 1, 0, null, 0.5f);
		assertEquals(1, mesh.getFaces().size());
		Triangle triangle = mesh.getFaces().get(0).getTriangle1();

		// vertex 1 of frame 1: bytes (11, 2, 3) -> (23, 4, 6) -> game (x, z, -y) * 0.5
		assertEquals(11.5f, triangle.getVertex2().getX(), 1e-5);
		assertEquals(3f, triangle.getVertex2().getY(), 1e-5);
		assertEquals(-2f, triangle.getVertex2().getZ(), 1e-5);

		// texture coordinates: st entries 2 (16, 8) and 1 (32, 0) over the 64x32 skin
		assertEquals(0.25f, triangle.getTexCoordVertex1().getS(), 1e-5);
		assertEquals(0.25f, triangle.getTexCoordVertex1().getT(), 1e-5);
		assertEquals(0.5f, triangle.getTexCoordVertex2().getS(), 1e-5);
		assertEquals(0f, triangle.getTexCoordVertex2().getT(), 1e-5);

		// the bounding box is there at once, spanning the scaled frame
		assertEquals(2f, mesh.getBoundingBox().getWidth(), 1e-5);
		assertEquals(6f, mesh.getBoundingBox().getHeight(), 1e-5);
	}

	@Test
	public void aMissingFileGivesAnEmptyMesh() {
		MeshVA mesh = MD2Importer.importModel(new File("no/such/model.md2"), 0, 0, null, 1f);
		assertTrue(mesh.getFaces().isEmpty());
	}
}
