package mob.app.eisd.quiz;

import app.core.events.IEvent;

import linq.ArrayList;

/**
 * View-model of QuizActivity for one quiz. QuizQuestions holds one row per question (the first
 * option row of each QID, in the server's order) and currentQuiz the question shown; the option
 * rows of every question are the quiz's rows in the local store, and an answer is kept in their
 * IsAnswered. The index runs over QuizQuestions; the index after the last question is the final
 * one, where the overview and the submit button show.
 */
public class VM_Quiz extends QuizService {

    public Quiz currentQuiz = new Quiz();
    public ArrayList<Quiz> QuizQuestions = new ArrayList<>();
    /** Every option row of the quiz, the same objects as MainService.qdb.MyQuiz holds. */
    private ArrayList<Quiz> options = new ArrayList<>();
    private int index = 0;

    public VM_Quiz() {
        currentQuiz.need_time = "false";
    }

    /**
     * Loads the stored rows of qz's quiz and starts at its first question; eve completes in either
     * case, with IsSuccess and Message telling how it went.
     */
    public void loadQuestionFromLocal(final IEvent eve, Quiz qz) {
        if (qz == null) {
            IsSuccess = false;
            Message = "No quiz selected";
            eve.Completed(this, null);
            return;
        }
        LoadQuestionFromLocal(new IEvent() {
            @Override
            @SuppressWarnings("unchecked")
            public void Completed(Object sender, Object data) {
                if (IsSuccess) {
                    options = (ArrayList<Quiz>) data;
                    QuizQuestions = new ArrayList<>();
                    for (Quiz row : options) {
                        if (!QuizQuestions.Any("QID", row.QID))
                            QuizQuestions.add(row);
                    }
                    index = 0;
                    if (QuizQuestions.size() > 0)
                        currentQuiz = QuizQuestions.get(0);
                }
                eve.Completed(sender, data);
            }
        }, qz);
    }

    /** Submits the answered rows of this quiz; eve completes with IsSuccess and Message set. */
    public void submitQuizOnOnline(IEvent eve) {
        // IsSuccess still holds the load's outcome, and the submit only ever sets it to true.
        IsSuccess = false;
        submitQuizOnServer(eve, currentQuiz);
    }

    public boolean IsQuizValid() {
        return currentQuiz != null && currentQuiz.QuizID != null && QuizQuestions.size() > 0;
    }

    /** True at the final index, after the last question. */
    public boolean isQuizCompleted() {
        return index >= QuizQuestions.size();
    }

    public boolean isMultipleChoice() {
        return currentQuiz != null && "multiple".equalsIgnoreCase(currentQuiz.QuestionType);
    }

    /** Next leads nowhere once the final index is reached. */
    public boolean isNextDisabled() {
        return isQuizCompleted();
    }

    public boolean isBackDisabled() {
        return index <= 0;
    }

    /** A quiz submitted before: the server (or the app after a submit) stamped its AnsweredOn. */
    public boolean isQuizAttemptedBefore() {
        for (Quiz row : options) {
            if (row.AnsweredOn != null && row.AnsweredOn.trim().length() > 0)
                return true;
        }
        return false;
    }

    /** At the final index while questions are still unanswered. */
    public boolean isWarningAvialable() {
        return isQuizCompleted() && getPendingQuestion() > 0;
    }

    public String getWarningText() {
        return getPendingQuestion() + " of " + getTotalQuizQuestion() + " questions are not answered yet. Tap one to answer it.";
    }

    public String getQuizResultMessage() {
        return "You answered " + getAnsweredQuiz() + " of " + getTotalQuizQuestion() + " questions.";
    }

    public boolean IsAnswered() {
        return currentQuiz != null && IsAnswered(currentQuiz.QID);
    }

    public boolean IsAnswered(String qid) {
        return options.where("QID", qid).Any("IsAnswered", "true");
    }

    public int getTotalQuizQuestion() {
        return QuizQuestions.size();
    }

    public int getAnsweredQuiz() {
        int answered = 0;
        for (Quiz question : QuizQuestions) {
            if (IsAnswered(question.QID))
                answered++;
        }
        return answered;
    }

    public int getPendingQuestion() {
        return getTotalQuizQuestion() - getAnsweredQuiz();
    }

    /** The 1-based number of the question at the index. */
    public int getSerialNo() {
        return index + 1;
    }

    /** The option rows of the question shown. */
    public ArrayList<Quiz> getAnswerOfCurrentQuestion() {
        return options.where("QID", currentQuiz.QID);
    }

    /** Shows the question at the index; at the final index the last one shown stays current. */
    public void setCurrentQuiz() {
        if (index < QuizQuestions.size())
            currentQuiz = QuizQuestions.get(index);
    }

    public void setIndex(int i) {
        index = Math.max(0, Math.min(i, QuizQuestions.size()));
    }

    /** One question on (next) or back, within the first question and the final index. */
    public void setIndex(boolean next) {
        setIndex(next ? index + 1 : index - 1);
    }

    public void setIndexToFinal() {
        index = QuizQuestions.size();
    }

    /** Marks every row of the quiz completed and stores them. */
    public void setQuizToFinished() {
        for (Quiz row : options) {
            row.IsQuizCompleted = "true";
            row.InsertOrUpdate();
        }
    }

    /** Clears the answer of the question shown, unless the quiz was submitted. */
    public void resetAnswer() {
        saveAnswer("");
    }

    /**
     * Keeps answerIds (an AID, or AIDs each followed by a comma, as "12,15,") as the answer of the
     * question shown: its options in the list become answered, the others not. A submitted quiz
     * keeps its answers.
     */
    public void saveAnswer(String answerIds) {
        if (!IsQuizValid() || isQuizAttemptedBefore())
            return;
        String ids = "," + answerIds + ",";
        for (Quiz option : getAnswerOfCurrentQuestion()) {
            option.IsAnswered = ids.contains("," + option.AID + ",") ? "true" : "false";
            option.InsertOrUpdate();
        }
    }
}
