/*
 * A test that loads every asset inside a real 64x64 LWJGL3 window and checks it. Checks run in the
 * application's create callback, and every failure is added to a shared problem list. Gdx.app.exit
 * then ends the loop, and the test asserts that the list is empty, printing all problems at once.
 * check wraps Gdx.audio to record each loaded sound file, loads the assets, and then performs the
 * remaining checks. It decodes each Ogg file, looks up font glyphs, draws once with every shader,
 * and checks each texture region's bounds and middle-row pixels.
 */
package com.dalvatix.farm_adventure_match_2.assets2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.audio.OggInputStream;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.AdventureRegions;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads every asset in a real GL window (run under xvfb-run) and reports each missing or unusable one.
 * Runs in Robolectric's sandbox like the other window tests, so LWJGL's natives load in one class loader.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {
    /**
     * This list is filled inside the GL callback and read after the window closes.
     */
    private final List<String> problems = new ArrayList<>();
    /**
     * The Audio proxy in check fills this list.
     */
    private final List<FileHandle> audioFiles = new ArrayList<>();

    @Test
    public void loadsEveryAssetAndEachFitsItsUse() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(64, 64);
        // The Lwjgl3Application constructor runs the main loop and returns only after exit, so the
        // assertion below sees every problem.
        new Lwjgl3Application(new ApplicationAdapter() {
            public void create() {
                // Catching Throwable turns a crash into a reported problem, and Gdx.app.exit is
                // still reached.
                try {
                    check();
                } catch (Throwable t) {
                    problems.add("load failed: " + t);
                }
                Gdx.app.exit();
            }
        }, config);
        assertTrue(String.join("\n", problems), problems.isEmpty());
    }

    private void check() throws Exception {
        // Without a sound device the backend's mock audio never opens the files, so every file the
        // loaders pass to Gdx.audio is recorded here and decoded below.
        Audio real = Gdx.audio;
        // Every call is forwarded to the real Audio. Calls whose only argument is a FileHandle
        // also record that file.
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[]{Audio.class}, (p, m, a) -> {
            if (a != null && a.length == 1 && a[0] instanceof FileHandle) audioFiles.add((FileHandle) a[0]);
            return m.invoke(real, a);
        });
        LocalizedText.currentIndex = 1; // the fonts then also hold Cyrillic
        try {
            AssetLoader.loadAssets();
        } finally {
            // The finally block restores the language index and the real Audio even when loading
            // throws.
            LocalizedText.currentIndex = 0;
            Gdx.audio = real;
        }
        // Exactly 11 recorded files are expected. A file loaded twice is counted twice.
        if (audioFiles.size() != 11) problems.add("audio files loaded: " + audioFiles.size());
        for (FileHandle file : audioFiles) {
            try (OggInputStream ogg = new OggInputStream(file.read())) { // decoded as the backend's Ogg.Sound does
                // Bytes are read in 2048-byte chunks until the stream is at its end or read
                // returns -1. A total of 0 means no samples were decoded.
                int total = 0, n;
                while (!ogg.atEnd() && (n = ogg.read(new byte[2048])) != -1) total += n;
                if (total == 0) problems.add(file + " decodes to no sound");
            } catch (Throwable t) {
                problems.add(file + ": " + t);
            }
        }
        // 'Ж' is checked in the small font for Cyrillic, and 'W' in the large font for Latin.
        if (Fonts.fontSmall.getData().getGlyph('Ж') == null || Fonts.fontLarge.getData().getGlyph('W') == null)
            problems.add("font lacks Latin or Cyrillic glyphs");

        SpriteBatch batch = new SpriteBatch();
        // Every public field of Shaders is read as a static ShaderProgram.
        for (Field f : Shaders.class.getFields()) {
            ShaderProgram shader = (ShaderProgram) f.get(null);
            // A shader that failed to compile is reported with its log and is not drawn with.
            if (!shader.isCompiled()) {
                problems.add(f.getName() + ": " + shader.getLog());
                continue;
            }
            try { // SpriteBatch needs u_projTrans and u_texture in every shader
                batch.setShader(shader);
                batch.begin();
                // One 10x10 draw of grid region 0 is enough to bind the shader's uniforms.
                batch.draw(GridRegions.getGridRegion(0), 0, 0, 10, 10);
                batch.end();
            } catch (Throwable t) {
                problems.add(f.getName() + ": " + t);
            }
        }
        batch.dispose();
        if (ParticleEffects.copySplashEffect().getEmitters().first().getSprites().isEmpty()) problems.add("splash has no image");

        Map<Texture, Pixmap> pixmaps = new HashMap<>();
        List<Object[]> regions = new ArrayList<>();
        // Each public TextureRegion field of the three region classes is collected under a
        // "Class.field" name. The 16 grid cells are added after them.
        for (Class<?> c : new Class<?>[]{GridRegions.class, InterfaceRegions.class, AdventureRegions.class})
            for (Field f : c.getFields())
                if (f.getType() == TextureRegion.class) regions.add(new Object[]{c.getSimpleName() + "." + f.getName(), f.get(null)});
        for (int i = 0; i < 16; i++) regions.add(new Object[]{"grid " + i, GridRegions.getGridRegion(i)});
        for (Object[] entry : regions) {
            TextureRegion r = (TextureRegion) entry[1];
            if (r == null) {
                problems.add(entry[0] + " is null");
                continue;
            }
            Texture t = r.getTexture();
            int x = r.getRegionX(), y = r.getRegionY(), w = r.getRegionWidth(), h = r.getRegionHeight();
            // A region fails if its end UVs exceed 1 or its pixel rectangle passes the texture's
            // edge. For example, x 500 with width 20 on a 512-wide texture fails.
            if (r.getU2() > 1 || r.getV2() > 1 || x + w > t.getWidth() || y + h > t.getHeight()) {
                problems.add(entry[0] + " lies outside its " + t.getWidth() + "x" + t.getHeight() + " texture");
                continue;
            }
            // each region holds a shape: some pixel on its middle row is not transparent
            Pixmap p = pixmaps.computeIfAbsent(t, k -> new Pixmap(((FileTextureData) k.getTextureData()).getFileHandle()));
            boolean shape = false;
            // getPixel returns RGBA8888, so the low byte is alpha. Only row y + h/2 is scanned,
            // stopping at the first pixel with alpha above zero. For example, y 0 and h 31 scans
            // row 15.
            for (int i = x; i < x + w && !shape; i++) shape = (p.getPixel(i, y + h / 2) & 0xff) > 0;
            if (!shape) problems.add(entry[0] + " is empty");
        }
        // The cached Pixmaps are freed after every region has been checked.
        pixmaps.values().forEach(Pixmap::dispose);
    }
}
