package com.dalvatix.farm_adventure_match_2.pieces;

import com.dalvatix.farm_adventure_match_2.board.LevelState;

import java.util.ArrayList;

/**
 * Pieces sharing one cell; queries scan the list in order and return the first match, or null or
 * false when nothing matches.
 */
public class ActorGroup extends Piece
{

	private ArrayList<Piece> children2 = new ArrayList<Piece>();
	
	public ActorGroup()
	{
		setSize(LevelState.getInstance().cellSize,LevelState.getInstance().cellSize);
	}
	
    // keeps the parent's draw order in line with the piece levels
    private void sortChildren()
    {
        // Pairwise pass: when level order and parent order disagree, swap both list slots and the
        // parent's children so the higher level stays later. It needs a parent.
        for(int i=0; i<children2.size()-1; i++)
        {
            for(int j=i+1; j<children2.size(); j++)
            { 
                if( (children2.get(i).getLevel() > children2.get(j).getLevel() && getParent().indexOfChild(children2.get(i)) < getParent().indexOfChild(children2.get(j))) ||
                    (children2.get(i).getLevel() < children2.get(j).getLevel() && getParent().indexOfChild(children2.get(i)) > getParent().indexOfChild(children2.get(j))))
                {
                    Piece temp1 = children2.get(i);
                    Piece temp2 = children2.get(j);
                    
                    children2.set(i, temp2);
                    children2.set(j, temp1);
                    
                    getParent().swapChildren(children2.get(i), children2.get(j));
                }
            }
        }
    }
	
	
    public boolean bounceVertical()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isFalling())
                return true;
        }       
        
        return false;
    }
    
    
    public Piece moveTowardTarget()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isFalling())
                return children2.get(i);
        }       
        
        return null;
    }
    
    
    public boolean recordTouch()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isActive())
                return true;
        }       
        return false;
    }

    
    public boolean hasSelected()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isDraggable())
                return true;
        }       
        
        return false;
        
    }

    
    public Piece getSelected()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isDraggable())
                return children2.get(i);
        }       
        
        return null;
    }
    
    public int countFree()
    {

        int count=0;
        for(int i=0; i<children2.size(); i++)
        {          
            if(!children2.get(i).isBasicKind() && !children2.get(i).isMarked())
                count++;
        }
        
        
        return count;
    
    }
    
    @Override
    public boolean isBusy()
    {
        if(super.isBusy())
            return true;

        for(int i=0; i<children2.size(); i++)
        {          
            if(children2.get(i).isBusy())
                return true;
        }
        
        
        return false;
    
    }
    

    @Override
    public void resetTriggered()
    {
        for(int i=0; i<children2.size(); i++)
            children2.get(i).resetTriggered();
    }
    
    @Override
    public void requestAction()
    {
	
    }   
   
    public boolean hasCollidable()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isFinished())
                return true;
        }       
        
        return false;    
    }
    
    public boolean hasLocked()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isSettling())
                return true;
        }       
        
        return false;
    }
    
    public boolean hasMoving()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isActionPending())
                return true;
        }       
        
        return false;
    
    }
    
    
    public Piece getMoving()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isActionPending())
                return children2.get(i);
        }       
        
        return null;
    
    }
    
    public Piece getLocked()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isSettling())
                return children2.get(i);
        }       
        
        return null;
    }
    
    public Piece getCollidable()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isFinished())
                return children2.get(i);
        }       
        
        return null;    
    }

   
    
    @Override
    public boolean isInteractive()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isInteractive())
                return true;
        }       

        return false;
    }
    
    /**
     * True for an empty cell; otherwise every piece must be visible.
     */
    @Override
    public boolean isVisible2()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(!children2.get(i).isVisible2())
                return false;
        }       

        return true;
    }
    

    @Override
    public boolean isSelectable()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isSelectable())
                return true;
        }       

        return false;
    }
    
    public boolean hasFlagged()
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isFixed())
                return true;
        }       

        return false;
    }
    

    
    public boolean hasPiece()
    {
        // A cell counts only when it has a basic piece that is also matchable.
        if(getBasicPiece() == null || !getBasicPiece().isMatchable())
            return false;
        
        return true;
    }
    
	
	@Override
	public void activate() 
	{

        for(int i=0; i<children2.size(); i++)
            children2.get(i).activate();
	}

	public GamePiece getBasicPiece()
	{
	    for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).isBasicKind())
                return (GamePiece)children2.get(i);
        }   		
		
		return null;
	}
	
	
	public Piece getChildByType(int kind)
	{
	    for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).getKind() == kind)
                return children2.get(i);
        }   		
		
		return null;
	}
	
	public void addPiece(Piece child)
	{
	    // A piece with active set is refused when the cell already holds an active piece.
	    if(recordTouch() && child.active)
	    {
	        System.out.println("Contains Collide Objects");
	        return;
	    }
	    
	    // Duplicates are ignored; sorting needs at least two pieces and a parent.
	    if(!children2.contains(child))
	    {
	        children2.add(child);
	        if(children2.size() > 1)
	            sortChildren();
	    }
	}

	@Override
	public void onIdle() 
	{
	    for(int i=0; i<children2.size(); i++)
            children2.get(i).onIdle();
	}
	
	public void removePiece(Piece child)
	{
	    if(children2.contains(child))
            children2.remove(child);
	}

    public boolean renderWithShader()
    {
        return getBasicPiece() != null;
    }
	
    public boolean hasTypeActive(int value)
    {
        for(int i=0; i<children2.size(); i++)
        {
            if(children2.get(i).getKind() == value && !children2.get(i).isMarked())
                return true;
        }       
        
        return false;
    
    }
	
	
	
	@Override
    public void onActivate()
    {
       // activate the highest non-basic piece, dropping it once its action is pending
       int level = -1;
       int index = -1;
       for(int i=0; i<children2.size(); i++)
       	{
           // Strict greater-than keeps the first piece when levels tie; basic pieces are never
           // picked.
           if(children2.get(i).getLevel() > level && !children2.get(i).isBasicKind())    
           {
               level = children2.get(i).getLevel();
               index = i;
           }
       	}
    
       if(index != -1)
       {
           children2.get(index).onActivate();
           
           // A piece whose action is now pending leaves the cell, so later queries skip it.
           if(children2.get(index).isActionPending())
               children2.remove(index);
       }
    }

}
