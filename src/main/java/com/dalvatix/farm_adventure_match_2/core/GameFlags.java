package com.dalvatix.farm_adventure_match_2.core;

/**
 * The pointer as the game loop last saw it: position (y grows downward), whether it is down, and
 * a touch that went down this frame until a node consumes it.
 */
public class GameFlags
{
    /**
     * This stays at -1 until the first frame, which lies outside any rectangle at non-negative
     * coordinates.
     */
    private static float pointerX = -1f;
    private static float pointerY = -1f;
    private static boolean pointerDown = false;
    private static boolean touchPending = false;

    /**
     * Called once a frame by the game loop.
     */
    public static void setPointer(float x, float y, boolean down, boolean justTouched)
    {
        pointerX = x;
        pointerY = y;
        pointerDown = down;
        // This is overwritten every frame, so a touch nobody consumes lasts one frame only.
        touchPending = justTouched;
    }

    public static float getPointerX()
    {
        return pointerX;
    }

    public static float getPointerY()
    {
        return pointerY;
    }

    public static boolean isPointerDown()
    {
        return pointerDown;
    }

    public static boolean isTouchPending()
    {
        return touchPending;
    }

    /**
     * Later readers see no touch for the rest of the frame, until setPointer runs again.
     */
    public static void consumeTouch()
    {
        touchPending = false;
    }
}
