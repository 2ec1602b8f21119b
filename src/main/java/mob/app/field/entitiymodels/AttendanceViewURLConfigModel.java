/*
 * Holds one row of attendance-viewing configuration: id, module and component keys plus the
 * view_attendance and daywise_view_attendance strings, with the current user's name. All six
 * public fields map to TEXT columns in RegisterMappings, and each getter and setter pair only
 * reads or writes its public field. username is set from WebService.getUsername() during
 * construction, after the table name reaches DataEntity, so objects from GetNewObject carry it
 * too.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class AttendanceViewURLConfigModel extends DataEntity<AttendanceViewURLConfigModel> {
		public String id;
		public String module;
		public String component ;
		public String view_attendance;
		public String daywise_view_attendance; 
		public String username;
		
		static String TableName = "AttendanceViewURLConfigModel";
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getModule() {
			return module;
		}
		public void setModule(String module) {
			this.module = module;
		}
		public String getComponent() {
			return component;
		}
		public void setComponent(String component) {
			this.component = component;
		}
		public String getView_attendance() {
			return view_attendance;
		}
		public void setView_attendance(String view_attendance) {
			this.view_attendance = view_attendance;
		}
		public String getDaywise_view_attendance() {
			return daywise_view_attendance;
		}
		public void setDaywise_view_attendance(String daywise_view_attendance) {
			this.daywise_view_attendance = daywise_view_attendance;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		
		
		public AttendanceViewURLConfigModel() {  super(TableName); } 
		  WebService  webService = new WebService(); 
		  {
			  username = WebService.getUsername();
		  }
		  @Override public AttendanceViewURLConfigModel GetNewObject() { return new AttendanceViewURLConfigModel(); }
		  /**
		   * Every public field is registered, username included, so each row carries the user its
		   * object was built for.
		   */
		  @Override public void RegisterMappings() {
			  RegisterMapping("id", DataTypes.TEXT);
			  RegisterMapping("module", DataTypes.TEXT);
			  RegisterMapping("component", DataTypes.TEXT);
			  RegisterMapping("view_attendance", DataTypes.TEXT);
			  RegisterMapping("daywise_view_attendance", DataTypes.TEXT);
			  RegisterMapping("username", DataTypes.TEXT); }
}
