package com.dalvatix.farm_adventure_match_2;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.core.GameFlags;
import com.dalvatix.farm_adventure_match_2.device.GameWindow;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Plays the game as a player would: MainActivity started as Android starts it, its game in the
 * window, and a script run on the game's thread after the first frame, which steps frames and taps
 * with a fake pointer (y down, as GameFlags has it).
 */
public class GameDriver {

    public interface Script {
        void run() throws Exception;
    }

    public static MainActivity play(Script script) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-slot array because the lambda can only capture effectively final locals.
        final Throwable[] error = {null};
        // The script runs on the game's thread, so its failure is caught there and kept in error,
        // then rethrown here to fail the test.
        GameWindow.show(activity, 1, () -> {
            try {
                script.run();
            } catch (Throwable t) {
                error[0] = t;
            }
        });
        if (error[0] != null)
            throw new AssertionError(error[0]);
        return activity;
    }

    /** Runs count frames of 1/60 s with the pointer up. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Set on every frame, since a test may have left a longer frame time, such as 1 s.
            GameConfig.setFrameTime(1 / 60f);
            // Pointer up at -1, -1, so no node sees a touch.
            GameFlags.setPointer(-1, -1, false, false);
            SceneManager.getInstance().update();
        }
    }

    /** Touches the point for one frame, then lets 60 frames pass. */
    public static void tap(float x, float y) {
        GameConfig.setFrameTime(1 / 60f);
        // The fourth flag is true only on a press's first frame, as in MenuJobsTest.hold.
        GameFlags.setPointer(x, y, true, true);
        SceneManager.getInstance().update();
        // 60 frames at 1/60 s give what the tap started one second to run.
        frames(60);
    }

    public static void tap(SceneNode node) {
        tap(node.getCenterX(), node.getCenterY());
    }

    /** Reads a field the scene keeps to itself, by name, up its class chain. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // Walks up to Object; the first class that declares the name wins, so a subclass field
        // hides one of the same name above it.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // The cast is unchecked: a wrong T fails where the caller uses the value.
                // Primitive fields come back boxed.
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static SceneNode currentScene() throws Exception {
        return field(SceneManager.getInstance(), "currentScene");
    }
}
