// Stand-in for the cloud save store behind CloudSaveManager (no cloud service can be reached
// here): keeps the last map saved for each player id, in memory, for the life of the process.
package com.dalvatix.farm_adventure_match_2.social;

import java.util.HashMap;

public class CloudStore {
    private static final HashMap<String, HashMap<String, Object>> saves = new HashMap<>();

    public static synchronized void save(String playerId, HashMap<String, Object> values) {
        saves.put(playerId, new HashMap<>(values));
    }

    /** A copy of the map last saved for this player, or null when there is none. */
    public static synchronized HashMap<String, Object> load(String playerId) {
        HashMap<String, Object> values = saves.get(playerId);
        return values == null ? null : new HashMap<>(values);
    }
}
