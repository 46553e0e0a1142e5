/*
 * Base for per-frame shader effects: a subclass picks a ShaderProgram in its constructor and, in
 * apply, writes uniforms by name through setFloat and setInt. GL uniform calls act on the bound
 * program, so apply must run while this shader is in use.
 */
package com.dalvatix.farm_adventure_match_2.shader.effects;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class ShaderEffect {
    private ShaderProgram shader = null;

    public ShaderProgram getShader() {
        return shader;
    }

    protected void setShader(ShaderProgram shader) {
        this.shader = shader;
    }

    protected void setFloat(String name, float value) {
        this.shader.setUniformf(shader.getUniformLocation(name), value);
    }

    protected void setInt(String name, int value) {
        this.shader.setUniformi(shader.getUniformLocation(name), value);
    }

    public abstract void apply();
}
