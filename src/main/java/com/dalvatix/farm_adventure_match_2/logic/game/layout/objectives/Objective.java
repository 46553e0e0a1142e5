/*
 * Tracks one level objective: its type, a remaining count that keeps its starting value, and a
 * list of Balance entries keyed by capacity. Types 0, 1 and 3 are basic and type 2 is special.
 * Each kind has its own finished check, and both checks also need the count at zero and no entry
 * with a positive amount.
 */
package com.dalvatix.farm_adventure_match_2.logic.game.layout.objectives;

import com.dalvatix.farm_adventure_match_2.model.Balance;

import java.util.ArrayList;

public class Objective {
    private int type;
    private int count;
    private int initialCount;
    private ArrayList<Balance> equipment;

    public Objective(int type, int initialCount) {
        this.equipment = new ArrayList<>();
        this.type = type;
        this.count = initialCount;
        this.initialCount = this.count;
    }

    public int getType() {
        return this.type;
    }

    public int getCount() {
        return this.count;
    }

    public int getInitialCount() {
        return this.initialCount;
    }

    public boolean isBasicType() {
        return this.type == 0 || this.type == 1 || this.type == 3;
    }

    public boolean isSpecialType() {
        return this.type == 2;
    }

    /**
     * A negative value is stored as 0; addCount has no such clamp.
     */
    public void setCount(int count) {
        this.count = count;

        if (this.count < 0) {
            this.count = 0;
        }
    }

    public void addCount(int amount) {
        this.count += amount;
    }

    public void consume(int amount) {
        this.count -= amount;

        if (this.count < 0) {
            this.count = 0;
        }
    }

    /**
     * Keeps one entry per capacity: a repeat call passes the new amount to setAmount on the
     * existing entry instead of adding a second entry or adding to the amount.
     */
    public void addItem(int capacity, int amount) {
        if (!this.hasItem(capacity)) {
            this.equipment.add(new Balance(capacity, amount));
        } else {
            this.findItem(capacity).setAmount(amount);
        }
    }

    /**
     * Does nothing when the capacity has no entry or its amount is already zero or less.
     */
    public void useItem(int capacity, int amount) {
        if (this.hasItem(capacity) && this.getItemCount(capacity) > 0) {
            this.findItem(capacity).subtractAmount(amount);
        }
    }

    /**
     * Returns 0 for a capacity with no entry, the same as for an entry holding zero.
     */
    public int getItemCount(int capacity) {
        for (var i = 0; i < this.equipment.size(); i++) {
            if (this.equipment.get(i).getCapacity() == capacity) {
                return this.equipment.get(i).getAmount();
            }
        }

        return 0;
    }

    private boolean hasItem(int itemType) {
        for (var i = 0; i < this.equipment.size(); i++) {
            if (itemType == this.equipment.get(i).getCapacity()) {
                return true;
            }
        }

        return false;
    }

    private Balance findItem(int capacity) {
        for (var i = 0; i < this.equipment.size(); i++) {
            if (this.equipment.get(i).getCapacity() == capacity) {
                return this.equipment.get(i);
            }
        }

        return null;
    }

    /**
     * Always false for type 2, which isSpecialFinished handles; types outside 0 to 3 satisfy
     * neither check.
     */
    public boolean isFinished() {
        return this.isBasicType() && this.count <= 0 && this.equipmentEmpty();
    }

    public boolean isSpecialFinished() {
        return this.isSpecialType() && this.count <= 0 && this.equipmentEmpty();
    }

    private boolean equipmentEmpty() {
        for (var i = 0; i < this.equipment.size(); i++) {
            if (this.equipment.get(i).getAmount() > 0) {
                return false;
            }
        }

        return true;
    }
}
