package com.sydavio.bean;

/**
 * Holds one activity or coupon record as a mix of String and boxed Integer properties, filled by
 * the 13-argument constructor or by setters after the empty constructor. The Integer fields are
 * boxed, so an unset one is null and unboxing it into an int throws NullPointerException. Range
 * pairs such as enableAmount and maxEnableAmount, or productDeadline and maxProductDeadline, are
 * stored independently with no check that the lower bound stays below the upper.
 */
public class homeactivityBean {
    private String coupontype;
    private String amount;
    private Integer enableAmount;
    private Integer maxEnableAmount;
    private String expireDate;
    private String  deadline;
    /**
     * id and name are assigned only in the 13-argument constructor; no getter or setter for them
     * appears in this class.
     */
    private String id;
    private String name;
    private Integer productDeadline;
    private Integer maxProductDeadline;
    /**
     * addtime, expireDate and deadline are text with no parsing here.
     */
    private String addtime;
    private String raisedRates;
    private String type;

    public Integer getMaxEnableAmount() {
        return maxEnableAmount;
    }

    public void setMaxEnableAmount(Integer maxEnableAmount) {
        this.maxEnableAmount = maxEnableAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Thirteen positional arguments. Adjacent String parameters such as expireDate and deadline,
     * or addtime and raisedRates, can be swapped without a compile error, while the Integer slots
     * reject a String passed by mistake.
     */
    public homeactivityBean(String coupontype, String amount, Integer enableAmount, Integer maxEnableAmount, String expireDate, String deadline, String id, String name, Integer productDeadline, Integer maxProductDeadline, String addtime, String raisedRates, String type) {
        this.coupontype = coupontype;
        this.amount = amount;
        this.enableAmount = enableAmount;
        this.maxEnableAmount = maxEnableAmount;
        this.expireDate = expireDate;
        this.deadline = deadline;
        this.id = id;
        this.name = name;
        this.productDeadline = productDeadline;
        this.maxProductDeadline = maxProductDeadline;
        this.addtime = addtime;
        this.raisedRates = raisedRates;
        this.type = type;
    }

    public String getCoupontype() {

        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Integer getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(Integer enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getRaisedRates() {
        return raisedRates;
    }

    public void setRaisedRates(String raisedRates) {
        this.raisedRates = raisedRates;
    }

    public Integer getMaxProductDeadline() {
        return maxProductDeadline;
    }

    public void setMaxProductDeadline(Integer maxProductDeadline) {
        this.maxProductDeadline = maxProductDeadline;
    }
    public Integer getProductDeadline() {
        return productDeadline;
    }

    public void setProductDeadline(Integer productDeadline) {
        this.productDeadline = productDeadline;
    }

    /**
     * Leaves every property null, including id and name, which no setter can fill later.
     */
    public homeactivityBean() {

    }
}
