/*
 * Holds one sensor reading for display: the equipment name, the latest value kept as a string, and
 * its unit. Each field is null until set.
 */
package com.dalronia.wlw.bean.cus;

public class InsectSensorInfo {

    /**
     * 测试温度
     */
    private String equipmentName;
    /**
     *  30.2
     */
    private String lastValue;
    /**
     * 单位
     */
    private String unit;

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getLastValue() {
        return lastValue;
    }

    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
