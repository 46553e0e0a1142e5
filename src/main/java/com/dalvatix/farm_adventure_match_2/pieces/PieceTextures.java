/*
 * Maps a bonus hit type to the shader that GamePiece.attach applies: types 0 and 5 use the default
 * shader, and 1 to 4 each use their own bonus shader.
 */
package com.dalvatix.farm_adventure_match_2.pieces;

import com.dalvatix.farm_adventure_match_2.assets2.Shaders;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class PieceTextures
{
    public static ShaderProgram shaderForHitType(int value)
    {
        switch(value)
        {
            case 0:
            
                return Shaders.defaultShader;
              
            case 1:
                
                return Shaders.horizontalBonusShader;
              
            case 2:
                
                return Shaders.verticalBonusShader;
               
            case 3:
                
                return Shaders.splashBonusShader;
               
            case 4:
                
                return Shaders.colorBonusShader;
                
                
            case 5:
                
                return Shaders.defaultShader;
           
            
        }
        
        // Any value outside 0 to 5 returns null.
        return null;
    }
}
