/*
 * Holds the game's sounds and music as static fields loaded from internal ogg files, and gates
 * playback on separate sound and music flags. Sounds go through playSound, which drops a Sound
 * already listed in playingSounds until clearPlayingSounds empties the list. Music goes through
 * playMusic, which tracks one currentMusic, stops the previous track and loops the new one;
 * setMusicEnabled, pauseMusic and resumeMusic act on that same track. When resuming throws or
 * leaves the track silent, restoreMusic reloads both themes. The fields start null, so the load
 * methods must run before any play call.
 */
package com.dalvatix.farm_adventure_match_2.assets2;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public class AudioManager {

    public static Sound buttonSound;
    public static Sound fruitSound;
    public static Sound buySound;
    public static Sound levelCompletedSound;
    public static Sound star1Sound;
    public static Sound star2Sound;
    public static Sound star3Sound;
    public static Sound bonusTimeSound;
    public static Sound gameOverSound;

    public static Music gameTheme;
    public static Music menuTheme;

    private static Music currentMusic;
    private static boolean soundEnabled = true;
    private static boolean musicEnabled = true;
    /**
     * Sounds played since the last clearPlayingSounds call; e.g. three fruitSound requests before
     * a clear play it once.
     */
    private static ArrayList<Sound> playingSounds = new ArrayList<Sound>();

    public static void loadSounds() {
        buttonSound = Gdx.audio.newSound(Gdx.files.internal("sound/Button.ogg"));
        fruitSound = Gdx.audio.newSound(Gdx.files.internal("sound/Fruit.ogg"));
        buySound = Gdx.audio.newSound(Gdx.files.internal("sound/Buy.ogg"));
        levelCompletedSound = Gdx.audio.newSound(Gdx.files.internal("sound/LevelCompleted.ogg"));
        star1Sound = Gdx.audio.newSound(Gdx.files.internal("sound/Star1.ogg"));
        star2Sound = Gdx.audio.newSound(Gdx.files.internal("sound/Star2.ogg"));
        star3Sound = Gdx.audio.newSound(Gdx.files.internal("sound/Star3.ogg"));
        bonusTimeSound = Gdx.audio.newSound(Gdx.files.internal("sound/BonusTime.ogg"));
        gameOverSound = Gdx.audio.newSound(Gdx.files.internal("sound/GameOver.ogg"));
    }

    public static void playFruit(int value) {
        if (!soundEnabled)
            return;

        playSound(fruitSound);
    }

    public static void playMusic(Music theme) {
        if (theme == null)
            return;
        // With music off the request is dropped and currentMusic stays unchanged, so re-enabling
        // later resumes the earlier track (or the menu theme if none), not this one.
        if (!musicEnabled)
            return;
        if (currentMusic != null) {
            // A repeat call with the playing theme does nothing; the same theme while paused is
            // stopped and restarted from the beginning.
            if (currentMusic == theme && currentMusic.isPlaying())
                return;
            currentMusic.stop();
        }
        currentMusic = theme;
        currentMusic.setVolume(1);
        currentMusic.setLooping(true);
        currentMusic.play();

    }

    public static void playSound(Sound sound) {
        // Half volume is the default for every sound played without an explicit volume.
        playSound(sound, 0.5f);
    }

    public static void playSound(Sound sound, float volume) {
        if (!soundEnabled)
            return;

        if (playingSounds.contains(sound))
            return;

        playingSounds.add(sound);
        sound.play(volume);
    }

    /**
     * With save false only the in-memory flag changes and GameData's saveSettings is not called.
     */
    public static void setSoundEnabled(boolean enabled, boolean save) {
        soundEnabled = enabled;
        if (save)
            GameData.getInstance().saveSettings();
    }

    /**
     * Errors are only printed; if the game theme throws, the menu theme is not attempted and both
     * keep their earlier values.
     */
    public static void loadMusic() {
        try {
            gameTheme = Gdx.audio.newMusic(Gdx.files.internal("music/GameTheme.ogg"));
            menuTheme = Gdx.audio.newMusic(Gdx.files.internal("music/MenuTheme.ogg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enabling resumes the current track at full volume, or starts the menu theme if nothing was
     * played yet; disabling pauses but keeps currentMusic, so the position is kept.
     */
    public static void setMusicEnabled(boolean enabled, boolean save) {
        musicEnabled = enabled;
        if (musicEnabled) {
            if (currentMusic != null) {
                currentMusic.setVolume(1);
                currentMusic.play();
            } else
                playMusic(menuTheme);
        }

        if (!musicEnabled && currentMusic != null) {
            currentMusic.pause();
        }

        if (save)
            GameData.getInstance().saveSettings();
    }

    /**
     * Emptying the list lets each Sound play again on its next request.
     */
    public static void clearPlayingSounds() {
        if (playingSounds.size() > 0)
            playingSounds.clear();
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    /**
     * With music off the track was already paused by setMusicEnabled, so nothing is done.
     */
    public static void pauseMusic() {
        try {
            if (musicEnabled)
                if (currentMusic != null) {
                    currentMusic.pause();
                }
        } catch (Exception e) {
            System.out.println("Error pause music");
        }
    }

    public static void resumeMusic() {
        try {
            if (musicEnabled) {
                if (currentMusic != null)
                    currentMusic.play();
            }
            // If the track still is not playing after resume with music on, the music object is
            // treated as lost and gets reloaded; with music off it stays paused.
            if (musicEnabled && (currentMusic != null) && !currentMusic.isPlaying()) {
                restoreMusic();
            }
        } catch (Exception ignored) {
            // Any exception from play or isPlaying also leads to the reload.
            restoreMusic();
        }
    }

    /**
     * Releases and reloads both themes and restarts whichever one was current; any other track
     * falls back to the game theme. currentMusic is cleared so playMusic does not stop the old
     * object.
     */
    private static void restoreMusic() {
        try {
            System.out.println("Try to restore");
            // Compared before loadMusic replaces the fields, while currentMusic still points at
            // the old menu object.
            boolean menu = (currentMusic == menuTheme);
            if (gameTheme != null)
                gameTheme.dispose();
            if (menuTheme != null)
                menuTheme.dispose();
            loadMusic();
            currentMusic = null;
            playMusic(menu ? menuTheme : gameTheme);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
