/*
 * Holds the pieces stacked in one board cell and answers the cell's state queries by scanning them
 * in list order. Most queries are true when any piece has the flag, and the matching getter
 * returns the first such piece or null, so list order decides which piece wins; isVisible2 instead
 * needs every piece to pass. Adding a piece reorders both the list and the parent's children by
 * level, so the group must already have a parent once it holds two pieces. Activation, idle and
 * reset calls go to each piece, while onActivate drives only the highest non-basic piece.
 */
package com.dalvatix.farm_adventure_match_2.pieces;

import com.dalvatix.farm_adventure_match_2.board.LevelState;

import java.util.ArrayList;

public class ActorGroup extends Piece
{

	/**
	 * Never holds the same piece twice, since addPiece checks contains first; when the list is
	 * empty, the has queries return false and the get queries return null.
	 */
	private ArrayList<Piece> pieces = new ArrayList<Piece>();
	
	/**
	 * Sized to one square cell taken from the shared level state.
	 */
	public ActorGroup()
	{
		setSize(LevelState.getInstance().cellSize,LevelState.getInstance().cellSize);
	}
	
    // keeps the parent's draw order in line with the piece levels
    private void sortChildren()
    {
        // Compares every pair i<j and swaps out-of-order pairs in both the list and the parent, so
        // that levels and child indices agree.
        for(int i=0; i<pieces.size()-1; i++)
        {
            for(int j=i+1; j<pieces.size(); j++)
            { 
                // A pair is out of order when the higher level has the lower parent index; for
                // example, levels 2 and 1 at parent indices 3 and 5 are swapped, leaving the level
                // 2 piece at index 5. Equal levels never swap.
                if( (pieces.get(i).getLevel() > pieces.get(j).getLevel() && getParent().indexOfChild(pieces.get(i)) < getParent().indexOfChild(pieces.get(j))) ||
                    (pieces.get(i).getLevel() < pieces.get(j).getLevel() && getParent().indexOfChild(pieces.get(i)) > getParent().indexOfChild(pieces.get(j))))
                {
                    Piece temp1 = pieces.get(i);
                    Piece temp2 = pieces.get(j);
                    
                    pieces.set(i, temp2);
                    pieces.set(j, temp1);
                    
                    // After the two set calls, slots i and j hold the same pair exchanged, so the
                    // parent swap moves exactly those two children.
                    getParent().swapChildren(pieces.get(i), pieces.get(j));
                }
            }
        }
    }
	
	
    /**
     * True as soon as any piece is falling; getFalling below returns that same first piece.
     */
    public boolean hasFalling()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isFalling())
                return true;
        }       
        
        return false;
    }
    
    
    public Piece getFalling()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isFalling())
                return pieces.get(i);
        }       
        
        return null;
    }
    
    
    public boolean hasActive()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isActive())
                return true;
        }       
        return false;
    }

    
    public boolean hasDraggable()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isDraggable())
                return true;
        }       
        
        return false;
        
    }

    
    public Piece getDraggable()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isDraggable())
                return pieces.get(i);
        }       
        
        return null;
    }
    
    /**
     * Counts pieces that are neither basic kind nor marked; a basic piece with two overlays, one
     * of them marked, gives 1.
     */
    public int countFree()
    {

        int count=0;
        for(int i=0; i<pieces.size(); i++)
        {          
            if(!pieces.get(i).isBasicKind() && !pieces.get(i).isMarked())
                count++;
        }
        
        
        return count;
    
    }
    
    /**
     * The group counts as busy if it or any of its pieces is.
     */
    @Override
    public boolean isBusy()
    {
        if(super.isBusy())
            return true;

        for(int i=0; i<pieces.size(); i++)
        {          
            if(pieces.get(i).isBusy())
                return true;
        }
        
        
        return false;
    
    }
    

    /**
     * Forwarded to each piece only; the group's own base reset is not run here.
     */
    @Override
    public void resetTriggered()
    {
        for(int i=0; i<pieces.size(); i++)
            pieces.get(i).resetTriggered();
    }
    
    /**
     * Empty body, so requesting an action on the group itself has no effect.
     */
    @Override
    public void requestAction()
    {
	
    }   
   
    public boolean hasFinished()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isFinished())
                return true;
        }       
        
        return false;    
    }
    
    public boolean hasSettling()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isSettling())
                return true;
        }       
        
        return false;
    }
    
    public boolean hasActionPending()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isActionPending())
                return true;
        }       
        
        return false;
    
    }
    
    
    public Piece getActionPending()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isActionPending())
                return pieces.get(i);
        }       
        
        return null;
    
    }
    
    public Piece getSettling()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isSettling())
                return pieces.get(i);
        }       
        
        return null;
    }
    
    public Piece getFinished()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isFinished())
                return pieces.get(i);
        }       
        
        return null;    
    }

   
    
    @Override
    public boolean isInteractive()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isInteractive())
                return true;
        }       

        return false;
    }
    
    /**
     * An empty group reports true.
     */
    @Override
    public boolean isVisible2()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(!pieces.get(i).isVisible2())
                return false;
        }       

        return true;
    }
    

    @Override
    public boolean isSelectable()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isSelectable())
                return true;
        }       

        return false;
    }
    
    public boolean hasFixed()
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isFixed())
                return true;
        }       

        return false;
    }
    

    
    /**
     * True only when a basic piece exists and it is matchable.
     */
    public boolean hasPiece()
    {
        if(getBasicPiece() == null || !getBasicPiece().isMatchable())
            return false;
        
        return true;
    }
    
	
	@Override
	public void activate() 
	{

        for(int i=0; i<pieces.size(); i++)
            pieces.get(i).activate();
	}

	/**
	 * Casts the first basic-kind piece to GamePiece, so every basic-kind piece placed here must be
	 * a GamePiece or the cast throws.
	 */
	public GamePiece getBasicPiece()
	{
	    for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).isBasicKind())
                return (GamePiece)pieces.get(i);
        }   		
		
		return null;
	}
	
	
	/**
	 * Matches getKind exactly and returns the first match in list order, or null.
	 */
	public Piece getChildByType(int kind)
	{
	    for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).getKind() == kind)
                return pieces.get(i);
        }   		
		
		return null;
	}
	
	public void addPiece(Piece child)
	{
	    // Only one active piece is allowed: if the group already has one and the new piece is
	    // active too, it prints a message and skips the add.
	    if(hasActive() && child.active)
	    {
	        System.out.println("Contains Collide Objects");
	        return;
	    }
	    
	    // Duplicates are ignored; sorting runs only once two pieces exist, since a single piece
	    // has nothing to be ordered against.
	    if(!pieces.contains(child))
	    {
	        pieces.add(child);
	        if(pieces.size() > 1)
	            sortChildren();
	    }
	}

	@Override
	public void onIdle() 
	{
	    for(int i=0; i<pieces.size(); i++)
            pieces.get(i).onIdle();
	}
	
	/**
	 * A piece that is not in the group is ignored; only the list changes, and the parent's
	 * children are left as they are.
	 */
	public void removePiece(Piece child)
	{
	    if(pieces.contains(child))
            pieces.remove(child);
	}

    public boolean hasBasicPiece()
    {
        return getBasicPiece() != null;
    }
	
    /**
     * A piece of the given kind counts only when it is not marked.
     */
    public boolean hasTypeActive(int value)
    {
        for(int i=0; i<pieces.size(); i++)
        {
            if(pieces.get(i).getKind() == value && !pieces.get(i).isMarked())
                return true;
        }       
        
        return false;
    
    }
	
	
	
	@Override
    public void onActivate()
    {
       // activate the highest non-basic piece, dropping it once its action is pending
       int level = -1;
       // The search starts above -1, so a piece with a negative level is never picked; the strict
       // comparison keeps the earliest piece when levels tie.
       int index = -1;
       for(int i=0; i<pieces.size(); i++)
       	{
           if(pieces.get(i).getLevel() > level && !pieces.get(i).isBasicKind())    
           {
               level = pieces.get(i).getLevel();
               index = i;
           }
       	}
    
       if(index != -1)
       {
           pieces.get(index).onActivate();
           
           // The piece leaves only this list, not the parent, and only if this call left its
           // action pending.
           if(pieces.get(index).isActionPending())
               pieces.remove(index);
       }
    }

}
