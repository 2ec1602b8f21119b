/*
 * Runs one quiz on screen. onCreate takes the Quiz handed over through IntentFactory under
 * Keys.QUIZ and has VM_Quiz load its questions; on success it shows the first question and the
 * title, then starts a one-second countdown. The back, next and save buttons store the visible
 * answer in the model, move the model's index and call onClick(true). onClick rebuilds the radio
 * buttons or checkboxes and switches layouts from model state, such as completed, answered and
 * back disabled. Each tick writes the remaining minutes and seconds plus the wall-clock time to
 * the local database, and startTimer reads that row back and subtracts the time elapsed since.
 * When minutes reach zero the summary is forced and the quiz is submitted; the submit result
 * either closes the screen with RESULT_OK or shows a dialog.
 */
package mob.app.eisd.quiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.base.InnosolsActivity;
import app.core.events.IEvent;
import app.core.utils.IntentFactory;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import java.util.Timer;
import java.util.TimerTask;

import linq.ArrayList;

public class QuizActivity extends InnosolsActivity
{
    /**
     * Every view method asks this model for its state (current question, answers, index,
     * completion), so it must be loaded before any of them runs.
     */
    private VM_Quiz model = new VM_Quiz();
    /**
     * Radio group for single-choice answers; createRadioButton refills it for each question and
     * saveAnswer reads its checked id.
     */
    private RadioGroup rg = null;
    /**
     * Container whose children are the multiple-choice checkboxes; getAnswerID and
     * makeAllOtherCheckboxUnchecked walk its children.
     */
    private LinearLayout rgm = null;
    /**
     * One Timer per screen, cancelled at zero and in onDestroy; a cancelled java.util.Timer cannot
     * be scheduled again.
     */
    Timer timer = new Timer();
    /**
     * Countdown state, changed only inside the tick's runOnUiThread block. 19:00 is the start
     * value whenever startTimer finds the quiz not marked as needing time.
     */
    private int minutes = 19;
    private int seconds = 0;

    @Override
    public void RegisterTableInfoForLocalDB()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Any exception during setup (layout, controls, a wrong type under Keys.QUIZ) shows its
        // text and closes the screen.
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_quiz);
            setTracker();
            initilizeControls();
            attachClickable();
            LoadQuestionFromLocal((Quiz) IntentFactory.getData(Keys.QUIZ));
        }
        catch (Exception ex)
        {
            this.ShowToastLong(ex.toString(), 0);
            finish();
        }
    }

    private void setTracker()
    {
    }



    private void startTimer()
    {
        //Load Already Hitted Time Action
        if (model.IsQuizValid() && model.currentQuiz.need_time.equalsIgnoreCase("true"))
        {
            // For timed quizzes the full duration comes from the quiz's Time in minutes; seconds
            // stays at its current value, 0 on a fresh screen.
            minutes = ToInt(model.currentQuiz.Time);
            ArrayList<QuizIDTimeDetailModel> al =
            MainActivity.Current.db.FetchAllData(new QuizIDTimeDetailModel()).where("UserName", MainActivity.MyInfo.EmployeeCode);
                

            // Looks for a tick row saved for this quiz, so a screen reopened during a timed quiz
            // resumes from the time left instead of the full duration.
            if (al != null && al.size() > 0)
            {

                for (QuizIDTimeDetailModel v : al)
                {
                    if (v.quizID.equalsIgnoreCase(model.currentQuiz.QuizID))
                    {
                        // subtract the time passed since the last saved tick
                        minutes = ToInt(v.QuizMinute);
                        seconds = ToInt(v.quizSecond);
                        long currentMilliSecond = Long.valueOf(v.currentMilli);
                        long afterMilis = System.currentTimeMillis();
                        // Example: row saved at 5:10 and 90,500 ms ago gives diffMin 1, diffSec
                        // 30; 10 is less than 30, so seconds borrows to 70 and minutes to 4, then
                        // the subtraction leaves 3:40.
                        long elapsedMilis = afterMilis - currentMilliSecond;
                        int diffMin = (int) (elapsedMilis / (1000 * 60));
                        int diffSec = (int) ((elapsedMilis % (1000 * 60)) / 1000);

                        if(seconds<diffSec)
                        {
                            seconds+=60;
                            minutes-=1;
                        }
                        seconds-=diffSec;
                        minutes-=diffMin;
                        // If more time has passed than was left, the clock is set to 0:02; minutes
                        // is then 0, so the very first tick cancels the timer and submits.
                        if(minutes<0)
                        {
                            seconds=2;
                            minutes=0;
                        }
                        
                        // Only the first row matching this quiz ID is used.
                        break;
                    }
                }

            }
        }

        // Scheduled whether or not the quiz needs time, first run at once and then every 1000 ms.
        // The task runs on the Timer thread, so its body is posted to the UI thread, where the
        // views and the minutes and seconds fields are touched.
        timer.scheduleAtFixedRate(new TimerTask()
        {

            @Override
            public void run()
            {


                QuizActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        TextView txt = (TextView) findViewById(R.id.timer);
                        // Without a timer view the tick does nothing at all: no countdown, no save
                        // and no submit.
                        if(txt==null)return;
                        // Shown without zero padding, so four minutes five seconds reads "4:5".
                        txt.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds));

                        // Borrow a minute when seconds is 0: 3:00 is shown as "3:0" and then
                        // becomes 60 and 2, which the decrement turns into 2:59.
                        if ((seconds == 0))
                        {
                            seconds = 60;
                            minutes = minutes - 1;
                        }
                        seconds--;

                        // Deletes the rows for this quiz that the UserName filter returns before a
                        // fresh row is written, so repeated ticks do not pile up matching rows.
                        ArrayList<QuizIDTimeDetailModel> al =
                        MainActivity.Current.db.FetchAllData(new QuizIDTimeDetailModel()).where("UserName", MainActivity.MyInfo.EmployeeCode);

                        if (al != null && al.size() > 0)
                        {
                            for (QuizIDTimeDetailModel item : al)
                            {
                                if (item.quizID.equalsIgnoreCase(model.currentQuiz.QuizID))
                                {
                                    item.Delete();
                                }
                            }
                        }

                        // The row holds the time left after this tick and the wall-clock
                        // milliseconds at which it was saved; startTimer subtracts the time
                        // elapsed since then.
                        QuizIDTimeDetailModel oj = new QuizIDTimeDetailModel();
                        oj.quizID = model.currentQuiz.QuizID;
                        oj.QuizMinute = minutes + "";
                        oj.quizSecond = seconds + "";
                        oj.currentMilli = System.currentTimeMillis() + "";
                        oj.InsertOrUpdate();


                        // Checked after the decrement, so the quiz ends on the tick that takes
                        // 1:00 to 0:59. The timer is cancelled first so no further tick runs.
                        // goToSubmitScreen then stores the visible answer and shows the summary,
                        // and submitQuiz sends the result.
                        if (minutes == 0)
                        {
                            timer.cancel();
                            goToSubmitScreen();
                            submitQuiz();
                        }

                    }
                });

            }
        }, 0, 1000);

    }

    /**
     * The UI is filled and the countdown started only if the model reports success; on failure the
     * message is shown and no timer runs.
     */
    private void LoadQuestionFromLocal(Quiz qz)
    {
        model.loadQuestionFromLocal(new IEvent()
        {
            @Override
            public void Completed(Object sender, Object Data)
            {
                if (model.IsSuccess)
                {
                    // Order matters: setFirstQuestion sets currentQuiz, which setQuizTitle and
                    // startTimer then read.
                    setFirstQuestion();
                    setQuizTitle();
                    startTimer();
                }
                else
                {
                    ShowToastLong(model.Message, 0);
                }
            }
        }, qz);
    }

    private void initilizeControls()
    {
        rg = getRadioGroup(R.id.rg_answer);
        rgm = getLinearLayout(R.id.lyt_choice_multiple);
    }

    private void attachClickable()
    {
        // The layouts act as buttons, so they are made clickable before their listeners are
        // attached.
        getView(R.id.lyt_back).setClickable(true);
        getView(R.id.lyt_next).setClickable(true);
        getView(R.id.lyt_save_quiz).setClickable(true);
        getView(R.id.lyt_submit).setClickable(true);
        getView(R.id.lyt_reset_answer).setClickable(true);


        getView(R.id.lyt_back).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                goToBackQuestion();
            }
        });

        getView(R.id.lyt_next).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                goToNextQuestion();
            }
        });

        getView(R.id.lyt_save_quiz).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                goToSubmitScreen();
            }
        });

        getView(R.id.lyt_submit).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                confirmSubmitQuiz();
            }
        });

        getView(R.id.lyt_reset_answer).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                resetAnswer();
            }
        });
    }

    /**
     * Clears the stored answer for the current question, refreshes the counts and unchecks both
     * choice views so the screen matches the model.
     */
    private void resetAnswer()
    {
        if (model.IsQuizValid())
        {
            model.resetAnswer();
            setQuizStatusheader();

            if (rg != null)
            {
                rg.clearCheck();
            }

            if (rgm != null)
            {
                makeAllOtherCheckboxUnchecked();
            }
        }
    }

    private void setAnswerScreenVisibility()
    {
        // Only one of the two answer areas is visible at a time, chosen by the current question's
        // type.
        if (model.isMultipleChoice())
        {
            setVisibility(R.id.scrl_choice_multiple, View.VISIBLE);
            setVisibility(R.id.scrl_choice_single, View.GONE);
        }
        else
        {
            setVisibility(R.id.scrl_choice_multiple, View.GONE);
            setVisibility(R.id.scrl_choice_single, View.VISIBLE);
        }
    }

    private void setQuizStatusheader()
    {
        SetTextViewAsString(R.id.txt_total_quiz, "Total: " + model.getTotalQuizQuestion());
        SetTextViewAsString(R.id.txt_answered, "Answered: " + model.getAnsweredQuiz());
        SetTextViewAsString(R.id.txt_pending_quiz, "Pending: " + model.getPendingQuestion());
    }

    private void setQuizQuestionSerial()
    {
        // The serial and QID row is hidden on the summary screen, where there is no current
        // question to number.
        if (!model.isQuizCompleted())
        {
            getView(R.id.lyt_quiz_serial).setVisibility(View.VISIBLE);
            SetTextViewAsString(R.id.txt_question_serial, "Question No: " + model.getSerialNo());
            SetTextViewAsString(R.id.txt_qid, "QID: " + model.currentQuiz.QID);
        }
        else
        {
            getView(R.id.lyt_quiz_serial).setVisibility(View.GONE);
        }
    }

    private void setQuestionText()
    {
        if (model.IsQuizValid())
        {
            // When the model reports next as disabled, the question view keeps the text it last
            // showed.
            if (!model.isNextDisabled())
                SetTextViewAsString(R.id.txt_question, model.currentQuiz.Question);
        }
    }

    private void setQuestionStatusVisibility()
    {
        // The status layout shows only for an unanswered question outside the summary.
        if (model.IsAnswered() || model.isQuizCompleted())
        {
            setVisibility(R.id.lyt_quiz_status, View.GONE);
        }
        else
        {
            setVisibility(R.id.lyt_quiz_status, View.VISIBLE);
        }
    }

    private void setSubmitButtonVisibility()
    {
        if (model.isQuizCompleted())
        {
            setVisibility(R.id.lyt_submit, View.VISIBLE);
            setVisibility(R.id.lyt_next, View.GONE);
        }
        else
        {
            setVisibility(R.id.lyt_submit, View.GONE);
            setVisibility(R.id.lyt_next, View.VISIBLE);
        }

        // Back is hidden whenever the model disables it.
        if (model.isBackDisabled())
        {
            setVisibility(R.id.lyt_back, View.GONE);
        }
        else
        {
            setVisibility(R.id.lyt_back, View.VISIBLE);
        }
    }

    private void setWarningForQuiz()
    {
        // The summary list is rebuilt first, so each redraw in the completed state refreshes it
        // before the warning is set.
        setQuizQuestionStatusList();
        if (model.isWarningAvialable())
        {
            setVisibility(R.id.lyt_warning, View.VISIBLE);
            SetTextViewAsString(R.id.txt_warning, model.getWarningText());
        }
        else
        {
            setVisibility(R.id.lyt_warning, View.GONE);
        }
    }

    private void setQuizQuestionStatusList()
    {
        if (model.isQuizCompleted())
        {
            setVisibility(R.id.lyt_quiz_overview, View.VISIBLE);
            ListView lst = getListView(R.id.lv_quiz_status);
            if (lst == null)
                return;
            // A fresh adapter over the model's question list is built on every call.
            GenricAdapter<Quiz> adapter = new GenricAdapter<>(this, R.layout.listitem_quiz_status);
            adapter.setData(model.QuizQuestions);

            adapter.setGenricAdapter(new IAdapter()
            {

                @Override
                public void setItemView(Object obj, View view, int pos)
                {
                    Quiz cur = (Quiz) obj;
                    // The serial is the 1-based position found by indexOf, so two equal entries
                    // would both show the first one's number.
                    int serial = model.QuizQuestions.indexOf(cur) + 1;

                    // Answered questions show the first row layout and pending ones the second,
                    // each with its serial.
                    if (model.IsAnswered(cur.QID))
                    {
                        view.findViewById(R.id.lyt_quiz_status1).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.txt_quiz_serial1)).setText(ToString(serial) + ".");
                    }
                    else
                    {
                        view.findViewById(R.id.lyt_quiz_status2).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.txt_quiz_serial2)).setText(ToString(serial) + ".");
                    }
                }
            });
            lst.setAdapter(adapter);
            lst.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The tapped list position is used as the model's question index.
                    goToPendingQuestion(position);
                }

            });
        }
    }

    void setQuizFinalScreenVisibility()
    {
        if (model.isQuizCompleted())
        {
            setVisibility(R.id.lyt_question, View.GONE);
            setVisibility(R.id.lyt_sumarry, View.VISIBLE);
        }
        else
        {
            setVisibility(R.id.lyt_question, View.VISIBLE);
            setVisibility(R.id.lyt_sumarry, View.GONE);
        }
    }

    private RadioGroup createRadioButton(ArrayList<Quiz> list, boolean isOperation)
    {
        // The group is emptied and rebuilt for every question shown.
        rg.clearCheck();
        rg.removeAllViews();
        rg.setVisibility(View.VISIBLE);

        // hidden first button so that no visible answer starts out checked
        RadioButton rb1 = new RadioButton(this);
        // Because it is GONE the user can never pick it, so only real answers are reported as
        // checked.
        rb1.setVisibility(View.GONE);

        rg.addView(rb1);

        for (int i = 0; i < list.Count(); i++)
        {
            RadioButton rb = new RadioButton(this);
            // The answer's AID parsed to an int becomes the button id, and saveAnswer stores the
            // checked id, so that id identifies the answer.
            rb.setId(ToInt(list.get(i).AID));
            rb.setText(list.get(i).DefaultAnswer);
            rg.addView(rb);

            // With isOperation true the saved answer is checked again when a question is
            // revisited.
            if (isOperation && list.get(i).IsAnswered.trim().equalsIgnoreCase("true"))
            {
                rb.setChecked(true);
            }
        }
        return rg;
    }

    private void createCheckBoxes(ArrayList<Quiz> list, boolean isOperation)
    {
        rgm.removeAllViews();
        rgm.setVisibility(View.VISIBLE);

        for (int i = 0; i < list.Count(); i++)
        {
            final CheckBox checkBox = new CheckBox(this);
            // keep at most one checkbox checked at a time
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                // The listener fires on every change, including the checks made below when a saved
                // answer is restored.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Clears every box, this one too, then puts this box back to its new state, so
                    // checking a box leaves only it checked.
                    makeAllOtherCheckboxUnchecked();
                    checkBox.setChecked(isChecked);
                }
            });
            // Same id scheme as the radio buttons: getAnswerID reads these ids back as answer IDs.
            checkBox.setId(ToInt(list.get(i).AID));
            checkBox.setText(list.get(i).DefaultAnswer);
            rgm.addView(checkBox);
            if (isOperation && list.get(i).IsAnswered.equalsIgnoreCase("true"))
            {
                checkBox.setChecked(true);
            }
        }
    }

    protected void makeAllOtherCheckboxUnchecked()
    {
        // Unchecks every child, not just the others. The cast holds because createCheckBoxes adds
        // only CheckBoxes to this container.
        for (int i = 0; i < rgm.getChildCount(); i++)
            ((CheckBox) rgm.getChildAt(i)).setChecked(false);
    }

    private void showMultipleChoiceScreen(boolean isOperation)
    {
        createCheckBoxes(model.getAnswerOfCurrentQuestion(), isOperation);
    }

    private String getAnswerID()
    {
        // Joins checked ids with a trailing comma, for example "12,"; with none checked it returns
        // an empty string.
        StringBuilder answer = new StringBuilder();

        for (int i = 0; i < rgm.getChildCount(); i++)
        {
            CheckBox rb = (CheckBox) rgm.getChildAt(i);
            if (rb.isChecked())
            {
                answer.append(rb.getId() + ",");
            }
        }
        return answer.toString();
    }

    private void showSingleChoiceScreen(boolean isOperation)
    {
        GetEditText(R.id.edt_remarks);

        rg = createRadioButton(model.getAnswerOfCurrentQuestion(), isOperation);
    }

    private void saveAnswer()
    {
        // Multiple choice always passes the joined ids, even when empty; single choice saves
        // nothing when no button is checked.
        if (model.isMultipleChoice())
        {
            model.saveAnswer(getAnswerID());
        }
        else
        {
            int selected = rg.getCheckedRadioButtonId();
            // RadioGroup reports -1 when no button is checked.
            if (selected == -1) return;
            model.saveAnswer(ToString(selected));
        }
    }

    private void goToPendingQuestion(int i)
    {
        // Called from the summary list: jumps to the tapped question and redraws with its saved
        // answer restored.
        model.setIndex(i);
        model.setCurrentQuiz();
        setQuizStatusheader();
        setQuizQuestionSerial();
        onClick(true);
    }

    private void setQuizTitle()
    {
        if (model.IsQuizValid())
        {
            SetTextViewAsString(R.id.txt_title, model.currentQuiz.QuizTitle);
        }
        else
        {
            SetTextViewAsString(R.id.txt_title,  "N.A.");
        }
    }

    private void setFirstQuestion()
    {

        // A quiz attempted before opens straight on the summary screen instead of its first
        // question.
        if (model.isQuizAttemptedBefore())
        {
            model.setCurrentQuiz();
            goToSubmitScreen();
        }
        else
        {
            model.setCurrentQuiz();
            setQuizStatusheader();
            setQuizQuestionSerial();
            onClick(true);
        }
    }

    private void goToSubmitScreen()
    {
            // Runs before the index moves to the final slot, so the answer shown on screen is
            // stored first.
            saveAnswer();
            model.setQuizToFinished();
            model.setIndexToFinal();
            setQuizStatusheader();
            setQuizQuestionSerial();
            onClick(true);
    }

    private void goToNextQuestion()
    {
        // saveAnswer runs before setCurrentQuiz, so the answer read from the views is passed while
        // currentQuiz is still the question on screen.
        model.setIndex(true);
        saveAnswer();
        model.setCurrentQuiz();
        setQuizStatusheader();
        setQuizQuestionSerial();
        onClick(true);
    }

    private void goToBackQuestion()
    {
        // Same order as going forward: move the index, store the visible answer, then switch
        // currentQuiz and redraw.
        model.setIndex(false);
        saveAnswer();
        model.setCurrentQuiz();
        setQuizStatusheader();
        setQuizQuestionSerial();
        onClick(true);
    }

    private void submitQuiz()
    {
        showProgress("saving quiz ...");
        model.submitQuizOnOnline(new IEvent()
        {
            @Override
            public void Completed(Object sender, Object Data)
            {
                // The callback's data is a string turned into a Boolean that decides whether the
                // failure dialog can be dismissed.
                final Boolean cancableDialog = ToBool((String) Data);
                hideProgress();
                if (model.IsSuccess)
                {
                    // On success the quiz is stamped with the month and year of submission and
                    // stored before the screen closes with RESULT_OK.
                    model.currentQuiz.AnsweredOn = getMonthYear(getCurrentDate());
                    model.currentQuiz.InsertOrUpdate();
                    ShowToast("Update successfully!");
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                }
                else
                {
                    new AlertDialog.Builder(QuizActivity.this)
                                    .setTitle("Quiz")
                                    .setMessage(model.Message)
                                    .setCancelable(cancableDialog)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                                    {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            // A dialog that cannot be dismissed also closes the
                                            // screen with RESULT_OK; a dismissible one just closes
                                            // the dialog and leaves the user on the quiz.
                                            if (!cancableDialog)
                                            {
                                                Intent data = new Intent();
                                                setResult(RESULT_OK, data);
                                                finish();
                                            }
                                            else
                                                dialog.cancel();
                                        }
                                    }).show();

                }
            }
        });
    }

    private void confirmSubmitQuiz()
    {
        // The quiz is sent only after the user confirms; Cancel just closes the dialog.
        new AlertDialog.Builder(QuizActivity.this)
                        .setTitle("Want to submit Quiz")
                        .setNegativeButton("Cancel", null).setPositiveButton("Submit", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        submitQuiz();
                    }
                }).show();

    }

    private void showQuizStatus()
    {
        new AlertDialog.Builder(QuizActivity.this).setTitle("Quiz Result!")
                .setMessage(model.getQuizResultMessage()).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                }).create().show();
    }

    @Override
    protected void onDestroy()
    {
        // The countdown ends with the screen; the tick it saved last lets it resume.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // For a timed quiz the back key does nothing, so the screen is left by submitting.
        if (!model.currentQuiz.need_time.equalsIgnoreCase("true"))
        {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            super.onBackPressed();
        }
    }

    private void onClick(boolean isOperation)
    {
        // Central redraw after every move. isOperation true restores saved answers while the
        // choice views are rebuilt.
        setQuestionText();
        if (!model.isQuizCompleted())
        {

            if (model.isMultipleChoice())
            {
                showMultipleChoiceScreen(isOperation);
            }
            else
            {
                showSingleChoiceScreen(isOperation);
            }
        }
        else
        {
            if(model.IsQuizValid())
            {
                // On reaching the summary the quiz is marked completed and stored, and the index
                // is pinned to the final slot.
                model.currentQuiz.IsQuizCompleted="true";
                model.currentQuiz.InsertOrUpdate();
            }
            model.setIndexToFinal();
            
        }
        // Visibility steps run after the model state is settled, so every layout follows the same
        // state.
        setQuestionStatusVisibility();
        setAnswerScreenVisibility();
        setSubmitButtonVisibility();
        setWarningForQuiz();
        setQuizFinalScreenVisibility();
    }
}
