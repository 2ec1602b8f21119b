/*
 * Builds the quiz endpoint URLs and sends them through one shared Server instance. The base is the
 * field services ApiUrl with a trailing "api/" removed, followed by "api/quiz/". Each Try method
 * appends an action plus query parameters, such as the user name and sometimes the app version, to
 * a caller-given or default URL. It then calls server.getResponse, passing a Quiz prototype, and
 * for submits also the quizzes encoded as an object array.
 */
package mob.app.eisd.quiz;

import app.core.model.Response;
import app.core.server.Encode;
import app.core.server.Server;

import com.syvanor.field.MainActivity;

import linq.ArrayList;

import mob.app.field.entitiymodels.OtherInfoModel;
import mob.app.field.entitiymodels.StocksModel;

public class WebService {
  /**
   * The "$" anchors the match, so "api/" is removed only when it ends the string.
   */
  static String Web = mob.app.field.services.WebService.ApiUrl.replaceFirst("api/$", "");
  static String WebController = "api/quiz/";
  static String ApiUrl = Web + WebController;

  static String SaveAMSOQuizAction = "post_quiz/?";
  static String GetAMSOQuizAction = "get_quiz/?";
  static String UdateOtherInfoAction = "UpdateSaleForOther?";
  static String NewStockAction = "UpdateStock?";

  public Server server = new Server();

  public Response TryGetAMSOQuiz(String url) {
    if(url == null)
      url = ApiUrl + GetAMSOQuizAction;
    // A caller-given url must already end with "?" or "&", because user_id is appended directly.
    url += "user_id=" + mob.app.field.services.WebService.getUsername();
    return server.getResponse(url, new Quiz());
  }

  public Response TryGetQuiz(String url) {
    if(url == null)
      url = ApiUrl + GetAMSOQuizAction;

    url += "user_id=" + mob.app.field.services.WebService.getUsername();
    url += "&AppVersion=" + MainActivity.Current.getCurrentVersion() ;
    return server.getResponse(url, new Quiz());
  }

  public Response TrySubmitAMSOQuiz(ArrayList<Quiz> quizs) {
    String url = ApiUrl + SaveAMSOQuizAction;
    url += "UserName=" + mob.app.field.services.WebService.getUsername();
    return server.getResponse(url, Encode.ToObjectArray(quizs), new Quiz());
  }

  public Response TrySubmitQuiz(String url, String quizId ,ArrayList<Quiz> quizs) {
    if(url == null)
      url = ApiUrl + SaveAMSOQuizAction;

    // quizId goes in raw and "AppVersion=" follows with no separator, so any "&" must come from
    // the url or quizId.
    url += quizId;
    url += "AppVersion=" + MainActivity.Current.getCurrentVersion() ;
    url += "&UserName=" + mob.app.field.services.WebService.getUsername();
    return server.getResponse(url, Encode.ToObjectArray(quizs), new Quiz());
  }

  public Response TryUpdateOtherInfo(OtherInfoModel otherInfo) {
    // The encoded model becomes the query string after "?", and no body is sent.
    String url = ApiUrl + UdateOtherInfoAction + Encode.ToObject(otherInfo);
    return server.getResponse(url);
  }

  public Response TryUpdateStock(StocksModel stock) {
    String url = ApiUrl + NewStockAction + Encode.ToObject(stock);
    return server.getResponse(url);
  }
}
