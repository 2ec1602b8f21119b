/*
 * Holds one row of feedback settings: need_category, category_level, need_subcategory and
 * subcategory_level strings keyed by id, with the current user's name. All six fields are
 * registered as TEXT columns. username is filled from WebService.getUsername() in an instance
 * initialiser that runs after super(TableName) and right after the webService field is created, so
 * instances from GetNewObject carry it as well.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class FeedbackConfigModel  extends DataEntity<FeedbackConfigModel> {
	public String username;
	public String id;
	public String need_category;
	public String category_level;
	public String need_subcategory;
	public String subcategory_level;
	
	static String TableName = "FeedbackConfigModel";
	  public FeedbackConfigModel() {  super(TableName); } 
	    WebService  webService = new WebService(); 
	    {
			  username = WebService.getUsername();
		  }
	    @Override 
		 public FeedbackConfigModel GetNewObject() { return new FeedbackConfigModel(); }
		 @Override public void RegisterMappings() {
		  RegisterMapping("id", DataTypes.TEXT);
		  RegisterMapping("need_category", DataTypes.TEXT);
		  RegisterMapping("category_level", DataTypes.TEXT);
		  RegisterMapping("need_subcategory", DataTypes.TEXT);
		  RegisterMapping("subcategory_level", DataTypes.TEXT);

		  RegisterMapping("username", DataTypes.TEXT); }
}
