/*
 * Status row of one device: a name, a display type and a numeric value, read and written through
 * plain accessors.
 */
package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 设备状态信息
 */
public class InsectStatusInfo {
    private String equipmentName;
    /**
     * "icon" shows value 1 as on; "text" shows the value.
     */
    private String type;
    /**
     * Boxed Double, so an absent value stays null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Double value;

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
