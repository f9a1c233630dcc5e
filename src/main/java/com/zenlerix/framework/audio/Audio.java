package com.zenlerix.framework.audio;

/** Makes the game's sound effects and music from asset paths. */
public interface Audio {
	Sound newSound(String path);

	Music newMusic(String path);
}
