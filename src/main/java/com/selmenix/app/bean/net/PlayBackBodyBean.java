/*
 * Response with no fields of its own; only the inherited error object is available.
 */
package com.selmenix.app.bean.net;

public class PlayBackBodyBean extends ResponseInfo {
}
