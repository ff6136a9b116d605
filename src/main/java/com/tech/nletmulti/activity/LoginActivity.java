/*
 * Signs the user in with mobile number and password. login checks the two fields in order and
 * makes the request only when there is a connection. getResponse stores the returned account data
 * in shared preferences, then opens MainActivity and closes this screen.
 */
package com.tech.nletmulti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.nletmulti.R;
import com.tech.nletmulti.interfaces.ApiResponse;
import com.tech.nletmulti.model.LoginModel;
import com.tech.nletmulti.util.CommonAsyncTask;
import com.tech.nletmulti.util.ConnectionDetector;
import com.tech.nletmulti.util.SharePreferenceClass;

import util.Constant;

public class LoginActivity extends AppCompatActivity implements ApiResponse {

    EditText etMobile;
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etMobile = findViewById(R.id.etMobile);
        etPassword = findViewById(R.id.etPassword);
        Button btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(view -> login());
    }

    /**
     * Both inputs are trimmed, so input made only of spaces counts as empty.
     */
    private void login() {
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Only the first empty field gets an error mark; the password is checked once the mobile
        // number is filled in.
        if (mobile.isEmpty()) {
            etMobile.setError(Constant.REQUIRED_FIELD);
        } else if (password.isEmpty()) {
            etPassword.setError(Constant.REQUIRED_FIELD);
        } else if (ConnectionDetector.isConnectingToInternet(this)) {
            new CommonAsyncTask(this).getLoginDetail(mobile, password, "login");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object object, Object serviceType) {
        // A null reply shows the generic error string; it is checked before getResponse is read.
        LoginModel model = (LoginModel) object;
        if (model == null) {
            Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
        } else if (model.getResponse().equalsIgnoreCase("1")) {
            LoginModel.Data data = model.getData();
            SharePreferenceClass prefs = new SharePreferenceClass(this);
            // Each of these ids is written before MainActivity starts, because the other screens
            // read them back from prefs to build their requests.
            prefs.setChildId(data.getId());
            prefs.setSessionId(data.getSession_id());
            prefs.setStudentSessionId(data.getStudent_session_id());
            prefs.setClassId(data.getClass_id());
            prefs.setSectionId(data.getSection_id());
            // The student flag is true only when the role equals "student" ignoring case; any
            // other role, null included, stores false.
            prefs.setIsStudentLogin("student".equalsIgnoreCase(data.getRole()));
            prefs.setCurrencySign(data.getCurrency_sign());
            prefs.setSchoolName(data.getSchool_name());
            prefs.setSchoolLogo(data.getSchool_logo());
            prefs.setPhone(data.getPhone());
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the login screen, so back from the dashboard does not return here.
            finish();
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
