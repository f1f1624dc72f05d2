/*
 * Describes one cart line: its id, quantity, a selection flag, a price string, free-text custom
 * content and the nested ProductSub product details, each held as a plain field with a getter and
 * setter.
 */
package com.zr.noodle.bean;

public class CartList {

    private String cartId;
    private int productNum;
    /**
     * Stored as a short code, not a boolean, and this class gives its values no meaning.
     */
    private short isSelect;
    /**
     * Held as text, so no numeric check or rounding happens here.
     */
    private String productPrice;
    private String diyContent;
    /**
     * The getter returns this same reference, so edits through it change this line's product.
     */
    private ProductSub productInfo;

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getDiyContent() {
        return diyContent;
    }

    public void setDiyContent(String diyContent) {
        this.diyContent = diyContent;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public short getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(short isSelect) {
        this.isSelect = isSelect;
    }

    public ProductSub getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductSub productInfo) {
        this.productInfo = productInfo;
    }
}
