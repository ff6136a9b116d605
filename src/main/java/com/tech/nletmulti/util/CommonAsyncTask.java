/*
 * Connects screens to the REST endpoints declared on GetDataService. Each request method builds
 * one Retrofit Call from its arguments and enqueues it. The decoded body, either a model object or
 * a raw Gson JsonObject, later goes to the creating context through ApiResponse.getResponse. The
 * flag string the caller passes travels unchanged into that callback, and because several methods
 * share one body type it is the listener's only reliable way to tell which request answered. A
 * single modal ProgressDialog per instance is shown before most requests and closed from their
 * callbacks, while a few, such as getOtp, getLogout2, checkUserStatus and setUserToken, never show
 * it. The upload methods first wrap their text fields as text/plain RequestBody parts, then send
 * them together with a MultipartBody.Part the caller built.
 */
package com.tech.nletmulti.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tech.nletmulti.appcontroller.RetrofitClientInstance;
import com.tech.nletmulti.interfaces.ApiResponse;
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
import com.tech.nletmulti.model.StudentHomeworkModel;
import com.tech.nletmulti.model.StudyMaterialModel;
import com.tech.nletmulti.model.SubjectModel;
import com.tech.nletmulti.model.TimeTableModel;
import com.tech.nletmulti.model.UserDataDashboardModel;
import com.tech.nletmulti.model.UserStatusModel;

import interfaces.GetDataService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Thin wrapper that runs each GetDataService call asynchronously and hands the parsed body to one
 * ApiResponse listener, together with a flag string chosen by the caller. Nearly every method
 * follows the same steps: show the dialog, enqueue, dismiss in both callbacks, and forward only
 * successful bodies. Failed requests and non-2xx codes reach no one, so a screen cannot tell a
 * failed request from one that is still pending. Login is the exception: it hands such a failure
 * on as a null body.
 */
public class CommonAsyncTask {

    /**
     * Retrofit proxy for GetDataService, created once per instance in the constructor and reused
     * by every request method, so all calls from one screen go through the same Retrofit instance
     * that RetrofitClientInstance hands back for that context.
     */
    private final GetDataService mService;
    /**
     * The same object as the constructor's context, viewed as ApiResponse. Every forwarded body
     * lands in its getResponse together with the flag string of the method that produced it.
     */
    private final ApiResponse listener;
    /**
     * One dialog for all requests on this instance. With two requests in flight, whichever answers
     * first dismisses it while the other is still pending, so the dialog tracks the most recent
     * callback rather than the number of open calls.
     */
    private final ProgressDialog pd;

    public CommonAsyncTask(Context activity) {
        // The service proxy is built before the listener cast below. A context that cannot become
        // an ApiResponse therefore still triggers the Retrofit lookup before construction fails.
        mService = RetrofitClientInstance.getRetrofitInstance(activity).create(GetDataService.class);
        // Precondition: the context passed in must implement ApiResponse. Otherwise this cast
        // throws ClassCastException during construction, before any request method can be called.
        listener = (ApiResponse) activity;
        pd = new ProgressDialog(activity);
        pd.setTitle("Loading!");
        pd.setMessage("Please wait ... ");
        // Not cancelable, so neither the back key nor a touch outside closes it. Only a dismiss
        // from a callback does, which is why every method that shows it also dismisses it in
        // onFailure, not just in onResponse.
        pd.setCancelable(false);
    }

    /**
     * mobile and pass go to getAllLoginDetail in that order. Every outcome calls the listener
     * exactly once with this flag. Both the error branch and onFailure hand over the same null, so
     * the listener cannot tell a rejected login from a dropped connection.
     */
    public void getLoginDetail(String mobile, String pass, final String serviceFlag){
        Call<LoginModel> data = mService.getAllLoginDetail(mobile, pass);
        // Shown after the Call is built and before it is enqueued, so the dismiss in whichever
        // callback runs always follows this show.
        pd.show();
        data.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // Dismissed before the listener runs. A listener that starts another request on
                // this instance from getResponse then shows the dialog again, and the dismiss here
                // cannot close that new dialog afterwards. The same order holds in every callback
                // below.
                pd.dismiss();
                // isSuccessful is true only for 2xx codes. A 4xx or 5xx closes the dialog, and the
                // listener gets a null body.
                if (response.isSuccessful()){
                    // A 2xx can still carry a null body; for example Retrofit skips the converter
                    // on a 204 reply. So a null can reach the listener from this branch as well as
                    // from the failure paths.
                    listener.getResponse(response.body(), serviceFlag);
                } else {
                    listener.getResponse(null, serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Reached on network errors and on bodies that fail to parse. Both close the
                // dialog and hand the listener a null body.
                pd.dismiss();
                // onFailure and the non-2xx branch end the same way, so a single null check in the
                // listener covers both.
                listener.getResponse(null, serviceFlag);
            }
        });
    }

    public void getLogout(String userId, final String serviceFlag){
        // Same endpoint that getLogout2 uses. The difference is that this version shows the dialog
        // and closes it in both callbacks.
        Call<LogoutModel> data = mService.getLogout(userId);
        pd.show();
        data.enqueue(new Callback<LogoutModel>() {
            @Override
            public void onResponse(Call<LogoutModel> call, Response<LogoutModel> response) {
                pd.dismiss();
                // Only a 2xx forwards a body. For example a 500 reply closes the dialog and
                // returns without calling the listener.
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<LogoutModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getPaymentReciept(String studentId, String invoiceId, final String serviceFlag){
        // The service receives invoiceId first and studentId second, the reverse of this method's
        // own parameter order. Callers must therefore pass studentId first here, and this line
        // swaps them.
        Call<PaymentRecievedModel> data = mService.getPaymentReceipt(invoiceId, studentId);
        pd.show();
        data.enqueue(new Callback<PaymentRecievedModel>() {
            @Override
            public void onResponse(Call<PaymentRecievedModel> call, Response<PaymentRecievedModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<PaymentRecievedModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getStudentClassWork(String userId, final String serviceFlag){
        // Trace: getStudentClassWork("7", "classwork") shows the dialog and sends 7 through
        // getStudentClasswork. A 200 then yields getResponse(model, "classwork"), while a timeout
        // only closes the dialog.
        Call<StudentClassworkModule> data = mService.getStudentClasswork(userId);
        pd.show();
        data.enqueue(new Callback<StudentClassworkModule>() {
            @Override
            public void onResponse(Call<StudentClassworkModule> call, Response<StudentClassworkModule> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<StudentClassworkModule> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getSubject(String studentId, final String serviceFlag){
        // studentId is passed straight through. A SubjectModel body reaches the listener only on a
        // 2xx reply.
        Call<SubjectModel> data = mService.getSubject(studentId);
        pd.show();
        data.enqueue(new Callback<SubjectModel>() {
            @Override
            public void onResponse(Call<SubjectModel> call, Response<SubjectModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<SubjectModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getPtm(String id, final String serviceFlag){
        // The single id is sent as given; any empty-or-missing check must happen before this call.
        Call<PtmModel> data = mService.getPtm(id);
        pd.show();
        data.enqueue(new Callback<PtmModel>() {
            @Override
            public void onResponse(Call<PtmModel> call, Response<PtmModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<PtmModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getHotel(String id, final String serviceFlag){
        Call<HotelModel> data = mService.getHostel();
        pd.show();
        data.enqueue(new Callback<HotelModel>() {
            @Override
            public void onResponse(Call<HotelModel> call, Response<HotelModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<HotelModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }


    public void getMonthList(final String serviceFlag){
        // getMonthList and getYearList both deliver a MonthModel. A screen that loads both must
        // tell them apart by their flags, for example "month" and "year", not by the body's type.
        Call<MonthModel> data = mService.getMonth();
        pd.show();
        data.enqueue(new Callback<MonthModel>() {
            @Override
            public void onResponse(Call<MonthModel> call, Response<MonthModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<MonthModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getYearList(final String serviceFlag){
        // Takes no arguments beyond the flag, so repeated calls fetch the same list.
        Call<MonthModel> data = mService.getYear();
        pd.show();
        data.enqueue(new Callback<MonthModel>() {
            @Override
            public void onResponse(Call<MonthModel> call, Response<MonthModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<MonthModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getAttandenceReport(String id, String month, final String serviceFlag){
        // id and month are forwarded in that order, with no reformatting. month reaches the server
        // exactly as the caller wrote it.
        Call<AttandenceReportModel> data = mService.getAttandenceReport(id, month);
        pd.show();
        data.enqueue(new Callback<AttandenceReportModel>() {
            @Override
            public void onResponse(Call<AttandenceReportModel> call, Response<AttandenceReportModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<AttandenceReportModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }


    /**
     * serviceName plays the flag's role here. Nothing from the caller is sent with the request,
     * because getSecretKey takes no arguments.
     */
    public void getScreteKey(String serviceName){
        Call<ScreteKeyModel> data = mService.getSecretKey();
        pd.show();
        data.enqueue(new Callback<ScreteKeyModel>() {
            @Override
            public void onResponse(Call<ScreteKeyModel> call, Response<ScreteKeyModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceName);
                }
            }

            @Override
            public void onFailure(Call<ScreteKeyModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getFeesMonthList(String studentId, String serviceName){
        // studentId is the only argument sent. The FeesMonthModel reply is forwarded under
        // serviceName, the flag supplied by the caller.
        Call<FeesMonthModel> data = mService.getFeesMonthList(studentId);
        pd.show();
        data.enqueue(new Callback<FeesMonthModel>() {
            @Override
            public void onResponse(Call<FeesMonthModel> call, Response<FeesMonthModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceName);
                }
            }

            @Override
            public void onFailure(Call<FeesMonthModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getDueFees(String id, String serviceName){
        // The body is a raw Gson JsonObject rather than a model class. The listener must read
        // members by key and handle absent or null members itself.
        Call<JsonObject> data = mService.getDueFees(id);
        pd.show();
        data.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceName);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getCalendar(String userId, String month, String year, final String serviceFlag){
        // userId, month and year go to getCalender in that order. The JsonObject reply is
        // forwarded without any inspection here.
        Call<JsonObject> data = mService.getCalender(userId, month, year);
        pd.show();
        data.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getAssignmentDetail(String studentId, final String serviceFlag){
        // One of five methods whose body is a StudyMaterialModel; the other four are
        // getStudyMaterial, getSyllabus, getOtherDownload and getVideoList. Distinct flags are the
        // only way the listener can route these replies.
        Call<StudyMaterialModel> data = mService.getAssignment(studentId);
        pd.show();
        data.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    /**
     * Takes no flag from the caller. The listener receives the JsonObject under a flag fixed in
     * this method, so it must recognise this reply without a caller-chosen flag.
     */
    public void getSchoolDetail(){
        Call<JsonObject> data = mService.getSchoolDetail();
        pd.show();
        data.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), "");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
            }
        });
    }


    public void getLibraryBookList(String userId, final String serviceFlag){
        // Trace: getLibraryBookList("5", "books") sends 5. On a 200 the listener receives the
        // LibraryBookModel with "books", and on a 404 the dialog closes and nothing else happens.
        Call<LibraryBookModel> data = mService.getLibraryBookList(userId);
        pd.show();
        data.enqueue(new Callback<LibraryBookModel>() {
            @Override
            public void onResponse(Call<LibraryBookModel> call, Response<LibraryBookModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<LibraryBookModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getComplainList(String userId, final String serviceFlag){
        // userId is the only argument. ComplainListModel arrives under the caller's flag, separate
        // from the ComplainTypeModel that getComplainType delivers.
        Call<ComplainListModel> data = mService.getComplainList(userId);
        pd.show();
        data.enqueue(new Callback<ComplainListModel>() {
            @Override
            public void onResponse(Call<ComplainListModel> call, Response<ComplainListModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<ComplainListModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getTimeTable(String userId, final String serviceFlag){
        // Goes through the service's getStudentTimetable. The reply type TimeTableModel differs
        // from the OnlineClassTimeTableModel that getExamTimeTable returns.
        Call<TimeTableModel> data = mService.getStudentTimetable(userId);
        pd.show();
        data.enqueue(new Callback<TimeTableModel>() {
            @Override
            public void onResponse(Call<TimeTableModel> call, Response<TimeTableModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<TimeTableModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void changePassword(String id, String oldPass, String newPass, String serviceFlag){
        // id, oldPass and newPass go to the service in that order. The listener learns the outcome
        // only from a 2xx ChangePasswordModule body; any other reply reaches no one.
        Call<ChangePasswordModule> data = mService.changePassword(id, oldPass, newPass);
        pd.show();
        data.enqueue(new Callback<ChangePasswordModule>() {
            @Override
            public void onResponse(Call<ChangePasswordModule> call, Response<ChangePasswordModule> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModule> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void examSchedule(String classId, String sectionId, final String serviceFlag){
        // Lists by class and section only. getExamScheduleDetail takes the same two ids plus a
        // user id and an exam id.
        Call<ExamModel> data = mService.getExamScheduleList(classId, sectionId);
        pd.show();
        data.enqueue(new Callback<ExamModel>() {
            @Override
            public void onResponse(Call<ExamModel> call, Response<ExamModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<ExamModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }


    public void getExamScheduleDetail(String userID, String classId, String sectionId, String eid, final String serviceFlag){
        // Four ids go to getExamSchedule in the order userID, classId, sectionId, eid. All are
        // strings, so no numeric validation happens here.
        Call<ExamScheduleModel> data = mService.getExamSchedule(userID, classId, sectionId, eid);
        pd.show();
        data.enqueue(new Callback<ExamScheduleModel>() {
            @Override
            public void onResponse(Call<ExamScheduleModel> call, Response<ExamScheduleModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<ExamScheduleModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    //galleryFolder
    public void getImageFolders(String serviceFlag){
        // Takes no arguments. The FolderNameModule reply reaches the listener under the caller's
        // flag.
        Call<FolderNameModule> data = mService.getFolderDetail();
        pd.show();
        data.enqueue(new Callback<FolderNameModule>() {
            @Override
            public void onResponse(Call<FolderNameModule> call, Response<FolderNameModule> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<FolderNameModule> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getGalleryImage(String folderID, final String serviceFlag){
        // folderID is forwarded as given. Trace: getGalleryImage("3", "images") sends 3, and on a
        // 200 the listener receives the GalleryModel with "images".
        Call<GalleryModel> data = mService.getGalleryImage(folderID);
        pd.show();
        data.enqueue(new Callback<GalleryModel>() {
            @Override
            public void onResponse(Call<GalleryModel> call, Response<GalleryModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<GalleryModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getComplainType(String id, final String serviceFlag){
        Call<ComplainTypeModel> data = mService.getComplainType();
        pd.show();
        data.enqueue(new Callback<ComplainTypeModel>() {
            @Override
            public void onResponse(Call<ComplainTypeModel> call, Response<ComplainTypeModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<ComplainTypeModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    /**
     * Sends a multipart form made of seven text/plain parts followed by the caller's file part.
     * They reach addComplain in the same order as this method's parameters.
     */
    public void addComplain(int id, String complain_type, String source, String name, String phone,
                            String description, String action, MultipartBody.Part file, final String serviceFlag){
        // String.valueOf turns the int into its decimal text; for example 42 becomes the part body
        // 42. OkHttp encodes String content as UTF-8 when the media type names no charset.
        RequestBody idData = RequestBody.create(String.valueOf(id), MediaType.parse("text/plain"));
        // The remaining strings are wrapped exactly as given, with no trimming or validation in
        // this method.
        RequestBody complain = RequestBody.create(complain_type, MediaType.parse("text/plain"));
        RequestBody sourceData = RequestBody.create(source, MediaType.parse("text/plain"));
        RequestBody nameData = RequestBody.create(name, MediaType.parse("text/plain"));
        RequestBody phoneData = RequestBody.create(phone, MediaType.parse("text/plain"));
        RequestBody desData = RequestBody.create(description, MediaType.parse("text/plain"));
        RequestBody actionData = RequestBody.create(action, MediaType.parse("text/plain"));

        // The file part is passed on as the caller built it, after the seven text parts, and the
        // reply comes back as a BaseModel.
        Call<BaseModel> data = mService.addComplain(idData, complain, sourceData,
                nameData, phoneData, desData, actionData, file);
        pd.show();
        data.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    //study material
    public void getStudyMaterial(String userId, final String serviceFlag){
        // Shares StudyMaterialModel with getSyllabus directly below, so their flags must differ
        // for the listener to route them.
        Call<StudyMaterialModel> data = mService.getStudyMaterial(userId);
        pd.show();
        data.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }
    //syllabus
    public void getSyllabus(String userId, final String serviceFlag){
        // userId is the only argument. The reply type is the same one getStudyMaterial uses.
        Call<StudyMaterialModel> data = mService.getSyllabus(userId);
        pd.show();
        data.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getUserDetail(String id, String serviceFlag){
        Call<UserDataDashboardModel> data = mService.getUserData(id);
        data.enqueue(new Callback<UserDataDashboardModel>() {
            @Override
            public void onResponse(Call<UserDataDashboardModel> call, Response<UserDataDashboardModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<UserDataDashboardModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }


    public void getChildDetail(String id, final String serviceFlag){
        // id is forwarded unchanged. The StudentDetailModel body is passed on only for a 2xx
        // reply.
        Call<StudentDetailModel> data = mService.getChildDetail(id);
        pd.show();
        data.enqueue(new Callback<StudentDetailModel>() {
            @Override
            public void onResponse(Call<StudentDetailModel> call, Response<StudentDetailModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<StudentDetailModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getOtherDownload(String userId, final String serviceFlag){
        // Another StudyMaterialModel reply. Keep its flag distinct from the assignment, study
        // material, syllabus and video flags.
        Call<StudyMaterialModel> data = mService.getOtherDownload(userId);
        pd.show();
        data.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getVideoList(String userId, final String serviceFlag){
        // userId goes to getVideoList. Again the body is a StudyMaterialModel, told apart only by
        // the flag.
        Call<StudyMaterialModel> data = mService.getVideoList(userId);
        pd.show();
        data.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getStudentHomework(String userId, final String serviceFlag){
        // Trace: getStudentHomework("9", "homework") sends 9, and a 200 yields getResponse(model,
        // "homework"). uploadHomeWork is the separate call that submits work.
        Call<StudentHomeworkModel> data = mService.getStudentHomework(userId);
        pd.show();
        data.enqueue(new Callback<StudentHomeworkModel>() {
            @Override
            public void onResponse(Call<StudentHomeworkModel> call, Response<StudentHomeworkModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<StudentHomeworkModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getConsentList(String classId, String sectionId, String userId, final String serviceFlag){
        // Calls the service's getConcernList with classId, sectionId and userId in that order, and
        // forwards the ConsentListModel reply.
        Call<ConsentListModel> data = mService.getConcernList(classId, sectionId, userId);
        pd.show();
        data.enqueue(new Callback<ConsentListModel>() {
            @Override
            public void onResponse(Call<ConsentListModel> call, Response<ConsentListModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<ConsentListModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }


    // Runs without the progress dialog.
    public void getOtp(String mobile, final String serviceFlag){
        // No dialog is shown, so the empty onFailure has nothing to close. The caller sees a reply
        // only when a 2xx arrives.
        Call<OtpModel> data = mService.getOtp(mobile);
        data.enqueue(new Callback<OtpModel>() {
            @Override
            public void onResponse(Call<OtpModel> call, Response<OtpModel> response) {
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<OtpModel> call, Throwable t) {

            }
        });
    }

    public void setAcceptConcern(String id, String userId, String stutas, final String serviceFlag){
        // Reuses OtpModel as its reply type, the same as getOtp. id, userId and stutas are sent in
        // that order.
        Call<OtpModel> data = mService.setAcceptConcern(id, userId, stutas);
        pd.show();
        data.enqueue(new Callback<OtpModel>() {
            @Override
            public void onResponse(Call<OtpModel> call, Response<OtpModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<OtpModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }
    //****************Student Online class **************
    public void getOnlineExamList(String studentSessionId, String type){
        // From here the flag parameter is named type but plays the same role as serviceFlag,
        // travelling unchanged into getResponse.
        Call<OnlineExamListModel> data = mService.getOnlineExamList(studentSessionId);
        pd.show();
        data.enqueue(new Callback<OnlineExamListModel>() {
            @Override
            public void onResponse(Call<OnlineExamListModel> call, Response<OnlineExamListModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(),type);
                }
            }

            @Override
            public void onFailure(Call<OnlineExamListModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getExamQuestion(String examId, String userId, String type){
        // examId and userId are sent in that order. OnlineExamQuestionModel reaches the listener
        // under type.
        Call<OnlineExamQuestionModel> data = mService.getExamQuestion(examId, userId);
        pd.show();
        data.enqueue(new Callback<OnlineExamQuestionModel>() {
            @Override
            public void onResponse(Call<OnlineExamQuestionModel> call, Response<OnlineExamQuestionModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(),type);
                }
            }

            @Override
            public void onFailure(Call<OnlineExamQuestionModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getExamReport(String examId, String userId, String type){
        // Same argument order as getExamQuestion, examId then userId, but the body is an
        // OnlineExamReportModel.
        Call<OnlineExamReportModel> data = mService.getExamReport(examId, userId);
        pd.show();
        data.enqueue(new Callback<OnlineExamReportModel>() {
            @Override
            public void onResponse(Call<OnlineExamReportModel> call, Response<OnlineExamReportModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(),type);
                }
            }

            @Override
            public void onFailure(Call<OnlineExamReportModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getExamTimeTable(String id, String type){
        // The service method is getExamTimeTable, yet the body is typed OnlineClassTimeTableModel.
        Call<OnlineClassTimeTableModel> data = mService.getExamTimeTable(id);
        pd.show();
        data.enqueue(new Callback<OnlineClassTimeTableModel>() {
            @Override
            public void onResponse(Call<OnlineClassTimeTableModel> call, Response<OnlineClassTimeTableModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(),type);
                }
            }

            @Override
            public void onFailure(Call<OnlineClassTimeTableModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getOnlineClass(String id, String sid, String type){
        // id and sid go to getOnlineClass in that order. The OnlineClassModel reply is forwarded
        // on a 2xx.
        Call<OnlineClassModel> data = mService.getOnlineClass(id, sid);
        pd.show();
        data.enqueue(new Callback<OnlineClassModel>() {
            @Override
            public void onResponse(Call<OnlineClassModel> call, Response<OnlineClassModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(),type);
                }
            }

            @Override
            public void onFailure(Call<OnlineClassModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void saveExamQuestion(JsonArray jsonArray, String type){
        // The caller's JsonArray is the whole request payload and goes to the service unchanged.
        // BaseModel replies also come from addComplain, uploadHomeWork, applyLeave and
        // setUserToken, so flags must separate them.
        Call<BaseModel> data = mService.saveExamQuestion(jsonArray);
        pd.show();
        data.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(),type);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    public void getStudentLeave(String userId, String type){
        // userId is the only argument. The LeaveModel reply is forwarded under type; applyLeave is
        // the call that submits a new leave.
        Call<LeaveModel> data = mService.getStudentLeave(userId);
        pd.show();
        data.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(),type);
                }
            }

            @Override
            public void onFailure(Call<LeaveModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    /**
     * Three text/plain parts plus the file part, passed to uploadHomeWork in parameter order:
     * remark, homework_id, student_session_id, file.
     */
    public void uploadHomeWork(String remark, String homework_id, String student_session_id,
                          MultipartBody.Part file, String type){
        // Each string becomes its own part exactly as given; no trimming or validation happens
        // before sending.
        RequestBody remarkData = RequestBody.create(remark, MediaType.parse("text/plain"));
        RequestBody homeWork = RequestBody.create(homework_id, MediaType.parse("text/plain"));
        RequestBody studentSession = RequestBody.create(student_session_id, MediaType.parse("text/plain"));

        Call<BaseModel> data = mService.uploadHomeWork(remarkData, homeWork, studentSession, file);
        pd.show();
        data.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), type);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    /**
     * Four text/plain parts in the order student_session_id, date_from, date_to, description,
     * followed by the caller's file part.
     */
    public void applyLeave(String student_session_id, String date_from, String date_to,
                           String description, MultipartBody.Part file, String serviceFlag){
        RequestBody studentSessionData = RequestBody.create(student_session_id, MediaType.parse("text/plain"));
        // Dates are sent in whatever format the caller produced. Nothing here parses them or
        // checks that date_to is not earlier than date_from.
        RequestBody dateFromData = RequestBody.create(date_from, MediaType.parse("text/plain"));
        RequestBody dateToData = RequestBody.create(date_to, MediaType.parse("text/plain"));
        RequestBody descriptionData = RequestBody.create(description, MediaType.parse("text/plain"));

        Call<BaseModel> data = mService.applyLeave(studentSessionData, dateFromData,
                dateToData, descriptionData, file);
        pd.show();
        data.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                pd.dismiss();
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    // Same request as getLogout, without the progress dialog.
    public void getLogout2(String userId, final String serviceFlag){
        // With no dialog, a failed or non-2xx logout leaves nothing on screen, and the empty
        // onFailure has nothing to close.
        Call<LogoutModel> data = mService.getLogout(userId);
        data.enqueue(new Callback<LogoutModel>() {
            @Override
            public void onResponse(Call<LogoutModel> call, Response<LogoutModel> response) {
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<LogoutModel> call, Throwable t) {

            }
        });
    }

    /**
     * Runs silently and never touches the dialog. It can therefore run alongside a request that is
     * showing the dialog without closing it early.
     */
    public void checkUserStatus(String sessionId, String uId, final String serviceFlag){
        // sessionId and uId are sent in that order. Only a 2xx UserStatusModel reaches the
        // listener.
        Call<UserStatusModel> data = mService.checkUserStatus(sessionId, uId);
        data.enqueue(new Callback<UserStatusModel>() {
            @Override
            public void onResponse(Call<UserStatusModel> call, Response<UserStatusModel> response) {
                if (response.isSuccessful()){
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<UserStatusModel> call, Throwable t) {

            }
        });
    }

    public void setUserToken(String userId, String fcmToken, final String serviceFlag) {
        // userId and fcmToken go to setUserToken in that order. No dialog is shown before this
        // request is sent.
        Call<BaseModel> data = mService.setUserToken(userId, fcmToken);
        data.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), serviceFlag);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
            }
        });
    }
}
