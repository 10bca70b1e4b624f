/*
 * Callback that receives an int status and returns an int result.
 */
package com.selmenix.app.live.alivideo;

public interface StatusListener {

	int notifyStatus(int statusClose);
}
