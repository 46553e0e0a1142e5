package com.dalvatix.farm_adventure_match_2.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dalvatix.farm_adventure_match_2.MainActivity;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.graphics.k;

public class ShareManager {

    private static ShareManager instance;
    private MainActivity activity;

    public static ShareManager getInstance() {
        if (instance == null)
            instance = new ShareManager();

        return instance;
    }

    public void shareResult(int collected, int targets) {
        String shareString = LocalizedText.shareMessageFormat[LocalizedText.currentIndex]
                .replace("%1", "" + collected)
                .replace("%2", "" + targets);

        shareWithImage(null, shareString, 1235);
    }

    public void init(MainActivity instance) {
        activity = instance;
    }

    public void shareWithImage(k pixmap, String caption, int requestCode) {

        boolean saved = false;
        com.badlogic.gdx.c.a file = null;

        if (pixmap != null) {
            try {
                file = com.badlogic.gdx.g.e.c(Environment.getExternalStorageDirectory().getPath()+"/farm_adventure_match_2_temp.png");
                if (!file.d())
                    file.f().createNewFile();

                pixmap.a().b();

                j.a(file, pixmap.a().h());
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
        if (saved)
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.h()));

        activity.startActivityForResult(Intent.createChooser(share, "Share"), requestCode);
    }

    public void reportShareReward() {
        EffectManager.getInstance().addPending(new ShortMessage(LocalizedText.thanksForSharingMessage[LocalizedText.currentIndex]));
    }
}
