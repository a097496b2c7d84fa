package com.dalronia.wlw.bean.cus;

import java.util.List;

/**
 * Description:
 * 传感器实时数据 ("nodeData")
 * gatewaySN and nodeSN are Strings, as SensorInfoResponse's gatewaySN and collectorSN they are
 * compared with.
 */
public class SmartDeviceSensorInfo {
    private String gatewaySN;
    private String nodeSN;
    private List<SensorData> sensorData;

    public String getGatewaySN() {
        return gatewaySN;
    }

    public String getNodeSN() {
        return nodeSN;
    }

    public List<SensorData> getSensorData() {
        return sensorData;
    }

    public static class SensorData {
        private Integer channel;
        /**
         * Kept as text, so new BigDecimal(val) rounds the value as sent.
         */
        private String val;

        public Integer getChannel() {
            return channel;
        }

        public String getVal() {
            return val;
        }
    }
}
