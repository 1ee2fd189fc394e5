package torlalin.util;

import javax.media.opengl.GL;

public class Calc {
	
	/**
	 * These helpers take degrees, not radians, so sin(90) returns 1.
	 */
	public static double sin(double value){
		
		return Math.sin(Math.toRadians(value));
	}
	
	public static double cos(double value){
		
		return Math.cos(Math.toRadians(value));
	}
	
	public static double tan(double value){
		
		return Math.tan(Math.toRadians(value));
	}
	
	/**
	 * Pushes the matrix, so every call must be paired with billboardEnd. Resetting the upper 3x3
	 * faces the object to the camera on all axes.
	 */
	public static void billboardSphericalBegin(GL gl){
    	
    	//get the current modelview matrix
    	float[] modelviewMatrix = new float[16];
    	gl.glPushMatrix();
    	gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, modelviewMatrix, 0);
    	
    	//undo all rotations
    	//beware all scaling is lost as well
		for( int i=0; i<3; i++ ){
		for( int j=0; j<3; j++ ){
			if ( i==j ){modelviewMatrix[i*4+j] = 1.0f;}
			else 	   {modelviewMatrix[i*4+j] = 0.0f;}
		}}
		gl.glLoadMatrixf(modelviewMatrix, 0);
    	

    }
    
    /**
     * Resets only columns 0 and 2 and keeps column 1, so the object turns only about its up axis.
     * Pair with billboardEnd.
     */
    public static void billboardCylindricalBegin(GL gl) {
    	//get the current modelview matrix
    	float[] modelviewMatrix = new float[16];
    	gl.glPushMatrix();
    	gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, modelviewMatrix, 0);
    	//undo all rotations
    	//beware all scaling is lost as well
    	for(int i=0; i<3; i+=2) {
        	for(int j=0; j<3; j++) {
        		if(i==j) { modelviewMatrix[i*4+j] = 1.0f; }
        		else 	 {  modelviewMatrix[i*4+j] = 0.0f;}
        	}
    	}
    	gl.glLoadMatrixf(modelviewMatrix, 0);    	
    }

    public static void billboardEnd(GL gl){
    	gl.glPopMatrix();
    }
    
    /**
     * Works on a copy, leaving the GL matrix unchanged. Entries 12 to 14 hold translation in
     * OpenGL's column-major layout.
     */
    public static float[] removeTranslations(GL gl){
    	float[] modelview = new float[16];
		gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, modelview , 0);
		// clear translations
    	modelview[12]=0;
    	modelview[13]=0;
    	modelview[14]=0;
    	return modelview;
	}
    
    public static float[] removeRotations(GL gl){
    	float[] modelview = new float[16];
		gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, modelview , 0);
		// clear rotation components about the up axis; the diagonal keeps 1 so x and z stay
    	modelview[0]=1;
    	modelview[2]=0;
    	modelview[8]=0;
    	modelview[10]=1;
    	return modelview;
	}

}
