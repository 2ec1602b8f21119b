/*
 * Stores company logo settings (logoRequired, logoUrl and a local imgPath) for the current user,
 * all as TEXT columns. imgPath starts as an empty string rather than null. username comes from
 * WebService.getUsername() in an instance initialiser that runs after super(TableName) and the
 * webService field.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class CompanyConfigModel   extends DataEntity<CompanyConfigModel> {
	 static String TableName = "CompanyConfigModel";
	 public CompanyConfigModel() {  super(TableName); } 
	    WebService  webService = new WebService(); 
	    
	    public String logoRequired ;
	    public String logoUrl  ;
	    public String imgPath= "";
	    public String username;
	    {
			  username = WebService.getUsername();
		  }
	    @Override 
		 public CompanyConfigModel GetNewObject() { return new CompanyConfigModel(); }
		 @Override public void RegisterMappings() {
		  RegisterMapping("logoRequired", DataTypes.TEXT);
		  RegisterMapping("logoUrl", DataTypes.TEXT);
		  RegisterMapping("imgPath", DataTypes.TEXT);
		  RegisterMapping("username", DataTypes.TEXT); }
}
