/*
 * Holds string keys; QUIZ is the key under which QuizActivity reads the Quiz it runs.
 */
package mob.app.eisd.quiz;

public class Keys {
   public static String QUIZ = "QUIZ_KEY_USER";
    public static final String QUIZ_DETAIL = "quizidandtime";
}
