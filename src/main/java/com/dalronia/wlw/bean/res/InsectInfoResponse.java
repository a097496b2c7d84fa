/*
 * Flattens one insect monitoring lamp's record into a mutable bean: an identity, a long run of
 * device status and reading fields, and the block and region it belongs to. Each field has a plain
 * getter and setter with no conversion or checks, so values stay exactly as set, and every field
 * starts null because none is primitive.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 虫情测报灯信息请求响应
 */
public class InsectInfoResponse {
    /**
     *  设备名称
     */
    private String equipmentName;

    /**
     * Identifier kept as a String with no format check; any value, including empty or null, is
     * stored as given.
     */
    private String uuid;
    /**
     * From here the numeric fields are boxed Integers, so a missing value stays null instead of 0,
     * and unboxing a null one into an int throws NullPointerException.
     */
    private Integer stat;
    private String memo;
    /**
     * imei and iccid are Strings, so any leading zeros in them survive, which a numeric field
     * would lose.
     */
    private String imei;
    private String iccid;
    private Integer csq;
    private Integer dtype;
    private String dver;
    private Integer rps;
    private Integer lps;
    private Integer tps;
    private Integer gs;
    private Integer upds;
    private Integer dnds;
    private Integer hs;
    private Integer ts;
    /**
     * lat and lng are Strings, not numbers; code that needs numeric values must parse them, for
     * example with Double.parseDouble, which throws on null or malformed text.
     */
    private String lat;
    private String lng;
    private Integer lamp;
    private Integer lux;
    private Integer vs;
    private Integer ws;
    private Integer shake;
    private String proj;
    /**
     * stamp is stored as raw text; nothing here parses or validates it, so any comparison or
     * formatting must convert it first.
     */
    private String stamp;
    private Integer batStatus;
    /**
     * vbat is a String while the fields around it are Integers, so it must be parsed before any
     * numeric comparison, and parsing fails on null or non-numeric text.
     */
    private String vbat;
    private Integer at;
    private Integer ah;
    private Integer hrt;
    /**
     * The last four fields tie the record to a block and a region, each as an id plus a name;
     * nothing here checks that an id and its name agree.
     */
    private String blockId;
    private String blockName;
    private String regionId;
    private String regionName;

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getStat() {
        return stat;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public Integer getCsq() {
        return csq;
    }

    public void setCsq(Integer csq) {
        this.csq = csq;
    }

    public Integer getDtype() {
        return dtype;
    }

    public void setDtype(Integer dtype) {
        this.dtype = dtype;
    }

    public String getDver() {
        return dver;
    }

    public void setDver(String dver) {
        this.dver = dver;
    }

    public Integer getRps() {
        return rps;
    }

    public void setRps(Integer rps) {
        this.rps = rps;
    }

    public Integer getLps() {
        return lps;
    }

    public void setLps(Integer lps) {
        this.lps = lps;
    }

    public Integer getTps() {
        return tps;
    }

    public void setTps(Integer tps) {
        this.tps = tps;
    }

    public Integer getGs() {
        return gs;
    }

    public void setGs(Integer gs) {
        this.gs = gs;
    }

    public Integer getUpds() {
        return upds;
    }

    public void setUpds(Integer upds) {
        this.upds = upds;
    }

    public Integer getDnds() {
        return dnds;
    }

    public void setDnds(Integer dnds) {
        this.dnds = dnds;
    }

    public Integer getHs() {
        return hs;
    }

    public void setHs(Integer hs) {
        this.hs = hs;
    }

    public Integer getTs() {
        return ts;
    }

    public void setTs(Integer ts) {
        this.ts = ts;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public Integer getLamp() {
        return lamp;
    }

    public void setLamp(Integer lamp) {
        this.lamp = lamp;
    }

    public Integer getLux() {
        return lux;
    }

    public void setLux(Integer lux) {
        this.lux = lux;
    }

    public Integer getVs() {
        return vs;
    }

    public void setVs(Integer vs) {
        this.vs = vs;
    }

    public Integer getWs() {
        return ws;
    }

    public void setWs(Integer ws) {
        this.ws = ws;
    }

    public Integer getShake() {
        return shake;
    }

    public void setShake(Integer shake) {
        this.shake = shake;
    }

    public String getProj() {
        return proj;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public Integer getBatStatus() {
        return batStatus;
    }

    public void setBatStatus(Integer batStatus) {
        this.batStatus = batStatus;
    }

    public String getVbat() {
        return vbat;
    }

    public void setVbat(String vbat) {
        this.vbat = vbat;
    }

    public Integer getAt() {
        return at;
    }

    public void setAt(Integer at) {
        this.at = at;
    }

    public Integer getAh() {
        return ah;
    }

    public void setAh(Integer ah) {
        this.ah = ah;
    }

    public Integer getHrt() {
        return hrt;
    }

    public void setHrt(Integer hrt) {
        this.hrt = hrt;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
