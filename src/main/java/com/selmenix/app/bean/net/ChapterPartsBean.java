/*
 * Adds no fields or methods to ResponseInfo; it only gives that type another name.
 */
package com.selmenix.app.bean.net;

public class ChapterPartsBean extends ResponseInfo {
}
