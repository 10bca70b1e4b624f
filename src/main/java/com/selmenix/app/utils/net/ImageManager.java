/*
 * An empty class with no fields or methods, so it adds no behaviour.
 */
package com.selmenix.app.utils.net;

public class ImageManager {
}
