/*
 * Verifies the user's mobile number with a one-time code before opening ConsentAcceptActivity for
 * the consent letter picked on the list screen. The screen has two stages. First the user enters a
 * mobile number, and sendOtp asks CommonAsyncTask for the "otp" service. Then getResponse stores
 * the returned code, swaps in the OTP field and starts a 30-second resend timer. The entered code
 * is checked in otpVerify, either from the submit button or automatically once four characters are
 * present. The SMS Retriever is started in onStart, and SmsBroadcastReceiver, registered in
 * onCreate, can fill the OTP field through onOTPReceived.
 */
package com.tech.nletmulti.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.tech.nletmulti.R;
import com.tech.nletmulti.interfaces.ApiResponse;
import com.tech.nletmulti.interfaces.OTPReceiveListener;
import com.tech.nletmulti.model.OtpModel;
import com.tech.nletmulti.util.CommonAsyncTask;
import com.tech.nletmulti.util.ConnectionDetector;
import com.tech.nletmulti.util.SharePreferenceClass;
import com.tech.nletmulti.util.SmsBroadcastReceiver;

public class ConsentOtpActivity extends AppCompatActivity implements ApiResponse, OTPReceiveListener {

    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.txtMsg)
    TextView txtMsg;
    @BindView(R.id.txtMsg2)
    TextView txtMsg2;
    @BindView(R.id.txtCounter)
    TextView txtCounter;
    @BindView(R.id.txtResendOtp)
    TextView txtResendOtp;
    @BindView(R.id.input_layout_edt_email)
    TextInputLayout input_layout_edt_email;
    @BindView(R.id.input_layout_edt_otp)
    TextInputLayout input_layout_edt_otp;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnSubmitOtp)
    Button btnSubmitOtp;
    @BindView(R.id.linearResendOtp)
    LinearLayout linearResendOtp;
    @BindView(R.id.ivSchoolLogo)
    ImageView ivSchoolLogo;
    SharePreferenceClass pref;
    /**
     * Code returned by the server; it stays null until a successful OTP response, and otpVerify
     * does nothing while it is null.
     */
    String otp = null;
    /**
     * Both come from the list screen's extras and may be null when the activity is started without
     * them; they are only forwarded to ConsentAcceptActivity.
     */
    String title, concernPosition;
    ActionBar actionBar;

    SmsBroadcastReceiver smsBroadcastReceiver;
    GoogleApiClient googleApiClient = null;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        pref = new SharePreferenceClass(this);
        // The extras are read only when a bundle exists, so a bare intent leaves title null and
        // the toolbar falls back to "Verify Number".
        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
            concernPosition = getIntent().getStringExtra("concernPosition");
        }
        if (pref.getSchoolLogo() != null) {
            Picasso.get().load(pref.getSchoolLogo()).into(ivSchoolLogo);
        }
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        actionBar = getSupportActionBar();
        if (title != null) {
            actionBar.setTitle(title);
        } else {
            actionBar.setTitle("Verify Number");
        }

        smsBroadcastReceiver = new SmsBroadcastReceiver();

        // The receiver reports codes back through this activity's OTPReceiveListener methods, so a
        // retrieved SMS ends up in onOTPReceived.
        smsBroadcastReceiver.setOnOtpListeners(ConsentOtpActivity.this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

        googleApiClient = new GoogleApiClient.Builder(this).addApi(Auth.CREDENTIALS_API).build();

        // Registered against the activity context for its whole life; the matching
        // unregisterReceiver call is in onDestroy.
        this.registerReceiver(smsBroadcastReceiver, intentFilter);

        // The stored phone is prefilled only if it contains at least one digit, for example "98x"
        // passes while "abc" leaves the field empty.
        if (pref.getPhone() != null && pref.getPhone().matches(".*\\d.*")) {
            etMobile.setText(pref.getPhone());
        } else {
            etMobile.setText("");
        }
        input_layout_edt_email.setHint("Mobile");
        // Enabled at start regardless of the prefilled length, because the watcher below only runs
        // when the text changes.
        btnLogin.setEnabled(true);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts characters, not digits: nine characters disable the button and ten or
                // more enable it.
                btnLogin.setEnabled(charSequence.length() >= 10);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnLogin.setOnClickListener(view -> {
            sendOtp();
        });

        etOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                btnSubmitOtp.setEnabled(!etOtp.getText().toString().trim().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Four characters trigger verification without a button press; manual submit and
                // this automatic path share otpVerify.
                if (editable.length() == 4) {
                    otpVerify();
                }
            }
        });

        btnSubmitOtp.setOnClickListener(view -> {
            otpVerify();
        });

        txtResendOtp.setOnClickListener(view -> {
            sendOtp();
        });
    }

    // Starts listening for an incoming verification SMS
    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });

    }

    private void counter() {
        // Runs for 30000 ms with a 1000 ms tick; the label uses integer seconds without padding,
        // so 29999 ms shows "00:29" and 9500 ms shows "00:9". Resend stays disabled until
        // onFinish.
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                txtCounter.setVisibility(View.VISIBLE);
                txtResendOtp.setEnabled(false);
                txtResendOtp.setTextColor(getResources().getColor(R.color.borderGrayColor));
                txtCounter.setText("00:" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                txtCounter.setVisibility(View.GONE);
                txtResendOtp.setEnabled(true);
                txtResendOtp.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }.start();
    }

    private void otpVerify() {
        if (otp != null) {
            // The trimmed input is compared to the stored code ignoring case.
            if (etOtp.getText().toString().trim().equalsIgnoreCase(otp)) {
                Intent intent = new Intent(this, ConsentAcceptActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The receiving screen reads these under the keys "title1" and "concernPosition1",
                // not the keys this activity received them under.
                intent.putExtra("title1", title).putExtra("concernPosition1", concernPosition);
                startActivity(intent);
                // Finishing removes the OTP screen, so going back from the accept screen does not
                // return here.
                finish();
            } else {
                Toast.makeText(this, "Wrong OTP", Toast.LENGTH_SHORT).show();
            }
            // The keyboard is hidden after both a match and a mismatch, but only once a code has
            // been received.
            hideKeyboard(ConsentOtpActivity.this);
        }
    }

    /**
     * Shared by the send button and the resend link; it sends the trimmed mobile text as typed.
     */
    private void sendOtp() {
        if (ConnectionDetector.isConnectingToInternet(this))
            new CommonAsyncTask(this).getOtp(etMobile.getText().toString().trim(), "otp");
        else
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Success moves to the OTP stage and starts the counter. Any other response shows the server
     * message and leaves the user on the mobile stage to retry.
     */
    @Override
    public void getResponse(Object object, Object serviceType) {
        OtpModel model = (OtpModel) object;
        if (model.getResponse().equalsIgnoreCase("1")) {
            otp = model.getCode();
            hideKeyboard(ConsentOtpActivity.this);
            input_layout_edt_email.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            input_layout_edt_otp.setVisibility(View.VISIBLE);
            btnSubmitOtp.setVisibility(View.VISIBLE);
            txtMsg.setText("Enter OTP");
            actionBar.setTitle("Verification Code");
            // The mobile text is put into the HTML as typed and shown in bold.
            txtMsg2.setText(Html.fromHtml("We've sent an SMS with an activation code to: <b>" + etMobile.getText() + "</b>"));
            linearResendOtp.setVisibility(View.VISIBLE);
            counter();
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //Hide Keyboard
    private static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();

        if (view == null || imm == null)
            return;

        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onOTPReceived(String otp) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsBroadcastReceiver);
        etOtp.setText(otp);
    }

    @Override
    public void onOTPReceivedError(String error) {
    }

    @Override
    public void onOTPTimeOut() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        startSmsUserConsent();
    }
    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsBroadcastReceiver);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a successful OTP response, hence the null check before
        // cancelling.
        if (countDownTimer != null)
            countDownTimer.cancel();
        unregisterReceiver(smsBroadcastReceiver);
    }
}
