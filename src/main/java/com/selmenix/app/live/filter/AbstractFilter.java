/*
 * Subclasses supply each step of drawing a textured shape with a GLSL program: creating and using
 * it, binding shader values and a texture, drawing an array range, and unbinding.
 */
package com.selmenix.app.live.filter;

import android.content.Context;

import java.nio.FloatBuffer;

public abstract class AbstractFilter {
	protected abstract int createProgram(Context context);
	protected abstract void getGLSLValues();
	protected abstract void useProgram();
	protected abstract void bindTexture(int texId);
	protected abstract void bindGLSLValues(float[] mvpMatrix, FloatBuffer shapeBuffer, int offset, int pointsCount, FloatBuffer texBuffer, int texIndex);
	protected abstract void unbindTexture();
	protected abstract void unbindGLSLValues();
	protected abstract void disuseProgram();
	protected abstract void drawArrays(int offset, int count);
}
