/*
 * Cuts the six adventure textures from Textures into portrait regions 1024 pixels tall. A to E
 * each give a left piece at x 0 and a right piece at x 512, and F gives only its left 512 columns.
 * The regions are built from the static texture fields, so loadAdventures must run after
 * Textures.loadTextures. Textures.loadAllRegions calls it last.
 */
package com.dalvatix.farm_adventure_match_2.assets2.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AdventureRegions
{
    public static TextureRegion adventuresA1;
    public static TextureRegion adventuresA2;

    public static TextureRegion adventuresB1;
    public static TextureRegion adventuresB2;

    public static TextureRegion adventuresE1;
    public static TextureRegion adventuresE2;

    public static TextureRegion adventuresC1;
    public static TextureRegion adventuresC2;

    public static TextureRegion adventuresD1;
    public static TextureRegion adventuresD2;

    public static TextureRegion adventuresF;

    // Каждая текстура делится на левую и правую половины
    public static void loadAdventures()
    {
        adventuresA1 = new TextureRegion(Textures.adventuresATexture, 0, 0, 512, 1024);
        adventuresA2 = new TextureRegion(Textures.adventuresATexture, 512, 0, 512, 1024);

        adventuresB1 = new TextureRegion(Textures.adventuresBTexture, 0, 0, 512, 1024);
        // The right piece of B is 506 pixels wide, not 512, so the two B regions together span
        // 1018 columns rather than 1024.
        adventuresB2 = new TextureRegion(Textures.adventuresBTexture, 512, 0, 506, 1024);

        adventuresC1 = new TextureRegion(Textures.adventuresCTexture, 0, 0, 512, 1024);
        adventuresC2 = new TextureRegion(Textures.adventuresCTexture, 512, 0, 512, 1024);

        adventuresD1 = new TextureRegion(Textures.adventuresDTexture, 0, 0, 512, 1024);
        adventuresD2 = new TextureRegion(Textures.adventuresDTexture, 512, 0, 512, 1024);

        adventuresE1 = new TextureRegion(Textures.adventuresETexture, 0, 0, 512, 1024);
        adventuresE2 = new TextureRegion(Textures.adventuresETexture, 512, 0, 512, 1024);

        adventuresF = new TextureRegion(Textures.adventuresFTexture, 0, 0, 512, 1024);
    }
}
