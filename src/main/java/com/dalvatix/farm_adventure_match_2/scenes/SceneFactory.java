/*
 * Turns an integer scene code into a newly built scene: 1 LevelScene, 2 ResultScene, 3
 * LevelSelectScene, 4 PagedScene, and 5 to 10 the six tutorial scenes. Each call runs the chosen
 * constructor again with all its side effects, such as LevelSelectScene recording its pack in
 * GameData and starting the menu music.
 */
package com.dalvatix.farm_adventure_match_2.scenes;

import com.dalvatix.farm_adventure_match_2.screens.game.ResultScene;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.FlowerTutorial;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.RopeTutorial;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.BonusFruitTutorial;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.WeedTutorial;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.BonusTutorial;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.FruitComboTutorial;

public class SceneFactory
{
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
                return new FruitComboTutorial();
            case 6:
                return new BonusFruitTutorial();
            case 7:
                return new BonusTutorial();
            case 8:
                return new WeedTutorial();
            case 9:
                return new RopeTutorial();
            case 10:
                return new FlowerTutorial();
            // Any other code, including 0 and negative values, throws java.lang.Error, which catch
            // blocks written for Exception do not intercept.
            default:
                throw new Error("Неправильный тип сцены");
        }
    }
}
