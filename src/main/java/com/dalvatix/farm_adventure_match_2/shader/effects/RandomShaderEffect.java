/*
 * Drives the horizontal or vertical lightning program with a random seed, speed and part size
 * chosen per instance, so two instances differ in timing and size. Each apply advances the phase,
 * binds the displacement texture on unit 1 and writes the uniforms.
 */
package com.dalvatix.farm_adventure_match_2.shader.effects;

import com.dalvatix.farm_adventure_match_2.assets2.Shaders;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class RandomShaderEffect extends ShaderEffect {
    private float phaseStep;
    private float random;
     private float size;
     private float phase;

    public RandomShaderEffect(boolean isHorizontal) {
        super();
        setShader(isHorizontal ? Shaders.horizontalLightningShader : Shaders.verticalLightningShader);
        this.random = (float) Math.random();
        // phaseStep falls in [0.015, 0.03) and size in [0.05, 0.15).
        this.phaseStep = 0.015f + 0.015f * (float) Math.random();
        this.size = 0.05f + 0.1f * (float) Math.random();
    }

    @Override
    public void apply() {
        this.phase += this.phaseStep;
        // Keeps the phase in [0, 2π); e.g. 6.29 becomes about 0.0068.
        if (this.phase >= Math.PI * 2) this.phase -= Math.PI * 2;
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.displacementTexture.bind();
        // Unit 0 is made active again so later binds go to the sprite texture unit.
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        setFloat("u_dt", phase);
        setFloat("u_random", random);
        setFloat("u_part_size", size);
        setInt("u_texture_disp", 1);
    }
}
