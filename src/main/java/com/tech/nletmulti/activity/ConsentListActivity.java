/*
 * Shows the consent letters for the class, section and session stored in SharePreferenceClass and
 * lets the user accept or download each one. onCreate sets up the toolbar and calls
 * getConsentList, which asks CommonAsyncTask for the "consent" service. The result comes back in
 * getResponse as a ConsentListModel, which either fills the RecyclerView or shows a no-data
 * message. Row clicks come back from ConsentListAdapter by position into consentList. A plain
 * click opens ConsentOtpActivity unless the letter is already accepted. A reply click hands the
 * row's download link to DownloadPdf.
 */
package com.tech.nletmulti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.tech.nletmulti.R;
import com.tech.nletmulti.adapter.ConsentListAdapter;
import com.tech.nletmulti.interfaces.ApiResponse;
import com.tech.nletmulti.interfaces.ClickListenerInterface;
import com.tech.nletmulti.model.ConsentListModel;
import com.tech.nletmulti.util.CommonAsyncTask;
import com.tech.nletmulti.util.ConnectionDetector;
import com.tech.nletmulti.util.DownloadPdf;
import com.tech.nletmulti.util.SharePreferenceClass;

import java.util.ArrayList;

public class ConsentListActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {

    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Rows shown by the adapter, indexed by the positions passed to the click callbacks; starts
     * empty so it is never null before a response arrives.
     */
    ArrayList<ConsentListModel.Data> consentList;
    SharePreferenceClass prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        consentList = new ArrayList<>();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Consent Letter");
        getConsentList();
    }

    /**
     * The request goes out only when a connection is detected; otherwise a toast is shown, the
     * list stays as laid out, and nothing retries.
     */
    private void getConsentList() {
        if (ConnectionDetector.isConnectingToInternet(this))
            new CommonAsyncTask(this).getConsentList(prefs.getClassId(), prefs.getSectionId(), prefs.getStudentSessionId(), "consent");
        else
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback for the request started in getConsentList; the cast assumes that request is the
     * only one this activity makes, and a response of "1" means success.
     */
    @Override
    public void getResponse(Object object, Object serviceType) {
        ConsentListModel model = (ConsentListModel) object;
        if (model.getResponse().equalsIgnoreCase("1")) {
            // When data is null the previous list is kept, which on first load is the empty list,
            // so size() below gives 0 and the no-data text appears.
            if(model.getData()!=null){
                consentList = model.getData();
            }
            int length = consentList.size();
            if (length != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.addItemDecoration(new DividerItemDecoration(recyclerviewCommon.getContext(), layoutManager.getOrientation()));
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                recyclerviewCommon.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteColor));
                // The activity is passed as both context and click listener, so taps come back to
                // onItemClick and onItemClickReply with indexes into this same consentList.
                ConsentListAdapter consentListAdapter = new ConsentListAdapter(this, consentList, this);
                recyclerviewCommon.setAdapter(consentListAdapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);

            } else {
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
                tvNodata.setText("No Consent Letter");
            }
        } else {
            Toast.makeText(ConsentListActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A status of "1", compared ignoring case, counts as accepted; a null status or any other
        // value, such as "0", opens the OTP screen instead.
        if (consentList.get(position).getStatus() != null && consentList.get(position).getStatus().equalsIgnoreCase("1")) {
            Snackbar.make(this, findViewById(android.R.id.content),"Already Accepted...",Snackbar.LENGTH_SHORT).show();
        } else {
            // The position is sent as a String, so row 3 becomes "3"; ConsentOtpActivity reads it
            // with getStringExtra and passes it on under "concernPosition1".
            startActivity(new Intent(this, ConsentOtpActivity.class)
                    .putExtra("title", consentList.get(position).getTitle())
                    .putExtra("concernPosition", "" + position));
        }
    }

    @Override
    public void onItemClickReply(int position) {

        String link_download = consentList.get(position).getLink_download();

        // Any exception from starting the download is caught here and turned into the generic
        // error toast, so the list screen stays open.
        try {
            new DownloadPdf(this, link_download);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
