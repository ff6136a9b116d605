/*
 * Declares each call to the school server; Retrofit turns every method into an HTTP request. Paths
 * lack a leading slash, so they resolve under the path of the base URL that RetrofitClientInstance
 * picks. Most replies decode through Gson into a BaseModel subclass. Four calls return a raw
 * JsonObject, three upload multipart with a file, and saveExamQuestion sends a JSON body. Each
 * Call object runs only once, by enqueue or execute; clone it to repeat.
 */
package interfaces;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tech.nletmulti.model.AttandenceReportModel;
import com.tech.nletmulti.model.BaseModel;
import com.tech.nletmulti.model.ChangePasswordModule;
import com.tech.nletmulti.model.ComplainListModel;
import com.tech.nletmulti.model.ComplainTypeModel;
import com.tech.nletmulti.model.ConsentListModel;
import com.tech.nletmulti.model.ExamModel;
import com.tech.nletmulti.model.ExamScheduleModel;
import com.tech.nletmulti.model.FeesMonthModel;
import com.tech.nletmulti.model.FolderNameModule;
import com.tech.nletmulti.model.GalleryModel;
import com.tech.nletmulti.model.HotelModel;
import com.tech.nletmulti.model.LeaveModel;
import com.tech.nletmulti.model.LibraryBookModel;
import com.tech.nletmulti.model.LoginModel;
import com.tech.nletmulti.model.LogoutModel;
import com.tech.nletmulti.model.MonthModel;
import com.tech.nletmulti.model.OnlineClassModel;
import com.tech.nletmulti.model.OnlineClassTimeTableModel;
import com.tech.nletmulti.model.OnlineExamListModel;
import com.tech.nletmulti.model.OnlineExamQuestionModel;
import com.tech.nletmulti.model.OnlineExamReportModel;
import com.tech.nletmulti.model.OtpModel;
import com.tech.nletmulti.model.PaymentRecievedModel;
import com.tech.nletmulti.model.PtmModel;
import com.tech.nletmulti.model.ScreteKeyModel;
import com.tech.nletmulti.model.StudentClassworkModule;
import com.tech.nletmulti.model.StudentDetailModel;
import com.tech.nletmulti.model.StudentFeesModule;
import com.tech.nletmulti.model.StudentHomeworkModel;
import com.tech.nletmulti.model.StudyMaterialModel;
import com.tech.nletmulti.model.SubjectModel;
import com.tech.nletmulti.model.TimeTableModel;
import com.tech.nletmulti.model.UserDataDashboardModel;
import com.tech.nletmulti.model.UserStatusModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The school server's web service: every request is a POST, its values form fields.
 */
public interface GetDataService {

    /**
     * The reply's data carries the ids later calls send: session_id, student_session_id, class_id
     * and section_id. It also carries school details.
     */
    @FormUrlEncoded
    @POST("webservice/login")
    Call<LoginModel> getAllLoginDetail(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * user_id is the only field, and the reply holds just response and msg.
     */
    @FormUrlEncoded
    @POST("webservice/logout")
    Call<LogoutModel> getLogout(@Field("user_id") String userId);

    /**
     * Both invoice_id and student_id are required. The reply's fees list breaks the receipt down
     * by month and fee type.
     */
    @FormUrlEncoded
    @POST("webservice/getPaymentReceipt")
    Call<PaymentRecievedModel> getPaymentReceipt(@Field("invoice_id") String invoiceId, @Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getStudentClasswork")
    Call<StudentClassworkModule> getStudentClasswork(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getSubject")
    Call<SubjectModel> getSubject(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getPtm")
    Call<PtmModel> getPtm(@Field("student_id") String studentId);

    /**
     * Takes no fields; the POST goes out with an empty body.
     */
    @POST("webservice/getHostel")
    Call<HotelModel> getHostel();

    /**
     * getMonth and getYear both decode into MonthModel, so only response and msg are read from
     * either.
     */
    @POST("webservice/getMonth")
    Call<MonthModel> getMonth();

    @POST("webservice/getYear")
    Call<MonthModel> getYear();

    /**
     * month is sent as a string, and the returned totals are strings as well.
     */
    @FormUrlEncoded
    @POST("webservice/getAttendanceReport")
    Call<AttandenceReportModel> getAttandenceReport(@Field("student_session_id") String studentSessionId, @Field("month") String month);

    /**
     * Takes no fields and returns a salt and a secret key.
     */
    @POST("webservice/getSecretKey")
    Call<ScreteKeyModel> getSecretKey();

    @FormUrlEncoded
    @POST("webservice/getFeesMonthList")
    Call<FeesMonthModel> getFeesMonthList(@Field("student_id") String studentId);

    /**
     * Returns a raw JsonObject, so the caller reads keys by hand and a misspelt key only fails at
     * run time.
     */
    @FormUrlEncoded
    @POST("webservice/getDueFees")
    Call<JsonObject> getDueFees(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getStudentFees")
    Call<StudentFeesModule> getStudentFees(@Field("student_id") String studentId, @Field("session_id") String sessionId);

    /**
     * month_ids is a single string, so any set of months must be packed into it before the call.
     * The reply is raw JSON.
     */
    @FormUrlEncoded
    @POST("webservice/afterPayment")
    Call<JsonObject> afterPayment(@Field("transaction_id") String transactionId, @Field("student_id") String studentId, @Field("month_ids") String monthIds);

    /**
     * month and year travel as strings, and the reply is raw JSON.
     */
    @FormUrlEncoded
    @POST("webservice/getCalendar")
    Call<JsonObject> getCalender(@Field("student_id") String studentId, @Field("month") String month, @Field("year") String year);

    @FormUrlEncoded
    @POST("webservice/getAssignment")
    Call<StudyMaterialModel> getAssignment(@Field("student_id") String studentId);

    /**
     * Takes no fields and returns raw JSON read by hand.
     */
    @POST("webservice/getSchoolDetail")
    Call<JsonObject> getSchoolDetail();

    @FormUrlEncoded
    @POST("webservice/getLibraryBookList")
    Call<LibraryBookModel> getLibraryBookList(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getComplainList")
    Call<ComplainListModel> getComplainList(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getStudentTimetable")
    Call<TimeTableModel> getStudentTimetable(@Field("student_id") String studentId);

    /**
     * The id, old password and new password go as form fields, and the reply holds only the base
     * fields.
     */
    @FormUrlEncoded
    @POST("webservice/changePassword")
    Call<ChangePasswordModule> changePassword(@Field("id") String id, @Field("old_password") String oldPassword, @Field("new_password") String newPassword);

    /**
     * Keyed by class and section rather than by student. Each ExamSchedule in the reply becomes
     * one ExamScheduleAdapter row.
     */
    @FormUrlEncoded
    @POST("webservice/getExamScheduleList")
    Call<ExamModel> getExamScheduleList(@Field("class_id") String classId, @Field("section_id") String sectionId);

    /**
     * Takes four fields, exam_id among them; its model adds nothing to BaseModel.
     */
    @FormUrlEncoded
    @POST("webservice/getExamSchedule")
    Call<ExamScheduleModel> getExamSchedule(@Field("student_id") String studentId, @Field("class_id") String classId, @Field("section_id") String sectionId, @Field("exam_id") String examId);

    @POST("webservice/getFolderDetail")
    Call<FolderNameModule> getFolderDetail();

    @FormUrlEncoded
    @POST("webservice/getGalleryImage")
    Call<GalleryModel> getGalleryImage(@Field("folder_id") String folderId);

    @POST("webservice/getComplainType")
    Call<ComplainTypeModel> getComplainType();

    @Multipart
    @POST("webservice/addComplain")
    Call<BaseModel> addComplain(@Part("id") RequestBody id, @Part("complain_type") RequestBody complainType, @Part("source") RequestBody source,
                                @Part("name") RequestBody name, @Part("phone") RequestBody phone, @Part("description") RequestBody description,
                                @Part("action") RequestBody action, @Part MultipartBody.Part file);

    /**
     * Like getAssignment, this and the next three calls decode into StudyMaterialModel's subject,
     * title and submit_date list.
     */
    @FormUrlEncoded
    @POST("webservice/getStudyMaterial")
    Call<StudyMaterialModel> getStudyMaterial(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getSyllabus")
    Call<StudyMaterialModel> getSyllabus(@Field("student_id") String studentId);

    /**
     * The profile arrives under data.student.
     */
    @FormUrlEncoded
    @POST("webservice/getUserData")
    Call<UserDataDashboardModel> getUserData(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getChildDetail")
    Call<StudentDetailModel> getChildDetail(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getOtherDownload")
    Call<StudyMaterialModel> getOtherDownload(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getVideoList")
    Call<StudyMaterialModel> getVideoList(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getStudentHomework")
    Call<StudentHomeworkModel> getStudentHomework(@Field("student_id") String studentId);

    /**
     * Needs class, section and student session together. Each returned item has an id and status.
     */
    @FormUrlEncoded
    @POST("webservice/getConcernList")
    Call<ConsentListModel> getConcernList(@Field("class_id") String classId, @Field("section_id") String sectionId, @Field("student_session_id") String studentSessionId);

    /**
     * The reply's code is read through OtpModel.
     */
    @FormUrlEncoded
    @POST("webservice/getOtp")
    Call<OtpModel> getOtp(@Field("mobile") String mobile);

    /**
     * Decodes into OtpModel, so the reply may also carry a code. status is sent as a string.
     */
    @FormUrlEncoded
    @POST("webservice/setAcceptConcern")
    Call<OtpModel> setAcceptConcern(@Field("id") String id, @Field("student_session_id") String studentSessionId, @Field("status") String status);

    /**
     * student_session_id is the only key.
     */
    @FormUrlEncoded
    @POST("webservice/getOnlineExamList")
    Call<OnlineExamListModel> getOnlineExamList(@Field("student_session_id") String studentSessionId);

    /**
     * The reply lists questions with up to five options each.
     */
    @FormUrlEncoded
    @POST("webservice/getExamQuestion")
    Call<OnlineExamQuestionModel> getExamQuestion(@Field("exam_id") String examId, @Field("student_session_id") String studentSessionId);

    @FormUrlEncoded
    @POST("webservice/getExamReport")
    Call<OnlineExamReportModel> getExamReport(@Field("exam_id") String examId, @Field("student_session_id") String studentSessionId);

    /**
     * Decodes into OnlineClassTimeTableModel's subject, date and time entries.
     */
    @FormUrlEncoded
    @POST("webservice/getExamTimeTable")
    Call<OnlineClassTimeTableModel> getExamTimeTable(@Field("student_id") String studentId);

    @FormUrlEncoded
    @POST("webservice/getOnlineClass")
    Call<OnlineClassModel> getOnlineClass(@Field("student_id") String studentId, @Field("session_id") String sessionId);

    /**
     * Not form-encoded: the Gson converter serializes the JsonArray and sends it as the request
     * body unchanged.
     */
    @POST("webservice/saveExamQuestion")
    Call<BaseModel> saveExamQuestion(@Body JsonArray answers);

    @FormUrlEncoded
    @POST("webservice/getStudentLeave")
    Call<LeaveModel> getStudentLeave(@Field("student_id") String studentId);

    /**
     * Three text parts followed by one file part, sent in parameter order.
     */
    @Multipart
    @POST("webservice/uploadHomework")
    Call<BaseModel> uploadHomeWork(@Part("remark") RequestBody remark, @Part("homework_id") RequestBody homeworkId,
                                   @Part("student_session_id") RequestBody studentSessionId, @Part MultipartBody.Part file);

    /**
     * from_date and to_date are text parts the caller formats before the call.
     */
    @Multipart
    @POST("webservice/applyLeave")
    Call<BaseModel> applyLeave(@Part("student_session_id") RequestBody studentSessionId, @Part("from_date") RequestBody fromDate,
                               @Part("to_date") RequestBody toDate, @Part("reason") RequestBody reason, @Part MultipartBody.Part file);

    /**
     * Both session_id and user_id are required.
     */
    @FormUrlEncoded
    @POST("webservice/checkUserStatus")
    Call<UserStatusModel> checkUserStatus(@Field("session_id") String sessionId, @Field("user_id") String userId);

    /**
     * The token goes as a plain form field alongside user_id.
     */
    @FormUrlEncoded
    @POST("webservice/setUserToken")
    Call<BaseModel> setUserToken(@Field("user_id") String userId, @Field("token") String token);
}
