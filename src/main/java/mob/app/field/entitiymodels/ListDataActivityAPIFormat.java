/*
 * Stores one page of list data under table name ListDataActivityAPIFormat. It holds the list item
 * and its title, page number and size, previous and next flags, total pages and the username, all
 * mapped as TEXT. The username is read from WebService at each construction.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class ListDataActivityAPIFormat extends DataEntity<ListDataActivityAPIFormat> {
    static String TableName = "ListDataActivityAPIFormat";

    WebService webService = new WebService();
    public String list_item;
    public String list_item_title;
    /**
     * The paging values are plain strings; nothing here parses them or checks that pageno stays
     * within totalpages.
     */
    public String pageno;
    public String pagesize;
    public String hasprevious;
    public String hasnext;
    public String totalpages;
    public String username = WebService.getUsername();


    public ListDataActivityAPIFormat() {
        super(TableName);
    }

    @Override
    public ListDataActivityAPIFormat GetNewObject() {
        return new ListDataActivityAPIFormat();
    }


    @Override
    public void RegisterMappings() {

        RegisterMapping("list_item", DataTypes.TEXT);
        RegisterMapping("list_item_title", DataTypes.TEXT);
        RegisterMapping("pageno", DataTypes.TEXT);
        RegisterMapping("pagesize", DataTypes.TEXT);
        RegisterMapping("hasprevious", DataTypes.TEXT);
        RegisterMapping("hasnext", DataTypes.TEXT);
        RegisterMapping("totalpages", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
