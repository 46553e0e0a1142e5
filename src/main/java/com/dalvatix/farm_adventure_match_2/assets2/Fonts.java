package com.dalvatix.farm_adventure_match_2.assets2;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Fonts {
    public static BitmapFont fontMedium;
    public static BitmapFont fontSmall;
    public static BitmapFont fontLarge;

    private static BitmapFont createFont(String fontName, float size, float offset, float border) {
        System.out.println("SIZE " + size);
        if (size < 20)
            size *= 1.5f;
        if (GameConfig.screenHeight <= 480 || (border > 0 && border < 1)) {
            offset = 1;
            border = 0;
        }

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + fontName + ".ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.characters = "\u0000ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!?.',:()$/+%-";
        if (LocalizedText.currentIndex == 1)
            parameter.characters += "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщьыъэюя";
        parameter.size = (int) size;
        parameter.shadowOffsetY = parameter.shadowOffsetX = (int) offset;
        parameter.borderWidth = border;
        parameter.color = new com.badlogic.gdx.graphics.Color(0xE8D58AFF);
        parameter.genMipMaps = true;
        parameter.minFilter = Texture.TextureFilter.MipMapLinearLinear;
        parameter.magFilter = Texture.TextureFilter.Linear;

        BitmapFont font = generator.generateFont(parameter);
        generator.dispose();

        return font;
    }

    public static void loadFonts() {
        float scale = GameConfig.screenWidth / 768f;
        if (GameConfig.screenWidth/GameConfig.screenHeight >0.5625f) {
            scale *= 0.5625f/(GameConfig.screenWidth/GameConfig.screenHeight);
        }
        fontSmall = createFont("Font", 32 * scale, 0, 2 * scale);
        fontMedium = createFont("Font", 46 * scale, 0, 3 * scale);
        fontLarge = createFont("Font", 60 * scale, 0, 4 * scale);
    }
}
