/*
 * Holds an integer amount next to a fixed capacity. Adding, subtracting and setting change only
 * the amount, and none of them compares it to the capacity or to zero.
 */
package com.dalvatix.farm_adventure_match_2.model;

public class Balance {

    private int capacity;
    private int amount;

    public Balance(int capacity, int amount) {
        this.capacity = capacity;
        this.amount = amount;
    }

    public int getCapacity() {
        return capacity;
    }

    public void addAmount(int amount) {
        this.amount += amount;
    }

    public int getAmount() {
        return amount;
    }

    public void subtractAmount(int amount) {
        this.amount -= amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
