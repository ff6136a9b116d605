/*
 * Shows one consent letter and lets the user accept it. onCreate fetches the whole consent list
 * again and picks the letter at the index passed in the "concernPosition1" extra. The accept
 * button sends the acceptance, and getResponse uses the service tag to tell the list reply apart
 * from the accept reply.
 */
package com.tech.nletmulti.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.nletmulti.R;
import com.tech.nletmulti.interfaces.ApiResponse;
import com.tech.nletmulti.model.ConsentListModel;
import com.tech.nletmulti.model.OtpModel;
import com.tech.nletmulti.util.CommonAsyncTask;
import com.tech.nletmulti.util.SharePreferenceClass;

/**
 * The consent letter at list position "concernPosition1", fetched again, and its acceptance.
 */
public class ConsentAcceptActivity extends AppCompatActivity implements ApiResponse {

    private SharePreferenceClass prefs;
    /**
     * Stays null until the "consent" reply arrives and fills it; the accept click reads its id.
     */
    private ConsentListModel.Data letter;
    private Button btnAccept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_accept);
        prefs = new SharePreferenceClass(this);
        btnAccept = findViewById(R.id.btnAccept);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title1"));
        // Acceptance is sent as status "1" for this letter and the student session, tagged
        // "accept".
        btnAccept.setOnClickListener(v ->
                new CommonAsyncTask(this).setAcceptConcern(letter.getId(), prefs.getStudentSessionId(), "1", "accept"));
        new CommonAsyncTask(this).getConsentList(prefs.getClassId(), prefs.getSectionId(), prefs.getStudentSessionId(), "consent");
    }

    @Override
    public void getResponse(Object object, Object serviceType) {
        // The tag chosen when the call was made decides which model the reply holds; "consent" is
        // the list, anything else is the accept result.
        if (serviceType.equals("consent")) {
            ConsentListModel model = (ConsentListModel) object;
            if (model.getResponse().equalsIgnoreCase("1") && model.getData() != null) {
                // The extra holds the list position as text, so "2" selects the third letter; the
                // refetched list is expected to have the same order as the list the user tapped.
                letter = model.getData().get(Integer.parseInt(getIntent().getStringExtra("concernPosition1")));
                ((TextView) findViewById(R.id.txtMsg)).setText(letter.getTitle());
                ((TextView) findViewById(R.id.txtMsg2)).setText(Html.fromHtml(letter.getDescription()));
                // A letter whose status is already "1" has been accepted, so the button is
                // disabled; any other status, null included, leaves it enabled.
                btnAccept.setEnabled(!"1".equals(letter.getStatus()));
            }
        } else {
            OtpModel model = (OtpModel) object;
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
            // The screen closes only on success; on failure the message is shown and the user can
            // press accept again.
            if (model.getResponse().equalsIgnoreCase("1")) finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
