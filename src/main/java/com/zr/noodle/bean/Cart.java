/*
 * Holds a cart snapshot: separate fen and mian weight totals, the total price as text, and the
 * list of cart lines, each held as a plain field with a getter and setter.
 */
package com.zr.noodle.bean;

import java.util.List;

public class Cart {

    private double fenWeight;
    private double mianWeight;
    /**
     * Kept as a string, so this class does no arithmetic or rounding on the price.
     */
    private String totalPrice;
    /**
     * The getter hands back the held list itself, so changes made through it change this cart.
     */
    private List<CartList> items;

    public double getFenWeight() {
        return fenWeight;
    }

    public void setFenWeight(double fenWeight) {
        this.fenWeight = fenWeight;
    }

    public double getMianWeight() {
        return mianWeight;
    }

    public void setMianWeight(double mianWeight) {
        this.mianWeight = mianWeight;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<CartList> getItems() {
        return items;
    }

    public void setItems(List<CartList> items) {
        this.items = items;
    }


}
