/*
 * Lists the user's quizzes from the rows in MainService.qdb, showing one row per QuizID with a
 * status line. On create the rows come through QuizService.LoadQuizFromLocal, and the Refresh
 * button goes through LoadQuizFromOnline. Both paths end in loaded(), which rebuilds the list from
 * the store. Tapping a row hands that quiz to QuizActivity, and the list is rebuilt again when
 * that screen returns.
 */
package mob.app.eisd.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.base.InnosolsActivity;
import app.core.events.IEvent;
import app.core.utils.IntentFactory;

import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.services.MainService;

/**
 * The user's quizzes, one row each, from the local store (loaded from the server when the store
 * is empty, or on Refresh). A tap opens QuizActivity with that quiz; on return the list shows the
 * stored state again.
 */
public class QuizListActivity extends InnosolsActivity {

    /**
     * The adapter shares this list, so it is cleared and refilled in place rather than replaced;
     * each entry is the first stored row of its quiz.
     */
    private final ArrayList<Quiz> quizzes = new ArrayList<>();
    private GenricAdapter<Quiz> adapter;

    @Override
    public void RegisterTableInfoForLocalDB() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_list);
        if (getIntent().getStringExtra("title") != null)
            setTitle(getIntent().getStringExtra("title"));

        adapter = new GenricAdapter<>(this, R.layout.bageviewrow);
        adapter.setData(quizzes);
        adapter.setGenricAdapter(new IAdapter() {
            @Override
            public void setItemView(Object obj, View view, int pos) {
                Quiz quiz = (Quiz) obj;
                ((TextView) view.findViewById(R.id.textView3)).setText(quiz.QuizTitle);
                ((TextView) view.findViewById(R.id.textView4)).setText(statusOf(quiz));
            }
        });
        ListView list = getListView(R.id.lv_quiz_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked row travels through IntentFactory under Keys.QUIZ, not as an intent
                // extra; position indexes quizzes because the adapter shows that list.
                IntentFactory.putData(Keys.QUIZ, quizzes.get(position));
                startActivityForResult(new Intent(QuizListActivity.this, QuizActivity.class), 1);
            }
        });
        getView(R.id.btn_quiz_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each refresh uses its own QuizService, and the callback passes that same
                // instance on, so IsSuccess and Message describe this load.
                final QuizService service = new QuizService();
                service.LoadQuizFromOnline(new IEvent() {
                    @Override
                    public void Completed(Object sender, Object data) {
                        loaded(service);
                    }
                });
            }
        });

        final QuizService service = new QuizService();
        service.LoadQuizFromLocal(new IEvent() {
            @Override
            public void Completed(Object sender, Object data) {
                loaded(service);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds whatever the requestCode or resultCode, so answers stored by QuizActivity show
        // even when it returns without RESULT_OK.
        showQuizzes();
    }

    private void loaded(QuizService service) {
        // A failure only adds a toast; the list is still rebuilt from what is stored.
        if (!service.IsSuccess)
            ShowToast(service.Message);
        showQuizzes();
    }

    /** One row per QuizID of the stored quiz rows. */
    private void showQuizzes() {
        // LoadMyQuizs also refreshes qdb.MyQuiz, which statusOf reads for every row, so it must
        // run before notifyDataSetChanged.
        ArrayList<Quiz> rows = MainService.qdb.LoadMyQuizs();
        quizzes.clear();
        for (Quiz row : rows) {
            // Keeps the first row per QuizID: stored rows with QuizID 7, 7, 9 give two entries.
            if (!quizzes.Any("QuizID", row.QuizID))
                quizzes.add(row);
        }
        adapter.notifyDataSetChanged();
        TextView empty = GetTextView(R.id.txt_quiz_list_empty);
        empty.setText("No quiz for you right now");
        empty.setVisibility(quizzes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** "Submitted in <month>", or the number of questions and, for a timed quiz, its minutes. */
    private String statusOf(Quiz quiz) {
        ArrayList<Quiz> rows = MainService.qdb.MyQuiz.where("QuizID", quiz.QuizID);
        for (Quiz row : rows) {
            // A non-empty AnsweredOn on any option row marks the whole quiz submitted and takes
            // precedence over the question count.
            if (row.AnsweredOn != null && row.AnsweredOn.length() > 0)
                return "Submitted in " + row.AnsweredOn;
        }
        // Each row is one answer option, so questions are counted as distinct QIDs: rows with QID
        // 1, 1, 2 give "2 questions".
        int questions = rows.Select("QID").Distinct().size();
        String status = questions + " questions";
        // With need_time true and Time "15", the result is "2 questions, 15 minutes".
        if (ToBool(quiz.need_time))
            status += ", " + quiz.Time + " minutes";
        return status;
    }
}
