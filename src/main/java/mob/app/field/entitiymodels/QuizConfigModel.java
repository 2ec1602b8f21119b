/*
 * Holds an id and the current username as TEXT through DataEntity; the constructor stamps username
 * from WebService.getUsername() after the base constructor runs.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class QuizConfigModel extends DataEntity<QuizConfigModel> {

    static String TableName = "QuizConfigModel";
    public String id,username;


    public QuizConfigModel() {
        super(TableName);
        username = WebService.getUsername();
    }

    @Override
    public QuizConfigModel GetNewObject() {
        // Each fresh instance repeats that username lookup.
        return new QuizConfigModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);

    }
}
