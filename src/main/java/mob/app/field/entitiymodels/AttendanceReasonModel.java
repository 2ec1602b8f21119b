/*
 * Holds one attendance reason entry (att, reason, priority) keyed by an integer _ID and stored
 * with the current user's name. _ID is registered as INTEGER_PRIMARY_KEY and the other four fields
 * as TEXT. username is set from WebService.getUsername() each time an instance is built, including
 * through GetNewObject.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class AttendanceReasonModel  extends DataEntity<AttendanceReasonModel> {
	  static String TableName = "AttendanceReasonModel";
	  public AttendanceReasonModel() {  super(TableName); }
	  
	  public String att;
	  public String reason;
	  public String priority; 
	  public int _ID; 
	  
	  public String username;
	  {
		  username = WebService.getUsername();
	  }
	  
	  @Override public void RegisterMappings() {
		   RegisterMapping("_ID",DataTypes.INTEGER_PRIMARY_KEY);
		   RegisterMapping("att",DataTypes.TEXT);
		   RegisterMapping("reason",DataTypes.TEXT);
		   RegisterMapping("priority",DataTypes.TEXT);
		   RegisterMapping("username",DataTypes.TEXT);}
	  @Override
	public AttendanceReasonModel GetNewObject() { return new AttendanceReasonModel(); }

}
