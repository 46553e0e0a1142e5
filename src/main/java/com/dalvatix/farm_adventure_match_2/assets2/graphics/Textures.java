/*
 * Loads every image the game draws from the internal graphics folder into static Texture fields,
 * then has the region classes cut them up. loadTextures must run first, because InterfaceRegions,
 * GridRegions and AdventureRegions read these fields when loadAllRegions calls them, and before
 * that every field is null. The grid and interface atlases get mipmaps; the menu background,
 * displacement and adventure images are loaded plain.
 */
package com.dalvatix.farm_adventure_match_2.assets2.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Textures
{
    // Текстуры для интерфейса
    public static Texture interfaceATexture;
    public static Texture interfaceFTexture;
    public static Texture interfaceGTexture;
    public static Texture interfaceBTexture;
    public static Texture interfaceCTexture;
    public static Texture interfaceDTexture;
    public static Texture interfaceETexture;

    // Текстуры сетки
    public static Texture gridATexture;
    public static Texture gridBTexture;

    public static Texture displacementTexture;
    public static Texture adventuresATexture;
    public static Texture adventuresBTexture;

    public static Texture adventuresCTexture;
    public static Texture adventuresDTexture;
    public static Texture adventuresETexture;
    public static Texture adventuresFTexture;

    // Фоновое изображение
    public static Texture backgroundMenu;

    private static Texture loadTexture(String path)
    {
        // Paths are relative to graphics/ in the internal assets, so
        // backgrounds/BackgroundMenu.jpg resolves to graphics/backgrounds/BackgroundMenu.jpg.
        // Linear filtering for both minification and magnification smooths scaled drawing.
        final Texture texture = new Texture(Gdx.files.internal("graphics/" + path));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public static void loadTextures()
    {
        // Загружаем задний фон
        backgroundMenu = loadTexture("backgrounds/BackgroundMenu.jpg");

        // Для сетки
        gridATexture = loadMipmapTexture("GridA.png");
        gridBTexture = loadMipmapTexture("GridB.png");

        // Для интерфейса
        interfaceATexture = loadMipmapTexture("InterfaceA.png");
        interfaceBTexture = loadMipmapTexture("InterfaceB.png");
        interfaceCTexture = loadMipmapTexture("InterfaceC.png");
        interfaceDTexture = loadMipmapTexture("InterfaceD.png");
        interfaceETexture = loadMipmapTexture("InterfaceE.png");
        interfaceFTexture = loadMipmapTexture("InterfaceF.png");
        interfaceGTexture = loadMipmapTexture("InterfaceG.png");

        displacementTexture = loadTexture("Displacement.jpg");
        adventuresATexture = loadTexture("AdventuresA.jpg");
        adventuresBTexture = loadTexture("AdventuresB.jpg");

        adventuresCTexture = loadTexture("AdventuresC.jpg");
        adventuresDTexture = loadTexture("AdventuresD.jpg");

        adventuresETexture = loadTexture("AdventuresE.jpg");

        adventuresFTexture = loadTexture("AdventuresF.jpg");
    }
    private static Texture loadMipmapTexture(String path)
    {
        // The true argument makes libGDX generate mipmaps, which the MipMapLinearLinear
        // minification filter samples between. Without them that filter would have no smaller
        // levels to read.
        final Texture texture = new Texture(Gdx.files.internal("graphics/" + path), true);
        texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        return texture;
    }
    public static void loadAllRegions()
    {
        // The three region loaders read only Textures fields, not each other's, so their order
        // among themselves does not matter; only their place after loadTextures does.
        InterfaceRegions.loadInterface();
        GridRegions.loadGrid();
        AdventureRegions.loadAdventures();
    }
}
