/*
 * Carries one product record as 32 String properties. They are filled either through the
 * all-argument constructor or field by field through setters after the no-argument constructor. No
 * method converts, validates or cross-checks values: amounts, rates, counts and times stay as the
 * text they were given, and callers parse them where needed. Getters and setters pass references
 * straight through, so a property reads back exactly what was last stored, including null.
 */
package com.sydavio.bean;

public class ChiTu {
    /**
     * Fields are not initialised, so any property left unset through the no-argument path reads as
     * null.
     */
    private String id;
    private String productName;
    private String productNo;
    private String onlineTime;
    private String raiseTimeStart;
    private String raiseTimeEnd;
    /**
     * amount, rate and periods are text; arithmetic on them needs parsing first, and a blank or
     * null value will fail that parse.
     */
    private String amount;
    private String rate;
    private String periods;
    /**
     * status is free text; this class defines no set of allowed values.
     */
    private String status;
    private String isPreferential;
    private String addTime;
    private String addTimeEnd;
    private String addId;
    /**
     * The Str fields sit beside raw fields of similar names but are stored separately. Nothing
     * here derives one from the other, so both must be set. onlineTimeEndStr has no raw
     * counterpart.
     */
    private String onlineTimeStr;
    private String onlineTimeEndStr;
    private String raiseTimeStartStr;
    private String raiseTimeEndStr;
    private String addTimeStr;
    private String addTimeEndStr;
    private String start;
    private String end;
    /**
     * Leaves all 32 properties null, for filling one by one through setters.
     */
    public ChiTu() {

    }
    /**
     * Declared after the no-argument constructor but still ordinary instance fields; declaration
     * order does not affect the constructor, which assigns all of them.
     */
    private String lastUpdateId;
    private String lastUpdateTime;
    private String alreadyRaiseAmount;
    private String addUserName;
    private String lastUpdateUserName;
    private String minPurchaseAmount;
    private String maxCopies;
    private String isNovice;
    private String investLimit;

    /**
     * Assigns parameters to fields purely by position. All 32 are String, so swapping two
     * arguments compiles silently and stores each value under the wrong property. The order
     * follows field declarations, with joinnum last.
     */
    public ChiTu(String id, String productName, String productNo, String onlineTime, String raiseTimeStart, String raiseTimeEnd, String amount, String rate, String periods, String status, String isPreferential, String addTime, String addTimeEnd, String addId, String onlineTimeStr, String onlineTimeEndStr, String raiseTimeStartStr, String raiseTimeEndStr, String addTimeStr, String addTimeEndStr, String start, String end, String lastUpdateId, String lastUpdateTime, String alreadyRaiseAmount, String addUserName, String lastUpdateUserName, String minPurchaseAmount, String maxCopies, String isNovice, String investLimit, String joinnum) {
        this.id = id;
        this.productName = productName;
        this.productNo = productNo;
        this.onlineTime = onlineTime;
        this.raiseTimeStart = raiseTimeStart;
        this.raiseTimeEnd = raiseTimeEnd;
        this.amount = amount;
        this.rate = rate;
        this.periods = periods;
        this.status = status;
        this.isPreferential = isPreferential;
        this.addTime = addTime;
        this.addTimeEnd = addTimeEnd;
        this.addId = addId;
        this.onlineTimeStr = onlineTimeStr;
        this.onlineTimeEndStr = onlineTimeEndStr;
        this.raiseTimeStartStr = raiseTimeStartStr;
        this.raiseTimeEndStr = raiseTimeEndStr;
        this.addTimeStr = addTimeStr;
        this.addTimeEndStr = addTimeEndStr;
        this.start = start;
        this.end = end;
        this.lastUpdateId = lastUpdateId;
        this.lastUpdateTime = lastUpdateTime;
        this.alreadyRaiseAmount = alreadyRaiseAmount;
        this.addUserName = addUserName;
        this.lastUpdateUserName = lastUpdateUserName;
        this.minPurchaseAmount = minPurchaseAmount;
        this.maxCopies = maxCopies;
        this.isNovice = isNovice;
        this.investLimit = investLimit;
        // joinnum is declared at the bottom of the class; Java allows the assignment here because
        // field visibility does not depend on textual order.
        this.joinnum = joinnum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * onlineTime, raiseTimeStart and raiseTimeEnd are plain strings; no ordering between start and
     * end is enforced.
     */
    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getRaiseTimeStart() {
        return raiseTimeStart;
    }

    public void setRaiseTimeStart(String raiseTimeStart) {
        this.raiseTimeStart = raiseTimeStart;
    }

    public String getRaiseTimeEnd() {
        return raiseTimeEnd;
    }

    public void setRaiseTimeEnd(String raiseTimeEnd) {
        this.raiseTimeEnd = raiseTimeEnd;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsPreferential() {
        return isPreferential;
    }

    public void setIsPreferential(String isPreferential) {
        this.isPreferential = isPreferential;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTimeEnd() {
        return addTimeEnd;
    }

    public void setAddTimeEnd(String addTimeEnd) {
        this.addTimeEnd = addTimeEnd;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    /**
     * Returns the stored text as is; it is not recomputed from onlineTime.
     */
    public String getOnlineTimeStr() {
        return onlineTimeStr;
    }

    public void setOnlineTimeStr(String onlineTimeStr) {
        this.onlineTimeStr = onlineTimeStr;
    }

    public String getOnlineTimeEndStr() {
        return onlineTimeEndStr;
    }

    public void setOnlineTimeEndStr(String onlineTimeEndStr) {
        this.onlineTimeEndStr = onlineTimeEndStr;
    }

    public String getRaiseTimeStartStr() {
        return raiseTimeStartStr;
    }

    public void setRaiseTimeStartStr(String raiseTimeStartStr) {
        this.raiseTimeStartStr = raiseTimeStartStr;
    }

    public String getRaiseTimeEndStr() {
        return raiseTimeEndStr;
    }

    public void setRaiseTimeEndStr(String raiseTimeEndStr) {
        this.raiseTimeEndStr = raiseTimeEndStr;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public String getAddTimeEndStr() {
        return addTimeEndStr;
    }

    public void setAddTimeEndStr(String addTimeEndStr) {
        this.addTimeEndStr = addTimeEndStr;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * lastUpdateId and lastUpdateTime are independent; updating one does not touch the other.
     */
    public String getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(String lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * alreadyRaiseAmount and amount are independent strings; no check here keeps one below the
     * other.
     */
    public String getAlreadyRaiseAmount() {
        return alreadyRaiseAmount;
    }

    public void setAlreadyRaiseAmount(String alreadyRaiseAmount) {
        this.alreadyRaiseAmount = alreadyRaiseAmount;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public String getLastUpdateUserName() {
        return lastUpdateUserName;
    }

    public void setLastUpdateUserName(String lastUpdateUserName) {
        this.lastUpdateUserName = lastUpdateUserName;
    }

    /**
     * minPurchaseAmount, maxCopies and investLimit are kept unvalidated; any limits on a purchase
     * have to be applied by the caller.
     */
    public String getMinPurchaseAmount() {
        return minPurchaseAmount;
    }

    public void setMinPurchaseAmount(String minPurchaseAmount) {
        this.minPurchaseAmount = minPurchaseAmount;
    }

    public String getMaxCopies() {
        return maxCopies;
    }

    public void setMaxCopies(String maxCopies) {
        this.maxCopies = maxCopies;
    }

    /**
     * isNovice and isPreferential are Strings, not booleans, so callers compare text rather than
     * test a flag, and an unset value is null.
     */
    public String getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(String isNovice) {
        this.isNovice = isNovice;
    }

    public String getInvestLimit() {
        return investLimit;
    }

    public void setInvestLimit(String investLimit) {
        this.investLimit = investLimit;
    }

    public String getJoinnum() {
        return joinnum;
    }

    /**
     * Like every setter here, stores the reference without trimming or checking.
     */
    public void setJoinnum(String joinnum) {
        this.joinnum = joinnum;
    }

    /**
     * Declared last but is the 32nd constructor parameter, read and written by getJoinnum and
     * setJoinnum.
     */
    private String joinnum;
}
