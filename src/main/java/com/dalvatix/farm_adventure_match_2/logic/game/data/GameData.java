/*
 * Keeps the player's saved progress in memory and mirrors it to the app's SharedPreferences: star
 * ratings for each level in 11 packs, five item counters, six tutorial flags, star fill, a rated
 * flag, the last pack and the last daily login day. init must run first, because it allocates the
 * arrays that every getter and setter indexes. It then optionally wipes preferences, loads stored
 * values and applies GameConfig cheat flags. Most mutators write back at once, either settings
 * only or settings plus stars.
 */
package com.dalvatix.farm_adventure_match_2.logic.game.data;

import android.content.SharedPreferences;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.core.GameUtils;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.layout.TileLayout;
import com.dalvatix.farm_adventure_match_2.social.CloudSaveManager;
import com.dalvatix.farm_adventure_match_2.social.GamesManager;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.BallLevelStage;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class GameData {
   private static GameData instance;
   private ArrayList<Boolean> tutorials;
   /**
    * Five counters: indices 0 to 3 are the bonuses read from "bonus_0" to "bonus_3" on import, and
    * index 4 is the gold that getGold returns.
    */
   private ArrayList<Integer> items;
   /**
    * One row per pack, sized by TileLayout.getLevelCount; 0 means the level has no stars yet, and
    * getProgressIndex treats that as not reached.
    */
   private int[][] stars;
   private boolean rated = false;
   private CloudSaveManager cloudSave;
   private int starFill;
   private int lastLevelPack = 0;
   /**
    * Holds the last recorded login as year times 1000 plus day of year, which isNewDay compares
    * against.
    */
   private int dailyDay = 0;

   public static GameData getInstance() {
      if (instance == null) {
         instance = new GameData();
      }

      return instance;
   }

   /**
    * Order matters here. The arrays must exist before loadPrefs fills them, and clearing must come
    * before loading so no stale values are read. Cheats run last so loaded values do not overwrite
    * them.
    */
   public void init() {
      this.initArrays();
      if (GameConfig.clearOnStart) {
         this.clearPreferences();
      }

      this.loadAll();
      this.applyCheats();
   }

   /**
    * writeStars changes only memory, so the filled stars reach preferences when the gold or bonus
    * cheat, or any later mutator, calls saveAll.
    */
   private void applyCheats() {
      if (GameConfig.cheatFillBoard) {
         for(int i = 0; i < 11; ++i) {
            for(int j = 0; j < TileLayout.getLevelCount(i); ++j) {
               this.writeStars(i, j, 3);
            }
         }
      }

      if (GameConfig.cheatGold) {
         this.addGold(99999);
      }

      if (GameConfig.cheatBonuses) {
         for(int i = 0; i <= 3; ++i) {
            this.setItemCount(i, 100);
         }
      }

   }

   private void setItemCount(int item, int count) {
      this.items.set(item, count);
      this.saveAll();
   }

   private void clearPreferences() {
      GameUtils.getPreferences().edit().clear().commit();
   }

   private void initArrays() {
      this.stars = new int[11][];

      for(int i = 0; i < 11; ++i) {
         this.stars[i] = new int[TileLayout.getLevelCount(i)];

         for(int j = 0; j < TileLayout.getLevelCount(i); ++j) {
            this.stars[i][j] = 0;
         }
      }

      this.items = new ArrayList<>();

      for(int i = 0; i < 5; ++i) {
         this.items.add(0);
      }

      this.tutorials = new ArrayList<>();

      for(int i = 0; i < 6; ++i) {
         this.tutorials.add(false);
      }

   }

   private void loadAll() {
      this.loadPrefs();
   }

   /**
    * Values are read only if an earlier saveSettings stored "exists"; otherwise the zeros and
    * false flags from initArrays stay in place.
    */
   private void loadPrefs() {
      SharedPreferences prefs = GameUtils.getPreferences();
      boolean exists = prefs.getBoolean("exists", false);
      if (exists) {
         for(int i = 0; i < 11; ++i) {
            for(int j = 0; j < TileLayout.getLevelCount(i); ++j) {
               this.stars[i][j] = prefs.getInt(this.levelKey(i, j), 0);
            }
         }

         for(int i = 0; i < 5; ++i) {
            this.items.set(i, prefs.getInt("item" + i, 0));
         }

         for(int i = 0; i < 6; ++i) {
            this.tutorials.set(i, prefs.getBoolean("tutor" + i, false));
         }

         this.rated = prefs.getBoolean("voted", false);
         this.lastLevelPack = prefs.getInt("lastlvlpack", 0);
         // A missing key yields -1, so the first isNewDay check after loading reports a new day.
         this.dailyDay = prefs.getInt("dailyday", -1);
         this.starFill = prefs.getInt("starfill", 0);
         AudioManager.setMusicEnabled(prefs.getBoolean("music", true), false);
         AudioManager.setSoundEnabled(prefs.getBoolean("sound", true), false);
      }

   }

   private void saveAll() {
      this.saveSettings();
      this.saveStars();
   }

   private void saveStars() {
      SharedPreferences.Editor edit = GameUtils.getPreferences().edit();

      for(int i = 0; i < 11; ++i) {
         for(int j = 0; j < TileLayout.getLevelCount(i); ++j) {
            edit.putInt(this.levelKey(i, j), this.stars[i][j]);
         }
      }

      edit.apply();
   }

   /**
    * Out-of-range level indices are ignored, and nothing is saved.
    */
   private void writeStars(int packIndex, int levelIndex, int value) {
      if (this.stars.length < packIndex) {
         return;
      }

      if (this.stars[packIndex].length <= levelIndex) {
         return;
      }

      this.stars[packIndex][levelIndex] = value;
   }

   private String levelKey(int packIndex, int levelIndex) {
      return "level" + packIndex + "_" + levelIndex;
   }

   /**
    * Returns the index of the last level before the first zero-star level, or the last index when
    * every level has stars. For example, stars 3,2,0,1 give 1, and a pack whose first level is 0
    * gives -1.
    */
   public int getProgressIndex(int packIndex) {
      for(int i = 0; i < TileLayout.getLevelCount(packIndex); ++i) {
         if (this.stars[packIndex][i] == 0) {
            return i - 1;
         }
      }

      return TileLayout.getLevelCount(packIndex) - 1;
   }

   /**
    * Returns 0 instead of throwing when the arrays are not yet allocated or either index is past
    * the stored size.
    */
   public int getStars(int packIndex, int levelIndex) {
      if (this.stars == null) {
         return 0;
      }
      if (this.stars.length <= packIndex) {
         return 0;
      }
      if (this.stars[packIndex].length <= levelIndex) {
         return 0;
      }

      return this.stars[packIndex][levelIndex];
   }

   public void setStars(int packIndex, int levelIndex, int stars) {
      if (this.stars.length < packIndex) {
         return;
      }

      this.stars[packIndex][levelIndex] = stars;
      this.saveAll();
   }

   /**
    * Needs the "gold", "bonus_0" to "bonus_3" and "levels" keys. A missing key or a bad number
    * throws, and the exception is caught and printed. Fields set before the failure keep their new
    * values, and saveAll is skipped.
    */
   public void importFromMap(HashMap<String, Object> importedValues) {
      try {
         this.items.set(4, Integer.parseInt(importedValues.get("gold").toString()));

         for(int i = 0; i <= 3; ++i) {
            this.items.set(i, Integer.parseInt(importedValues.get("bonus_" + i).toString()));
         }

         String levelString = importedValues.get("levels").toString();
         String[] arr = levelString.split(":");

         // The levels text alternates a pack index with a digit string, as levelsToString writes
         // it. For example, "0:32:1:1" sets pack 0 levels 0 and 1 to 3 and 2, and pack 1 level 0
         // to 1.
         for(int i = 0; i < arr.length; i += 2) {
            int index = Integer.parseInt(arr[i]);
            levelString = arr[i + 1];

            for(int j = 0; j < levelString.length(); ++j) {
               // Subtracting 48, the code of '0', turns each digit character into its star count;
               // levels past the string's length keep their current values.
               this.stars[index][j] = levelString.charAt(j) - 48;
            }
         }

         // Saves the imported settings and stars.
         this.saveAll();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public int getItemCount(int index) {
      return this.items.get(index);
   }

   /**
    * After the addition, every counter below zero is set to 0, not only the one that changed.
    */
   public void addItem(int index, int count) {
      this.items.set(index, this.items.get(index) + count);

      for(int i = 0; i < this.items.size(); ++i) {
         if (this.items.get(i) < 0) {
            this.items.set(i, 0);
         }
      }

      this.saveAll();
   }

   /**
    * The "exists" flag written here is what lets loadPrefs read stored values on the next start.
    */
   public void saveSettings() {
      SharedPreferences.Editor edit = GameUtils.getPreferences().edit();
      edit.putBoolean("exists", true);

      for(int i = 0; i < 5; ++i) {
         edit.putInt("item" + i, this.items.get(i));
      }

      for(int i = 0; i < 6; ++i) {
         edit.putBoolean("tutor" + i, this.tutorials.get(i));
      }

      edit.putBoolean("sound", AudioManager.isSoundEnabled());
      edit.putBoolean("music", AudioManager.isMusicEnabled());
      edit.putBoolean("voted", this.rated);
      edit.putInt("lastlvlpack", this.lastLevelPack);
      edit.putInt("dailyday", this.dailyDay);
      edit.putInt("starfill", this.starFill);
      edit.apply();
   }

   /**
    * A result below zero is set to 0, so spending more than is held leaves no gold.
    */
   public void addGold(int value) {
      this.items.set(4, this.items.get(4) + value);
      if (this.items.get(4) < 0) {
         this.items.set(4, 0);
      }

      this.saveAll();
   }

   public int getTotalProgress() {
      int tp = 0;

      for(int packIndex = 0; packIndex < 11; ++packIndex) {
         tp += this.getProgressIndex(packIndex) + 1;
      }

      return tp;
   }

   public void rewardGold(int value) {
      this.addGold(value);
   }

   public int getGold() {
      return this.items.get(4);
   }

   public void addStarFill(int value) {
      this.starFill += value;
      this.saveSettings();
   }

   public void rateApp() {
      this.rated = true;
      Gdx.net.openURI("market://details?id=com.dalvatix.farm_adventure_match_2");
      this.saveSettings();
   }

   public void consumeStarFill(int value) {
      this.starFill -= value;
      if (this.starFill < 0) {
         this.starFill = 0;
      }

      this.saveSettings();
   }

   public boolean hasRated() {
      return this.rated;
   }

   public boolean isTutorialDone(int index) {
      return this.tutorials.get(index);
   }

   public int getTotalStars() {
      int ts = 0;

      for(int packIndex = 0; packIndex < 11; ++packIndex) {
         for(int levelIndex = 0; levelIndex < TileLayout.getLevelCount(packIndex); ++levelIndex) {
            ts += this.stars[packIndex][levelIndex];
         }
      }

      return ts;
   }

   public void completeTutorial(int index) {
      this.tutorials.set(index, true);
      this.saveSettings();
   }

   public int getStarFill() {
      return this.starFill;
   }

   public void setLastLevelPack(int id) {
      this.lastLevelPack = id;
      this.saveSettings();
   }

   /**
    * pushCloudSave does nothing until this has built the manager from the GamesManager player id.
    */
   public void initCloudSave() {
      this.cloudSave = new CloudSaveManager(GamesManager.getInstance().getPlayerId());
   }

   /**
    * Writes each pack whose first level has stars as its index, a colon, then its star digits up
    * to the first level without stars. For example, pack 0 with 3,2,0 and pack 1 with 1,0 give
    * "0:32:1:1".
    */
   public String levelsToString() {
      String result = "";

      for(int packIndex = 0; packIndex < 11; ++packIndex) {
         if (this.getProgressIndex(packIndex) != -1) {
            // A separator goes before every pack but the first one written.
            if (result.length() > 0) {
               result = result + ":";
            }

            result = result + packIndex + ":";

            for(int levelIndex = 0; levelIndex < TileLayout.getLevelCount(packIndex); ++levelIndex) {
               try {
                  if (this.stars[packIndex][levelIndex] == 0) {
                     break;
                  }

                  result = result + this.stars[packIndex][levelIndex];
               } catch (Exception e) {
                  result = result + "0";
               }
            }
         }
      }

      return result;
   }

   public void pushCloudSave() {
      if (this.cloudSave != null) {
         this.cloudSave.pushProgress();
      }

   }

   public int getLastLevelPack() {
      return this.lastLevelPack;
   }

   /**
    * Stays true until recordDailyLogin stores today's value.
    */
   public boolean isNewDay() {
      // The day is kept as year * 1000 + day of the year, so each date has its own value.
      Calendar now = Calendar.getInstance();
      return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR) != this.dailyDay;
   }

   /**
    * Queues a BallLevelStage with EffectManager, then records today in the same encoded form and
    * saves it.
    */
   public void recordDailyLogin() {
      EffectManager.getInstance().addPending(new BallLevelStage());
      Calendar now = Calendar.getInstance();
      this.dailyDay = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
      this.saveSettings();
   }
}
