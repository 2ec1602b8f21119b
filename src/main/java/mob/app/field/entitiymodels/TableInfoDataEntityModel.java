/*
 * A DataEntity whose table name comes from its constructor and which registers no columns; each
 * instance takes its username from WebService.getUsername() when created, and GetNewObject always
 * targets the TableInfoDataEntityModel table.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;

import mob.app.field.services.WebService;

public class TableInfoDataEntityModel extends DataEntity<TableInfoDataEntityModel> {

    @Override
    public void RegisterMappings() {
    }

    WebService webService = new WebService();

    public TableInfoDataEntityModel(String tableName) {
        super(tableName);
    }

    static String TableName = "TableInfoDataEntityModel";


    //region Columns
    public String tableName;
    public String username = WebService.getUsername();
    public String guid;

    @Override
    public TableInfoDataEntityModel GetNewObject() {
        return new TableInfoDataEntityModel("TableInfoDataEntityModel");
    }
}
