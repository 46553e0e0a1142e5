/*
 * Lets the player pick an adventure pack from eleven LevelPopup items, one per page, with arrows
 * to step between them. The starting page is GameData's last level pack, which LevelSelectScene
 * stores from LevelState's pack type, so a pack number doubles as a page index. showCurrentPage
 * removes every item and adds back only the current one, then updateArrows hides whichever arrow
 * would leave the range.
 */
package com.dalvatix.farm_adventure_match_2.scenes;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.Textures;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.actors.ScaledActor;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu.LevelPopup;
import java.util.ArrayList;

public class PagedScene extends SceneBase
{
    // Кнопка возврата
    private PopupPanel backButton;

    private SceneNode background;

    private PopupPanel prevButton;
    private PopupPanel nextButton;

    // Элементы интерфейса
    private ArrayList<LevelPopup> pageItems = new ArrayList<>();
    private int currentPage = 0;

    public PagedScene()
    {
        // задний фон
        addBackground();

        // Заголовок
        addHeader();

        // Элементы страниц и кнопки
        addButtons();

        // This is set after addButtons, so the showCurrentPage call below recomputes the arrows,
        // through updateArrows, for the restored page rather than for page 0.
        currentPage = GameData.getInstance().getLastLevelPack();
        showCurrentPage();
    }
    private void showCurrentPage()
    {
        // Убираем все предыдущие элементы
        for (int i = 0; i < pageItems.size(); i++)
            removeChild(pageItems.get(i));

        // The loop below runs at most once, so only the item at currentPage is shown, centred at
        // (0.5, 0.45). The size check means a page index past the last item shows nothing rather
        // than throwing.
        int x = 0;

        // берем только текущую страницу
        for (int i = currentPage; i < currentPage + 1 && i < pageItems.size(); i++)
        {
            LevelPopup pagedElementPopup = pageItems.get(i);

            addChild(pagedElementPopup);

            pagedElementPopup.setCenteredPosition(0.5f + 0.3f * x, 0.45f);
            x += 1;
        }

        updateArrows();
    }
    /**
     * Page 0 hides the previous arrow, and page 10, the last of the eleven items, hides the next
     * arrow.
     */
    private void updateArrows()
    {
        if (prevButton != null)
            prevButton.setHidden(currentPage == 0, true);

        if (nextButton != null)
            nextButton.setHidden(currentPage == pageItems.size() - 1, true);
    }
    private void addHeader()
    {
        // Заголовок
        TextLabel label = new TextLabel(Fonts.fontLarge, LocalizedText.selectAdventureTitle[LocalizedText.currentIndex]);
        addChild(label);
        label.setCenteredPosition(0.5f, 0.075f);
    }
    private void addBackground()
    {
        background = new ScaledActor(Textures.backgroundMenu);
        addChild(background);
    }
    private void addButtons()
    {
        createPageItems();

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

        updateArrows();
    }
    private void createPageItems()
    {
        // Builds eleven popups with indices 0 to 10. This count sets the last page that update and
        // updateArrows allow.
        for (int i = 0; i < 11; i++)
        {
            LevelPopup pagedElement = new LevelPopup(i, 0.65f);

            pageItems.add(pagedElement);
        }
    }

    @Override
    public void update()
    {
        // This is the same freeze as in LevelSelectScene: while anything is pending in
        // EffectManager, only the background updates.
        if (!EffectManager.getInstance().isEmpty())
        {
            background.update();
            return;
        }

        super.update();

        if (backButton.isClicked())
            SceneManager.getInstance().switchTo(1);

        // currentPage moves by one only within 0 to 10, so clicks at either edge change nothing.
        if (nextButton != null && nextButton.isClicked())
            if (currentPage < pageItems.size() - 1)
            {
                currentPage++;
                showCurrentPage();
            }

        if (prevButton != null && prevButton.isClicked())
            if (currentPage > 0)
            {
                currentPage--;
                showCurrentPage();
            }
    }
}
