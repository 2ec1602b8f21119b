/*
 * Holds a name, mobile number, store and option, mapped as four text columns of the
 * UserUpdateableDetailModel table, and converts them to and from one string joined by "<>".
 * toString writes the same format that the single-string constructor reads back.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class UserUpdateableDetailModel extends DataEntity<UserUpdateableDetailModel> {

    static String TableName = "UserUpdateableDetailModel";

    public UserUpdateableDetailModel() {
        super(TableName);
    }

    @Override
    public UserUpdateableDetailModel GetNewObject() {
        return new UserUpdateableDetailModel();
    }

    public UserUpdateableDetailModel(String str) {

        super(TableName);


        // The input needs at least four "<>"-separated parts, or the indexing below throws; split
        // drops trailing empty parts, so "A<>9<><>" yields only two. For example, "A<>9<>S1<>Y"
        // gives name A, mobileNo 9, store S1 and option Y.
        String[] arr  = str.split("<>");

        name = arr[0];
        mobileNo = arr[1];
        store = arr[2];
        option = arr[3];

    }

    @Override
    public String toString() {
        return "" + name + "<>" + mobileNo + "<>" + store + "<>" + option;
    }

    public UserUpdateableDetailModel(String name, String mobileNo, String store,String option) {
        super(TableName);


        this.name =name;
        this.mobileNo =mobileNo;
        this.store =store;
        this.option =option;
    }
    WebService webService=new WebService();
    public String name;
    public String mobileNo;
    public String store;
    public String option;


    @Override
    public void RegisterMappings() {
        RegisterMapping("name", DataTypes.TEXT);
        RegisterMapping("mobileNo", DataTypes.TEXT);
        RegisterMapping("store", DataTypes.TEXT);
        RegisterMapping("option", DataTypes.TEXT);
    }
}
