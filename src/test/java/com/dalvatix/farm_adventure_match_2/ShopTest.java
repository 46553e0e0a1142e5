/*
 * Tests of CoinShopStage as the player uses it, driven through GameDriver. The static helpers work
 * as follows. open builds the shop for a tab (0 for items, 1 for gold), queues it in EffectManager
 * and advances 30 frames. message and text read label text out of scene nodes through
 * GameDriver.field. The items test buys with gold, then fails to buy and lands on the gold tab.
 * The gold test checks three things: the first tap only signs in, gold is granted only for
 * purchases held in BillingService.purchases, and a purchase result delivered twice is granted
 * once.
 */
package com.dalvatix.farm_adventure_match_2;

import static com.dalvatix.farm_adventure_match_2.GameDriver.field;
import static com.dalvatix.farm_adventure_match_2.GameDriver.frames;
import static com.dalvatix.farm_adventure_match_2.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.social.CloudStore;
import com.dalvatix.farm_adventure_match_2.social.GamesManager;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.CoinShopStage;
import com.store.billing.service.BillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The shop as the gold panel opens it, in the game's window. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * The frames run before the shop's fields are read by the callers.
     */
    static CoinShopStage open(int tab) {
        CoinShopStage shop = new CoinShopStage(tab);
        EffectManager.getInstance().addPending(shop);
        frames(30);
        return shop;
    }

    /** The text of the message on top. */
    static String message() throws Exception {
        // The popup on top is the first entry of EffectManager's "pending" list. Its text is taken
        // from its first TextLabel child.
        return text(GameDriver.<List<SceneNode>>field(EffectManager.getInstance(), "pending").get(0));
    }

    /**
     * Only direct children are searched, and the first TextLabel wins. The method returns null
     * when the node has no TextLabel child.
     */
    static String text(SceneNode node) throws Exception {
        for (SceneNode child : GameDriver.<List<SceneNode>>field(node, "children"))
            if (child instanceof TextLabel)
                return ((TextLabel) child).getText();
        return null;
    }

    @Test
    public void itemsTabSellsForGoldAndSendsAShortPlayerToTheGoldTab() {
        GameDriver.play(() -> {
            GameData data = GameData.getInstance();
            // Adding the difference sets gold to exactly 100, whatever the daily reward left.
            data.addGold(100 - data.getGold()); // the daily reward's chests may hold gold
            CoinShopStage shop = open(0);
            List<SceneNode> items = field(shop, "levelButtons");
            TextLabel info = field(shop, "infoLabel");
            int stock = data.getItemCount(1); // the daily reward's chests may have added some

            // Item 1 costs 60, so one purchase takes gold from 100 to 40.
            assertEquals("60", text(items.get(1)));
            tap(items.get(1));
            assertEquals("Allows you to swap any two fruits!\nIn stock: " + stock, info.getText());
            tap(GameDriver.<SceneNode>field(shop, "buyButton"));
            assertEquals(40, data.getGold());
            assertEquals(stock + 1, data.getItemCount(1));
            assertTrue(info.getText().endsWith("In stock: " + (stock + 1)));

            // With 40 gold left, the second purchase fails: gold and stock stay the same, mode
            // turns to 1 (the gold tab), and the shortage message is shown.
            tap(GameDriver.<SceneNode>field(shop, "buyButton"));
            assertEquals(40, data.getGold());
            assertEquals(stock + 1, data.getItemCount(1));
            assertEquals(1, (int) GameDriver.<Integer>field(shop, "mode"));
            assertEquals("You have not enough coins!\nYou can get it in the store!", message());
        });
    }

    @Test
    public void goldTabSignsInFirstThenGrantsOnlyPurchasesTheStoreHolds() {
        GameDriver.play(() -> {
            // BillingManager's activity is used so onActivityResult reaches the same billing code
            // the shop uses.
            MainActivity activity = field(com.dalvatix.farm_adventure_match_2.social.BillingManager.getInstance(), "activity");
            GameData data = GameData.getInstance();
            CoinShopStage shop = open(1);
            SceneNode gold1 = GameDriver.<List<SceneNode>>field(shop, "priceLabels").get(0);
            int gold = data.getGold();

            // The first tap only signs in. The second tap finds no held purchase, so gold does not
            // change.
            tap(gold1);
            assertTrue(GamesManager.getInstance().isSignedIn());
            tap(gold1);
            assertEquals(gold, data.getGold());

            // gold_1 grants 400 and consumes its purchase, which empties the list.
            BillingService.purchases.add("{\"productId\":\"gold_1\",\"purchaseToken\":\"a\"}");
            tap(gold1);
            assertEquals(gold + 400, data.getGold());
            assertTrue(BillingService.purchases.isEmpty());
            assertEquals("Thanks for purchase!", message());

            String bought = "{\"productId\":\"gold_3\",\"purchaseToken\":\"b\"}";
            BillingService.purchases.add(bought);
            Intent result = new Intent().putExtra("INAPP_PURCHASE_DATA", bought);
            // Request code 1001 is the one this billing result is delivered under. The same result
            // is sent twice, but gold rises only once. gold_3 adds 1350, so the running total is
            // gold + 400 + 1350 = gold + 1750.
            activity.onActivityResult(1001, Activity.RESULT_OK, result);
            activity.onActivityResult(1001, Activity.RESULT_OK, result);
            assertEquals(gold + 1750, data.getGold());
            assertFalse(BillingService.purchases.contains(bought));
            // The cloud copy holds the same total, so the grant was also pushed to CloudStore.
            assertEquals(gold + 1750, CloudStore.load(GamesManager.LOCAL_PLAYER_ID).get("gold"));
        });
    }
}
