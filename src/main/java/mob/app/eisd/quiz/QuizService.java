/*
 * Loads quizzes from the local quiz store, goes to the server when nothing is stored, and submits
 * answered questions. Each step runs on an AsyncTask and reports through IEvent.Completed on the
 * UI thread. Background work writes the shared IsSuccess and Message fields, which callers read
 * after Completed fires to tell success from failure.
 */
package mob.app.eisd.quiz;

import android.os.AsyncTask;
import android.util.Log;

import app.core.base.BaseService;
import app.core.events.IEvent;
import app.core.model.Response;

import com.syvanor.field.MainActivity;

import linq.ArrayList;

import mob.app.field.services.MainService;

public class QuizService {

	WebService wc = new WebService();

	public boolean IsSuccess = false;
	public String Message = "";

	InfoService info = new InfoService();

	public void LoadQuizFromLocal(final IEvent eve) {

		Log.e("first", "yes");

		new AsyncTask() {

			@Override
			protected Object doInBackground(Object... prms) {

				// A null list and an empty list are handled alike: both set Message and return
				// null, leaving IsSuccess unchanged.
				ArrayList<Quiz> model = MainService.qdb.LoadMyQuizs();

				if (model == null) {
					Message = "No data found";
					return null;
				}
				if (model.Count() < 1) {
					Message = "No data found";
					return null;
				}
				IsSuccess = true;
				return model;
			};

			protected void onPostExecute(Object result) {
				if (!IsSuccess) {
					// nothing stored locally, fetch from the server instead
					LoadQuizFromOnline(eve);
				} else {
					eve.Completed(QuizService.this, (Object) result);
				}

				super.onPostExecute(result);
			};

		}.execute("");
	}

	public void LoadQuestionFromLocal(final IEvent eve, final Quiz qz) {

		new AsyncTask() {

			@Override
			protected Object doInBackground(Object... prms) {

				// Keeps only the stored quizzes whose QuizID matches qz. The result is delivered
				// even when empty or null, because this onPostExecute does not check IsSuccess.
				ArrayList<Quiz> model = MainService.qdb.LoadMyQuizs().where("QuizID", qz.QuizID);

				if (model == null) {
					Message = "No data found";
					return null;
				}
				if (model.Count() < 1) {
					Message = "No data found";
					return null;
				}
				IsSuccess = true;
				return model;
			};

			protected void onPostExecute(Object result) {

				eve.Completed(QuizService.this, (Object) result);
				super.onPostExecute(result);
			};

		}.execute("");
	}

	public void LoadQuizFromOnline(final IEvent eve) {

		// With no network the callback fires at once with null, and no task is started.
		if (!BaseService.service.isNetworkAvailable()) {
			Message = "No internet connection found!";
			eve.Completed(QuizService.this, null);
			return;
		}

		info.getAMID();

		new AsyncTask() {

			@Override
			protected Object doInBackground(Object... prms) {
				QuizGetUrlConfigModel quizGetConfigModel = MainActivity.quizGetConfigModel;
				String url = null;
				// When no fetch config is loaded, the URL stays null and is passed to TryGetQuiz
				// as it is.
				if (quizGetConfigModel != null) {
					url = quizGetConfigModel.getHost() + quizGetConfigModel.getPath();
				}
				Response rs = wc.TryGetQuiz(url);
				if (!(rs.status.equalsIgnoreCase("success"))) {
					Message = rs.errormsg;

				} else {
					if (rs.data != null) {
						// Downloaded quizzes are stored locally, so a later LoadQuizFromLocal can
						// find them without going online.
						MainService.qdb.InsertAllMyQuiz(rs.data);
						IsSuccess = true;
					}
				}

				return rs;
			};

			protected void onPostExecute(Object result) {
				removeLocalTimerDetails();
				Response rs = ((Response) result);

				// Hands the callback the response payload, not the Response itself. On failure the
				// error text is left in Message.
				eve.Completed(QuizService.this, (Object) rs.data);

				super.onPostExecute(result);
			};

		}.execute("");

	}

	protected void removeLocalTimerDetails() {
	}

	public void submitQuizOnServer(final IEvent eve, final Quiz qz) {

		if (!BaseService.service.isNetworkAvailable()) {
			Message = "No internet connection found!";
			eve.Completed(QuizService.this, null);
			return;
		}

		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... prms) {
				// Timer records for this employee and quiz; only the first one supplies the seek
				// time.
				ArrayList<QuizIDTimeDetailModel> model = MainActivity.Current.db.FetchAllData(new QuizIDTimeDetailModel()).where("UserName", MainActivity.MyInfo.EmployeeCode).where("quizID", qz.QuizID);
				ArrayList<Quiz> quizs = null;
				quizs = MainService.qdb.MyQuiz.where("QuizID", qz.QuizID);
				quizs = quizs.where("IsAnswered", "true");

				QuizSubmitUrlConfigModel quizSubmitConfigModel = MainActivity.quizSubmitConfigModel;
				String url = "";
				if (quizSubmitConfigModel != null) {
					url = quizSubmitConfigModel.getHost() + quizSubmitConfigModel.getPath();
				}

				// seek time is only appended when the URL ends ready for another query parameter
				String seektime = "";
				if (!url.isEmpty()) {
					char lastChar=url.charAt(url.length()-1);
					// For example, host "h" and path "/submit?" end in '?', so with QuizMinute 3
					// and quizSecond 15 seektime becomes "quiz_seek_time=3:15&". A URL ending in
					// any other character gets an empty seektime.
					if(lastChar=='?' || lastChar=='&'){
						if(model !=null && model.size()>0){
							seektime += "quiz_seek_time=" + model.get(0).QuizMinute+":"+model.get(0).quizSecond+"&";
						}
					}
				}

				Response rs = wc.TrySubmitQuiz(url, seektime, quizs);
				if (!(rs.status.equalsIgnoreCase("success"))) {
					Message = rs.msg;
				} else {
					// On success the server's reply is saved against qz in the local store.
					MainService.qdb.InsertAllMyQuiz(rs.data, qz);
					IsSuccess = true;
				}
				return rs;
			};

			protected void onPostExecute(Object result) {
				Response rs = null;
				eve.Completed(QuizService.this, (Object) rs);

				super.onPostExecute(result);
			};

		}.execute("");

	}
}
