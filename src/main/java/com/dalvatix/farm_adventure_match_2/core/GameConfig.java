package com.dalvatix.farm_adventure_match_2.core;

/**
 * Screen size, the frame time that the game loop sets each frame, and the build flags.
 */
public class GameConfig
{
    /**
     * These defaults hold only until create() stores the real size.
     */
    public static float screenWidth = 720f;
    public static float screenHeight = 1280f;

    // Elapsed time of the last frame in 1/60 s units
    public static float deltaTime = 1f;

    // Release build: no test, debug or cheat modes
    public static final boolean isDebug = false;
    public static final boolean isTest = false;
    public static final boolean isBeta = false;
    public static final boolean isDemo = false;
    public static final boolean isPreview = false;
    public static final boolean clearOnStart = false;
    public static final boolean cheatFillBoard = false;
    public static final boolean cheatGold = false;
    public static final boolean cheatBonuses = false;

    public static void setScreenSize(float width, float height)
    {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Sets deltaTime from the seconds the last frame took. A long frame (the first
     * after loading) counts as at most 3 units, so that each step the scenes take stays small.
     */
    public static void setFrameTime(float seconds)
    {
        // Example: a 1/60 s frame gives 1 and a 1/30 s frame gives 2, while a half-second frame
        // would give 30 and is capped to 3.
        deltaTime = Math.min(seconds * 60f, 3f);
    }
}
