/*
 * Picks five distinct tile ids from 0 to 15 at random and stores them in selected, avoiding two
 * ids from the same group in pairs. getTexture then maps a position from 0 to 4 to that tile's
 * grid region. pickTiles has to run before getTexture, because until then selected is empty and
 * get throws.
 */
package com.dalvatix.farm_adventure_match_2.board;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class TileSelector {
	
	private static ArrayList<Integer> selected = new ArrayList<Integer>();
	
	public static TextureRegion getTexture(int index) {
		return GridRegions.getGridRegion(selected.get(index));
	}
	
	public static void pickTiles() {
		buildPairs();
		
		int size = 16;
		
		ArrayList<Integer> result = new ArrayList<Integer>();
		
		ArrayList<Integer> available = new ArrayList<Integer>();
		for (int i = 0; i < size; i++)
			available.add(i);
		
		// Each pass draws one untried id and removes it from available whether or not it is
		// accepted, so there are at most 16 passes.
		while (result.size() < 5 && available.size()>0) {
			int candidateIndex = (int) Math.floor(Math.random()*available.size());
			Integer candidate = available.get(candidateIndex);
			
			boolean ok = true;
			
			// Rejects the candidate if any group holds both it and an already chosen id. For
			// example, once 5 is chosen, a later 11 or 15 is rejected.
			for (int j = 0; j < result.size(); j++) {
				for (int i = 0; i < pairs.size(); i++) {
					if (pairs.get(i).contains(candidate) && pairs.get(i).contains(result.get(j))) {
						ok = false;
						break;
					}
				}
				
				if (!ok) 
					break;
			}
			
			if (ok) {
				for (int j = 0; j < result.size(); j++)
					if (result.get(j).equals(candidate)) {
						ok = false;
						break;
					}
			}
				
				
			if (ok)
				result.add(candidate);
				
			// The argument is an Integer, so this removes by value rather than by position.
			available.remove(candidate);
		}
		
		// Fills any remaining slots with random distinct ids, ignoring the groups.
		while (result.size()<5) {			
			Integer candidate = (int) Math.floor(Math.random()*size);
			if (!result.contains(candidate))
				result.add(candidate);
		}
		
		selected = result;
	}
	
	/**
	 * Rebuilt on every pickTiles call, and buildPairs clears it first so the groups are not added
	 * again.
	 */
	private static ArrayList<ArrayList<Integer>> pairs = new ArrayList<ArrayList<Integer>>();

	// Groups of tiles that should not be picked together
	private static void buildPairs() {
		
		pairs.clear();
		
		ArrayList<Integer> mask1 = new ArrayList<Integer>();
		mask1.add(5);
		mask1.add(11);
		mask1.add(6);
		mask1.add(15);
		pairs.add(mask1);
		
		ArrayList<Integer> mask2 = new ArrayList<Integer>();
		mask2.add(8);
		mask2.add(3);
		mask2.add(13);
		pairs.add(mask2);
		
		ArrayList<Integer> mask3 = new ArrayList<Integer>();
		mask3.add(4);
		mask3.add(12);
		mask3.add(7);
		pairs.add(mask3);
		
		ArrayList<Integer> mask4 = new ArrayList<Integer>();
		mask4.add(14);
		mask4.add(2);
		mask4.add(9);
		pairs.add(mask4);
		
		ArrayList<Integer> mask5 = new ArrayList<Integer>();
		mask5.add(10);
		mask5.add(1);
		pairs.add(mask5);
	}
}
