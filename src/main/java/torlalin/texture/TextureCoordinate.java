/*
 * Mutable pair of s and t texture coordinates. The fields are package-visible, so code in this
 * package can read them directly.
 */
package torlalin.texture;

public class TextureCoordinate {
	float texS = 0.0f;
	float texT = 0.0f;

	public TextureCoordinate(float s, float t) {
		this.texS = s;
		this.texT = t;
	}

	public float getS() {
		return this.texS;
	}

	public void setS(float s) {
		this.texS = s;
	}

	public float getT() {
		return this.texT;
	}

	public void setT(float t) {
		this.texT = t;
	}
}
