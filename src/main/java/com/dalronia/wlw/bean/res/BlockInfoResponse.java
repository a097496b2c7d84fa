/*
 * Holds one block's descriptive fields and three device counts in a mutable bean, with one getter
 * and one setter per field and no conversion or checks between them.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 基地信息请求响应
 */
public class BlockInfoResponse {
    private String uuid;
    private String blockName;
    private String city;
    private String blockType;
    /**
     * Area is a boxed Double, so a missing value stays null rather than 0.0, and unboxing a null
     * area into a double throws NullPointerException.
     */
    private Double area;
    private String productCategory;
    private String personCharge;
    private String regionName;
    /**
     * The three counts are boxed Integers and may each be null; a total such as sensorCount +
     * controlCount + otherDeviceCount unboxes all three and throws NullPointerException if any one
     * is null.
     */
    private Integer sensorCount;
    private Integer controlCount;
    private Integer otherDeviceCount;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getPersonCharge() {
        return personCharge;
    }

    public void setPersonCharge(String personCharge) {
        this.personCharge = personCharge;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Integer getSensorCount() {
        return sensorCount;
    }

    public void setSensorCount(Integer sensorCount) {
        this.sensorCount = sensorCount;
    }

    public Integer getControlCount() {
        return controlCount;
    }

    public void setControlCount(Integer controlCount) {
        this.controlCount = controlCount;
    }

    public Integer getOtherDeviceCount() {
        return otherDeviceCount;
    }

    public void setOtherDeviceCount(Integer otherDeviceCount) {
        this.otherDeviceCount = otherDeviceCount;
    }
}
