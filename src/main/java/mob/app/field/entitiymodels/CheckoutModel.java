/*
 * Captures a check-out entry as TEXT columns: remarks, latitude and longitude strings, a date held
 * in both for_date and forDate, the user's name and an is_offline_only flag. The two date fields
 * are registered separately.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class CheckoutModel extends DataEntity<CheckoutModel> {
	static String TableName = "CheckoutModel";
	public String id;
	public String checkout_remarks;
	public String longitude;
	public String latitude;
	public String for_date;
	public String forDate;
	public String username;
	public String is_offline_only;
		  
		  /**
		   * Here username is set in the constructor body, which runs after super(TableName) and
		   * the webService initialiser. is_offline_only starts as the string "true", so a caller
		   * must overwrite it to record anything else.
		   */
		  public CheckoutModel() {  super(TableName);
		  username = WebService.getUsername();
		  is_offline_only = "true";
		  }
		  WebService  webService = new WebService(); 
		  
		  @Override public void RegisterMappings() {
		   RegisterMapping("id", DataTypes.TEXT );
		   RegisterMapping("checkout_remarks", DataTypes.TEXT );
		   RegisterMapping("longitude", DataTypes.TEXT );
		   RegisterMapping("latitude", DataTypes.TEXT );
		   RegisterMapping("for_date", DataTypes.TEXT );
		   RegisterMapping("forDate", DataTypes.TEXT );
		   RegisterMapping("username", DataTypes.TEXT );
		   RegisterMapping("is_offline_only", DataTypes.TEXT );  
		   }
		  
		   @Override public CheckoutModel GetNewObject() {
			   return new CheckoutModel(); 
			   }
}
