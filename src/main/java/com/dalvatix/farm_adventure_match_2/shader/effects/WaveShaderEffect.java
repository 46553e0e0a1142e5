/*
 * Drives the gem lightning program with a phase that grows by a caller-chosen step on each apply
 * and wraps at 2π, after binding the displacement texture on unit 1.
 */
package com.dalvatix.farm_adventure_match_2.shader.effects;

import com.dalvatix.farm_adventure_match_2.assets2.Shaders;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class WaveShaderEffect extends ShaderEffect {
    private float phaseStep;
    private float phase;

    /**
     * step is radians per apply call; e.g. 0.05 needs about 126 calls for one full cycle.
     */
    public WaveShaderEffect(float step) {
        super();
        setShader(Shaders.gemLightningShader);
        this.phaseStep = step;
    }

    public void apply() {
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.displacementTexture.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        this.phase += this.phaseStep;
        if (this.phase >= Math.PI * 2) {
            this.phase -= Math.PI * 2;
        }
        setFloat("u_dt", phase);
        // The sampler uniform takes the texture unit index 1, matching the bind above.
        setInt("u_texture_disp", 1);
    }
}
