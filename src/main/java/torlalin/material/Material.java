/*
 * Stores a surface's lighting colours as four-element RGBA arrays (ambient/diffuse, specular and
 * emission) plus a shininess value. Animation gives one shared static instance of this class to
 * every frame mesh it adds, so changing that instance recolours every animated model.
 */
package torlalin.material;

/**
 *
 * Materialentwurf
 */
public class Material {

    /**
     * All zeros until the constructor overwrites it with the given RGBA.
     */
    float[] materialAmbDiff = {0.0f, 0.0f, 0.0f, 0.0f};
    float[] materialSpecular = {0.0f, 0.0f, 0.0f, 1.0f};
    float[] materialEmission = {0.0f, 0.0f, 0.0f, 1.0f};
    float shininess = 0.0f;

    public Material(float red, float green, float blue, float alpha) {
        materialAmbDiff[0] = red;
        materialAmbDiff[1] = green;
        materialAmbDiff[2] = blue;
        materialAmbDiff[3] = alpha;
    }

    /**
     * Hands out the internal array itself, so a caller writing into it changes this material.
     */
    public float[] getMaterialColorAmbDiff() {
        return materialAmbDiff;

    }

    /**
     * Writes into the existing array, so arrays already returned by the getter see the new values.
     */
    public void setMaterialColorAmbDiff(float red, float green, float blue,
            float alpha) {
        materialAmbDiff[0] = red;
        materialAmbDiff[1] = green;
        materialAmbDiff[2] = blue;
        materialAmbDiff[3] = alpha;
    }

    public float[] getMaterialColorEmission() {
        return materialEmission;

    }

    public void setMaterialColorEmission(float red, float green, float blue,
            float alpha) {
        materialEmission[0] = red;
        materialEmission[1] = green;
        materialEmission[2] = blue;
        materialEmission[3] = alpha;
    }

    public float[] getMaterialColorSpecular() {
        return materialSpecular;
    }

    public void setMaterialColorSpecular(float red, float green, float blue,
            float alpha) {
        materialSpecular[0] = red;
        materialSpecular[1] = green;
        materialSpecular[2] = blue;
        materialSpecular[3] = alpha;
    }

    public float getShininess() {
        return shininess;
    }

    public void setShininess(float value) {
        shininess = value;
    }
}
