/*
 * Keeps check-in and check-out pending flags for an id as text. Both are set to the string "false"
 * after super(TableName), so every new object starts with both flags at "false" until a caller
 * changes them. Unlike most of these models, it stores no username.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class DatPendingModel extends DataEntity<DatPendingModel> {
	public String id;
	public String check_out_pending;
	public String check_in_pending;
	  static String TableName = "DatPendingModel";
	  public DatPendingModel(){
		  super(TableName); 
			  this.check_out_pending= "false";
			  this.check_in_pending= "false";
	  } 
	  @Override public void RegisterMappings() {
	   RegisterMapping("id", DataTypes.TEXT);
	   RegisterMapping("check_out_pending", DataTypes.TEXT);
	   RegisterMapping("check_in_pending", DataTypes.TEXT);
		   }
	   @Override public DatPendingModel GetNewObject() { return new DatPendingModel(); }
}
