/*
 * Stores the host, path and related settings for the quiz-submit endpoint as a table-backed entity
 * with the same seven text columns as the fetch config. QuizService joins host and path from
 * MainActivity.quizSubmitConfigModel into the submit URL, and the URL's last character decides
 * whether the seek-time parameter is added.
 */
package mob.app.eisd.quiz;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class QuizSubmitUrlConfigModel
extends DataEntity<QuizSubmitUrlConfigModel>{
	static String TableName = "QuizSubmitUrlConfigModel";

	public QuizSubmitUrlConfigModel() {
		super(TableName);
		 
		}
	
	 public String host;
	    public String method;
	    public String id;
	    /**
	     * Set when the object is constructed, so each new instance takes whatever username
	     * WebService reports at that moment.
	     */
	    public String username=mob.app.field.services.WebService.getUsername();
	    public String path;

	    public String module;
	    public String component;
	    public String getHost() {
	        return host;
	    }

	    public void setHost(String host) {
	        this.host = host;
	    }

	    public String getMethod() {
	        return method;
	    }

	    public void setMethod(String method) {
	        this.method = method;
	    }

	    public String getPath() {
	        return path;
	    }

	    public void setPath(String path) {
	        this.path = path;
	    }

		@Override
		public QuizSubmitUrlConfigModel GetNewObject() {
			return new QuizSubmitUrlConfigModel();
		}

		@Override
		public void RegisterMappings() {
RegisterMapping("id", DataTypes.TEXT);
RegisterMapping("host", DataTypes.TEXT);
RegisterMapping("method", DataTypes.TEXT);
RegisterMapping("username", DataTypes.TEXT);
RegisterMapping("path", DataTypes.TEXT);
RegisterMapping("module", DataTypes.TEXT);
RegisterMapping("component", DataTypes.TEXT);

		}
}
