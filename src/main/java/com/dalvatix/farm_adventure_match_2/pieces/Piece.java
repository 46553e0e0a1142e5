/*
 * A board piece is a scene node that steers itself toward a target screen position on every
 * update. While the moving flag is set, the piece falls with gravity, rebounds once and then
 * lands. Otherwise each axis accelerates toward its target and snaps onto it. Once an action is
 * pending, update() switches to fading the piece out. Touch state runs from beginTouch, through
 * sampling on each update, to releaseTouch. Subclasses set their behaviour flags through configure
 * in their constructors.
 */
package com.dalvatix.farm_adventure_match_2.pieces;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.core.GameFlags;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

public class Piece extends SceneNode {

	/**
	 * The grid cell this piece belongs to, set by setRowAndColumn and passed on to placeOnScreen
	 * or snapToCell.
	 */
	protected int row, column;

	/**
	 * The screen position the piece moves toward. isSettled compares the absolute position with it
	 * exactly, so the movement code snaps onto it instead of only approaching it.
	 */
	protected float targetX, targetY;
	/**
	 * Per-tick velocity, scaled by GameConfig.deltaTime wherever it is applied.
	 */
	protected float velocityX, velocityY;

	protected int kind;

	/**
	 * True from startMoving until bounceVertical lands the piece; while it is set, the
	 * fall-and-bounce motion runs instead of moveTowardTarget.
	 */
	protected boolean moving = false; 
	protected boolean pulsing = false;
	
	protected boolean bouncing = false;
	/**
	 * Once set, update stops normal movement and runs updateSettling, which fades the piece out.
	 */
	protected boolean actionPending = false;
	protected boolean triggered = false;
	protected boolean used = false;
	protected boolean active = true;
	protected boolean visible = true;
	protected boolean interactive = false;
	protected boolean settling = false;
	protected boolean selectable = false;
	protected boolean marked = false;
	protected boolean draggable = false;
	protected boolean clickable = false;
	protected boolean matchable = false;
	protected boolean falling = false;
	protected boolean fixed = false;
	
	protected int level = 0;
	/**
	 * Signed per-tick change of scaleX for the pulse; its sign flips at 1.1 and at 1.0.
	 */
	private float wobbleSpeed = 0.009f;
	
	private boolean touching = false;
	private float touchStartX=0, touchStartY=0;
	private float touchX=0, touchY=0;
	
	private float maxFallSpeed = 0;
	/**
	 * Whether the single rebound has already happened in the current fall; startMoving resets it.
	 */
	private boolean bounced = false;
	
	/**
	 * Per-frame acceleration is one percent of cellSize, the cell size also used in columnToX and
	 * rowToY; e.g. cellSize 80 gives 0.8 per tick.
	 */
	protected float accelX = LevelState.getInstance().cellSize*0.01f;
	protected float accelY = LevelState.getInstance().cellSize*0.01f;
	
	
	public Piece()
	{
		// Falling is capped at five cells per unit of velocity, e.g. 400 when cellSize is 80.
		maxFallSpeed = 5*LevelState.getInstance().cellSize;
	}
	
	/**
	 * The falling motion used while moving: gravity applies until the next step would pass
	 * targetY, then the piece rebounds once, then it lands on the next downward contact.
	 */
	private void bounceVertical()
	{	
		// Gravity stops being added once velocityY reaches maxFallSpeed, so the speed can pass the
		// cap by at most one step.
		if (velocityY < maxFallSpeed) velocityY += accelY * GameConfig.deltaTime; 
		
		if (getAbsoluteY()+velocityY*GameConfig.deltaTime >= targetY)
		{
			//first contact: bounce back with a random fraction of the speed
			if (!bounced)
			{
				// The rebound keeps between 1/14 and 1/9 of the speed, reversed; for example, 40
				// becomes somewhere between about -2.9 and -4.4.
				velocityY = (float)(-velocityY/(9.0 + Math.random()*5.0));
				setY(targetY);
				bounced = true;
			}
			else
				if (velocityY > 0) 
				{
					// After the rebound has turned back downward, the next contact lands the piece
					// and calls onSettled for subclasses.
					setY(targetY);
					velocityY = 0;
					moving = false;
					onSettled();
				}
		}
		
		// Horizontal drift decays by 7.5% per call and is not steered toward targetX in this
		// branch.
		if (velocityX != 0) velocityX *= 0.925;
	}
	
	/**
	 * Used when not moving: each axis accelerates toward its target and snaps once the remaining
	 * gap is no more than one step. For example, a piece 3 px away with a 4 px step lands exactly
	 * and zeroes that velocity.
	 */
	private void moveTowardTarget()
	{
		//go to target
		if (getAbsoluteX() < targetX)
			{
				velocityX += accelX * GameConfig.deltaTime;
				
				if (Math.abs(getAbsoluteX() - targetX) <= Math.abs(velocityX*GameConfig.deltaTime))
				{
					setX(targetX);
					velocityX = 0;
				}
			}
		if (getAbsoluteX() > targetX)
			{
				velocityX -= accelX * GameConfig.deltaTime;
				
				if (Math.abs(getAbsoluteX() - targetX) <= Math.abs(velocityX*GameConfig.deltaTime))
				{
					setX(targetX);
					velocityX = 0;
				}
			}
		if (getAbsoluteY() < targetY)
			{
				velocityY += accelY * GameConfig.deltaTime;
				
				if (Math.sqrt(Math.pow(getAbsoluteY() - targetY, 2)) <= Math.abs(velocityY*GameConfig.deltaTime))
				{
					setY(targetY);
					velocityY = 0;
				}
			}
		if (getAbsoluteY() > targetY)
			{
				velocityY -= accelY * GameConfig.deltaTime;
				
				if (Math.abs(getAbsoluteY() - targetY) <= Math.abs(velocityY*GameConfig.deltaTime))
				{
					setY(targetY);
					velocityY = 0;
				}
			}				
	}
	

	/**
	 * Keeps the latest pointer position while a touch is held, so getDragX and getDragY report the
	 * offset from where beginTouch started.
	 */
	private void recordTouch()
	{
		if (touching)
		{		
			touchX = GameFlags.getPointerX();
			touchY = GameFlags.getPointerY();
		}
	}
	
	/**
	 * Order on each tick: pulse scale, touch sample, velocity update, then the position moves by
	 * velocity times deltaTime.
	 */
	private void updateMovement()
	{
		updateWobble();

		recordTouch();
		
		if (moving) bounceVertical();
		else moveTowardTarget();
		
		//Логика движения
		translate(velocityX * GameConfig.deltaTime, velocityY * GameConfig.deltaTime);		
	}
	
	/**
	 * Pulses scaleX between 1.0 and 1.1. When pulsing stops, the scale shrinks back and is clamped
	 * to 1.
	 */
	private void updateWobble()
	{		
		if (pulsing)
		{			
			//Эффект пульсации
			setScaleX(getScaleX() + wobbleSpeed * GameConfig.deltaTime);
			if (getScaleX() >= 1.1f && wobbleSpeed > 0) wobbleSpeed = -0.009f;
			if (getScaleX() <= 1.0f && wobbleSpeed < 0) wobbleSpeed = 0.009f;
		}
		else
		{
			wobbleSpeed = 0.009f;
			
			if (getScaleX() > 1) setScaleX(getScaleX() - wobbleSpeed *GameConfig.deltaTime);
			if (getScaleX() < 1) setScaleX(1);
		}
	}
	
	
	public boolean isBusy()
	{
		return !isSettled();
	}
	
	public void resetTriggered()
	{
		triggered = false;
	}
	
	public void onIdle()
	{
		
	}
	
	protected void onSettled()
	{
		
	}
	
	public void requestAction()
	{
		actionPending = true;
	}
	
	/**
	 * A settling piece keeps moving until it reaches its target. After that, alpha drops by 0.05
	 * per deltaTime and finish is called at zero; for example, from 1.0 at deltaTime 1 this takes
	 * 20 ticks.
	 */
	protected void updateSettling()
	{
		if (settling)
		{
			updateMovement();		
			
			if (!isSettled()) return;
		}
		
		setAlpha(getAbsoluteAlpha() - 0.05f*GameConfig.deltaTime);
		
		if (getAbsoluteAlpha() == 0) finish();
	}
	
	public boolean isInteractive()
	{
		return interactive;
	}
	
	public boolean isVisible2()
	{
		return visible;
	}
	
	public boolean isSelectable()
	{
		return selectable;
	}
	
	/**
	 * Fires triggerAction at most once until resetTriggered clears the flag; inactive or
	 * non-clickable pieces ignore it.
	 */
	public void activate()
	{
		if (active && clickable && !triggered)
		{
			triggerAction();
			triggered = true;
		}
	}
	
	//Физическое движение фишки к цели на экране
	public void moveToCell(int row, int column)
	{		
		setRowAndColumn(row, column);
		placeOnScreen(row, column);
		startMoving();
	}
	
	//Пульсация фишки
	public void setPulsing(boolean set)
	{
		pulsing = set;
	}	
	
	/**
	 * Subclasses call this from their constructors to set their behaviour flags and level.
	 */
	protected void configure(boolean active, boolean draggable, boolean interactive, boolean clickable, boolean visible, boolean matchable, boolean falling, int level)
	{
		this.active = active;
		this.draggable = draggable;
		this.interactive = interactive;
		this.clickable = clickable; //кнопка
		this.matchable = matchable;	//по ней можно сделать матч
		this.visible = visible; //фишка видима
		this.level = level; //уровень фишки
		this.falling = falling; //фишка падающая
	}
	
	public void beginTouch()
	{
		touching = true;
		touchX = touchStartX = GameFlags.getPointerX();
		touchY = touchStartY = GameFlags.getPointerY();	
	}
	
	public boolean isTouching()
	{
		return touching;
	}
	
	public boolean releaseTouch()
	{
		// A touch is not released while the pointer is still down.
		if (touching && !GameFlags.isPointerDown())
		{
			touching = false;
			// True only on the call that ends the touch.
			return true;
		}
		
		return false;
	}
	
	public float getDragX()
	{
		return touchX - touchStartX;
	}
	
	public float getDragY()
	{
		return touchY - touchStartY;
	}
	
	public int getRow()
	{
		return row;
	}
	
	public int getColumn()
	{
		return column;
	}

	public void startMoving() 
	{
		moving = true;
		bounced = false;
	}
	
	/**
	 * An exact float comparison, which can succeed because the movement code snaps the position
	 * onto the target.
	 */
	public boolean isSettled()
	{
		return  (getAbsoluteX() == targetX) 
			&& (getAbsoluteY() == targetY) 
			&& !moving;
	}
	
	public int getKind()
	{
		return kind;
	}
	
	public boolean isDraggable()
	{
		return draggable;
	}
	
	public boolean isBasicKind()
	{
		return (kind == 1);
	}
	
	public void markSettling()
	{
		settling = true;
	}
	
	public boolean isSettling()
	{
		return settling;
	}
	
	public boolean isActive()
	{
		return active;
	}

	public boolean isFalling()
	{
		return falling;
	}
	
	public boolean isFixed()
	{
		return fixed;
	}
	
	/**
	 * Kinds with stages override this; here it only marks a clickable piece for the fade in
	 * updateSettling.
	 */
	public void triggerAction()
	{				
		if (clickable) actionPending = true;
	}
	
	public boolean isActionPending()
	{
		return actionPending;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public boolean isMatchable()
	{
		return matchable;
	}
	
	public void markUsed()
	{
		used = true;
	}
	
	public boolean isUsed()
	{
		return used;
	}
	
	
	public boolean isMarked()
	{
		return marked;
	}
	
	public void setBouncing(boolean bouncing)
	{
		this.bouncing = bouncing;
	}
	
	public void setRowAndColumn(int row, int column)
	{
		setRow(row);
		setColumn(column);
	}
	
	public void onActivate()
	{
		if (clickable) triggerAction();
	}
	
	@Override
	public void update() 
	{
		super.update();
		
		if (actionPending)
		{
			updateSettling();
			return;
		}
		
		updateMovement();
	}
	
	/**
	 * Places the piece at once and sets the target to that same spot, so moveTowardTarget has
	 * nothing left to do.
	 */
	public void snapToCell(int row, int column)
	{		
		setRowAndColumn(row, column);
		setPosition(columnToX(row), rowToY(column));
		setTarget(getAbsoluteX(), getAbsoluteY());
	}

	public void setRow(int row) 
	{
		this.row = row;
	}


	/**
	 * Sets only the target; the piece travels there over later updates.
	 */
	public void placeOnScreen(int row, int column)
	{
		setTarget(columnToX(row), rowToY(column));
	}
	

	public void setColumn(int column) 
	{
		this.column = column;
	}
	
	/**
	 * The cell origin plus an offset that centres a piece larger than a cell. For example, boardX
	 * 10, cellSize 80, width 88 and column 2 give 10 + 160 - 4 = 166.
	 */
	public float columnToX(int column)
	{
		return LevelState.getInstance().boardX + column * LevelState.getInstance().cellSize - (getWidth() - LevelState.getInstance().cellSize)/2;
	}

	/**
	 * Applies the same centring as columnToX along the vertical axis.
	 */
	public float rowToY(int row)
	{
		return LevelState.getInstance().boardY + row * LevelState.getInstance().cellSize - (getHeight() - LevelState.getInstance().cellSize)/2;
	}
	
	public void setTarget(float x, float y)
	{
		setTargetX(x);
		setTargetY(y);
	}
	
	public void setKind(int kind)
	{
		this.kind = kind;
	}
	
	public void setTargetX(float x) 
	{
		targetX = x;
	}
	
	public void setTargetY(float y) 
	{
		targetY = y;
	}	
}
