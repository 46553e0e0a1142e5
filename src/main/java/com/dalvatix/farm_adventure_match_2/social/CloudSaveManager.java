package com.dalvatix.farm_adventure_match_2.social;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;

import java.util.HashMap;

/**
 * Keeps the player's progress in the cloud store under the player's id: a save found there is
 * imported when the manager is made (on sign-in), and pushProgress() writes the current one.
 */
public class CloudSaveManager {
    private final String playerId;

    public CloudSaveManager(String playerId) {
        this.playerId = playerId;

        // When the store holds nothing for this id, load gives null and the progress already in
        // GameData is kept as it is.
        HashMap<String, Object> saved = CloudStore.load(playerId);
        if (saved != null)
            GameData.getInstance().importFromMap(saved);
    }

    // the same keys that GameData.importFromMap reads
    public void pushProgress() {
        GameData data = GameData.getInstance();
        HashMap<String, Object> values = new HashMap<>();

        values.put("gold", data.getGold());
        // Four keys, bonus_0 through bonus_3, each holding one item count.
        for (int i = 0; i <= 3; i++)
            values.put("bonus_" + i, data.getItemCount(i));
        values.put("levels", data.levelsToString());

        CloudStore.save(playerId, values);
    }
}
