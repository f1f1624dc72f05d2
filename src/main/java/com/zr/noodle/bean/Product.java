/*
 * Product record with a main id, name, image, a short noodle type code, sales count, spec text,
 * quantity, price text, total weight and sub-items. allWeight is the only field with a setter, so
 * code can store a computed weight on an existing object. Every other field is read-only here.
 */
package com.zr.noodle.bean;

import java.util.List;

/** 商品 */
public class Product {
    private String productMainId;
    private String productName;
    private String productMainImg;
    private short noodlesType;
    private int saleNum;
    /**
     * Spec data is kept as raw text; nothing in this class parses it.
     */
    private String specJson;
    private int productNum;
    private String productPrice;
    private double allWeight;
    /**
     * Sub-items as ProductSub objects; the list stays null unless something sets it.
     */
    private List<ProductSub> productList;

    public String getProductMainId() {
        return productMainId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductMainImg() {
        return productMainImg;
    }

    public short getNoodlesType() {
        return noodlesType;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public String getSpecJson() {
        return specJson;
    }

    public int getProductNum() {
        return productNum;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public double getAllWeight() {
        return allWeight;
    }

    public void setAllWeight(double allWeight) {
        this.allWeight = allWeight;
    }

    public List<ProductSub> getProductList() {
        return productList;
    }
}
