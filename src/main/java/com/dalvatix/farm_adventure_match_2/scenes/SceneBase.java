/*
 * Common base for scenes. Its constructor calls resetSize, which runs before any subclass field
 * initializer or constructor body.
 */
package com.dalvatix.farm_adventure_match_2.scenes;

import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

public abstract class SceneBase extends SceneNode
{
    public SceneBase()
    {
        resetSize();
    }
}
