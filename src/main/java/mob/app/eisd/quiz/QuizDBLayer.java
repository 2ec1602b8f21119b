package mob.app.eisd.quiz;

import app.core.sqllite.DataContext;

import linq.ArrayList;

import mob.app.field.services.WebService;

/**
 * Local store of the quiz rows (one Quiz per answer option) in the open database, with MyQuiz as
 * the in-memory copy that QuizService and InfoService read.
 */
public class QuizDBLayer {

    public ArrayList<Quiz> MyQuiz = new ArrayList<Quiz>();

    /**
     * Reads every stored quiz row into MyQuiz and returns that list.
     */
    public ArrayList<Quiz> LoadMyQuizs() {
        MyQuiz = DataContext.getCurrent().FetchAllData(new Quiz());
        return MyQuiz;
    }

    /**
     * Replaces all stored quiz rows with data (the Quiz rows of a quiz download), then reloads
     * MyQuiz.
     */
    @SuppressWarnings("unchecked")
    public void InsertAllMyQuiz(ArrayList data) {
        DataContext db = DataContext.getCurrent();
        db.DeleteAll(new Quiz());
        db.InsertAll((ArrayList<Quiz>) data);
        LoadMyQuizs();
    }

    /**
     * Stores the rows the server returned after quiz was submitted. A returned row that matches a
     * stored row of the same quiz, question and option takes over that row's guid, so
     * InsertOrUpdate updates it instead of adding a second one. MyQuiz is reloaded afterwards.
     */
    public void InsertAllMyQuiz(ArrayList data, Quiz quiz) {
        ArrayList<Quiz> stored = LoadMyQuizs().where("QuizID", quiz.QuizID);
        if (data != null) {
            for (Object o : data) {
                Quiz q = (Quiz) o;
                ArrayList<Quiz> existing = stored.where("QID", q.QID).where("AID", q.AID);
                if (existing.size() > 0)
                    q.guid = existing.get(0).guid;
                q.InsertOrUpdate();
            }
        }
        LoadMyQuizs();
    }

    /**
     * The id quizzes are fetched and submitted for: the signed-in user name.
     */
    public String getAMID() {
        return WebService.getUsername();
    }
}
