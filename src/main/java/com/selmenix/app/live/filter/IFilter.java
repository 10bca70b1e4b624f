package com.selmenix.app.live.filter;

import java.nio.FloatBuffer;

public interface IFilter {
	/**
	 * Releases the resources held by this filter's GL program.
	 */
	void releaseProgram();

	void setTextureSize(int width, int height);

	/*
	 * target is GLES11Ext.GL_TEXTURE_EXTERNAL_OES or GLES20.GL_TEXTURE_2D
	 */
	void onDraw(float[] mvpMatrix, FloatBuffer shapeBuffer, int count, int stride, int texId, int target,
				FloatBuffer texBuffer, int strideV, int countV);

	int getTextureTarget();
}
