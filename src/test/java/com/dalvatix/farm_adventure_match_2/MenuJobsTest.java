/*
 * Plays the menus end to end through GameDriver: each test starts MainActivity, runs a script on
 * the game thread that taps widgets and steps frames, then checks scene ids, pending messages,
 * audio state and saved preferences. Private fields of scenes and widgets are read, and static
 * singletons are reset, by reflection. freshProcess runs before each test so that each singleton
 * is built again, as in a new process. A daily reward message is pending on each first start, so
 * most scripts close it with closeRewardAndIntro before they touch the title.
 */
package com.dalvatix.farm_adventure_match_2;

import static com.dalvatix.farm_adventure_match_2.GameDriver.currentScene;
import static com.dalvatix.farm_adventure_match_2.GameDriver.field;
import static com.dalvatix.farm_adventure_match_2.GameDriver.frames;
import static com.dalvatix.farm_adventure_match_2.GameDriver.play;
import static com.dalvatix.farm_adventure_match_2.GameDriver.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.core.GameFlags;
import com.dalvatix.farm_adventure_match_2.core.GameUtils;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu.LevelPopup;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu.StarPopup;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu.ToggleButtonPopup;
import com.dalvatix.farm_adventure_match_2.scenes.LevelScene;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;
import com.dalvatix.farm_adventure_match_2.social.ConsentManager;
import com.dalvatix.farm_adventure_match_2.social.GamesManager;
import com.dalvatix.farm_adventure_match_2.ui.menu.StatsPanel;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;
import com.dalvatix.farm_adventure_match_2.ui.reward.LootChest;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.BallLevelStage;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.CoinShopStage;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.ShopMenuStage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The menu jobs as a new player meets them, from MainActivity's start, in the game's window. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    /**
     * getDeclaredField looks only at type itself, so the static field must be declared there, not
     * inherited, or NoSuchFieldException is thrown.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** As a new process: no singletons, music and sound on. */
    @Before
    public void freshProcess() throws Exception {
        // With instance null, the next getInstance call in each class starts over, so no state
        // from an earlier test carries into this one.
        for (Class<?> type : new Class<?>[]{SceneManager.class, EffectManager.class, GameData.class, GamesManager.class, LevelState.class, ConsentManager.class})
            setStatic(type, "instance", null);
        // Lets the title play its intro again, which closeRewardAndIntro waits out.
        setStatic(LevelScene.class, "introPlayed", false);
        setStatic(AudioManager.class, "currentMusic", null);
        setStatic(AudioManager.class, "musicEnabled", true);
        setStatic(AudioManager.class, "soundEnabled", true);
    }

    /**
     * The message list that EffectManager keeps; the tests take index 0 as the open message and an
     * empty list as nothing shown.
     */
    static List<BaseMessage> pending() throws Exception {
        return field(EffectManager.getInstance(), "pending");
    }

    /**
     * Joins the text of the node's direct TextLabel children, each followed by '|', so one label
     * "A" gives "A|" and a node with no labels gives an empty string; labels nested deeper are not
     * read.
     */
    static String texts(SceneNode node) throws Exception {
        StringBuilder all = new StringBuilder();
        for (SceneNode child : GameDriver.<List<SceneNode>>field(node, "children"))
            if (child instanceof TextLabel)
                all.append(((TextLabel) child).getText()).append('|');
        return all.toString();
    }

    /** OK opens both chests, OK again closes; then the title's intro finishes. */
    static void closeRewardAndIntro() throws Exception {
        // The reward is taken before any frame runs, so the later taps reach this message even
        // once it leaves the list.
        BaseMessage reward = pending().get(0);
        frames(30);
        tap(field(reward, "okButton"));
        tap(field(reward, "okButton"));
        // 300 frames let the title's intro run out.
        frames(300);
    }

    /** Touches the node, keeps the pointer down on it for more frames, then lets 60 pass. */
    static void hold(SceneNode node, int more) {
        // The fourth flag is true only at i == 0, as tap sets it for its one frame, so more = 3
        // gives four frames with the pointer down and a single new touch.
        for (int i = 0; i <= more; i++) {
            GameConfig.setFrameTime(1 / 60f);
            GameFlags.setPointer(node.getCenterX(), node.getCenterY(), true, i == 0);
            SceneManager.getInstance().update();
        }
        frames(60);
    }

    @Test
    public void titlePlaysMenuMusicAndIntroThenAsksSignInOnce() {
        play(() -> {
            LevelScene title = (LevelScene) currentScene();
            // An AudioManager instance is made only so that field() can read the static
            // currentMusic, since field() walks the class chain of an object.
            assertSame(AudioManager.menuTheme, field(new AudioManager(), "currentMusic"));
            assertEquals(1, pending().size()); // the daily reward only: no "test version" message
            closeRewardAndIntro();
            assertTrue(field(title, "exiting"));
            assertTrue(GamesManager.getInstance().isSignedIn());

            // Dropping the instance leaves the player signed out; after 30 frames the title has
            // not signed in again.
            setStatic(GamesManager.class, "instance", null); // signed out: not asked again
            frames(30);
            assertFalse(GamesManager.getInstance().isSignedIn());
            tap(field(title, "playButton"));
            // Play leads to id 4, the map.
            assertEquals(4, SceneManager.getInstance().getCurrentId());
        });
    }

    @Test
    public void dailyRewardGivesTwoChestsOnceAndClosesOnOk() {
        play(() -> {
            GameData data = GameData.getInstance();
            BallLevelStage reward = (BallLevelStage) pending().get(0);
            List<LootChest> chests = field(reward, "chests");
            assertEquals(2, chests.size());
            // Indexed by getRolledItem, so each rolled item must lie in 0..4; counts add up, so
            // chests giving 2 and 3 of item 1 give won[1] = 5.
            int[] won = new int[5];
            for (LootChest chest : chests)
                won[chest.getRolledItem()] += chest.getRollCount();

            // One frame of a whole second, then 30 normal ones, must still leave the overlay near
            // 0.7 and not fully dark.
            GameConfig.setFrameTime(1f); // a long frame, as the first after loading
            SceneManager.getInstance().update();
            frames(30);
            assertEquals(0.7f, field(EffectManager.getInstance(), "overlayAlpha"), 0.05f); // dims, not black
            // The first OK opens both chests and keeps the same message open; only the second OK
            // removes it.
            tap(field(reward, "okButton"));
            assertTrue(chests.get(0).isOpened() && chests.get(1).isOpened());
            assertSame(reward, pending().get(0));
            tap(field(reward, "okButton"));
            assertTrue(pending().isEmpty());

            // Coming back to the title on the same day queues no second reward.
            SceneManager.getInstance().switchTo(1); // the title again, the same day
            frames(60);
            assertTrue(pending().isEmpty());
            // A new player starts with none of each item, so every count equals what the two
            // chests rolled.
            for (int i = 0; i < 5; i++)
                assertEquals(won[i], data.getItemCount(i));
        });
    }

    @Test
    public void settingsToggleAndSaveAudioRateOnceShowConsentAboutAndClose() {
        MainActivity activity = play(() -> {
            SharedPreferences prefs = GameUtils.getPreferences();
            closeRewardAndIntro();
            tap(field(currentScene(), "settingsButton"));
            ShopMenuStage settings = (ShopMenuStage) pending().get(0);
            List<String> calls = new ArrayList<>();
            // A proxy Music logs each call by method name and returns null, so the order of pause,
            // setVolume and play can be checked without a real track.
            setStatic(AudioManager.class, "currentMusic", Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[]{Music.class},
                    (proxy, method, args) -> { calls.add(method.getName()); return null; }));

            // Three more frames with the pointer held still flip the toggle once, so the saved
            // "music" value becomes false.
            hold(field(settings, "musicToggle"), 3); // a held press toggles once
            assertFalse(prefs.getBoolean("music", true));
            tap(field(settings, "musicToggle"));
            assertTrue(prefs.getBoolean("music", false));
            // Turning music off pauses the track; turning it on sets the volume and then plays.
            assertEquals(Arrays.asList("pause", "setVolume", "play"), calls);
            tap(field(settings, "soundToggle"));
            // Both the live flag and the saved "sound" value must be off.
            assertFalse(AudioManager.isSoundEnabled() || prefs.getBoolean("sound", true));

            tap(field(settings, "consentButton"));
            assertEquals(1, ConsentManager.getInstance().getTimesShown());
            tap(field(settings, "aboutButton"));
            // The about message holds exactly one label, creditsText[0].
            assertEquals(LocalizedText.creditsText[0] + "|", texts(pending().get(0)));
            tap(field(pending().get(0), "okButton"));
            tap(field(settings, "rateButton"));
            // Rating saves "voted" as true and starts the store intent checked after play returns.
            assertTrue(prefs.getBoolean("voted", false));
            tap(field(settings, "closeButton"));
            assertTrue(pending().isEmpty());

            // Level select, id 3, has its own settings button; once "voted" is saved, the settings
            // it opens have no rate button.
            SceneManager.getInstance().switchTo(3);
            frames(60);
            tap(field(currentScene(), "settingsButton"));
            assertNull(field(pending().get(0), "rateButton"));
        });
        // The intent started by the rate tap is read from the activity's Robolectric shadow.
        Intent vote = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vote.getAction());
        assertEquals("market://details?id=com.dalvatix.farm_adventure_match_2", vote.getDataString());
    }

    @Test
    public void mapPagesElevenPacksLockedByStarsAndOpensAPack() {
        play(() -> {
            // Three stars on each of the first five levels of pack 0 give 15 stars.
            for (int i = 0; i < 5; i++)
                GameData.getInstance().setStars(0, i, 3);
            closeRewardAndIntro();
            tap(field(currentScene(), "playButton"));
            SceneNode map = currentScene();
            List<LevelPopup> packs = field(map, "pageItems");
            assertEquals(11, packs.size());

            // Eleven taps for ten steps: the extra tap shows that the page stops at 10, the last
            // of the 11 packs.
            for (int i = 0; i < 11; i++)
                tap(field(map, "nextButton"));
            assertEquals(10, (int) field(map, "currentPage"));
            // Tapping a locked pack leaves the map, id 4, current.
            tap(packs.get(10)); // locked
            assertEquals(4, SceneManager.getInstance().getCurrentId());
            // "|120|" must match a whole label: pack 1 needs 135 stars, less the 15 won, leaves
            // 120.
            assertTrue(texts(packs.get(1)).contains("|120|")); // 135 stars open pack 1; 15 won
            for (int i = 0; i < 10; i++)
                tap(field(map, "prevButton"));
            tap(packs.get(0));
            assertEquals(3, SceneManager.getInstance().getCurrentId());
            // Opening pack 0 goes to level select, id 3, with LevelState.type set to 0.
            assertEquals(0, LevelState.getInstance().type);
        });
    }

    @Test
    public void levelSelectPagesLocksShowsStarsOpensLevelsAndTheShop() {
        play(() -> {
            // Levels at index 0 to 11 get three stars and index 12 gets two, so index 13 is the
            // next level to play.
            for (int i = 0; i < 13; i++)
                GameData.getInstance().setStars(0, i, i == 12 ? 2 : 3);
            closeRewardAndIntro();
            SceneManager.getInstance().switchTo(3);
            frames(60);
            SceneNode select = currentScene();
            List<StarPopup> shown = field(select, "visibleButtons");
            assertEquals(12, shown.size());
            // Pages hold 12 buttons and open on the page of the next level, index 13, so page 1
            // shows index 12 first.
            assertEquals(12, shown.get(0).getLevelIndex()); // the page of the next level, 14
            int bright = 0;
            // Only won stars are drawn with the star texture at full alpha; index 12 has two.
            for (SceneNode star : GameDriver.<List<SceneNode>>field(shown.get(0), "children"))
                if (star.getTexture() == InterfaceRegions.star && star.getAlpha() == 1f)
                    bright++;
            assertEquals(2, bright);

            // Index 14 is locked while index 13 is unplayed, so tapping it shows the
            // previous-levels message.
            tap(shown.get(2));
            assertEquals(LocalizedText.previousLevelsRequiredMessage[0] + "|", texts(pending().get(0)));
            tap(field(pending().get(0), "okButton"));
            // The StatsPanel is found among the scene's children by type, and its items button
            // opens the coin shop.
            for (SceneNode child : GameDriver.<List<SceneNode>>field(select, "children"))
                if (child instanceof StatsPanel)
                    tap(field(child, "itemsButton"));
            assertTrue(pending().get(0) instanceof CoinShopStage);
            // Clearing the shop lets the next taps reach the page beneath it.
            EffectManager.getInstance().clear();

            // Index 13, the next level, is open and leads to id 2.
            tap(shown.get(1));
            assertEquals(2, SceneManager.getInstance().getCurrentId());
            SceneManager.getInstance().switchTo(3);
            frames(60);
            // One page back shows index 0, level 1, whose button leads to its tutorial.
            tap(field(currentScene(), "prevButton"));
            tap(GameDriver.<List<StarPopup>>field(currentScene(), "visibleButtons").get(0));
            assertEquals(5, SceneManager.getInstance().getCurrentId()); // level 1's tutorial
        });
    }

    @Test
    public void resumeKeepsThePausedTrackWithMusicOffAndReloadsALostOne() {
        play(() -> {
            Music theme = AudioManager.menuTheme;
            AudioManager.setMusicEnabled(false, false);
            // With music off, a pause and resume keep the same menu theme object, and it stays
            // current.
            Gdx.app.getApplicationListener().pause();
            Gdx.app.getApplicationListener().resume();
            assertSame(theme, AudioManager.menuTheme);
            assertSame(theme, field(new AudioManager(), "currentMusic"));

            AudioManager.setMusicEnabled(true, false);
            List<String> calls = new ArrayList<>();
            Music lost = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[]{Music.class},
                    (proxy, method, args) -> { calls.add(method.getName()); return method.getReturnType() == boolean.class ? false : null; });
            AudioManager.menuTheme = lost;
            setStatic(AudioManager.class, "currentMusic", lost);
            // On resume the lost track is disposed, a new menu theme takes its place, and the new
            // one becomes current.
            Gdx.app.getApplicationListener().resume();
            assertTrue(calls.contains("dispose"));
            assertNotSame(lost, AudioManager.menuTheme);
            assertSame(AudioManager.menuTheme, field(new AudioManager(), "currentMusic"));
        });
    }

    @Test
    public void progressAndSettingsSurviveARestart() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        GameData data = GameData.getInstance();
        data.init();
        data.setStars(0, 0, 3);
        data.setLastLevelPack(1);
        data.rateApp();
        AudioManager.setMusicEnabled(false, true);
        // Only the in-memory singletons are dropped, so anything seen in the next start must come
        // from what was saved above.
        freshProcess();

        play(() -> {
            // Music saved as off means no track is current at start.
            assertNull(field(new AudioManager(), "currentMusic"));
            closeRewardAndIntro();
            tap(field(currentScene(), "settingsButton"));
            assertNull(field(pending().get(0), "rateButton"));
            assertFalse(GameDriver.<ToggleButtonPopup>field(pending().get(0), "musicToggle").isEnabled());
            EffectManager.getInstance().clear();
            tap(field(currentScene(), "playButton"));
            // The map opens on page 1, the saved last pack.
            assertEquals(1, (int) field(currentScene(), "currentPage"));
            // Set directly instead of through the map, matching what opening pack 0 sets.
            LevelState.getInstance().type = 0;
            SceneManager.getInstance().switchTo(3);
            frames(60);
            List<StarPopup> shown = field(currentScene(), "visibleButtons");
            assertEquals(3, GameData.getInstance().getStars(0, 0));
            // With only level 1 won, level 2 is open and level 3 stays locked.
            assertFalse(shown.get(1).isLocked()); // level 2 open, 3 locked
            assertTrue(shown.get(2).isLocked());
        });
    }
}
