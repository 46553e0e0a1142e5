/*
 * Plays one match-three level. The constructor sizes the grid from LevelState, reads the level
 * line into goals and obstacles, fills the free cells with random fruit and builds the panels and
 * item buttons. Each update removes finished nodes and refreshes the labels, then stops while any
 * cell is busy; otherwise the state field picks one step. Swaps and items lead to SWAP or RESOLVE.
 * resolve runs one clear-fall-refill step per still frame through BoardRules, and when nothing is
 * left to clear it checks for a win, a loss and a possible move. Plain grids from readFruit,
 * readBonus and readMovable feed BoardRules, and swapA, swapB and pendingHits carry a move into
 * the cascade.
 */
package com.dalvatix.farm_adventure_match_2.screens.game;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.ParticleEffects;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.board.TileSelector;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.core.GameFlags;
import com.dalvatix.farm_adventure_match_2.layout.TileLayout;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.logic.game.layout.goals.GoalTracker;
import com.dalvatix.farm_adventure_match_2.logic.game.layout.objectives.Objective;
import com.dalvatix.farm_adventure_match_2.logic.game.layout.objectives.ObjectiveList;
import com.dalvatix.farm_adventure_match_2.model.Point;
import com.dalvatix.farm_adventure_match_2.pieces.ActorGroup;
import com.dalvatix.farm_adventure_match_2.pieces.GamePiece;
import com.dalvatix.farm_adventure_match_2.pieces.Piece;
import com.dalvatix.farm_adventure_match_2.pieces.kinds.ChildPiece;
import com.dalvatix.farm_adventure_match_2.pieces.kinds.SpecialPiece;
import com.dalvatix.farm_adventure_match_2.pieces.kinds.StaticPiece;
import com.dalvatix.farm_adventure_match_2.pieces.kinds.SwitchPiece;
import com.dalvatix.farm_adventure_match_2.scene.ParticleNode;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.TextureNode;
import com.dalvatix.farm_adventure_match_2.scene.actors.ScaledActor;
import com.dalvatix.farm_adventure_match_2.scene.actors.effects.FadingSprite;
import com.dalvatix.farm_adventure_match_2.scene.actors.effects.LifetimeSprite;
import com.dalvatix.farm_adventure_match_2.scene.actors.effects.PulseEffect;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.items.MultiplierPopup;
import com.dalvatix.farm_adventure_match_2.scenes.SceneBase;
import com.dalvatix.farm_adventure_match_2.ui.counter.IconStrip;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.CoinShopStage;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.ShopMenuStage;

import java.util.ArrayList;

/**
 * The match-three board of a level: 7 columns by 8 rows of cells (ActorGroup, indexed [x][y] from
 * the top left), the goals and moves above it, the items below. Each frame it waits until no piece
 * is moving, then takes the next step: end of a swap, one clear-fall-refill step of a cascade, or
 * the player's input.
 */
public class GameBoardScreen extends SceneBase {

    //board states
    private static final int IDLE = 0, SWAP = 1, SWAP_BACK = 2, RESOLVE = 3, LOST = 4, FINISHED = 5;

    /**
     * Holds the goals in the types that readLevel uses: 0 score, 1 obstacles, 2 moves left, 3
     * fruits to collect.
     */
    protected ObjectiveList goals = new ObjectiveList();
    protected int score = 0;
    /**
     * Set to false when resolve first shows the defeat.
     */
    protected boolean firstRun = true;
    /**
     * Each piece in a cell is also a child of board; cells tracks membership, and removal takes a
     * piece out of both.
     */
    protected ActorGroup[][] cells;
    protected ArrayList<MultiplierPopup> buttons = new ArrayList<>();
    protected PopupPanel rightButton;

    private PopupPanel menuButton;
    private GoalTracker tracker = new GoalTracker();
    private SceneNode board, effects;
    private TextLabel movesLabel, scoreLabel, targetLabel;
    /**
     * Nodes held until isFinished, so their exit animations can play; removeFinished then drops
     * them from board, effects and this scene.
     */
    private ArrayList<SceneNode> leaving = new ArrayList<>();
    /**
     * state starts at RESOLVE, so the first still frame checks the goals and whether a move exists
     * before accepting input. cascade counts the steps of the current move and multiplies its
     * score.
     */
    private int width, height, target, state = RESOLVE, cascade = 0;
    /**
     * True where generateItemOfType put a fruit; clearStartMatches and shuffle keep the kinds in
     * those cells.
     */
    private boolean[][] placed;

    //input
    private Point selected, swapA, swapB, itemCell;
    /**
     * The selected fruit's piece while its drag is followed.
     */
    private Piece touched;
    /**
     * True for a swap made by the swap item; endSwap then skips the line check and the move cost.
     */
    private boolean swapFree = false;
    /**
     * Index 0-3 of the armed item button, or -1 when none is armed.
     */
    private int item = -1;
    /**
     * Cells to clear in the next cascade step besides the lines found. Items, all-of-one-colour
     * swaps and bonus time fill it.
     */
    private ArrayList<Point> pendingHits = new ArrayList<>();

    //idle hint
    private boolean timerEnabled = true, autoSelect = true;
    /**
     * Counted in deltaTime units of 1/60 s, so 300 is about five seconds.
     */
    private float idleTime = 0;
    /**
     * The two cells of the pulsing hint swap, or null while no hint shows.
     */
    private Point[] hint;

    //end of level
    private boolean won = false;

    public GameBoardScreen() {
        LevelState level = LevelState.getInstance();
        width = level.columns;
        height = level.rows;
        //geometry: left x, top y and size of a cell
        level.cellSize = Math.min(GameConfig.screenWidth * 0.96f / width, GameConfig.screenHeight * 0.62f / height);
        // The board is centred across; its top sits at 17% of the screen height, measured downward
        // like the pointer.
        level.boardX = (GameConfig.screenWidth - level.cellSize * width) / 2f;
        level.boardY = GameConfig.screenHeight * 0.17f;

        TileSelector.pickTiles();
        AudioManager.playMusic(AudioManager.gameTheme);

        addChild(new ScaledActor());
        createGrid();
        board = new SceneNode();
        addChild(board);
        board.resetSize();
        effects = new SceneNode();
        addChild(effects);
        effects.resetSize();

        String data = TileLayout.getLevelData(level.type, level.level);
        ArrayList<int[]> obstacles = BoardRules.readLevel(data, goals, tracker);
        // target is the second number of the level line, which readLevel also parsed; getStars
        // measures the score against it.
        target = Integer.parseInt(data.trim().split(" +")[1]);
        fillBoard(obstacles);
        createPanels();
        createButtons();

        // onInit runs on the filled board, so it can place fruits with generateItemOfType;
        // clearStartMatches comes last so that it keeps them.
        showIntro();
        level.progress++;
        onInit();
        clearStartMatches();
    }

    //cell backgrounds, drawn once into a sprite cache
    private void createGrid() {
        LevelState level = LevelState.getInstance();
        TextureNode grid = new TextureNode();
        grid.startCache();
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                grid.drawRegion((x + y) % 2 == 0 ? GridRegions.regionA : GridRegions.regionB,
                        level.boardX + x * level.cellSize, level.boardY + y * level.cellSize, level.cellSize, level.cellSize);
        grid.finishCache();
        addChild(grid);
    }

    private void fillBoard(ArrayList<int[]> obstacles) {
        cells = new ActorGroup[width][height];
        placed = new boolean[width][height];
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                cells[x][y] = new ActorGroup();
                board.addChild(cells[x][y]);
                cells[x][y].snapToCell(x, y);
            }
        // Kinds come from readLevel: 'w' gives 2 with its stage, 'r' gives 3, 'f' gives 4, and 'c'
        // gives 5, which falls to the default branch with its stage.
        for (int[] obstacle : obstacles) {
            Piece piece;
            switch (obstacle[0]) {
                case 2: piece = new SwitchPiece(obstacle[3]); break;
                case 3: piece = new StaticPiece(); break;
                case 4: piece = new SpecialPiece(); break;
                default: piece = new ChildPiece(obstacle[3]); break;
            }
            addPiece(piece, obstacle[1], obstacle[2]);
        }
        //fruits in every cell that a flower or a block does not take, without lines of three
        int[][] fruit = readFruit();
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                if (!cells[x][y].hasActive()) {
                    int index;
                    do {
                        index = (int) (Math.random() * 5);
                    } while ((x >= 2 && fruit[x - 1][y] == index && fruit[x - 2][y] == index)
                            || (y >= 2 && fruit[x][y - 1] == index && fruit[x][y - 2] == index));
                    fruit[x][y] = index;
                    addPiece(new GamePiece(index), x, y);
                }
    }

    private void addPiece(Piece piece, int x, int y) {
        //the piece joins the board before the cell, which sorts it among its neighbours there
        board.addChild(piece);
        piece.snapToCell(x, y);
        cells[x][y].addPiece(piece);
    }

    private void createPanels() {
        SceneNode movesPanel = addNode(InterfaceRegions.interfaceGRegionAB, 0.26f, 0.15f, 0.085f);
        movesPanel.addText(Fonts.fontSmall, LocalizedText.turnsLabel[LocalizedText.currentIndex], 0.5f, 0.3f);
        movesLabel = movesPanel.addText(Fonts.fontMedium, "", 0.5f, 0.65f);

        SceneNode goalsPanel = addNode(InterfaceRegions.interfaceDRegionW, 0.36f, 0.5f, 0.085f);
        IconStrip strip = new IconStrip(tracker, goalsPanel, 0.8f, 0.45f);
        // The goal icons move up to make room for the target label only when the level has a score
        // goal.
        strip.setCenteredPosition(0.5f, goals.hasType(0) ? 0.35f : 0.5f);
        if (goals.hasType(0))
            targetLabel = goalsPanel.addText(Fonts.fontMedium, "", 0.5f, 0.75f);

        SceneNode scorePanel = addNode(InterfaceRegions.interfaceGRegionAB, 0.26f, 0.85f, 0.085f);
        scorePanel.addText(Fonts.fontSmall, LocalizedText.scoreLabel[LocalizedText.currentIndex], 0.5f, 0.3f);
        scoreLabel = scorePanel.addText(Fonts.fontMedium, "", 0.5f, 0.65f);
    }

    private void createButtons() {
        menuButton = addSpriteNode(InterfaceRegions.interfaceERegionAi, 0.13f, 0.09f, 0.93f);
        // Four item buttons, whose indices 0-3 are the item types that useItem handles.
        for (int i = 0; i < 4; i++) {
            MultiplierPopup button = new MultiplierPopup(0.14f, i);
            addChild(button);
            button.setCenteredPosition(0.26f + 0.16f * i, 0.93f);
            buttons.add(button);
        }
        rightButton = addSpriteNode(InterfaceRegions.interfaceDRegionU, 0.13f, 0.91f, 0.93f);
    }

    //------------------------------------------------------------------------------------ subclasses

    protected void showIntro() {
    }

    protected void onInit() {
    }

    protected void showCompleted() {
    }

    protected void showFailed() {
    }

    /**
     * With a target of 1000, a score of 1500 gives 2 stars and 2000 gives 3.
     */
    protected int getStars() {
        return BoardRules.stars(score, target);
    }

    /**
     * Replaces the cell's basic piece with a fresh fruit of the given kind and marks the cell
     * placed, so the start clean-up and shuffles leave that kind alone.
     */
    protected GamePiece generateItemOfType(int x, int y, int type) {
        GamePiece old = cells[x][y].getBasicPiece();
        if (old != null) {
            cells[x][y].removePiece(old);
            board.removeChild(old);
        }
        GamePiece piece = new GamePiece(type);
        addPiece(piece, x, y);
        placed[x][y] = true;
        return piece;
    }

    public void setTimerEnabled(boolean value) {
        timerEnabled = value;
    }

    public void setAutoSelect(boolean value) {
        // Turning auto-select off also clears a hint that is showing.
        autoSelect = value;
        if (!value)
            clearHint();
    }

    //------------------------------------------------------------------------------------ grid reads

    private int[][] readFruit() {
        int[][] fruit = new int[width][height];
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                GamePiece piece = cells[x][y].getBasicPiece();
                // An attached hit-type-4 bonus reads as -1 and never forms a line; other bonus
                // fruits keep their index and match like plain fruit.
                boolean bomb = piece != null && piece.isAttached() && piece.getHitType() == 4;
                fruit[x][y] = cells[x][y].hasPiece() && !bomb ? piece.getIndex() : -1;
            }
        return fruit;
    }

    private int[][] readBonus() {
        int[][] bonus = new int[width][height];
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                GamePiece piece = cells[x][y].getBasicPiece();
                // The value is the basic piece's hit type when it carries a bonus, and 0
                // otherwise.
                bonus[x][y] = piece != null && piece.isAttached() ? piece.getHitType() : 0;
            }
        return bonus;
    }

    private boolean movable(int x, int y) {
        // A cell can take part in a swap only with a draggable piece and no fixed piece in it.
        return cells[x][y].hasDraggable() && !cells[x][y].hasFixed();
    }

    private boolean[][] readMovable() {
        boolean[][] movable = new boolean[width][height];
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                movable[x][y] = movable(x, y);
        return movable;
    }

    /**
     * update takes no board step until this is false for every cell.
     */
    private boolean isBusy() {
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                if (cells[x][y].isBusy())
                    return true;
        return false;
    }

    //------------------------------------------------------------------------------------ update

    @Override
    public void update() {
        super.update();
        // Leaving nodes and finished pieces are dropped every frame, before the busy check reads
        // the cells.
        removeFinished();
        updateLabels();

        //the store and the menu open at any time before the end
        if (EffectManager.getInstance().isEmpty() && state != FINISHED) {
            if (rightButton.isClicked())
                EffectManager.getInstance().addPending(new CoinShopStage(0));
            if (menuButton.isClicked())
                EffectManager.getInstance().addPending(new ShopMenuStage(false));
        }
        // The shop and menu buttons above still respond while pieces move; every state step below
        // waits for a still board.
        if (isBusy())
            return;

        // FINISHED has no case, so once the result shows the board takes no more steps.
        switch (state) {
            case SWAP:
                endSwap();
                break;
            case SWAP_BACK:
                // A rejected swap has finished moving back; no move was spent.
                enterIdle();
                break;
            case RESOLVE:
                resolve();
                break;
            case LOST:
                //extra moves bought in the defeat popup bring the board back
                if (!BoardRules.isLost(goals))
                    enterIdle();
                break;
            case IDLE:
                // Input waits while the EffectManager holds any pending stage.
                if (EffectManager.getInstance().isEmpty())
                    updateInput();
                break;
        }
    }

    private void removeFinished() {
        for (int i = 0; i < leaving.size(); i++)
            if (leaving.get(i).isFinished()) {
                board.removeChild(leaving.get(i));
                effects.removeChild(leaving.get(i));
                removeChild(leaving.get(i));
                // i-- keeps the loop on the element that moved into the removed slot.
                leaving.remove(i--);
            }
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                while (cells[x][y].hasFinished()) {
                    Piece piece = cells[x][y].getFinished();
                    cells[x][y].removePiece(piece);
                    board.removeChild(piece);
                }
    }

    private void updateLabels() {
        // Count 2 is the moves left. Each label is recentred because its width changes with the
        // text.
        movesLabel.setText("" + goals.getCount(2));
        movesLabel.setCenteredPosition(0.5f, 0.65f);
        scoreLabel.setText("" + score);
        scoreLabel.setCenteredPosition(0.5f, 0.65f);
        if (targetLabel != null) {
            targetLabel.setText("" + goals.getCount(0));
            targetLabel.setCenteredPosition(0.5f, 0.75f);
        }
    }

    private void enterIdle() {
        state = IDLE;
        // The idle timer restarts, so the hint waits a full five seconds after each move.
        idleTime = 0;
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                cells[x][y].onIdle();
    }

    //------------------------------------------------------------------------------------ input

    private void updateInput() {
        for (int i = 0; i < buttons.size(); i++)
            if (buttons.get(i).isClicked())
                onItem(i);
        updateHint();

        //a drag of the selected fruit past half a cell swaps it that way
        if (touched != null && touched.releaseTouch())
            touched = null;
        if (touched != null && selected != null && item < 0) {
            float dx = touched.getDragX(), dy = touched.getDragY(), limit = LevelState.getInstance().cellSize * 0.5f;
            if (Math.abs(dx) > limit || Math.abs(dy) > limit) {
                // The larger drag offset picks the direction. For dx = 60, dy = -20 and a 98.7
                // cell the limit is 49.35, so the fruit swaps one cell right. A drag past the
                // board edge only deselects, and the return skips tap handling this frame.
                int x = selected.x + (Math.abs(dx) > Math.abs(dy) ? (int) Math.signum(dx) : 0);
                int y = selected.y + (Math.abs(dx) > Math.abs(dy) ? 0 : (int) Math.signum(dy));
                if (x >= 0 && x < width && y >= 0 && y < height)
                    trySwap(selected, new Point(x, y));
                else
                    deselect();
                return;
            }
        }

        if (!GameFlags.isTouchPending())
            return;
        LevelState level = LevelState.getInstance();
        // A cell is the floor of the pointer's offset from the board corner over the cell size:
        // with boardX 4.6, cell 98.7 and pointer x 200, x is 1.
        int x = (int) Math.floor((GameFlags.getPointerX() - level.boardX) / level.cellSize);
        int y = (int) Math.floor((GameFlags.getPointerY() - level.boardY) / level.cellSize);
        if (x < 0 || x >= width || y < 0 || y >= height)
            return;
        // Any tap on the board ends a showing hint and restarts the idle timer.
        clearHint();

        if (item >= 0)
            useItem(x, y);
        //two taps: the fruit to move, then its neighbour
        else if (selected != null && Math.abs(selected.x - x) + Math.abs(selected.y - y) == 1)
            trySwap(selected, new Point(x, y));
        else
            select(x, y);
    }

    private void select(int x, int y) {
        deselect();
        // The earlier selection is already cleared, so a tap on a cell that cannot move leaves
        // nothing selected.
        if (!movable(x, y))
            return;
        selected = new Point(x, y);
        touched = cells[x][y].getDraggable();
        // beginTouch starts the drag that updateInput turns into a swap.
        touched.beginTouch();
        touched.setPulsing(true);
    }

    private void deselect() {
        if (selected != null && cells[selected.x][selected.y].getDraggable() != null)
            cells[selected.x][selected.y].getDraggable().setPulsing(false);
        selected = null;
    }

    private void trySwap(Point a, Point b) {
        deselect();
        // If either cell cannot move, the swap is dropped and no move is spent.
        if (!movable(a.x, a.y) || !movable(b.x, b.y))
            return;
        swapPieces(a, b);
        // After the swap the target cell holds the player's fruit, so it becomes swapA, the cell
        // bonusCell tries first.
        swapA = b;
        swapB = a;
        swapFree = false;
        state = SWAP;
    }

    private void swapPieces(Point a, Point b) {
        Piece first = cells[a.x][a.y].getDraggable(), second = cells[b.x][b.y].getDraggable();
        cells[a.x][a.y].removePiece(first);
        cells[b.x][b.y].removePiece(second);
        cells[a.x][a.y].addPiece(second);
        cells[b.x][b.y].addPiece(first);
        first.setRowAndColumn(b.x, b.y);
        first.placeOnScreen(b.x, b.y);
        second.setRowAndColumn(a.x, a.y);
        second.placeOnScreen(a.x, a.y);
    }

    //swapA holds the moved fruit now, swapB the one it changed places with
    private void endSwap() {
        // The swap item needs no line and costs no move; resolve clears whatever lines it made.
        if (swapFree) {
            state = RESOLVE;
            return;
        }
        GamePiece moved = cells[swapA.x][swapA.y].getBasicPiece(), other = cells[swapB.x][swapB.y].getBasicPiece();
        int[][] fruit = readFruit();
        //an all-of-one-colour bonus moved onto a fruit takes every fruit of that colour
        GamePiece bomb = null, paint = null;
        Point at = null;
        // The bonus is whichever swapped piece is an attached hit-type-4 bonus, the moved piece
        // checked first; at is its cell after the swap.
        if (moved != null && moved.isAttached() && moved.getHitType() == 4 && other != null) {
            bomb = moved; paint = other; at = swapA;
        } else if (other != null && other.isAttached() && other.getHitType() == 4 && moved != null) {
            bomb = other; paint = moved; at = swapB;
        }
        if (bomb != null) {
            //two of them: this one takes the other's colour, and the other fires with its own
            bomb.consume();
            pendingHits.add(swapA);
            pendingHits.add(swapB);
            // If the partner is also such a bonus, its previous index gives the colour. The blast
            // reads colours from the grid taken before anything clears.
            int index = paint.isAttached() && paint.getHitType() == 4 ? paint.getPreviousIndex() : paint.getIndex();
            pendingHits.addAll(BoardRules.blastCells(4, at.x, at.y, index, fruit));
            addSplash(at.x, at.y);
        } else if (BoardRules.findMatches(fruit).isEmpty()) {
            //no line: the fruits go back and the move is not counted
            swapPieces(swapA, swapB);
            swapA = swapB = null;
            state = SWAP_BACK;
            return;
        }
        // A move is spent only on a swap that fired a bonus or made a line.
        goals.findByType(2).consume(1);
        state = RESOLVE;
    }

    private void onItem(int i) {
        // Clicking the armed item again disarms it; with none in stock, the coin shop opens for
        // that item and nothing is armed.
        if (item == i) {
            cancelItem();
            return;
        }
        if (GameData.getInstance().getItemCount(i) == 0) {
            EffectManager.getInstance().addPending(new CoinShopStage(0, i));
            return;
        }
        cancelItem();
        deselect();
        item = i;
        buttons.get(i).setSwaying(true);
    }

    private void cancelItem() {
        if (item >= 0)
            buttons.get(item).setSwaying(false);
        if (itemCell != null && cells[itemCell.x][itemCell.y].getDraggable() != null)
            cells[itemCell.x][itemCell.y].getDraggable().setPulsing(false);
        item = -1;
        itemCell = null;
    }

    //0 one cell, 1 swap any two, 2 row and column, 3 every fruit of one kind
    private void useItem(int x, int y) {
        int[][] fruit = readFruit();
        switch (item) {
            case 0:
                pendingHits.add(new Point(x, y));
                addSplash(x, y);
                break;
            case 1:
                // A tap the item cannot use returns before the item is spent, and the item stays
                // armed.
                if (!movable(x, y))
                    return;
                // The swap item takes two taps. The first tap, or a repeat tap on the same cell,
                // marks a fruit and makes it pulse. The second tap swaps it with any movable cell,
                // however far away.
                if (itemCell == null || (itemCell.x == x && itemCell.y == y)) {
                    itemCell = new Point(x, y);
                    cells[x][y].getDraggable().setPulsing(true);
                    return;
                }
                cells[itemCell.x][itemCell.y].getDraggable().setPulsing(false);
                swapPieces(itemCell, new Point(x, y));
                swapA = new Point(x, y);
                swapB = itemCell;
                swapFree = true;
                break;
            case 2:
                // Type 5 hits the whole row and column of the tapped cell; blastCells ignores the
                // index for it.
                pendingHits.addAll(BoardRules.blastCells(5, x, y, 0, fruit));
                addEffect(new LifetimeSprite(y));
                addEffect(new FadingSprite(x));
                break;
            case 3:
                if (fruit[x][y] < 0)
                    return;
                pendingHits.addAll(BoardRules.blastCells(4, x, y, fruit[x][y], fruit));
                addSplash(x, y);
                break;
        }
        // Every path that reaches here used the item, so one is taken from the stock.
        GameData.getInstance().addItem(item, -1);
        int used = item;
        itemCell = null;
        cancelItem();
        // The swap item waits in SWAP for its pieces, and swapFree then sends it to RESOLVE; the
        // other items go straight to RESOLVE, which clears pendingHits.
        state = used == 1 ? SWAP : RESOLVE;
    }

    //------------------------------------------------------------------------------------ hint

    private void updateHint() {
        if (!timerEnabled)
            return;
        idleTime += GameConfig.deltaTime;
        //after five seconds without a move a possible swap pulses
        if (autoSelect && hint == null && idleTime > 300) {
            // findMove scans from the left column downward, so an unchanged board always gets the
            // same hint.
            hint = BoardRules.findMove(readFruit(), readBonus(), readMovable());
            if (hint != null)
                for (Point p : hint)
                    cells[p.x][p.y].getDraggable().setPulsing(true);
        }
    }

    private void clearHint() {
        idleTime = 0;
        if (hint == null)
            return;
        // The null check covers hint cells whose piece has since left.
        for (Point p : hint)
            if (cells[p.x][p.y].getDraggable() != null)
                cells[p.x][p.y].getDraggable().setPulsing(false);
        hint = null;
    }

    //------------------------------------------------------------------------------------ cascade

    private void resolve() {
        // Each call does at most one step; the next call comes on a later frame, once no cell is
        // busy.
        if (clearMatches())
            return;
        if (collectFlowers())
            return;
        cascade = 0;

        // After a win, resolve keeps queueing the bonus fruits still on the board as hits and
        // firing them through cascade steps. Only when none are left does the level finish.
        if (won) {
            //bonus time: bonus fruits left on the board fire, then the result
            if (!firePlacedBonuses()) {
                state = FINISHED;
                showCompleted();
            }
            return;
        }
        // The win check comes before the loss check, so a last move that finishes every goal wins
        // even with no moves left.
        if (BoardRules.isWon(goals)) {
            won = true;
            startBonusTime();
            return;
        }
        if (BoardRules.isLost(goals)) {
            state = LOST;
            showFailed();
            firstRun = false;
            return;
        }
        // With no swap possible, the fruits get new kinds before input returns.
        if (BoardRules.findMove(readFruit(), readBonus(), readMovable()) == null)
            shuffle();
        enterIdle();
    }

    /**
     * One step of a cascade: lines and pending hits are cleared, bonus fruits in them fire, new
     * bonus fruits are made, obstacles take their hits, and the columns fall and refill.
     */
    private boolean clearMatches() {
        // Both grids are read once, so every blast in this step sees the fruit kinds as they were
        // before any clearing.
        int[][] fruit = readFruit(), bonus = readBonus();
        ArrayList<BoardRules.Match> matches = BoardRules.findMatches(fruit);
        if (matches.isEmpty() && pendingHits.isEmpty())
            return false;
        // cascade is 1 on a move's first step and 2 on the next. Four fruits cleared on step 2
        // score 4 * 10 * 2 = 80.
        cascade++;

        boolean[][] hit = new boolean[width][height];
        int[][] created = new int[width][height];
        for (BoardRules.Match match : matches) {
            for (Point p : match.cells) {
                hit[p.x][p.y] = true;
                // Each matched cell also strikes the obstacles in its four neighbours.
                activateNeighbours(p.x, p.y);
            }
            if (match.bonusType() > 0) {
                // swapA and swapB are set only on a move's first step, so later lines take the
                // cross or the match's second cell instead.
                Point at = BoardRules.bonusCell(match, swapA, swapB, bonus);
                if (at != null)
                    created[at.x][at.y] = match.bonusType();
            }
        }
        for (Point p : pendingHits)
            hit[p.x][p.y] = true;
        pendingHits.clear();

        //bonus fruits reached fire once, and so do those their blasts reach
        boolean fired = true;
        // Passes repeat until one fires nothing, so chains of bonus fruits all go off. consume
        // marks each bonus, so it fires only once. A cell chosen for a new bonus is never fired in
        // the step that creates it.
        while (fired) {
            fired = false;
            for (int x = 0; x < width; x++)
                for (int y = 0; y < height; y++) {
                    GamePiece piece = cells[x][y].getBasicPiece();
                    if (!hit[x][y] || created[x][y] > 0 || piece == null || !piece.isAttached() || piece.isConsumed())
                        continue;
                    piece.consume();
                    fireBonus(piece, x, y, hit, fruit);
                    fired = true;
                }
        }

        int collected = 0;
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                if (!hit[x][y])
                    continue;
                GamePiece piece = cells[x][y].getBasicPiece();
                // A cell chosen for a new bonus keeps its piece and gains the bonus type. Every
                // other hit fruit leaves its cell, counts toward the fruit goal and scores.
                if (piece != null && created[x][y] > 0)
                    piece.attach(created[x][y]);
                else if (piece != null) {
                    cells[x][y].removePiece(piece);
                    piece.requestAction();
                    leaving.add(piece);
                    BoardRules.collectFruit(goals, tracker, piece.getIndex());
                    collected++;
                }
                // Obstacles in a hit cell take their hit whether or not a fruit was there.
                hitObstacle(cells[x][y]);
            }
        addScore(collected * 10 * cascade);
        AudioManager.playFruit(cascade);

        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                cells[x][y].resetTriggered();
        //only the first step of a move puts its bonus on the moved fruit
        swapA = swapB = null;
        dropPieces();
        return true;
    }

    private void fireBonus(GamePiece piece, int x, int y, boolean[][] hit, int[][] fruit) {
        int type = piece.getHitType();
        // For type 4, the bonus's previous index gives the colour it clears.
        for (Point p : BoardRules.blastCells(type, x, y, piece.getPreviousIndex(), fruit))
            hit[p.x][p.y] = true;
        // Row and column blasts get their sweep effects; any other type gets a splash on its cell.
        if (type == 1)
            addEffect(new LifetimeSprite(y));
        else if (type == 2)
            addEffect(new FadingSprite(x));
        else
            addSplash(x, y);
    }

    //a line hits the blocks beside it, once a step
    private void activateNeighbours(int x, int y) {
        int[][] around = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        for (int[] d : around) {
            if (x + d[0] < 0 || x + d[0] >= width || y + d[1] < 0 || y + d[1] >= height)
                continue;
            ActorGroup cell = cells[x + d[0]][y + d[1]];
            // When activate leaves the neighbour with an action pending, that piece is removed at
            // once and counted toward the obstacle goal.
            cell.activate();
            if (cell.hasActionPending())
                destroyed(cell, cell.getActionPending());
        }
    }

    //the top obstacle of a cleared cell takes a hit; one whose action is now pending is gone
    private void hitObstacle(ActorGroup cell) {
        // The obstacles are gathered before onActivate and checked after it, so the pieces it may
        // change are still in hand.
        Piece[] obstacles = {cell.getChildByType(2), cell.getChildByType(3), cell.getChildByType(5)};
        cell.onActivate();
        for (Piece obstacle : obstacles)
            if (obstacle != null && obstacle.isActionPending())
                destroyed(cell, obstacle);
    }

    private void destroyed(ActorGroup cell, Piece piece) {
        cell.removePiece(piece);
        leaving.add(piece);
        // The piece leaves the cell but stays drawn in leaving until its exit finishes.
        BoardRules.hitGoal(goals, tracker, piece.getKind());
    }

    //flowers that reached the bottom row are collected
    private boolean collectFlowers() {
        boolean any = false;
        for (int x = 0; x < width; x++) {
            // Only the bottom row is checked. A settling piece there is taken off and counted
            // toward the obstacle goal.
            ActorGroup cell = cells[x][height - 1];
            if (cell.hasSettling()) {
                Piece flower = cell.getSettling();
                flower.requestAction();
                destroyed(cell, flower);
                any = true;
            }
        }
        // The emptied bottom cells refill, and resolve runs again on the next still frame.
        if (any)
            dropPieces();
        return any;
    }

    private void dropPieces() {
        for (int x = 0; x < width; x++) {
            boolean[] blocked = new boolean[height], occupied = new boolean[height];
            for (int y = 0; y < height; y++) {
                Piece mover = cells[x][y].getFalling();
                // A cell blocks the fall when it holds a fixed piece or an active piece that
                // cannot fall; occupied marks cells whose piece can fall.
                blocked[y] = cells[x][y].hasFixed() || (cells[x][y].hasActive() && mover == null);
                occupied[y] = mover != null;
            }
            // For a column of four whose row 2 was cleared, dropColumn gives {-1, 0, 1, 3}: rows 0
            // and 1 slide down one, and a new fruit enters at row 0.
            int[] from = BoardRules.dropColumn(blocked, occupied);
            int added = 0;
            // Rows run bottom up, and sources always lie above, so each piece leaves its source
            // cell before that cell gets its own piece.
            for (int y = height - 1; y >= 0; y--) {
                if (from[y] >= 0 && from[y] != y) {
                    Piece piece = cells[x][from[y]].getFalling();
                    cells[x][from[y]].removePiece(piece);
                    cells[x][y].addPiece(piece);
                    piece.moveToCell(x, y);
                } else if (from[y] == -1) {
                    //new fruits start above the board, stacked in the order they land
                    GamePiece piece = new GamePiece((int) (Math.random() * 5));
                    board.addChild(piece);
                    // With rows 0-2 to refill, the new pieces start at rows -1, -2 and -3 and land
                    // at rows 2, 1 and 0.
                    piece.snapToCell(x, -1 - added++);
                    cells[x][y].addPiece(piece);
                    piece.moveToCell(x, y);
                }
            }
        }
    }

    private void addScore(int points) {
        score += points;
        // Points also count down the score goal when the level has one.
        Objective scoreGoal = goals.findByType(0);
        if (scoreGoal != null)
            scoreGoal.consume(points);
    }

    //------------------------------------------------------------------------------------ effects

    private void addEffect(SceneNode effect) {
        effects.addChild(effect);
        // Each effect joins leaving, so removeFinished takes it off once it is finished.
        leaving.add(effect);
    }

    private void addSplash(int x, int y) {
        ActorGroup cell = cells[x][y];
        // Each splash gets its own copy of the effect, sized and placed over the cell.
        ParticleNode splash = new ParticleNode(ParticleEffects.copySplashEffect(), 1f);
        splash.setSize(cell.getWidth(), cell.getHeight());
        splash.setPosition(cell.getX(), cell.getY());
        addEffect(splash);
    }

    //------------------------------------------------------------------------------------ level end

    //the moves left turn into row and column bonus fruits
    private void startBonusTime() {
        Objective moves = goals.findByType(2);
        // With no moves left nothing is converted and no banner shows.
        if (moves.getCount() <= 0)
            return;
        PulseEffect banner = new PulseEffect();
        addChild(banner);
        leaving.add(banner);
        ArrayList<GamePiece> plain = new ArrayList<>();
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                GamePiece piece = cells[x][y].getBasicPiece();
                if (piece != null && !piece.isAttached())
                    plain.add(piece);
            }
        // One random plain fruit per move left gets a row (1) or column (2) bonus. Three moves
        // left make three bonus fruits, fewer if fewer plain fruits remain.
        for (int i = 0; i < moves.getCount() && !plain.isEmpty(); i++)
            plain.remove((int) (Math.random() * plain.size())).attach(1 + (int) (Math.random() * 2));
        moves.setCount(0);
    }

    private boolean firePlacedBonuses() {
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                GamePiece piece = cells[x][y].getBasicPiece();
                if (piece != null && piece.isAttached())
                    pendingHits.add(new Point(x, y));
            }
        // Returns false once no bonus fruit is left, which ends bonus time.
        return !pendingHits.isEmpty();
    }

    //------------------------------------------------------------------------------------ start

    /**
     * Fruits that make lines at the start get other kinds; fruits placed by onInit keep theirs, and
     * the fruits beside them take none of their kinds, so the move a tutorial shows makes just its
     * line.
     */
    private void clearStartMatches() {
        // kinds marks the fruit kinds in placed cells, and used counts them. With all 5 kinds
        // used, the neighbour rule is dropped, since no other kind would be left.
        boolean[] kinds = new boolean[5];
        int used = 0;
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                if (placed[x][y] && !kinds[cells[x][y].getBasicPiece().getIndex()]) {
                    kinds[cells[x][y].getBasicPiece().getIndex()] = true;
                    used++;
                }
        // Up to 100 passes. Each recolours fruits in lines, and neighbours of placed cells that
        // share a placed kind, and stops after a pass that changes nothing, because a new kind can
        // make a new line.
        for (int tries = 0; tries < 100; tries++) {
            boolean[][] change = new boolean[width][height];
            for (BoardRules.Match match : BoardRules.findMatches(readFruit()))
                for (Point p : match.cells)
                    change[p.x][p.y] = true;
            boolean changed = false;
            for (int x = 0; x < width; x++)
                for (int y = 0; y < height; y++) {
                    GamePiece piece = cells[x][y].getBasicPiece();
                    if (piece == null || placed[x][y])
                        continue;
                    boolean beside = used < 5 && ((x > 0 && placed[x - 1][y]) || (x < width - 1 && placed[x + 1][y])
                            || (y > 0 && placed[x][y - 1]) || (y < height - 1 && placed[x][y + 1]));
                    if (!change[x][y] && !(beside && kinds[piece.getIndex()]))
                        continue;
                    int index;
                    do {
                        index = (int) (Math.random() * 5);
                    } while (beside && kinds[index]);
                    piece.setIndex(index);
                    changed = true;
                }
            if (!changed)
                break;
        }
        // A start board with no possible swap is shuffled before play.
        if (BoardRules.findMove(readFruit(), readBonus(), readMovable()) == null)
            shuffle();
    }

    //new kinds for the plain fruits until there is no line and there is a move
    private void shuffle() {
        // If none of the 100 tries gives a board with no line and a possible move, the kinds from
        // the last try stay.
        for (int tries = 0; tries < 100; tries++) {
            for (int x = 0; x < width; x++)
                for (int y = 0; y < height; y++) {
                    GamePiece piece = cells[x][y].getBasicPiece();
                    // Bonus fruits, placed fruits and cells that cannot move keep their kinds.
                    if (piece != null && !piece.isAttached() && !placed[x][y] && movable(x, y))
                        piece.setIndex((int) (Math.random() * 5));
                }
            int[][] fruit = readFruit();
            if (BoardRules.findMatches(fruit).isEmpty() && BoardRules.findMove(fruit, readBonus(), readMovable()) != null)
                return;
        }
    }
}
