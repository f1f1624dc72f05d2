/*
 * Holds one restock order as seen from the factory side, with its order number, state flags,
 * contact and vehicle details, times, total price and the list of products to restock, and lets
 * Android pass it between components as a Parcelable. The nested product class also implements
 * IDeliveryProductEntity, so each product can supply its own display name and quantity text.
 * Fields are written to a Parcel in one fixed order and read back in that same order by the
 * protected Parcel constructors. A product's display name is built when it is set, so its spec
 * text must already be in place at that moment.
 */
package com.zr.noodle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 厂家视角补货申请订单
 */
public class FactoryAppendOrder implements Parcelable {
    /**
     * Numeric id of the order, kept apart from the string order number; it is the first value
     * written to and read from the Parcel.
     */
    private int orderId;
    /**
     * 父订单号
     */
    private String orderNo;
    /**
     * 要申请补货的商品列表
     */
    private List<ProductVOSBean> productVOS;
    /**
     * 订单状态
     */
    private int orderState;
    /**
     * 经销商id
     */
    private int deliveryId;
    /**
     * 联系人
     */
    private String deliveryName;
    /**
     * 申请补货的联系电话
     */
    private String deliveryPhone;
    /**
     * 补货申请人的手机号
     */
    private String phone;
    /**
     * 补货的车牌标识
     */
    private String licenseTag;
    /**
     * 货车司机的id
     */
    private String userNo;
    /**
     * 司机的微信头像
     */
    private String deliveryHeader;


    /**
     * Travels in the Parcel between deliveryHeader and receivingTime, so a field added to the
     * write order must take the same slot in the Parcel constructor.
     */
    private String purchaseName;
    /**
     * 截止时间
     */
    private long receivingTime;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 是否已配货
     */
    private int deliveryIsTake;

    /**
     * 货单结束
     */
    private int stockIsEnd;

    /**
     * 是否开始配货
     */
    private int purchaseIsTake;
    /**
     * 是否开始取货
     */
    private int deliveryIsEnd;

    /**
     * 是否开始进货
     */
    private int stockIsGet;

    /**
     * 订单金额
     */
    private double orderPrice;

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStockIsGet() {
        return stockIsGet;
    }

    public void setStockIsGet(int stockIsGet) {
        this.stockIsGet = stockIsGet;
    }

    public int getDeliveryIsTake() {
        return deliveryIsTake;
    }

    public void setDeliveryIsTake(int deliveryIsTake) {
        this.deliveryIsTake = deliveryIsTake;
    }

    public int getStockIsEnd() {
        return stockIsEnd;
    }

    public void setStockIsEnd(int stockIsEnd) {
        this.stockIsEnd = stockIsEnd;
    }

    public int getPurchaseIsTake() {
        return purchaseIsTake;
    }

    public void setPurchaseIsTake(int purchaseIsTake) {
        this.purchaseIsTake = purchaseIsTake;
    }

    public int getDeliveryIsEnd() {
        return deliveryIsEnd;
    }

    public void setDeliveryIsEnd(int deliveryIsEnd) {
        this.deliveryIsEnd = deliveryIsEnd;
    }

    public String getDeliveryHeader() {
        return deliveryHeader;
    }

    public void setDeliveryHeader(String deliveryHeader) {
        this.deliveryHeader = deliveryHeader;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(int deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getLicenseTag() {
        return licenseTag;
    }

    public void setLicenseTag(String licenseTag) {
        this.licenseTag = licenseTag;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public long getReceivingTime() {
        return receivingTime;
    }

    public void setReceivingTime(long receivingTime) {
        this.receivingTime = receivingTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    /**
     * Returns the held list itself rather than a copy, so changes made by the caller change this
     * order; after a Parcel round trip it is an ArrayList.
     */
    public List<ProductVOSBean> getProductVOS() {
        return productVOS;
    }

    /**
     * Stores the given reference as is; a null list stays null until the order is written and read
     * back through a Parcel.
     */
    public void setProductVOS(List<ProductVOSBean> productVOS) {
        this.productVOS = productVOS;
    }

    /**
     * One product line of the order, filled by its setters or restored from a Parcel; the delivery
     * interface methods turn its fields into display text.
     */
    public static class ProductVOSBean implements IDeliveryProductEntity, Parcelable {
        /**
         * 主商品id
         */
        private int productMainId;
        /**
         * 子商品id
         */
        private int productId;
        /**
         * 商品名
         */
        private String productName;
        /**
         * 商品规格参数
         */
        private String specJson;
        /**
         * 商品图片
         */
        private String productMainImg;
        /**
         * 商品数量
         */

        private int productNum;
        /**
         * 商品价格
         */
        private double productPrice;

        public String getProductName() {
            return productName;
        }

        public int getProductMainId() {
            return productMainId;
        }

        public void setProductMainId(int productMainId) {
            this.productMainId = productMainId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductMainImg() {
            return productMainImg;
        }

        public void setProductMainImg(String productMainImg) {
            this.productMainImg = productMainImg;
        }

        @Override
        public String getDeliveryProductName() {
            // Returns the combined name built by setProductName, so the display name already
            // carries the spec text.
            return productName;
        }

        @Override
        public String getDeliveryProductNum() {
            // Prefixes the count with "x" for display, so a productNum of 3 gives "x3" and the
            // default 0 gives "x0".
            return "x" + getProductNum();
        }

        /**
         * Appends a space and the current specJson to the given name, so setSpecJson must run
         * first: with specJson "500g" the name "Noodles" becomes "Noodles 500g", but if specJson
         * is still null the stored name ends in the text "null".
         */
        public void setProductName(String productName) {
            this.productName = productName + " " + specJson;
        }

        public String getSpecJson() {
            return specJson;
        }

        public void setSpecJson(String specJson) {
            this.specJson = specJson;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        /**
         * Returns 0 because the product writes only ints, strings and a double, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in the Parcel constructor field for
            // field; swapping two writes of the same type would silently place values in the wrong
            // fields.
            dest.writeInt(this.productMainId);
            dest.writeInt(this.productId);
            dest.writeString(this.productName);
            dest.writeString(this.specJson);
            dest.writeString(this.productMainImg);
            dest.writeInt(this.productNum);
            dest.writeDouble(this.productPrice);
        }

        @Override
        public String getDeliveryProductUnit() {
            // No unit is held, so callers of the interface get null here and must handle it.
            return null;
        }

        public ProductVOSBean() {
        }

        /**
         * Reads the values in the same order writeToParcel wrote them; productName is assigned
         * directly rather than through setProductName, so the spec text is not appended a second
         * time.
         */
        protected ProductVOSBean(Parcel in) {
            this.productMainId = in.readInt();
            this.productId = in.readInt();
            this.productName = in.readString();
            this.specJson = in.readString();
            this.productMainImg = in.readString();
            this.productNum = in.readInt();
            this.productPrice = in.readDouble();
        }

        public static final Parcelable.Creator<ProductVOSBean> CREATOR = new Parcelable.Creator<ProductVOSBean>() {
            @Override
            public ProductVOSBean createFromParcel(Parcel source) {
                // Used by Parcel readers, including readList in the order's Parcel constructor, to
                // rebuild each product.
                return new ProductVOSBean(source);
            }

            @Override
            public ProductVOSBean[] newArray(int size) {
                return new ProductVOSBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither the order nor its products write file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor exactly, since a Parcel keeps no field
        // names; the product list is written last.
        dest.writeInt(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeInt(this.orderState);
        dest.writeInt(this.deliveryId);
        dest.writeString(this.deliveryName);
        dest.writeString(this.deliveryPhone);
        dest.writeString(this.phone);
        dest.writeString(this.licenseTag);
        dest.writeString(this.userNo);
        dest.writeString(this.deliveryHeader);
        dest.writeString(this.purchaseName);
        dest.writeLong(this.receivingTime);
        dest.writeLong(this.createTime);
        dest.writeInt(this.deliveryIsTake);
        dest.writeInt(this.stockIsEnd);
        dest.writeInt(this.purchaseIsTake);
        dest.writeInt(this.deliveryIsEnd);
        dest.writeInt(this.stockIsGet);
        dest.writeDouble(this.orderPrice);
        // writeList stores each product as a Parcelable value, so the reading side needs a class
        // loader that can find ProductVOSBean and its CREATOR.
        dest.writeList(this.productVOS);
    }

    /**
     * Leaves every field at its default, including a null product list, until the setters fill it.
     */
    public FactoryAppendOrder() {
    }

    /**
     * Reads the fields back in the same sequence writeToParcel used; any change to one side must
     * be made on the other.
     */
    protected FactoryAppendOrder(Parcel in) {
        this.orderId = in.readInt();
        this.orderNo = in.readString();
        this.orderState = in.readInt();
        this.deliveryId = in.readInt();
        this.deliveryName = in.readString();
        this.deliveryPhone = in.readString();
        this.phone = in.readString();
        this.licenseTag = in.readString();
        this.userNo = in.readString();
        this.deliveryHeader = in.readString();
        this.purchaseName = in.readString();
        this.receivingTime = in.readLong();
        this.createTime = in.readLong();
        this.deliveryIsTake = in.readInt();
        this.stockIsEnd = in.readInt();
        this.purchaseIsTake = in.readInt();
        this.deliveryIsEnd = in.readInt();
        this.stockIsGet = in.readInt();
        this.orderPrice = in.readDouble();
        // readList adds the products into a list supplied by the caller, so a fresh list has to
        // exist before the call.
        this.productVOS = new ArrayList<ProductVOSBean>();
        // Uses ProductVOSBean's class loader so the stored Parcelable entries can be resolved back
        // into ProductVOSBean objects.
        in.readList(this.productVOS, ProductVOSBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<FactoryAppendOrder> CREATOR = new Parcelable.Creator<FactoryAppendOrder>() {
        @Override
        public FactoryAppendOrder createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which is the only path that rebuilds
            // an order from a Parcel.
            return new FactoryAppendOrder(source);
        }

        @Override
        public FactoryAppendOrder[] newArray(int size) {
            return new FactoryAppendOrder[size];
        }
    };
}
