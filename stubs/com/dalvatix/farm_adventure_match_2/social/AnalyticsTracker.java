// Stand-in for the analytics service (none can be reached here): each event is kept in memory
// and written to the log.
package com.dalvatix.farm_adventure_match_2.social;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final ArrayList<String> events = new ArrayList<>();

    public static AnalyticsTracker getInstance() {
        if (instance == null)
            instance = new AnalyticsTracker();

        return instance;
    }

    public void logLevelCompleted(int pack, int level, int gold) {
        record("level_completed", pack, level, gold);
    }

    public void logLevelFailed(int pack, int level, int gold) {
        record("level_failed", pack, level, gold);
    }

    /** The events recorded so far, oldest first. */
    public List<String> getEvents() {
        return events;
    }

    private void record(String name, int pack, int level, int gold) {
        String event = name + " pack=" + pack + " level=" + level + " gold=" + gold;
        events.add(event);
        Log.i("AnalyticsTracker", event);
    }
}
