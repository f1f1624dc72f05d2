/*
 * Holds one factory order as plain data: stock-side details, convey date parts, batch state and
 * several time values, plus two lists, one of products with per-spec breakdowns and one of
 * delivery records. Only the delivery record and its nested product and spec types implement
 * Parcelable, so only they can be passed through an Android Parcel. Each of those writes its
 * fields in writeToParcel and reads them back in a protected Parcel constructor in exactly the
 * same order. The CREATOR fields let the framework and the enclosing type rebuild instances, and
 * the getters and setters do no checks or copying.
 */
package com.zr.noodle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Neither Parcelable nor Serializable, so an order travels between components only through its
 * parcelable delivery records, not as a whole.
 */
public class FactoryOrder {

    private int stockUser;
    /**
     * The convey date is kept as three separate ints; nothing here checks that they form a valid
     * calendar date.
     */
    private int conveyDate;
    private int conveyMonth;
    private int conveyYear;
    private String stockName;
    private String stockAddress;
    private int batchDeliNum;
    /**
     * Kept as an unparsed string; no code in this class reads or validates its contents.
     */
    private String paramJson;
    private int batchState;
    /**
     * These time values are int here, while the delivery record declares the fields of the same
     * names as long.
     */
    private int dateTime;
    private int createTime;
    private int  takeTime;
    private int endTime;
    private int  deliveryType;
    /**
     * Stored as an int flag; the class accepts any value and gives none of them a meaning.
     */
    private int isBalance;
    private int balanceId;
    private int batchId;

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getStockUser() {
        return stockUser;
    }

    public void setStockUser(int stockUser) {
        this.stockUser = stockUser;
    }

    public int getConveyDate() {
        return conveyDate;
    }

    public void setConveyDate(int conveyDate) {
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

    public int getBatchDeliNum() {
        return batchDeliNum;
    }

    public void setBatchDeliNum(int batchDeliNum) {
        this.batchDeliNum = batchDeliNum;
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

    public int getDateTime() {
        return dateTime;
    }

    public void setDateTime(int dateTime) {
        this.dateTime = dateTime;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(int takeTime) {
        this.takeTime = takeTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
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

    /**
     * Returns the stored list itself, so a caller's edits change this order; it is null until a
     * setter runs, as Java defaults object fields.
     */
    public List<ProductMainNumVOSBean> getProductMainNumVOS() {
        return productMainNumVOS;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through this order.
     */
    public void setProductMainNumVOS(List<ProductMainNumVOSBean> productMainNumVOS) {
        this.productMainNumVOS = productMainNumVOS;
    }

    public List<StockOrderDeliveryVOSBean> getStockOrderDeliveryVOS() {
        return stockOrderDeliveryVOS;
    }

    public void setStockOrderDeliveryVOS(List<StockOrderDeliveryVOSBean> stockOrderDeliveryVOS) {
        this.stockOrderDeliveryVOS = stockOrderDeliveryVOS;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows; both stay
     * null until their setters are called.
     */
    private List<ProductMainNumVOSBean> productMainNumVOS;
    private List<StockOrderDeliveryVOSBean> stockOrderDeliveryVOS;

    /**
     * Product entry with a total weight and a list of spec entries; it is not parcelable, and its
     * parcelable counterpart with the same fields is ProductMainNumVOSBeanXSimple.
     */
    public static class ProductMainNumVOSBean {

        private int productMainId;
        private String productImg;
        private String productName;
        /**
         * The total is stored as given; nothing here checks it against the sum of the spec
         * entries' weights.
         */
        private double allWeight;
        /**
         * The raw spec string sits beside the list in specJsonVOS, and this class does not keep
         * the two in sync.
         */
        private String specJson;
        private List<SpecJsonVOSBean> specJsonVOS;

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

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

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
         * Serializable because the delivery record's orderVOS list holds this type and is written
         * with Parcel.writeList, which sends Serializable elements through Java serialization;
         * being a static nested class, it serializes without an outer instance.
         */
        public static class SpecJsonVOSBean implements Serializable {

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
        }
    }

    /**
     * Delivery record that can travel in a Parcel, for example in an Intent extra; its field order
     * in writeToParcel and in the Parcel constructor is a fixed contract.
     */
    public static class StockOrderDeliveryVOSBean implements Parcelable {
        private int batchId;
        private int fromBatchId;
        private int stockUser;
        private String stockName;
        private String stockAddress;
        private int orderNum;
        private int  conveyUser;
        private String  conveyName;
        private String  conveyPhone;
        private String  licenseTag;
        private int  conveyDate;
        private int  conveyMonth;
        private int  conveyYear;

        /**
         * conveyTime is a long, unlike the int date parts above it, and it is parceled with
         * writeLong and readLong.
         */
        private long conveyTime;
        private String paramJson;
        private int  batchState;
        private long dateTime;
        private long createTime;
        private long orderTime;

        private long  takeTime;

        private long batchTime;

        private long sendTime;
        private long  endTime;
        private int  isBalance;
        private int  deliveryType;
        private int balanceId;
        //是否有异常
        private int isHaveException;
        //异常商家数量
        private int exceptionNum;
        /**
         * Plain int flags such as isTake and stockIsEnd are stored as given; no values are
         * enforced.
         */
        private int  isTake;

        private int stockIsEnd;
        private long  stockEndTime;
        private int  endOrderNum;

        private String header;
        private String userNo;
        /**
         * Coordinates are stored as doubles and parceled with writeDouble, so no precision is lost
         * in transit.
         */
        private double stockLongitude;
        private double stockLatitude;

        private int userId;
        private String userName;
        private String phone;

        /**
         * Parcel has no short writer, so writeToParcel widens this to an int and the Parcel
         * constructor narrows it back.
         */
        private short isSendLog;

        private String  sendLog;


        private int conveyDay;

        /**
         * Holds the Serializable spec type, while productMainNumVOS holds the Parcelable product
         * type; the two lists are therefore parceled by different mechanisms.
         */
        private List<ProductMainNumVOSBean.SpecJsonVOSBean> orderVOS;
        /**
         * Uses the parcelable product type instead of ProductMainNumVOSBean, because the latter
         * cannot be written into a Parcel.
         */
        private List<ProductMainNumVOSBeanXSimple> productMainNumVOS;


        public short getIsSendLog() {
            return isSendLog;
        }

        public void setIsSendLog(short isSendLog) {
            this.isSendLog = isSendLog;
        }

        public String getSendLog() {
            return sendLog;
        }

        public void setSendLog(String sendLog) {
            this.sendLog = sendLog;
        }

        public long getBatchTime() {
            return batchTime;
        }

        public void setBatchTime(long batchTime) {
            this.batchTime = batchTime;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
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

        public int getConveyDate() {
            return conveyDate;
        }

        public void setConveyDate(int conveyDate) {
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

        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getTakeTime() {
            return takeTime;
        }

        public void setTakeTime(long takeTime) {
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

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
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

        public long getStockEndTime() {
            return stockEndTime;
        }

        public void setStockEndTime(long stockEndTime) {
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getConveyDay() {
            return conveyDay;
        }

        public void setConveyDay(int conveyDay) {
            this.conveyDay = conveyDay;
        }

        /**
         * Returns the live list; after unparceling it is never null, even if it was null before
         * writing.
         */
        public List<ProductMainNumVOSBean.SpecJsonVOSBean> getOrderVOS() {
            return orderVOS;
        }

        public void setOrderVOS(List<ProductMainNumVOSBean.SpecJsonVOSBean> orderVOS) {
            this.orderVOS = orderVOS;
        }

        /**
         * After unparceling this may be null, because createTypedArrayList returns null for a list
         * that was null when written.
         */
        public List<ProductMainNumVOSBeanXSimple> getProductMainNumVOS() {
            return productMainNumVOS;
        }

        public void setProductMainNumVOS(List<ProductMainNumVOSBeanXSimple> productMainNumVOS) {
            this.productMainNumVOS = productMainNumVOS;
        }

        /**
         * Static accessor that returns the same CREATOR instance declared below.
         */
        public static Creator<StockOrderDeliveryVOSBean> getCREATOR() {
            return CREATOR;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one restores it for code that builds instances through the setters.
         */
        public StockOrderDeliveryVOSBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            dest.writeInt(this.conveyDate);
            dest.writeInt(this.conveyMonth);
            dest.writeInt(this.conveyYear);
            dest.writeLong(this.conveyTime);
            dest.writeString(this.paramJson);
            dest.writeInt(this.batchState);
            dest.writeLong(this.dateTime);
            dest.writeLong(this.createTime);
            dest.writeLong(this.orderTime);
            dest.writeLong(this.takeTime);
            dest.writeLong(this.batchTime);
            dest.writeLong(this.sendTime);
            dest.writeLong(this.endTime);
            dest.writeInt(this.isBalance);
            dest.writeInt(this.deliveryType);
            dest.writeInt(this.balanceId);
            dest.writeInt(this.isHaveException);
            dest.writeInt(this.exceptionNum);
            dest.writeInt(this.isTake);
            dest.writeInt(this.stockIsEnd);
            dest.writeLong(this.stockEndTime);
            dest.writeInt(this.endOrderNum);
            dest.writeString(this.header);
            dest.writeString(this.userNo);
            dest.writeDouble(this.stockLongitude);
            dest.writeDouble(this.stockLatitude);
            dest.writeInt(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.phone);
            // Widens the short to an int; e.g. 1 is written as the int 1 and cast back to the
            // short 1 on read.
            dest.writeInt((int) this.isSendLog);
            dest.writeString(this.sendLog);
            dest.writeInt(this.conveyDay);
            // writeList writes the size and then each element through writeValue, which sends the
            // Serializable spec entries through Java serialization. A null list is written as -1,
            // and on read the loop adds nothing, so it comes back as the empty ArrayList.
            dest.writeList(this.orderVOS);
            // writeTypedList writes the size and then each element's own writeToParcel after a
            // null marker; a null list is written as -1.
            dest.writeTypedList(this.productMainNumVOS);
        }

        /**
         * Used only through CREATOR; it reads fields in the same order writeToParcel wrote them.
         */
        protected StockOrderDeliveryVOSBean(Parcel in) {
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
            this.conveyDate = in.readInt();
            this.conveyMonth = in.readInt();
            this.conveyYear = in.readInt();
            this.conveyTime = in.readLong();
            this.paramJson = in.readString();
            this.batchState = in.readInt();
            this.dateTime = in.readLong();
            this.createTime = in.readLong();
            this.orderTime = in.readLong();
            this.takeTime = in.readLong();
            this.batchTime = in.readLong();
            this.sendTime = in.readLong();
            this.endTime = in.readLong();
            this.isBalance = in.readInt();
            this.deliveryType = in.readInt();
            this.balanceId = in.readInt();
            this.isHaveException = in.readInt();
            this.exceptionNum = in.readInt();
            this.isTake = in.readInt();
            this.stockIsEnd = in.readInt();
            this.stockEndTime = in.readLong();
            this.endOrderNum = in.readInt();
            this.header = in.readString();
            this.userNo = in.readString();
            this.stockLongitude = in.readDouble();
            this.stockLatitude = in.readDouble();
            this.userId = in.readInt();
            this.userName = in.readString();
            this.phone = in.readString();
            // The value was written from a short, so narrowing it back keeps it intact.
            this.isSendLog = (short) in.readInt();
            this.sendLog = in.readString();
            this.conveyDay = in.readInt();
            // readList fills an existing list instead of returning one, so the list must be
            // created first.
            this.orderVOS = new ArrayList<ProductMainNumVOSBean.SpecJsonVOSBean>();
            // The class loader lets Parcel resolve the serialized spec class while reading each
            // element.
            in.readList(this.orderVOS, ProductMainNumVOSBean.SpecJsonVOSBean.class.getClassLoader());
            // Rebuilds each element with the nested CREATOR; it returns null if the list was null
            // when written, unlike orderVOS above.
            this.productMainNumVOS = in.createTypedArrayList(ProductMainNumVOSBeanXSimple.CREATOR);
        }

        /**
         * Parcelable requires a public static CREATOR; the framework calls it to rebuild instances
         * and arrays from a Parcel.
         */
        public static final Creator<StockOrderDeliveryVOSBean> CREATOR = new Creator<StockOrderDeliveryVOSBean>() {
            @Override
            public StockOrderDeliveryVOSBean createFromParcel(Parcel source) {
                return new StockOrderDeliveryVOSBean(source);
            }

            @Override
            public StockOrderDeliveryVOSBean[] newArray(int size) {
                // Only allocates an array of nulls; the framework fills the elements.
                return new StockOrderDeliveryVOSBean[size];
            }
        };




        /**
         * Parcelable twin of ProductMainNumVOSBean with the same fields, nested in the delivery
         * record. It also implements ISimpleDeliveryProductEntity, which exposes a name, a
         * quantity string and a unit string.
         */
        public static class ProductMainNumVOSBeanXSimple implements ISimpleDeliveryProductEntity,Parcelable{
            private int productMainId;
            private String productImg;
            private String productName;
            private double allWeight;
            private String specJson;
            private List<SpecJsonVOSBeanX> specJsonVOS;

            public String getProductName() {
                return productName;
            }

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

            @Override
            public String getSimpleName() {
                // Returns the same value as getProductName.
                return productName;
            }

            @Override
            public String getSimpleNum() {
                // String concatenation formats the double with Double.toString: allWeight 12.5
                // gives "12.5" and 3.0 gives "3.0", not "3"; values of 10^7 or more appear in
                // scientific notation, e.g. "1.0E7".
                return allWeight+"";
            }

            @Override
            public String getSimpleUnit() {
                // Returns the fixed Chinese weight unit jin for every product, whatever allWeight
                // or the spec entries hold.
                return "斤";
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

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

            public List<SpecJsonVOSBeanX> getSpecJsonVOS() {
                return specJsonVOS;
            }

            public void setSpecJsonVOS(List<SpecJsonVOSBeanX> specJsonVOS) {
                this.specJsonVOS = specJsonVOS;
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
                // Each SpecJsonVOSBeanX is written through writeValue as a Parcelable with its
                // class name; a null list is written as -1 and read back as an empty list.
                dest.writeList(this.specJsonVOS);
            }

            /**
             * Restores the no-argument constructor that the Parcel constructor would otherwise
             * hide.
             */
            public ProductMainNumVOSBeanXSimple() {
            }

            /**
             * Called from CREATOR, including when the outer record calls createTypedArrayList.
             */
            protected ProductMainNumVOSBeanXSimple(Parcel in) {
                this.productMainId = in.readInt();
                this.productImg = in.readString();
                this.productName = in.readString();
                this.allWeight = in.readDouble();
                this.specJson = in.readString();
                // The list is created before readList because readList only adds to a list it is
                // given.
                this.specJsonVOS = new ArrayList<SpecJsonVOSBeanX>();
                // The class loader lets Parcel find SpecJsonVOSBeanX and its CREATOR while reading
                // each element.
                in.readList(this.specJsonVOS, SpecJsonVOSBeanX.class.getClassLoader());
            }

            /**
             * The outer delivery record's Parcel constructor passes this CREATOR to
             * createTypedArrayList.
             */
            public static final Creator<ProductMainNumVOSBeanXSimple> CREATOR = new Creator<ProductMainNumVOSBeanXSimple>() {
                @Override
                public ProductMainNumVOSBeanXSimple createFromParcel(Parcel source) {
                    return new ProductMainNumVOSBeanXSimple(source);
                }

                @Override
                public ProductMainNumVOSBeanXSimple[] newArray(int size) {
                    return new ProductMainNumVOSBeanXSimple[size];
                }
            };

            /**
             * Parcelable twin of SpecJsonVOSBean with the same four fields, used inside
             * ProductMainNumVOSBeanXSimple.
             */
            public static class SpecJsonVOSBeanX implements Parcelable {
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
                    dest.writeInt(this.productId);
                    dest.writeString(this.specJson);
                    dest.writeInt(this.productNum);
                    dest.writeDouble(this.weight);
                }

                /**
                 * No-argument constructor for building instances through the setters.
                 */
                public SpecJsonVOSBeanX() {
                }

                /**
                 * Reads the fields in the order writeToParcel wrote them; specJson may come back
                 * null.
                 */
                protected SpecJsonVOSBeanX(Parcel in) {
                    this.productId = in.readInt();
                    this.specJson = in.readString();
                    this.productNum = in.readInt();
                    this.weight = in.readDouble();
                }

                /**
                 * Parcel finds this CREATOR through the class loader passed to readList when it
                 * rebuilds each list element.
                 */
                public static final Parcelable.Creator<SpecJsonVOSBeanX> CREATOR = new Parcelable.Creator<SpecJsonVOSBeanX>() {
                    @Override
                    public SpecJsonVOSBeanX createFromParcel(Parcel source) {
                        return new SpecJsonVOSBeanX(source);
                    }

                    @Override
                    public SpecJsonVOSBeanX[] newArray(int size) {
                        return new SpecJsonVOSBeanX[size];
                    }
                };
            }

        }

    }

}
