/*
 * Keeps one lazily created shared record of the chosen pack, level and progress, along with board
 * geometry and sound flags. setLevel resets progress, stores the pack and level, and then asks
 * SceneManager to switch to the scene that getSceneId picks.
 */
package com.dalvatix.farm_adventure_match_2.board;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;

public class LevelState {

	private static LevelState instance;

	public int progress = 0;
	public int type = 0;
	public int level = 0;

	public int columns = 7;
	public int rows = 8;

	public float boardX = 0;
	public float boardY = 0;
	public float cellSize = 0;

	public boolean soundOn = false;
	public boolean musicOn = false;

	public static LevelState getInstance() {
		if (instance == null)
			instance = new LevelState();

		return instance;
	}

	public void setLevel(int type, int level) {
		progress = 0;
		this.level = level;
		this.type = type;

		// Runs after type and level are assigned because getSceneId reads both fields.
		SceneManager.getInstance().switchTo(getSceneId());
	}

	public int getSceneId() {
		// Scene 2 is the default. Only pack 0, at levels 0, 1, 2, 4, 5 and 9, can pick a tutorial
		// scene instead, and only while that tutorial is not done. The tutorial ids do not follow
		// level order: level 2 checks tutorial 3 and gives scene 8.
		int value = 2;

		if (type == 0) {
			if (level == 0 && !GameData.getInstance().isTutorialDone(0))
				value = 5;
			if (level == 1 && !GameData.getInstance().isTutorialDone(1))
				value = 6;
			if (level == 2 && !GameData.getInstance().isTutorialDone(3))
				value = 8;
			if (level == 4 && !GameData.getInstance().isTutorialDone(4))
				value = 9;
			if (level == 5 && !GameData.getInstance().isTutorialDone(2))
				value = 7;
			if (level == 9 && !GameData.getInstance().isTutorialDone(5))
				value = 10;
		}

		return value;
	}
}
