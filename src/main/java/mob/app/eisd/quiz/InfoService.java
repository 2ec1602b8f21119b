/*
 * Passes through to the static quiz store on MainService for its AMID value and quiz list.
 */
package mob.app.eisd.quiz;

import linq.ArrayList;

import mob.app.field.services.MainService;

public class InfoService {

    public String getAMID()
    {
        return MainService.qdb.getAMID();
    }
    public ArrayList<Quiz> getQuizForUser() {
        return MainService.qdb.MyQuiz;
    }

    public Object getUser() {
       return null;
    }
}
