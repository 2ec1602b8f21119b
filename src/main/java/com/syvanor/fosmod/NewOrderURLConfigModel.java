/*
 * Table entity holding a URL and a name under the static table name; RegisterMappings adds no
 * columns for them.
 */
package com.syvanor.fosmod;

import app.core.sqllite.DataEntity;

public class NewOrderURLConfigModel extends DataEntity<NewOrderURLConfigModel> {
    static  String TableName="NewOrderURLConfigModel";
    String URl;
    String name;

    public NewOrderURLConfigModel(String tableName) {
        super(TableName);
    }

    @Override
    public void RegisterMappings() {

    }

    @Override
    public NewOrderURLConfigModel GetNewObject() {
        return null;
    }
}
