/*
 * Named measured value with its unit for the pump station; WaterFertilizerStatusValueInfo reuses
 * it unchanged.
 */
package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 一体化泵站状态值信息
 */
public class PumpStatusValueInfo {
    private String equipmentName;
    /**
     * Boxed, so it stays null when absent; unit is shown beside it and may also be null.
     */
    private Double value;
    private String unit;

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
