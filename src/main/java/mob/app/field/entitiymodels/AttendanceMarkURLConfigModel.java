/*
 * Holds one row of attendance-marking configuration as text: id, module and component keys, the
 * submit_attendance value, an all_isd value and two geo-fencing detail strings, tagged with the
 * current user's name. RegisterMappings lists all eight public fields as TEXT columns, so any
 * field added later needs its own entry there as well. The getters and setters only wrap the
 * public fields, so direct access and accessor use are interchangeable. Each new instance takes
 * username from WebService.getUsername() during construction, after the DataEntity constructor has
 * received the table name.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class AttendanceMarkURLConfigModel extends DataEntity<AttendanceMarkURLConfigModel> {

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

	public String getSubmit_attendance() {
		return submit_attendance;
	}

	public void setSubmit_attendance(String submit_attendance) {
		this.submit_attendance = submit_attendance;
	}

	
		public String id;
		public String module;
		public String component;
		public String submit_attendance;
		public String username;
		public String all_isd;
		public String geo_fencing_latlong_detail_tl ;
		public String geo_fencing_latlong_detail_isp;
		
	public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		/**
		 * Every instance passes this same static name to super, so all instances share one table
		 * name.
		 */
		static String TableName = "AttendanceMarkURLConfigModel";
	  public AttendanceMarkURLConfigModel() {  super(TableName); } 
	  WebService  webService = new WebService(); 
	  {
		  username = WebService.getUsername();
	  }
	  public String getAll_isd() {
		return all_isd;
	}

	public void setAll_isd(String all_isd) {
		this.all_isd = all_isd;
	}

	 @Override public AttendanceMarkURLConfigModel GetNewObject() { return new AttendanceMarkURLConfigModel(); }
	 @Override public void RegisterMappings() {
	  RegisterMapping("id", DataTypes.TEXT);
	  RegisterMapping("module", DataTypes.TEXT);
	  RegisterMapping("component", DataTypes.TEXT);
	  RegisterMapping("submit_attendance", DataTypes.TEXT);
	  RegisterMapping("all_isd", DataTypes.TEXT);
	  RegisterMapping("geo_fencing_latlong_detail_isp", DataTypes.TEXT);
	  RegisterMapping("geo_fencing_latlong_detail_tl", DataTypes.TEXT);
	  RegisterMapping("username", DataTypes.TEXT); }
	  
	  public String getGeo_fencing_latlong_detail_tl() {
			return geo_fencing_latlong_detail_tl;
		}

		public void setGeo_fencing_latlong_detail_tl(String geo_fencing_latlong_detail_tl) {
			this.geo_fencing_latlong_detail_tl = geo_fencing_latlong_detail_tl;
		}

		public String getGeo_fencing_latlong_detail_isp() {
			return geo_fencing_latlong_detail_isp;
		}

		public void setGeo_fencing_latlong_detail_isp(String geo_fencing_latlong_detail_isp) {
			this.geo_fencing_latlong_detail_isp = geo_fencing_latlong_detail_isp;
		}

}
