/*
 * Describes one exchangeable item as six String properties, set either all at once by the
 * six-argument constructor or one by one after the empty one. Point cost, remaining quantity and
 * limit are kept as text, so callers parse them before comparing or counting, and an unset
 * property is null.
 */
package com.sydavio.bean;

public class Points_bean {
    private String id;
    private String exchangeGoodsImgUrl;
    private String exchangeGoodsName;
    private String exchangePoint;
    private String exchangeSurplusQuantity;
    private String limitNum;
    /**
     * Leaves all six properties null.
     */
    public Points_bean() {

    }

    /**
     * Arguments bind by position and all are String, so their order must match id, image URL,
     * name, point cost, remaining quantity, limit.
     */
    public Points_bean(String id, String exchangeGoodsImgUrl, String exchangeGoodsName, String exchangePoint, String exchangeSurplusQuantity, String limitNum) {
        this.id = id;
        this.exchangeGoodsImgUrl = exchangeGoodsImgUrl;
        this.exchangeGoodsName = exchangeGoodsName;
        this.exchangePoint = exchangePoint;
        this.exchangeSurplusQuantity = exchangeSurplusQuantity;
        this.limitNum = limitNum;
    }

    /**
     * No check here ties limitNum to exchangeSurplusQuantity.
     */
    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExchangeGoodsImgUrl() {
        return exchangeGoodsImgUrl;
    }

    public void setExchangeGoodsImgUrl(String exchangeGoodsImgUrl) {
        this.exchangeGoodsImgUrl = exchangeGoodsImgUrl;
    }

    public String getExchangeGoodsName() {
        return exchangeGoodsName;
    }

    public void setExchangeGoodsName(String exchangeGoodsName) {
        this.exchangeGoodsName = exchangeGoodsName;
    }

    public String getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getExchangeSurplusQuantity() {
        return exchangeSurplusQuantity;
    }

    public void setExchangeSurplusQuantity(String exchangeSurplusQuantity) {
        this.exchangeSurplusQuantity = exchangeSurplusQuantity;
    }
}
