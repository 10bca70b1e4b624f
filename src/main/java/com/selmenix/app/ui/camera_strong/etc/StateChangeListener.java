/*
 * Holds integer playback state codes and a callback that reports a new state along with a
 * position.
 */
package com.selmenix.app.ui.camera_strong.etc;

public interface StateChangeListener {

  int START = 1;
  int STOP = 2;
  int PLAYING = 3;
  int INIT = 4;
  int PAUSE = 5;
  int RESUME = 6;
  void onStateChanged(int playState, int position);

}
