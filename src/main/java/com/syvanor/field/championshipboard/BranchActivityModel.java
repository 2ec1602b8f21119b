/*
 * Holds one entry of a branch, region or hall-of-fame ranking, as read from a server Response or
 * stored in the local BranchModel table. Every value, counts and percentages included, is a
 * String. RegisterMappings binds all 18 public fields to TEXT columns, and GetNewObject supplies
 * blank instances to the DataEntity base.
 */
package com.syvanor.field.championshipboard;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class BranchActivityModel extends DataEntity<BranchActivityModel>{

    /**
     * The table name differs from the class name, and the constructor passes it to the base.
     */
    static String TableName = "BranchModel";

    /**
     * The board screens show this text as is in the my_rank view.
     */
    public String Ranking;

    /**
     * Each getter and setter only passes through its public field, so direct field access, as the
     * branch board does with BranchCode, sees the same value.
     */
    public String getRanking() {
        return Ranking;
    }

    public void setRanking(String ranking) {
        Ranking = ranking;
    }

    public String PromoterID;

    public String getPromoterID() {
        return PromoterID;
    }

    public void setPromoterID(String promoterID) {
        PromoterID = promoterID;
    }

    public String Name;
    public String getV5ID() {
        return V5ID;
    }

    public void setV5ID(String v5ID) {
        V5ID = v5ID;
    }

    public String V5ID;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String Mobile;

    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getTrgQty() {
        return TrgQty;
    }

    public void setTrgQty(String trgQty) {
        TrgQty = trgQty;
    }

    public String getTrgValue() {
        return TrgValue;
    }

    public void setTrgValue(String trgValue) {
        TrgValue = trgValue;
    }

    public String getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(String saleQty) {
        SaleQty = saleQty;
    }

    public String getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(String saleValue) {
        SaleValue = saleValue;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }



    public String StoreID;
    public String StoreName;
    public String Address;
    public String City, State, Region;

    /**
     * The branch board checks this for the text "null" when it builds its title.
     */
    public String BranchCode;
    /**
     * The target and sale figures stay text, and nothing here parses them.
     */
    public String TrgQty, TrgValue;
    /**
     * The board screens display Percentage with a "%" appended.
     */
    public String SaleQty, SaleValue, Percentage, ImgPath;

    public  BranchActivityModel()
    {
        super(TableName);
    }
    /**
     * Returns a new empty instance bound to the same table.
     */
    @Override
    public BranchActivityModel GetNewObject() {

        return new BranchActivityModel();
    }

    /**
     * The keys repeat the field names case for case, one line per field.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("Ranking", DataTypes.TEXT);
        RegisterMapping("PromoterID", DataTypes.TEXT);
        RegisterMapping("V5ID", DataTypes.TEXT);
        RegisterMapping("Name", DataTypes.TEXT);
        RegisterMapping("Mobile", DataTypes.TEXT);
        RegisterMapping("StoreID", DataTypes.TEXT);
        RegisterMapping("StoreName", DataTypes.TEXT);
        RegisterMapping("Address", DataTypes.TEXT);
        RegisterMapping("City", DataTypes.TEXT);
        RegisterMapping("State", DataTypes.TEXT);
        RegisterMapping("Region", DataTypes.TEXT);
        RegisterMapping("BranchCode", DataTypes.TEXT);
        RegisterMapping("TrgQty", DataTypes.TEXT);
        RegisterMapping("TrgValue", DataTypes.TEXT);
        RegisterMapping("SaleQty", DataTypes.TEXT);
        RegisterMapping("SaleValue", DataTypes.TEXT);
        RegisterMapping("Percentage", DataTypes.TEXT);
        RegisterMapping("ImgPath", DataTypes.TEXT);

    }
}
