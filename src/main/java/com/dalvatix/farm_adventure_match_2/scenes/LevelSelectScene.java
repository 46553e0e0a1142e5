/*
 * Shows the levels of the current pack as pages of twelve buttons, with arrows to turn pages. The
 * constructor records the pack in GameData, builds one StarPopup per level up front, and opens the
 * page holding the next level by progress. showPage then swaps which buttons are children of the
 * scene. Each update polls the back, shop and arrow buttons and then the visible level buttons,
 * unless EffectManager holds something, in which case only the background updates.
 */
package com.dalvatix.farm_adventure_match_2.scenes;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.layout.TileLayout;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.scene.actors.ScaledActor;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu.StarPopup;
import com.dalvatix.farm_adventure_match_2.ui.menu.StatsPanel;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.ShopMenuStage;

import java.util.ArrayList;

public class LevelSelectScene extends SceneBase
{
    // Фоновое изображение
    private ScaledActor background;

    // Кнопка возврата
    private PopupPanel backButton;

    private PopupPanel prevButton;
    private PopupPanel nextButton;

    private PopupPanel settingsButton;

    // Кнопки
    private ArrayList<StarPopup> levelButtons = new ArrayList<>();
    /**
     * The part of levelButtons that showPage has added as children. Only these buttons are polled
     * for clicks.
     */
    private ArrayList<StarPopup> visibleButtons = new ArrayList<>();

    private int currentPage = 0;
    private int pageCount = 0;

    public LevelSelectScene()
    {
        // PagedScene reads this value back as its starting page, so returning there opens this
        // pack.
        GameData.getInstance().setLastLevelPack(LevelState.getInstance().type);

        AudioManager.playMusic(AudioManager.menuTheme);

        // задний фон
        addBackground();

        //обновляем страницы
        refreshLevels();

        addButtons();

        addStatsPanel();
    }
    /**
     * pageCount is a ceiling division by 12: 25 levels give (25 + 11) / 12 = 3 pages, and 24
     * levels give 2.
     */
    private void refreshLevels()
    {
        // Обновляем количество страниц (12 уровней максимум на странице)
        pageCount = (TileLayout.getLevelCount(LevelState.getInstance().type) + 11) / 12;

        for (int i = 0; i < levelCount(); i++)
        {
            // Позиция кнопки на странице
            int buttonPositionCurrentPage = i % 12;
            int column = buttonPositionCurrentPage % 3;
            int row = buttonPositionCurrentPage / 3;

            // Подготавливаем кнопку уровня
            StarPopup levelSelectButton = createLevelButton(LevelState.getInstance().type, i);
            // Three columns at x 0.2, 0.5 and 0.8, and four rows from y 0.275 in steps of 0.15.
            // Level 13 has slot 1, which is column 1, row 0, centred at (0.5, 0.275). Slots repeat
            // on every page, so buttons on different pages share positions.
            levelSelectButton.setCenteredPosition(0.2f + 0.3f * column, 0.275f + 0.15f * row);
            levelButtons.add(levelSelectButton);
        }

        showPage(getProgressPage());
    }
    // Страница, на которой находится следующий уровень по прогрессу
    private int getProgressPage()
    {
        // Returns the page of the level after the progress index. Progress 11 gives (11 + 1) / 12
        // = page 1, which starts at level 12. A result past the last page is clamped by showPage.
        return (GameData.getInstance().getProgressIndex(LevelState.getInstance().type) + 1) / 12;
    }
    private int levelCount()
    {
        return TileLayout.getLevelCount(LevelState.getInstance().type);
    }
    private void addBackground()
    {
        background = new ScaledActor();
        addChild(background);
    }
    private void updateVisibleButtons()
    {
        // A locked button is hidden, so isClicked ignores it; its touch is read directly instead.
        for (StarPopup levelButton : visibleButtons)
            if (levelButton.isClicked() || (levelButton.isLocked() && levelButton.isJustTouched()))
                onLevelClicked(levelButton);
    }
    /**
     * Levels up to the progress index plus one are open. With progress 4, levels 0 to 5 are
     * unlocked and levels 6 and later are locked.
     */
    private StarPopup createLevelButton(int levelType, int levelIndex)
    {
        // Проверка, что данный уровень доступен
        boolean locked = levelIndex > GameData.getInstance().getProgressIndex(levelType) + 1;

        // Количество полученных звезд на уровне
        int stars = GameData.getInstance().getStars(levelType, levelIndex);

        // Размещаем целую панель
        return new StarPopup(this, 0.2f, levelType, levelIndex, stars, locked);
    }
    private void addStatsPanel()
    {
        StatsPanel panel = new StatsPanel(this, 0.65f);
        panel.setCenteredPosition(0.5f, 0.035f);
    }
    private void showPage(int page)
    {
        // With at least one page, the clamping keeps page inside 0 to pageCount - 1, so callers
        // may pass any value.
        if (page < 0)
            page = 0;
        if (page >= pageCount)
            page = pageCount - 1;

        currentPage = page;

        // Убираем все предыдущие элементы
        for (StarPopup levelButton : visibleButtons)
            removeChild(levelButton);

        visibleButtons.clear();

        for (int i = page * 12; i < (page + 1) * 12; i++)
        {
            // The last page may be partial. With 25 levels, page 2 covers indices 24 to 35, and
            // the loop stops after adding level 24.
            if (i >= TileLayout.getLevelCount(LevelState.getInstance().type))
                return;

            visibleButtons.add(levelButtons.get(i));
            addChild(levelButtons.get(i));
        }
    }
    private void addButtons()
    {
        backButton = new PopupPanel(InterfaceRegions.interfaceARegionL);
        addChild(backButton);
        backButton.setWidthKeepRatio(0.45f);
        backButton.setCenteredPosition(0.5f, 0.9f);
        backButton.showLabel(Fonts.fontMedium, LocalizedText.menuLabel[LocalizedText.currentIndex].toUpperCase(), 0.5f, 0.5f);

        nextButton = new PopupPanel(InterfaceRegions.nextPageArrow);
        addChild(nextButton);
        nextButton.setWidthKeepRatio(0.15f);
        nextButton.setCenteredPosition(0.85f, 0.9f);

        prevButton = new PopupPanel(InterfaceRegions.prevPageArrow);
        addChild(prevButton);
        prevButton.setWidthKeepRatio(0.15f);
        prevButton.setCenteredPosition(0.15f, 0.9f);

        // Кнопка магазина
        settingsButton = addSpriteNode(InterfaceRegions.interfaceERegionAi, 0.17f, 0.1f, 0.05f);
    }
    protected void onLevelClicked(StarPopup levelSelectButton)
    {
        if (!levelSelectButton.isLocked())
            LevelState.getInstance().setLevel(levelSelectButton.getLevelType(), levelSelectButton.getLevelIndex());
        else
            EffectManager.getInstance().addPending(new ShortMessage(LocalizedText.previousLevelsRequiredMessage[LocalizedText.currentIndex]));
    }
    @Override
    public void update()
    {
        // While EffectManager holds any item, the scene skips super.update and every button check
        // and keeps only the background updating, so nothing under a popup reacts.
        if (!EffectManager.getInstance().isEmpty())
        {
            background.update();
            return;
        }

        super.update();

        // Code 4 is the one SceneFactory.createScene builds as PagedScene.
        if (backButton.isClicked())
            SceneManager.getInstance().switchTo(4);

        if (settingsButton.isClicked())
            EffectManager.getInstance().addPending(new ShopMenuStage(true));

        // These bounds checks and the clamp in showPage both keep currentPage inside the page
        // range.
        if (prevButton != null && prevButton.isClicked())
            if (currentPage > 0)
                showPage(currentPage - 1);

        if (nextButton != null && nextButton.isClicked())
            if (currentPage < pageCount - 1)
                showPage(currentPage + 1);


        // This runs after any page switch, so it polls the buttons of the page now shown.
        updateVisibleButtons();
    }
}
