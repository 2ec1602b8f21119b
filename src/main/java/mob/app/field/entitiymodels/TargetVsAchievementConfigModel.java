/*
 * A DataEntity for the TargetVsAchievementConfigModel table with two text columns, id and
 * username. Because the constructor reads WebService.getUsername(), every instance, including
 * those from GetNewObject, starts out carrying that username.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class TargetVsAchievementConfigModel extends DataEntity<TargetVsAchievementConfigModel> {

    static String TableName = "TargetVsAchievementConfigModel";

    public String id;
    public String username;
    public TargetVsAchievementConfigModel() {
        super(TableName);
        username = WebService.getUsername();
    }

    @Override
    public TargetVsAchievementConfigModel GetNewObject() {
        return new TargetVsAchievementConfigModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
