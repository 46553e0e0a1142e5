/*
 * Builds the board tile regions from two grid textures: a 16-cell table cut from GridA on a fixed
 * 150-pixel grid, and hand-placed regions from GridB that then also get purpose names. loadGrid
 * must run after Textures.loadTextures and before getGridRegion, because the table and every named
 * field stay null until it runs.
 */
package com.dalvatix.farm_adventure_match_2.assets2.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GridRegions
{
    private static TextureRegion gridRegions[];

    public static  TextureRegion regionA;
    public static  TextureRegion regionB;
    public static  TextureRegion regionC;
    public static  TextureRegion regionD;
    public static  TextureRegion regionE;
    public static  TextureRegion regionF;
    public static  TextureRegion regionG;
    public static  TextureRegion regionH;
    public static  TextureRegion regionI;
    public static  TextureRegion regionJ;
    public static  TextureRegion regionK;
    public static  TextureRegion regionL;
    public static  TextureRegion regionM;
    public static  TextureRegion regionN;

    // Препятствия и бонус по назначению (назначаются в loadGrid из регионов выше)
    public static TextureRegion tile2, tileSwitchOff, tile3, tile4, tile5, tileChildStage0, tileChildStage2, tileDefault, specialRegion;

    // Индекс берётся по модулю количества регионов
    public static TextureRegion getGridRegion(int index)
    {
        // The modulo wraps large indices, so 18 % 16 gives cell 2. The index must not be negative,
        // because Java's % keeps the sign of the left operand and the result would fall outside
        // the array.
        return gridRegions[index % gridRegions.length];
    }

    public static void loadGrid()
    {
        // Регионы сетки из GridA
        gridRegions = new TextureRegion[16];
        for(int i=0; i<gridRegions.length; i++)
        {
            // Six cells per row, 150 pixels each. Cell 13 sits at x (13 % 6) * 150 = 150 and y (13
            // / 6) * 150 = 300. Cells 12 to 15 fill only the first four slots of the third row.
            gridRegions[i] = new TextureRegion(Textures.gridATexture, (i%6) * 150, (i/6) * 150, 150, 150);
        }

        // Регионы из GridB
        regionA = new TextureRegion(Textures.gridBTexture, 0, 0, 152, 152);
        regionB = new TextureRegion(Textures.gridBTexture, 160, 0, 152, 152);
        regionC = new TextureRegion(Textures.gridBTexture, 320, 0, 211, 211);

        regionF = new TextureRegion(Textures.gridBTexture, 0, 160, 153, 153);

        regionH = new TextureRegion(Textures.gridBTexture, 0, 330, 175, 175);
        regionI = new TextureRegion(Textures.gridBTexture, 180, 330, 175, 175);
        regionG = new TextureRegion(Textures.gridBTexture, 360, 330, 175, 175);

        regionD = new TextureRegion(Textures.gridBTexture, 150, 550, 144, 144);
        regionE = new TextureRegion(Textures.gridBTexture, 0, 550, 144, 144);
        regionJ = new TextureRegion(Textures.gridBTexture, 300, 550, 149, 149);
        regionK = new TextureRegion(Textures.gridBTexture, 460, 550, 163, 163);

        regionL = new TextureRegion(Textures.gridBTexture, 550, 0, 197, 197);
        regionM = new TextureRegion(Textures.gridBTexture, 800, 0, 153, 153);
        regionN = new TextureRegion(Textures.gridBTexture, 560, 330, 102, 102);

        // Weed stages are the equal 144 pair, the child stages the equal 175 triple, the rope the large C
        tileSwitchOff = regionD; tile2 = regionE; tileChildStage0 = regionH; tile5 = regionI; tileChildStage2 = regionG;
        // Each purpose name here is a reference to the same TextureRegion object as its letter
        // field, not a copy, so flipping or re-cutting one changes the other.
        tile3 = regionC; tile4 = regionJ; tileDefault = regionF; specialRegion = regionK;
    }
}
