package com.dalvatix.farm_adventure_match_2.core;

/**
 * Screen size, the frame-time values that the game loop sets each frame, and the build flags.
 */
public class GameConfig
{
    public static float screenWidth = 720f;
    public static float screenHeight = 1280f;

    /**
     * A screen-size scale for speeds given as fractions: the screen width in pixels.
     */
    public static float speedScale = 720f;

    /**
     * Pieces and backgrounds measure against the screen height.
     */
    public static float bottomLimit = 1280f;

    // Elapsed time of the last frame in 1/60 s units, under each name its callers read
    public static float frameTime = 1f;
    public static float timeStep = 1f;
    public static float frameDelta = 1f;
    public static float deltaTime = 1f;
    public static float delta = 1f;
    public static float frameScale = 1f;
    public static float timeScale = 1f;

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
        speedScale = width;
        bottomLimit = height;
    }

    /**
     * Sets every frame-time value from the seconds the last frame took. A long frame (the first
     * after loading) counts as at most 3 units, so that each step the scenes take stays small.
     */
    public static void setFrameTime(float seconds)
    {
        float units = Math.min(seconds * 60f, 3f);
        frameTime = timeStep = frameDelta = deltaTime = delta = frameScale = timeScale = units;
    }
}
