/*
 * Persists a single text value, IsExited, in its own table. It is the only registered column, and
 * the model has no user name or key field.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class DataModel extends DataEntity<DataModel> {
	public String IsExited;
	   static String TableName = "DataModel";
	  public DataModel() {  super(TableName); }
	  @Override public void RegisterMappings() {
	   RegisterMapping("IsExited",DataTypes.TEXT);}
	   @Override 
	 public DataModel GetNewObject() { return new DataModel(); }
}
