/*
 * Builds an Android send intent with a localized caption and the store page link. It can attach a
 * PNG written from a texture to external storage, and launches a chooser through the activity
 * given to init. shareResult fills the caption's placeholders and shares without an image.
 * reportShareReward only queues a thank-you message.
 */
package com.dalvatix.farm_adventure_match_2.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dalvatix.farm_adventure_match_2.MainActivity;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;

public class ShareManager {

    private static ShareManager instance;
    private MainActivity activity;

    public static ShareManager getInstance() {
        if (instance == null)
            instance = new ShareManager();

        return instance;
    }

    public void shareResult(int level, int score) {
        // Replaces %1 with the level and %2 with the score. For example, level 12 and score 3400
        // put 12 and 3400 in those places.
        String shareString = LocalizedText.shareMessageFormat[LocalizedText.currentIndex]
                .replace("%1", "" + level)
                .replace("%2", "" + score);

        // A null texture means no file is written, so the intent carries text only. Request code
        // 1235 lets the activity recognise this share.
        shareWithImage(null, shareString, 1235);
    }

    public void init(MainActivity activity) {
        this.activity = activity;
    }

    public void shareWithImage(Texture texture, String caption, int requestCode) {

        boolean saved = false;
        com.badlogic.gdx.files.FileHandle file = null;

        if (texture != null) {
            try {
                // Always writes to the same fixed file name, so each share overwrites the previous
                // image.
                file = com.badlogic.gdx.Gdx.files.absolute(Environment.getExternalStorageDirectory().getPath()+"/farm_adventure_match_2_temp.png");
                if (!file.exists())
                    file.file().createNewFile();

                // The texture data is prepared before consumePixmap reads it.
                texture.getTextureData().prepare();

                PixmapIO.writePNG(file, texture.getTextureData().consumePixmap());
                // Set only after the PNG is written, so any failure falls back to a text-only
                // share.
                saved = true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_SUBJECT, "Farm Adventure Match 2");
        share.putExtra(Intent.EXTRA_TEXT, caption+" https://play.google.com/store/apps/details?id=com.dalvatix.farm_adventure_match_2");
        // The file URI is attached only when the image was saved.
        if (saved)
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.path()));

        activity.startActivityForResult(Intent.createChooser(share, "Share"), requestCode);
    }

    public void reportShareReward() {
        // Shows the thank-you message and nothing else; no reward is given here.
        EffectManager.getInstance().addPending(new ShortMessage(LocalizedText.thanksForSharingMessage[LocalizedText.currentIndex]));
    }
}
