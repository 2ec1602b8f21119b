package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

/**
 * One feedback category row: the tab (category), the cat (sub-category) under it, and who a query
 * filed under them is routed to. Stored from the feedback module's categories array.
 */
public class QueryModel extends DataEntity<QueryModel> {
    static String TableName = "QueryModel";

    public String query_to_be_routed_to;
    public String tab;
    public String cat;

    public QueryModel() {
        super(TableName);
    }

    public QueryModel(String query_to_be_routed_to, String tab, String cat) {
        super(TableName);
        this.query_to_be_routed_to = query_to_be_routed_to;
        this.tab = tab;
        this.cat = cat;
    }

    @Override
    public QueryModel GetNewObject() {
        return new QueryModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("query_to_be_routed_to", DataTypes.TEXT);
        RegisterMapping("tab", DataTypes.TEXT);
        RegisterMapping("cat", DataTypes.TEXT);
    }
}
