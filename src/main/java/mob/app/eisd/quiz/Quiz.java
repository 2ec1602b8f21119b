package mob.app.eisd.quiz;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

/**
 * One answer option of one quiz question, as the quiz server lists it in "data". QuizID and
 * QuizTitle name the quiz, QID and Question the question, AID and DefaultAnswer the option.
 * IsAnswered is "true" on the options the user chose. Time is the quiz length in minutes and
 * need_time "true" for a timed quiz. AnsweredOn holds the month the quiz was submitted.
 * QuestionType "multiple" marks a question answered with check boxes; any other value is a single
 * choice.
 */
public class Quiz extends DataEntity<Quiz> {
    static String TableName = "Quiz";

    public String QuizID;
    public String QuizTitle;
    public String QID;
    public String Question;
    public String AID;
    public String DefaultAnswer;
    public String IsAnswered = "false";
    public String AnsweredOn;
    public String IsQuizCompleted = "false";
    public String Time;
    public String need_time;
    public String QuestionType;

    public Quiz() {
        super(TableName);
    }

    @Override
    public Quiz GetNewObject() {
        return new Quiz();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("QuizID", DataTypes.TEXT);
        RegisterMapping("QuizTitle", DataTypes.TEXT);
        RegisterMapping("QID", DataTypes.TEXT);
        RegisterMapping("Question", DataTypes.TEXT);
        RegisterMapping("AID", DataTypes.TEXT);
        RegisterMapping("DefaultAnswer", DataTypes.TEXT);
        RegisterMapping("IsAnswered", DataTypes.TEXT);
        RegisterMapping("AnsweredOn", DataTypes.TEXT);
        RegisterMapping("IsQuizCompleted", DataTypes.TEXT);
        RegisterMapping("Time", DataTypes.TEXT);
        RegisterMapping("need_time", DataTypes.TEXT);
        RegisterMapping("QuestionType", DataTypes.TEXT);
    }
}
