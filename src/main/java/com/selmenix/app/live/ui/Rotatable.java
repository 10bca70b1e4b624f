/*
 * Lets an implementer be set to an int orientation, with or without animation.
 */
package com.selmenix.app.live.ui;

public interface Rotatable {
	abstract void setOrientation(int orientation, boolean animation);
}
