/*
 * Mutable pair of public integer coordinates that the constructor fills and any code may change
 * directly.
 */
package com.dalvatix.farm_adventure_match_2.model;

public class Point
{
	public int x;
	public int y;

	public Point(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
