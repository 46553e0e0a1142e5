// Stand-in for the Google Play Games sign-in (no games service can be reached here): showing the
// sign-in UI signs in at once, locally, with a fixed local player id, and then calls back as the
// real sign-in does: GameData starts its cloud save for that player.
package com.dalvatix.farm_adventure_match_2.social;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;

public class GamesManager {
    public static final String LOCAL_PLAYER_ID = "local_player";

    private static GamesManager instance;
    private boolean signedIn = false;

    public static GamesManager getInstance() {
        if (instance == null)
            instance = new GamesManager();

        return instance;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void showGameUi() {
        if (signedIn)
            return;

        signedIn = true;
        GameData.getInstance().initCloudSave();
    }

    /** The signed-in player's id, or null before sign-in. */
    public String getPlayerId() {
        return signedIn ? LOCAL_PLAYER_ID : null;
    }
}
