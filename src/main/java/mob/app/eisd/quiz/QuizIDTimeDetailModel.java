package mob.app.eisd.quiz;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

/**
 * Last timer tick of a running quiz: the minutes and seconds left and the wall-clock time
 * (currentMilli, epoch milliseconds) when they were saved, so the countdown can resume.
 */
public class QuizIDTimeDetailModel extends DataEntity<QuizIDTimeDetailModel> {
    static String TableName = "QuizIDTimeDetailModel";

    public String quizID;
    public String QuizMinute;
    public String quizSecond;
    public String currentMilli;
    /**
     * Read at construction from MainActivity.MyInfo, the employee code the quiz screens filter on.
     */
    public String UserName = MainActivity.MyInfo.EmployeeCode;

    public QuizIDTimeDetailModel() {
        super(TableName);
    }

    @Override
    public QuizIDTimeDetailModel GetNewObject() {
        return new QuizIDTimeDetailModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("quizID", DataTypes.TEXT);
        RegisterMapping("QuizMinute", DataTypes.TEXT);
        RegisterMapping("quizSecond", DataTypes.TEXT);
        RegisterMapping("currentMilli", DataTypes.TEXT);
        RegisterMapping("UserName", DataTypes.TEXT);
    }
}
