package com.dalvatix.farm_adventure_match_2.scenes;

import com.dalvatix.farm_adventure_match_2.screens.game.ResultScene;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.TierFive;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.TierFour;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.TierOne;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.TierThree;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.TierTwo;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.TierZero;

public class SceneFactory
{
    /**
     * Type numbers 1 to 10 map to scenes. Any other value throws Error, which a catch of Exception
     * does not stop.
     */
    public static SceneBase createScene(int type)
    {
        switch (type)
        {
            case 1:
                return new LevelScene();
            case 2:
                return new ResultScene();
            case 3:
                return new LevelSelectScene();
            case 4:
                return new PagedScene();
            case 5:
                return new TierZero();
            case 6:
                return new TierOne();
            case 7:
                return new TierTwo();
            case 8:
                return new TierThree();
            case 9:
                return new TierFour();
            case 10:
                return new TierFive();
            default:
                throw new Error("Неправильный тип сцены");
        }
    }
}
