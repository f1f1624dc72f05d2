/*
 * Holds one delivery batch as a plain data object with nested per-order and per-product records,
 * and lets the whole tree be passed between Android components as a Parcelable. Each class writes
 * its fields in a fixed sequence in writeToParcel and reads them back in the same sequence in its
 * Parcel constructor. The nested lists are handed to their element classes' own parceling code.
 * DeliveriOrder also serves as a list item for the multi-type adapter, taking its item type from
 * an explicit override or from the batch state. The two product classes give the same data to two
 * display interfaces that format names, quantities and units as strings.
 */
package com.zr.noodle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.agility.adapter.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MultiItemEntity so an adapter can ask getItemType for a layout type, and Parcelable
 * so a batch with both nested lists can be put into an Intent or Bundle.
 */
public class DeliveriOrder implements MultiItemEntity, Parcelable {

    /**
     * Entry point the framework uses to rebuild instances; createFromParcel hands the parcel to
     * the protected constructor, which must consume exactly what writeToParcel produced.
     */
    public static final Parcelable.Creator<DeliveriOrder> CREATOR = new Parcelable.Creator<DeliveriOrder>() {
        @Override
        public DeliveriOrder createFromParcel(Parcel source) {
            return new DeliveriOrder(source);
        }

        @Override
        public DeliveriOrder[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills it element by element.
            return new DeliveriOrder[size];
        }
    };
    private int batchId;
    private int fromBatchId;
    private int stockUser;
    private String stockName;
    private String stockAddress;
    private int orderNum;
    private int conveyUser;
    private String conveyName;
    private String conveyPhone;
    private String licenseTag;
    private String conveyDate;
    private int conveyMonth;
    private int conveyYear;
    private long conveyTime;
    private String paramJson;
    /**
     * Read by getItemType when no view type override is set: the value 2 selects item type 0, and
     * any other value selects 1.
     */
    private int batchState;
    private long dateTime;
    private long createTime;
    private long takeTime;
    private long sendTime;
    private long endTime;
    private int isBalance;
    private int balanceId;
    /**
     * Although it is declared here next to its accessors, the parcel places it between balanceId
     * and isHaveException, because only the sequence in writeToParcel and the Parcel constructor
     * defines the layout.
     */
    private int deliveryType;

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    private int isHaveException;
    private int exceptionNum;
    private int isTake;
    private int stockIsEnd;
    private int stockEndTime;
    private int endOrderNum;
    /**
     * Parceled as doubles after endOrderNum, together with stockLatitude, so the coordinates keep
     * full precision across the round trip.
     */
    private double stockLongitude;
    private double stockLatitude;
    private String header;
    private String userNo;

    public DeliveriOrder() {
    }

    //每日提货单
    private List<ProductMainNumVOSBeanSimple> productMainNumVOS;
    //每日提货订单列表
    private List<OrderVOSBean> orderVOS;

    /**
     * Restores a batch by reading every field in exactly the order writeToParcel wrote them. The
     * parcel carries no field names, so adding, removing or reordering one read without the
     * matching write shifts every later value into the wrong field. Field initializers run before
     * this body, so viewType starts at -1 and is then replaced by the parceled value, which keeps
     * an explicit override across the round trip.
     */
    protected DeliveriOrder(Parcel in) {
        this.batchId = in.readInt();
        this.fromBatchId = in.readInt();
        this.stockUser = in.readInt();
        this.stockName = in.readString();
        this.stockAddress = in.readString();
        this.orderNum = in.readInt();
        this.conveyUser = in.readInt();
        this.conveyName = in.readString();
        this.conveyPhone = in.readString();
        this.licenseTag = in.readString();
        this.conveyDate = in.readString();
        this.conveyMonth = in.readInt();
        this.conveyYear = in.readInt();
        this.conveyTime = in.readLong();
        this.paramJson = in.readString();
        this.batchState = in.readInt();
        this.dateTime = in.readLong();
        this.createTime = in.readLong();
        this.takeTime = in.readLong();
        this.sendTime = in.readLong();
        this.endTime = in.readLong();
        this.isBalance = in.readInt();
        this.balanceId = in.readInt();
        this.deliveryType = in.readInt();
        this.isHaveException = in.readInt();
        this.exceptionNum = in.readInt();
        this.isTake = in.readInt();
        this.stockIsEnd = in.readInt();
        this.stockEndTime = in.readInt();
        this.endOrderNum = in.readInt();
        this.stockLongitude = in.readDouble();
        this.stockLatitude = in.readDouble();
        this.header = in.readString();
        this.userNo = in.readString();
        // createTypedArrayList builds each element through that class's CREATOR; when a null list
        // was written, Parcel stores a negative count and this yields null rather than an empty
        // list.
        this.productMainNumVOS = in.createTypedArrayList(ProductMainNumVOSBeanSimple.CREATOR);
        this.orderVOS = in.createTypedArrayList(OrderVOSBean.CREATOR);
        // Read last because writeToParcel writes it last.
        this.viewType = in.readInt();
    }

    public double getStockLongitude() {
        return stockLongitude;
    }

    public void setStockLongitude(double stockLongitude) {
        this.stockLongitude = stockLongitude;
    }

    public double getStockLatitude() {
        return stockLatitude;
    }

    public void setStockLatitude(double stockLatitude) {
        this.stockLatitude = stockLatitude;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getFromBatchId() {
        return fromBatchId;
    }

    public void setFromBatchId(int fromBatchId) {
        this.fromBatchId = fromBatchId;
    }

    public int getStockUser() {
        return stockUser;
    }

    public void setStockUser(int stockUser) {
        this.stockUser = stockUser;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockAddress() {
        return stockAddress;
    }

    public void setStockAddress(String stockAddress) {
        this.stockAddress = stockAddress;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getConveyUser() {
        return conveyUser;
    }

    public void setConveyUser(int conveyUser) {
        this.conveyUser = conveyUser;
    }

    public String getConveyName() {
        return conveyName;
    }

    public void setConveyName(String conveyName) {
        this.conveyName = conveyName;
    }

    public String getConveyPhone() {
        return conveyPhone;
    }

    public void setConveyPhone(String conveyPhone) {
        this.conveyPhone = conveyPhone;
    }

    public String getLicenseTag() {
        return licenseTag;
    }

    public void setLicenseTag(String licenseTag) {
        this.licenseTag = licenseTag;
    }

    public String getConveyDate() {
        return conveyDate;
    }

    public void setConveyDate(String conveyDate) {
        this.conveyDate = conveyDate;
    }

    public int getConveyMonth() {
        return conveyMonth;
    }

    public void setConveyMonth(int conveyMonth) {
        this.conveyMonth = conveyMonth;
    }

    public int getConveyYear() {
        return conveyYear;
    }

    public void setConveyYear(int conveyYear) {
        this.conveyYear = conveyYear;
    }

    public long getConveyTime() {
        return conveyTime;
    }

    public void setConveyTime(long conveyTime) {
        this.conveyTime = conveyTime;
    }

    public String getParamJson() {
        return paramJson;
    }

    public void setParamJson(String paramJson) {
        this.paramJson = paramJson;
    }

    public int getBatchState() {
        return batchState;
    }

    public void setBatchState(int batchState) {
        this.batchState = batchState;
    }

    public long getDateTime() {
        return dateTime;
    }

    /**
     * Takes an int while the field and getter are long, so the argument is widened and only values
     * in the int range can be set through this method.
     */
    public void setDateTime(int dateTime) {
        this.dateTime = dateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Same int parameter as setDateTime, widened into the long field.
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public long getTakeTime() {
        return takeTime;
    }

    /**
     * Same int parameter as setDateTime, widened into the long field.
     */
    public void setTakeTime(int takeTime) {
        this.takeTime = takeTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIsBalance() {
        return isBalance;
    }

    public void setIsBalance(int isBalance) {
        this.isBalance = isBalance;
    }

    public int getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(int balanceId) {
        this.balanceId = balanceId;
    }

    public int getIsHaveException() {
        return isHaveException;
    }

    public void setIsHaveException(int isHaveException) {
        this.isHaveException = isHaveException;
    }

    public int getExceptionNum() {
        return exceptionNum;
    }

    public void setExceptionNum(int exceptionNum) {
        this.exceptionNum = exceptionNum;
    }

    public int getIsTake() {
        return isTake;
    }

    public void setIsTake(int isTake) {
        this.isTake = isTake;
    }

    public int getStockIsEnd() {
        return stockIsEnd;
    }

    public void setStockIsEnd(int stockIsEnd) {
        this.stockIsEnd = stockIsEnd;
    }

    public int getStockEndTime() {
        return stockEndTime;
    }

    public void setStockEndTime(int stockEndTime) {
        this.stockEndTime = stockEndTime;
    }

    public int getEndOrderNum() {
        return endOrderNum;
    }

    public void setEndOrderNum(int endOrderNum) {
        this.endOrderNum = endOrderNum;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this object and are
     * written by writeToParcel.
     */
    public List<ProductMainNumVOSBeanSimple> getProductMainNumVOS() {
        return productMainNumVOS;
    }

    public void setProductMainNumVOS(List<ProductMainNumVOSBeanSimple> productMainNumVOS) {
        this.productMainNumVOS = productMainNumVOS;
    }

    public List<OrderVOSBean> getOrderVOS() {
        return orderVOS;
    }

    public void setOrderVOS(List<OrderVOSBean> orderVOS) {
        this.orderVOS = orderVOS;
    }

    /**
     * Overrides the automatic choice in getItemType; passing -1 brings back the rule based on
     * batch state.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * -1 means no override is set. The field is declared after the methods but is initialized
     * before any constructor body runs.
     */
    private int viewType = -1;

    @Override
    public int getItemType() {
        // Example: while viewType is still -1, batchState 2 gives type 0 and batchState 1 or 3
        // gives type 1; after setViewType(4) the result is 4 whatever the state.
        if (viewType == -1)
            return this.getBatchState() == 2 ? 0 : 1;
        else {
            return viewType;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written contains a file descriptor, so no special content
        // flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the fixed sequence the Parcel constructor reads them; string fields may
        // be null, since writeString and readString keep null.
        dest.writeInt(this.batchId);
        dest.writeInt(this.fromBatchId);
        dest.writeInt(this.stockUser);
        dest.writeString(this.stockName);
        dest.writeString(this.stockAddress);
        dest.writeInt(this.orderNum);
        dest.writeInt(this.conveyUser);
        dest.writeString(this.conveyName);
        dest.writeString(this.conveyPhone);
        dest.writeString(this.licenseTag);
        dest.writeString(this.conveyDate);
        dest.writeInt(this.conveyMonth);
        dest.writeInt(this.conveyYear);
        dest.writeLong(this.conveyTime);
        dest.writeString(this.paramJson);
        dest.writeInt(this.batchState);
        dest.writeLong(this.dateTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.takeTime);
        dest.writeLong(this.sendTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.isBalance);
        dest.writeInt(this.balanceId);
        dest.writeInt(this.deliveryType);
        dest.writeInt(this.isHaveException);
        dest.writeInt(this.exceptionNum);
        dest.writeInt(this.isTake);
        dest.writeInt(this.stockIsEnd);
        dest.writeInt(this.stockEndTime);
        dest.writeInt(this.endOrderNum);
        dest.writeDouble(this.stockLongitude);
        dest.writeDouble(this.stockLatitude);
        dest.writeString(this.header);
        dest.writeString(this.userNo);
        // writeTypedList calls each element's own writeToParcel, so OrderVOSBean and
        // ProductMainNumVOSBeanSimple must also keep their write and read sequences paired.
        dest.writeTypedList(this.productMainNumVOS);
        dest.writeTypedList(this.orderVOS);
        dest.writeInt(this.viewType);
    }

    /**
     * One order inside the batch, with an address, coordinates, three weight values and a list of
     * products, parceled with the same paired write and read sequence as the outer class.
     */
    public static class OrderVOSBean implements Parcelable {

        public static final Parcelable.Creator<OrderVOSBean> CREATOR = new Parcelable.Creator<OrderVOSBean>() {
            @Override
            public OrderVOSBean createFromParcel(Parcel source) {
                return new OrderVOSBean(source);
            }

            @Override
            public OrderVOSBean[] newArray(int size) {
                return new OrderVOSBean[size];
            }
        };
        private int orderId;
        private String orderNo;
        private int userId;
        private int orderState;
        private int deliveryIsEnd;
        private String licenseName;
        private String address;
        private double latitude;
        private double longitude;
        private String phone;
        private int exceptionState;
        private String exceptionRevert;
        private String endTime;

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

        public double getMiniWeight() {
            return miniWeight;
        }

        public void setMiniWeight(double miniWeight) {
            this.miniWeight = miniWeight;
        }

        /**
         * Declared after their accessors but parceled right after endTime, in the order fenWeight,
         * mianWeight, miniWeight.
         */
        private double fenWeight;
        private double mianWeight;
        private double miniWeight;

        /**
         * Static accessor that returns the same CREATOR instance as the public field.
         */
        public static Creator<OrderVOSBean> getCREATOR() {
            return CREATOR;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public int getDeliveryIsEnd() {
            return deliveryIsEnd;
        }

        public void setDeliveryIsEnd(int deliveryIsEnd) {
            this.deliveryIsEnd = deliveryIsEnd;
        }

        public String getLicenseName() {
            return licenseName;
        }

        public void setLicenseName(String licenseName) {
            this.licenseName = licenseName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getExceptionState() {
            return exceptionState;
        }

        public void setExceptionState(int exceptionState) {
            this.exceptionState = exceptionState;
        }

        public String getExceptionRevert() {
            return exceptionRevert;
        }

        public void setExceptionRevert(String exceptionRevert) {
            this.exceptionRevert = exceptionRevert;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<ProductVOSBean> getProductVOS() {
            return productVOS;
        }

        public void setProductVOS(List<ProductVOSBean> productVOS) {
            this.productVOS = productVOS;
        }

        /**
         * Parceled last in this class through writeTypedList and rebuilt with
         * ProductVOSBean.CREATOR.
         */
        private List<ProductVOSBean> productVOS;


        public OrderVOSBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.orderId);
            dest.writeString(this.orderNo);
            dest.writeInt(this.userId);
            dest.writeInt(this.orderState);
            dest.writeInt(this.deliveryIsEnd);
            dest.writeString(this.licenseName);
            dest.writeString(this.address);
            dest.writeDouble(this.latitude);
            dest.writeDouble(this.longitude);
            dest.writeString(this.phone);
            dest.writeInt(this.exceptionState);
            dest.writeString(this.exceptionRevert);
            dest.writeString(this.endTime);
            dest.writeDouble(this.fenWeight);
            dest.writeDouble(this.mianWeight);
            dest.writeDouble(this.miniWeight);
            dest.writeTypedList(this.productVOS);
        }

        /**
         * Reads back in writeToParcel order; productVOS comes last and is null when a null list
         * was written.
         */
        protected OrderVOSBean(Parcel in) {
            this.orderId = in.readInt();
            this.orderNo = in.readString();
            this.userId = in.readInt();
            this.orderState = in.readInt();
            this.deliveryIsEnd = in.readInt();
            this.licenseName = in.readString();
            this.address = in.readString();
            this.latitude = in.readDouble();
            this.longitude = in.readDouble();
            this.phone = in.readString();
            this.exceptionState = in.readInt();
            this.exceptionRevert = in.readString();
            this.endTime = in.readString();
            this.fenWeight = in.readDouble();
            this.mianWeight = in.readDouble();
            this.miniWeight = in.readDouble();
            this.productVOS = in.createTypedArrayList(ProductVOSBean.CREATOR);
        }

        /**
         * One product line of an order, shown through both display interfaces. Both name methods
         * join the name and the spec text, and both count methods put x in front of the count. The
         * two unit methods differ: one returns null and the other an empty string.
         */
        public static class ProductVOSBean implements IDeliveryProductEntity, ISimpleDeliveryProductEntity, Parcelable {

            public static final Parcelable.Creator<ProductVOSBean> CREATOR = new Parcelable.Creator<ProductVOSBean>() {
                @Override
                public ProductVOSBean createFromParcel(Parcel source) {
                    return new ProductVOSBean(source);
                }

                @Override
                public ProductVOSBean[] newArray(int size) {
                    return new ProductVOSBean[size];
                }
            };
            private int productMainId;
            private int productId;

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

            public String getProductName() {
                return productName;
            }

            /**
             * Joins name and spec with one space, and Java string concatenation turns a null part
             * into the text null. Example: name Noodle with spec 500g gives Noodle 500g.
             */
            @Override
            public String getDeliveryProductName() {
                return productName + " " + this.getSpecJson();
            }

            /**
             * Returns null here, while getSimpleUnit returns an empty string, so callers of this
             * interface must handle a null unit.
             */
            @Override
            public String getDeliveryProductUnit() {
                return null;
            }

            /**
             * Example: productNum 3 gives x3, and a zero count gives x0.
             */
            @Override
            public String getDeliveryProductNum() {
                return "x" + this.getProductNum();
            }

            public void setProductName(String productName) {
                this.productName = productName;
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

            private String productName;
            private String specJson;
            private int productNum;
            private double productPrice;


            public ProductVOSBean() {
            }

            /**
             * Same text as getDeliveryProductName, built from the name getter and the spec field.
             */
            @Override
            public String getSimpleName() {
                return getProductName() + " " + specJson;
            }

            @Override
            public String getSimpleNum() {
                // Same text as getDeliveryProductNum, read from the field directly.
                return "x" + productNum;
            }

            @Override
            public String getSimpleUnit() {
                return "";
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Six flat fields in the order the Parcel constructor reads them; this class has
                // no nested list to write.
                dest.writeInt(this.productMainId);
                dest.writeInt(this.productId);
                dest.writeString(this.productName);
                dest.writeString(this.specJson);
                dest.writeInt(this.productNum);
                dest.writeDouble(this.productPrice);
            }

            protected ProductVOSBean(Parcel in) {
                this.productMainId = in.readInt();
                this.productId = in.readInt();
                this.productName = in.readString();
                this.specJson = in.readString();
                this.productNum = in.readInt();
                this.productPrice = in.readDouble();
            }
        }

    }

    /**
     * Daily total for one product in the batch: name, image, overall weight and a breakdown by
     * spec. Both display interfaces format it as the weight followed by a fixed unit string.
     */
    public static class ProductMainNumVOSBeanSimple implements IDeliveryProductEntity, ISimpleDeliveryProductEntity, Parcelable {

        public static final Parcelable.Creator<ProductMainNumVOSBeanSimple> CREATOR = new Parcelable.Creator<ProductMainNumVOSBeanSimple>() {
            @Override
            public ProductMainNumVOSBeanSimple createFromParcel(Parcel source) {
                return new ProductMainNumVOSBeanSimple(source);
            }

            @Override
            public ProductMainNumVOSBeanSimple[] newArray(int size) {
                return new ProductMainNumVOSBeanSimple[size];
            }
        };
        private int productMainId;

        public int getProductMainId() {
            return productMainId;
        }

        public void setProductMainId(int productMainId) {
            this.productMainId = productMainId;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        private String productImg;
        private String productName;
        private double allWeight;
        private String specJson;
        /**
         * Parceled with writeList and readList instead of the typed list methods used elsewhere,
         * so each element's class is stored in the parcel and resolved through SpecJsonVOSBean's
         * class loader.
         */
        private List<SpecJsonVOSBean> specJsonVOS;

        public double getAllWeight() {
            return allWeight;
        }

        public void setAllWeight(double allWeight) {
            this.allWeight = allWeight;
        }

        public String getSpecJson() {
            return specJson;
        }

        public void setSpecJson(String specJson) {
            this.specJson = specJson;
        }

        public List<SpecJsonVOSBean> getSpecJsonVOS() {
            return specJsonVOS;
        }

        public void setSpecJsonVOS(List<SpecJsonVOSBean> specJsonVOS) {
            this.specJsonVOS = specJsonVOS;
        }

        /**
         * Returns the name alone, unlike ProductVOSBean, which adds its spec text.
         */
        @Override
        public String getDeliveryProductName() {
            return productName;
        }

        @Override
        public String getDeliveryProductNum() {
            // Uses Java's default double-to-string conversion with no rounding or trimming: 12.5
            // gives 12.5, and a whole 3 gives 3.0.
            return "" + this.getAllWeight();
        }

        @Override
        public String getDeliveryProductUnit() {
            // Same fixed unit string as getSimpleUnit, so both interfaces show the same unit for
            // this class.
            return "斤";
        }

        @Override
        public String getSimpleName() {
            return productName;
        }

        @Override
        public String getSimpleNum() {
            // Same text as getDeliveryProductNum, so the two views never differ in quantity
            // format.
            return "" + this.getAllWeight();
        }

        @Override
        public String getSimpleUnit() {
            return "斤";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.productMainId);
            dest.writeString(this.productImg);
            dest.writeString(this.productName);
            dest.writeDouble(this.allWeight);
            dest.writeString(this.specJson);
            // writeList stores a count and then each element tagged with its type, so each
            // SpecJsonVOSBean is written as a Parcelable through its own writeToParcel.
            dest.writeList(this.specJsonVOS);
        }

        public ProductMainNumVOSBeanSimple() {
        }

        /**
         * Reads in writeToParcel order. The spec list is created here before readList fills it, so
         * specJsonVOS is not null after this constructor, and a null list that was written comes
         * back empty.
         */
        protected ProductMainNumVOSBeanSimple(Parcel in) {
            this.productMainId = in.readInt();
            this.productImg = in.readString();
            this.productName = in.readString();
            this.allWeight = in.readDouble();
            this.specJson = in.readString();
            this.specJsonVOS = new ArrayList<SpecJsonVOSBean>();
            in.readList(this.specJsonVOS, SpecJsonVOSBean.class.getClassLoader());
        }

        /**
         * One spec entry within a product's daily total: product id, spec text, count and weight,
         * parceled as a flat four-field record.
         */
        public static class SpecJsonVOSBean implements Parcelable {

            public static final Parcelable.Creator<SpecJsonVOSBean> CREATOR = new Parcelable.Creator<SpecJsonVOSBean>() {
                @Override
                public SpecJsonVOSBean createFromParcel(Parcel source) {
                    return new SpecJsonVOSBean(source);
                }

                @Override
                public SpecJsonVOSBean[] newArray(int size) {
                    return new SpecJsonVOSBean[size];
                }
            };
            private int productId;
            private String specJson;
            private int productNum;
            private double weight;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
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

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Four fields in the order the Parcel constructor reads them.
                dest.writeInt(this.productId);
                dest.writeString(this.specJson);
                dest.writeInt(this.productNum);
                dest.writeDouble(this.weight);
            }

            public SpecJsonVOSBean() {
            }

            /**
             * Must mirror writeToParcel exactly; it is also reached through readList, which finds
             * CREATOR from the class name stored in the parcel.
             */
            protected SpecJsonVOSBean(Parcel in) {
                this.productId = in.readInt();
                this.specJson = in.readString();
                this.productNum = in.readInt();
                this.weight = in.readDouble();
            }
        }
    }
}
