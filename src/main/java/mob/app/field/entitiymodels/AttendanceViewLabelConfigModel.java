/*
 * Holds one row of text settings for an attendance view, keyed by id, module and component and
 * tied to the current user's name. Besides those keys it has seven further strings:
 * component_label, tab_label, from_date, to_date and the three analysis fields. All eleven public
 * fields are registered as TEXT columns. Each getter and setter only reads or writes its public
 * field, so direct access and accessor use are interchangeable. username is filled from
 * WebService.getUsername() on construction, and GetNewObject returns a freshly initialised
 * instance with the same stamping.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class AttendanceViewLabelConfigModel extends DataEntity<AttendanceViewLabelConfigModel> {
	public String id;
	public String module;
	public String component;
	public String component_label;
	public String from_date;
	public String to_date;
	public String attendance_analysis;
	public String hours_analysis;
	public String daywise_analysis;
	public String username;
	public String tab_label;
	 static String TableName = "AttendanceViewLabelConfigModel";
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

		public String getComponent_label() {
			return component_label;
		}

		public void setComponent_label(String component_label) {
			this.component_label = component_label;
		}

		public String getFrom_date() {
			return from_date;
		}

		public void setFrom_date(String from_date) {
			this.from_date = from_date;
		}

		public String getTo_date() {
			return to_date;
		}

		public void setTo_date(String to_date) {
			this.to_date = to_date;
		}

		public String getAttendance_analysis() {
			return attendance_analysis;
		}

		public void setAttendance_analysis(String attendance_analysis) {
			this.attendance_analysis = attendance_analysis;
		}

		public String getHours_analysis() {
			return hours_analysis;
		}

		public void setHours_analysis(String hours_analysis) {
			this.hours_analysis = hours_analysis;
		}

		public String getDaywise_analysis() {
			return daywise_analysis;
		}

		public void setDaywise_analysis(String daywise_analysis) {
			this.daywise_analysis = daywise_analysis;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public AttendanceViewLabelConfigModel() {  super(TableName); } 
	  	WebService  webService = new WebService(); 
	  	{
	  		username = WebService.getUsername();
	  	}

		@Override
		public AttendanceViewLabelConfigModel GetNewObject() {
			return new AttendanceViewLabelConfigModel(); 
		}

		public String getTab_label() {
			return tab_label;
		}

		public void setTab_label(String tab_label) {
			this.tab_label = tab_label;
		}

		
		 /**
		  * Registration order differs from declaration order, since tab_label comes right after
		  * component_label. Any field added to the class needs its own entry here too.
		  */
		 @Override public void RegisterMappings() {
			  RegisterMapping("id", DataTypes.TEXT);
			  RegisterMapping("module", DataTypes.TEXT);
			  RegisterMapping("component", DataTypes.TEXT);
			  RegisterMapping("component_label", DataTypes.TEXT);
			  RegisterMapping("tab_label", DataTypes.TEXT);
			  RegisterMapping("from_date", DataTypes.TEXT);
			  RegisterMapping("to_date", DataTypes.TEXT);
			  RegisterMapping("attendance_analysis", DataTypes.TEXT);
			  RegisterMapping("hours_analysis", DataTypes.TEXT);
			  RegisterMapping("daywise_analysis", DataTypes.TEXT);
			  RegisterMapping("username", DataTypes.TEXT); }
}
