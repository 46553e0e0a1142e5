package com.dalvatix.farm_adventure_match_2.core;

import android.content.Context;
import android.content.SharedPreferences;

public class GameUtils
{
    private static SharedPreferences preferences;

    /**
     * The start hands in the activity, whose preferences hold the saved game.
     */
    public static void init(Context context)
    {
        // Until this runs, getPreferences returns null.
        preferences = context.getSharedPreferences("game", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences()
    {
        return preferences;
    }

    /**
     * Whether the pointer is inside the rectangle (y grows downward).
     */
    public static boolean isPointerInside(float x, float y, float width, float height)
    {
        float pointerX = GameFlags.getPointerX();
        float pointerY = GameFlags.getPointerY();
        // Points on an edge count as inside; y is the top edge because y grows downward.
        return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
    }
}
