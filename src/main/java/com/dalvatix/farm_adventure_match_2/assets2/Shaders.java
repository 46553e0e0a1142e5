/*
 * Creates the sprite batch's default program and the named effect programs, each compiled from a
 * vertex and fragment file pair under shaders/. Every field starts null until loadShaders runs;
 * the ShaderEffect subclasses read their program from these fields in their constructors.
 */
package com.dalvatix.farm_adventure_match_2.assets2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Shaders {
	public static ShaderProgram defaultShader;
	public static ShaderProgram horizontalLightShader;
    public static ShaderProgram colorBonusShader;
    public static ShaderProgram splashBonusShader;
    public static ShaderProgram gemLightningShader;
    public static ShaderProgram horizontalBonusShader;
    public static ShaderProgram verticalBonusShader;
    public static ShaderProgram horizontalAppearingShader;

    public static ShaderProgram horizontalLightningShader;
    public static ShaderProgram verticalLightningShader;

    /**
     * For name HorizontalBonus this reads shaders/HorizontalBonus.vert and
     * shaders/HorizontalBonus.frag.
     */
    private static ShaderProgram loadShader(String name) {
        return new ShaderProgram(Gdx.files.internal("shaders/" + name + ".vert"),Gdx.files.internal("shaders/" + name + ".frag"));
    }
	
	public static void loadShaders() {
		// A new program matching the one SpriteBatch uses when no shader is set.
		defaultShader = SpriteBatch.createDefaultShader();
        horizontalBonusShader = loadShader("HorizontalBonus");
		horizontalLightShader = loadShader("HorizontalLight");
        verticalBonusShader = loadShader("VerticalBonus");
        splashBonusShader = loadShader("SplashBonus");
        colorBonusShader = loadShader("ColorBonus");
        gemLightningShader = loadShader("GemLightning");
        horizontalAppearingShader = loadShader("HorizontalAppearing");
        horizontalLightningShader = loadShader("HorizontalLightning");
       verticalLightningShader = loadShader("VerticalLightning");
	}
}
