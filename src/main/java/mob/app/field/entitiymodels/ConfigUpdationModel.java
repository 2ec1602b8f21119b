/*
 * Tracks configuration version strings for a user under an integer _ID primary key. ConfigVersion,
 * config_version and runningConfigVersion are three separate TEXT columns, so setting one does not
 * change the others. UserName is set from WebService.getUsername() in an instance initialiser that
 * runs after super(TableName), so every instance from GetNewObject is stamped too.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class ConfigUpdationModel extends DataEntity<ConfigUpdationModel> { 
	static String TableName = "ConfigUpdationModel";
	  public ConfigUpdationModel() {
		  super(TableName); } 
	    public int _ID ;
	    public String UserName;
	    public String ConfigVersion;
	    public String config_version;
	    public String runningConfigVersion;
	    {
			  UserName = WebService.getUsername();
		  }
	    @Override public ConfigUpdationModel GetNewObject() {
	    	return new ConfigUpdationModel(); 
	    	}
		 @Override public void RegisterMappings() {
		   RegisterMapping("_ID",DataTypes.INTEGER_PRIMARY_KEY);
		   RegisterMapping("UserName",DataTypes.TEXT);
		   RegisterMapping("ConfigVersion",DataTypes.TEXT);
		   RegisterMapping("config_version",DataTypes.TEXT);
		   RegisterMapping("runningConfigVersion",DataTypes.TEXT); }
}
