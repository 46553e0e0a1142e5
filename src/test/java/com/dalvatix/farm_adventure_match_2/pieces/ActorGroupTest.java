/*
 * Tests how a cell's group of pieces takes hits. Each test places pieces with place, which adds
 * them both to the shared board node and to the cell. It then calls onActivate once per hit and
 * checks which children remain, which texture each one shows and whether the fruit is freed. setUp
 * gives every region a test compares against its own empty TextureRegion, so assertSame can tell
 * the stages apart without loading images.
 */
package com.dalvatix.farm_adventure_match_2.pieces;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.dalvatix.farm_adventure_match_2.board.TileSelector;
import com.dalvatix.farm_adventure_match_2.board.TileSelectorTest;
import com.dalvatix.farm_adventure_match_2.pieces.kinds.ChildPiece;
import com.dalvatix.farm_adventure_match_2.pieces.kinds.SpecialPiece;
import com.dalvatix.farm_adventure_match_2.pieces.kinds.StaticPiece;
import com.dalvatix.farm_adventure_match_2.pieces.kinds.SwitchPiece;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

import org.junit.Before;
import org.junit.Test;

public class ActorGroupTest {
    private final SceneNode board = new SceneNode();
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets a fresh
     * board, cell and fruit.
     */
    private final ActorGroup cell = new ActorGroup();
    private GamePiece fruit;

    @Before
    public void setUp() throws Exception {
        board.addChild(cell); // a cell and its pieces share the board node, whose draw order the cell sorts
        TileSelectorTest.fakeGridRegions();
        TileSelector.pickTiles();
        // These assignments give each region a distinct object. The stage checks below rely on
        // that when they compare textures by identity.
        GridRegions.tile2 = new TextureRegion(); GridRegions.tileSwitchOff = new TextureRegion();
        GridRegions.tile3 = new TextureRegion(); GridRegions.tile4 = new TextureRegion();
        GridRegions.tile5 = new TextureRegion(); GridRegions.tileChildStage0 = new TextureRegion();
        GridRegions.tileChildStage2 = new TextureRegion();
        fruit = new GamePiece(0);
    }

    /**
     * The piece joins the board before addPiece because the cell reorders the board's children by
     * draw order. The method returns the argument under its own type, so tests can still call
     * subtype methods such as getTexture.
     */
    private <T extends Piece> T place(T piece) {
        board.addChild(piece);
        cell.addPiece(piece);
        return piece;
    }

    @Test
    public void weedStepsDownOnAHitThenLeavesAndIsDrawnOverTheFruit() {
        SwitchPiece weed = place(new SwitchPiece(1));
        place(fruit);
        // The weed was added to the board before the fruit, yet it ends at the higher index, so
        // addPiece moved it to draw above the fruit.
        assertTrue(board.indexOfChild(weed) > board.indexOfChild(fruit));

        // The first hit keeps the weed as the type 2 child but switches it to the off texture.
        cell.onActivate();
        assertSame(weed, cell.getChildByType(2));
        assertSame(GridRegions.tileSwitchOff, weed.getTexture());

        // The second hit removes the weed. The fruit stays as the basic piece with no pending
        // action, so neither hit reached it.
        cell.onActivate();
        assertNull(cell.getChildByType(2));
        assertSame(fruit, cell.getBasicPiece());
        assertFalse(fruit.isActionPending());
    }

    @Test
    public void ropeFixesTheFruitUntilHitAndACellTakesOneActivePiece() {
        place(fruit);
        place(new StaticPiece());
        // With a StaticPiece in the cell, hasFixed reports the fruit as held.
        assertTrue(cell.hasFixed());

        place(new SpecialPiece());
        // The SpecialPiece placed after it is not taken, so no type 4 child appears.
        assertNull(cell.getChildByType(4));

        // One hit clears the hold and leaves the fruit in place.
        cell.onActivate();
        assertFalse(cell.hasFixed());
        assertSame(fruit, cell.getBasicPiece());
    }

    @Test
    public void kindFiveObstacleTakesOneHitPerStage() {
        // ChildPiece(2) is read back as type 5. Its texture goes to tile5 after one hit and
        // tileChildStage0 after two, and the third hit removes it.
        ChildPiece obstacle = place(new ChildPiece(2));
        cell.onActivate();
        assertSame(GridRegions.tile5, obstacle.getTexture());
        cell.onActivate();
        assertSame(GridRegions.tileChildStage0, obstacle.getTexture());
        cell.onActivate();
        assertNull(cell.getChildByType(5));
    }
}
