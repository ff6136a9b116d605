/*
 * Shows a student's fees on two tabs: dues up to a chosen month, and paid receipts. It also lets
 * the user pay the chosen total through Razorpay Checkout. onCreate starts three Retrofit calls,
 * for the gateway keys, the due-fee breakdown and the paid receipts, and routes each successful
 * body through getResponse under a string tag. The due-fee reply fills parallel per-month lists
 * and then requests the month list, whose spinner selection sums the months up to the chosen one.
 * Paying creates an order off the main thread and opens Checkout; a verified signature then
 * reports the transaction to the server and reloads both fee lists.
 */
package com.tech.nletmulti.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.razorpay.Order;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.RazorpayClient;
import com.razorpay.RazorpayException;
import com.tech.nletmulti.R;
import com.tech.nletmulti.adapter.DueFeesParentAdapter;
import com.tech.nletmulti.adapter.FeesAdapter;
import com.tech.nletmulti.appcontroller.RetrofitClientInstance;
import com.tech.nletmulti.interfaces.ApiResponse;
import com.tech.nletmulti.model.FeesMonthModel;
import com.tech.nletmulti.model.ScreteKeyModel;
import com.tech.nletmulti.model.StudentFeesModule;
import com.tech.nletmulti.util.SharePreferenceClass;
import com.tech.nletmulti.util.Signature;

import interfaces.GetDataService;

import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own ApiResponse sink, Checkout result listener and receipt click listener, so all
 * three kinds of callback read and write the same fields below.
 */
public class FeesActivity extends AppCompatActivity implements ApiResponse, PaymentResultWithDataListener, FeesAdapter.OnItemClickListenerInterface {

    @BindView(R.id.recyclerviewFees)
    RecyclerView recyclerviewFees;

    @BindView(R.id.tvNodatafees)
    TextView txtNoDataFees;

    private ProgressDialog pd;
    private GetDataService mService;
    SharePreferenceClass prefs;

    /**
     * Every paid record from the last receipts response; only the entries copied into
     * receiptFilteredList are shown.
     */
    private ArrayList<StudentFeesModule.Data.StudentFeesPaid> studentFessList;
    /**
     * Receipts whose cancel amount parses to zero or less; FeesAdapter positions index into this
     * list, not into studentFessList.
     */
    private ArrayList<StudentFeesModule.Data.StudentFeesPaid> receiptFilteredList;

    private ArrayList<FeesMonthModel.GetMonthList> monthName;
    /**
     * Sum of total_fee over the months selected in the spinner; reset to 0 on each selection
     * before summing.
     */
    private int feesAmount = 0;
    /**
     * Previous due taken from student_due_fee in the month-list reply, added to feesAmount to form
     * the payable total.
     */
    private int due;
    /**
     * Both keys are set only by a successful getSecretKey reply; a null secretKey blocks the pay
     * button.
     */
    private String apiKey;
    private String secretKey;
    private ArrayList<String> feesTypeList;
    /**
     * monthNameList, totalfeesList and feesList are parallel: index m in each refers to the same
     * entry of fee_month_list.
     */
    private ArrayList<String> monthNameList;
    /**
     * The lists ending in 2 hold the leading slice of the parallel lists up to the selected month,
     * rebuilt on every selection.
     */
    private ArrayList<String> monthNameList2;
    private ArrayList<Integer> totalfeesList;
    private ArrayList<Integer> totalfeesList2;
    /**
     * Ids of the months in the current selection, sent to the server after a verified payment.
     */
    private ArrayList<String> monthIdList;
    private ArrayList<JsonArray> feesList;
    private ArrayList<JsonArray> feesList2;


    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;

    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;

    @BindView(R.id.tvNodata)
    TextView tvNodata;

    @BindView(R.id.tvfeesAmount)
    TextView tvfeesAmount;

    @BindView(R.id.tvDueAmount)
    TextView tvDueAmount;


    @BindView(R.id.recyclerviewDuefees)
    RecyclerView recyclerviewDuefees;

    @BindView(R.id.tvPay)
    TextView tvPay;

    @BindView(R.id.linearDue)
    LinearLayout linearDue;

    @BindView(R.id.linearPaid)
    LinearLayout linearPaid;

    @BindView(R.id.txtDueFeeOnClick)
    TextView txtDueFeeOnClick;

    @BindView(R.id.txtPaidFeeOnClick)
    TextView txtPaidFeeOnClick;

    @BindView(R.id.layoutDueFees)
    RelativeLayout layoutDueFees;

    @BindView(R.id.layoutFees)
    LinearLayout layoutFees;

    @BindView(R.id.txtPaidIndicator)
    TextView txtPaidIndicator;

    @BindView(R.id.txtDueIndicator)
    TextView txtDueIndicator;

    /**
     * Spinner index to preselect; stays 0 when none of the last twelve calendar months appears in
     * the list.
     */
    private int monthPosition =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);

        prefs = new SharePreferenceClass(FeesActivity.this);

        // The service must exist before the three fetch calls at the end of onCreate use it.
        mService = RetrofitClientInstance.getRetrofitInstance(FeesActivity.this).create(GetDataService.class);
        pd = new ProgressDialog(FeesActivity.this);
        pd.setTitle("Loading!");
        pd.setMessage("Please wait ... ");
        // Not cancelable, so the user cannot dismiss it by tapping outside while a request is
        // running.
        pd.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Fees Detail");

        // The due-fee branch of getResponse appends to these lists, so they must exist before that
        // reply arrives.
        monthName = new ArrayList<>();
        monthIdList = new ArrayList<>();
        totalfeesList = new ArrayList<>();
        studentFessList = new ArrayList<>();
        feesTypeList = new ArrayList<>();
        monthNameList = new ArrayList<>();
        feesList = new ArrayList<>();


        // Due tab: shows the due layout and its indicator, hides the paid ones, and swaps text
        // colours and backgrounds; the paid tab listener below mirrors this.
        txtDueFeeOnClick.setOnClickListener(v -> {
            layoutDueFees.setVisibility(View.VISIBLE);
            layoutFees.setVisibility(View.GONE);
            txtDueIndicator.setVisibility(View.VISIBLE);
            txtPaidIndicator.setVisibility(View.GONE);
            txtPaidFeeOnClick.setTextColor(getResources().getColor(R.color.whiteColor));
            txtDueFeeOnClick.setTextColor(getResources().getColor(R.color.colorPrimary));
            linearDue.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_fees_tab_border));
            linearPaid.setBackground(null);
            linearPaid.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        });

        txtPaidFeeOnClick.setOnClickListener(v -> {
            layoutDueFees.setVisibility(View.GONE);
            layoutFees.setVisibility(View.VISIBLE);
            txtDueIndicator.setVisibility(View.GONE);
            txtPaidIndicator.setVisibility(View.VISIBLE);
            txtDueFeeOnClick.setTextColor(getResources().getColor(R.color.whiteColor));
            txtPaidFeeOnClick.setTextColor(getResources().getColor(R.color.colorPrimary));
            linearPaid.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_fees_tab_border));
            linearDue.setBackground(null);
            linearDue.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        });

        // secretKey is filled only after getSecretKey succeeds with response "1", so tapping
        // before that reply shows the toast instead of creating an order.
        tvPay.setOnClickListener(v -> {
            if (secretKey != null) {
                new RazorPayment().execute();
            } else {
                Toast.makeText(FeesActivity.this, "Payment Gateway Not Available", Toast.LENGTH_SHORT).show();
            }
        });

        // The three calls run concurrently and their replies may arrive in any order; both fee
        // calls show the same dialog, and each reply dismisses it.
        getSecretKey();
        getDueFees();
        getStudentFees();
    }

    public void getStudentFees() {
        // Fetches paid fees for the stored child and session; only a 2xx reply reaches
        // getResponse, while failures just close the dialog.
        Call<StudentFeesModule> paidFees = mService.getStudentFees(prefs.getChildId(), prefs.getSessionId());
        pd.show();
        paidFees.enqueue(new Callback<StudentFeesModule>() {
            @Override
            public void onResponse(Call<StudentFeesModule> call, Response<StudentFeesModule> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    getResponse(response.body(), "studentPaidFees");
                }
            }

            @Override
            public void onFailure(Call<StudentFeesModule> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The clicked position refers to receiptFilteredList, so the receipt id sent under "id"
        // matches the row shown.
        startActivity(new Intent(FeesActivity.this, PaymentReceiptActivity.class)
                .putExtra("id", receiptFilteredList.get(position).getId()));
    }

    /**
     * Random UUID with dashes removed and upper-cased, giving 32 hex characters, e.g.
     * 123e4567-e89b-... becomes 123E4567E89B...; used as the order receipt.
     */
    public String createTransactionID() {
        String transactionID = UUID.randomUUID().toString();
        transactionID = transactionID.replaceAll("-", "");
        transactionID = transactionID.toUpperCase();
        return transactionID;
    }

    public void getDueFees() {
        // The due-fee reply is kept as a raw JsonObject and parsed field by field in the "dueFees"
        // branch of getResponse.
        Call<JsonObject> dueFees = mService.getDueFees(prefs.getChildId());
        pd.show();
        dueFees.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    getResponse(response.body(), "dueFees");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    /**
     * Called only from the due-fee branch after the parallel lists are filled, so the spinner
     * listener can index them; shows no dialog and ignores failures.
     */
    public void getFeesMonthList() {
        Call<FeesMonthModel> monthList = mService.getFeesMonthList(prefs.getChildId());
        monthList.enqueue(new Callback<FeesMonthModel>() {
            @Override
            public void onResponse(Call<FeesMonthModel> call, Response<FeesMonthModel> response) {
                if (response.isSuccessful()) {
                    getResponse(response.body(), "monthList");
                }
            }

            @Override
            public void onFailure(Call<FeesMonthModel> call, Throwable t) {

            }
        });
    }

    public void paymentResponseAPI(String transactionID) {
        // monthIdList.toString() yields e.g. "[3, 4]"; stripping the brackets sends "3, 4" as the
        // month id string.
        String id = monthIdList.toString().replace("[", "").replace("]", "");
        Call<JsonObject> afterPayment = mService.afterPayment(transactionID, prefs.getChildId(), id);
        pd.show();
        afterPayment.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body();
                    String responseStr = jsonObject.get("response").getAsString();
                    // A response field of "1" means success; any other value only shows the
                    // server's msg.
                    if (responseStr.equals("1")) {
                        Toast.makeText(FeesActivity.this, jsonObject.get("msg").getAsString(), Toast.LENGTH_SHORT).show();

                        // The lists are replaced before refetching because the due-fee branch
                        // appends rather than replaces; without this, months would appear twice
                        // after a payment.
                        studentFessList = new ArrayList<>();
                        feesTypeList = new ArrayList<>();
                        monthNameList = new ArrayList<>();
                        monthIdList = new ArrayList<>();
                        feesList = new ArrayList<>();
                        totalfeesList = new ArrayList<>();

                        getDueFees();
                        getStudentFees();
                    } else {
                        Toast.makeText(FeesActivity.this, jsonObject.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    /**
     * Needs a response field of "1"; salt becomes secretKey and api_secret_key becomes apiKey, and
     * a failure leaves both null.
     */
    public void getSecretKey() {
        Call<ScreteKeyModel> secretKey = mService.getSecretKey();
        secretKey.enqueue(new Callback<ScreteKeyModel>() {
            @Override
            public void onResponse(Call<ScreteKeyModel> call, Response<ScreteKeyModel> response) {
                if (response.isSuccessful()) {
                    ScreteKeyModel data = response.body();
                    if (data != null && data.getResponse().equals("1")) {
                        FeesActivity.this.secretKey = data.getSalt();
                        FeesActivity.this.apiKey = data.getApi_secret_key();
                    }
                }
            }

            @Override
            public void onFailure(Call<ScreteKeyModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void getResponse(Object data, Object serviceType) {
        if (serviceType.equals("dueFees")) {
            try {
                JsonObject dueModel = (JsonObject) data;
                String responseStr = dueModel.get("response").getAsString();
                if (responseStr.equals("1")) {
                    // A null fee_type_list means no dues: "No Dues" is shown and the month list is
                    // never fetched, so the spinner gets no adapter.
                    if (!dueModel.get("fee_type_list").isJsonNull()) {
                        JsonArray feeType = dueModel.getAsJsonArray("fee_type_list");
                        for (int i = 0; i < feeType.size(); i++) {
                            feesTypeList.add(feeType.get(i).getAsString());
                        }
                        // Each fee_month_list entry adds its month_name, total_fee and fee_group
                        // at the same index of the three parallel lists.
                        JsonArray feeMonth = dueModel.getAsJsonArray("fee_month_list");
                        for (int i = 0; i < feeMonth.size(); i++) {
                            monthNameList.add(feeMonth.get(i).getAsJsonObject().get("month_name").getAsString());
                            totalfeesList.add(feeMonth.get(i).getAsJsonObject().get("total_fee").getAsInt());
                            JsonArray feeGroup = feeMonth.get(i).getAsJsonObject().get("fee_group").getAsJsonArray();
                            feesList.add(feeGroup);
                        }
                        getFeesMonthList();
                    } else {
                        recyclerviewDuefees.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText("No Dues");
                    }
                } else {
                    Toast.makeText(FeesActivity.this, dueModel.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any parsing failure, such as a missing field or a wrong type, is printed and
                // swallowed, which can leave the lists partly filled.
                e.printStackTrace();
            }
        } else if (serviceType.equals("monthList")) {
            // "MMMM" formats the full month name in the default locale, which is compared with the
            // server's month names below.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
            FeesMonthModel monthModel = (FeesMonthModel) data;
            if (monthModel.getResponse().equalsIgnoreCase("1")) {
                if (monthModel.getFee_month_list() != null) {
                    // With a null list, monthName keeps its previous contents, which is an empty
                    // list on the first reply.
                    monthName = monthModel.getFee_month_list();
                }
                // parseInt throws NumberFormatException when student_due_fee is not an integer
                // string; this branch has no try.
                due = Integer.parseInt(monthModel.getStudent_due_fee());
                ArrayList<String> monthStringName = new ArrayList<>();
                if (monthName.size() != 0) {
                    for (int i = 0; i < monthName.size(); i++) {
                        monthStringName.add(monthName.get(i).getName());
                    }
                    ArrayAdapter<String> monthArrayAdapter = new ArrayAdapter<>(FeesActivity.this, android.R.layout.simple_list_item_1, monthStringName);
                    spinnerMonth.setAdapter(monthArrayAdapter);

                    // Preselect the most recent month (current month, then up to 11 months back) found in the list
                    outerloop:
                    for (int j=0; j <=11; j++) {
                       for (int i=0; i<monthName.size(); i++) {
                           // The calendar is rebuilt for each check, going back j months: j=0 is
                           // this month. In March with list [January, February], j=0 finds nothing
                           // and j=1 matches February, giving position 1.
                           Calendar calendar = Calendar.getInstance();
                           calendar.add(Calendar.MONTH, -j);
                           String monthLocalMonth = dateFormat.format(calendar.getTime());
                           if (monthName.get(i).getName().equals(monthLocalMonth)) {
                               monthPosition = i;
                               break outerloop;
                           }
                       }
                    }

                    // Deferred with post so the selection is applied after the listener below is
                    // attached and the spinner has taken the new adapter, which lets
                    // onItemSelected run for it.
                    spinnerMonth.post(new Runnable() {
                        @Override
                        public void run() {
                            spinnerMonth.setSelection(monthPosition);
                        }
                    });

                    spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // New lists on every selection, so switching months replaces the
                            // previous slice instead of adding to it.
                            monthNameList2 = new ArrayList<>();
                            feesList2 = new ArrayList<>();
                            totalfeesList2 = new ArrayList<>();
                            monthIdList = new ArrayList<>();
                            feesAmount = 0;
                            // Collect every due month up to and including the selected one
                            for (int m = 0; m < monthNameList.size(); m++) {
                                // Months before the selected one are copied and the loop stops
                                // after copying the selected one. With due months [Jan, Feb, Mar]
                                // and Feb chosen, the slice is Jan and Feb; ids come from
                                // monthName at the same index m.
                                if (!spinnerMonth.getSelectedItem().toString().equals(monthNameList.get(m))) {
                                    monthNameList2.add(monthNameList.get(m));
                                    feesList2.add(feesList.get(m));
                                    totalfeesList2.add(totalfeesList.get(m));
                                    monthIdList.add(monthName.get(m).getId());
                                } else if(spinnerMonth.getSelectedItem().toString().equalsIgnoreCase(monthNameList.get(m))){
                                    monthNameList2.add(monthNameList.get(m));
                                    feesList2.add(feesList.get(m));
                                    totalfeesList2.add(totalfeesList.get(m));
                                    monthIdList.add(monthName.get(m).getId());
                                    break;
                                }
                            }

                            // Totals 500 and 700 give feesAmount 1200; with due 300, the total
                            // shown is 1500.
                            for (int n = 0; n < totalfeesList2.size(); n++) {
                                feesAmount = totalfeesList2.get(n) + feesAmount;
                            }

                            tvfeesAmount.setText(String.valueOf(feesAmount));
                            tvDueAmount.setText(String.valueOf(due));
                            // This text is parsed again by RazorPayment and startPayment as the
                            // amount to charge.
                            tvTotalAmount.setText(String.valueOf(due + feesAmount));
                            if (monthNameList2.size() != 0) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(FeesActivity.this);
                                recyclerviewDuefees.setLayoutManager(layoutManager);
                                recyclerviewDuefees.setItemAnimator(new DefaultItemAnimator());
                                // The child adapter gets the sliced month names and fee groups
                                // plus the full fee-type list.
                                DueFeesParentAdapter monthAdapter = new DueFeesParentAdapter(FeesActivity.this, monthNameList2, feesList2, feesTypeList);
                                recyclerviewDuefees.setAdapter(monthAdapter);
                                tvNodata.setVisibility(View.GONE);
                                recyclerviewDuefees.setVisibility(View.VISIBLE);
                            } else {
                                tvNodata.setVisibility(View.VISIBLE);
                                recyclerviewDuefees.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    // An empty month list hides the spinner as well, so no month can be chosen.
                    tvNodata.setText("No Dues");
                    tvNodata.setVisibility(View.VISIBLE);
                    recyclerviewDuefees.setVisibility(View.GONE);
                    spinnerMonth.setVisibility(View.GONE);

                }
            } else {
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewDuefees.setVisibility(View.GONE);
                Toast.makeText(FeesActivity.this, monthModel.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (serviceType.equals("studentPaidFees")) {
            StudentFeesModule model = (StudentFeesModule) data;
            if (model.getResponse().equalsIgnoreCase("1")) {
                // A fresh filtered list per reply, so a reload after payment does not keep old
                // receipts.
                receiptFilteredList = new ArrayList<>();
                studentFessList = model.getData().getFee_data();
                if (studentFessList.size() != 0) {
                    for (int i = 0; i < studentFessList.size(); i++) {
                        // Records with a null or empty cancel_amount are left out; parseInt throws
                        // on a non-numeric value, and this branch has no try.
                        if (studentFessList.get(i).getCancel_amount() != null && !studentFessList.get(i).getCancel_amount().isEmpty()) {
                            int cancelAmount = Integer.parseInt(studentFessList.get(i).getCancel_amount());
                            if (cancelAmount<=0) {
                                receiptFilteredList.add(studentFessList.get(i));
                            }
                        }
                    }
                }
                if (receiptFilteredList.size() != 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    recyclerviewFees.setLayoutManager(layoutManager);
                    recyclerviewFees.setItemAnimator(new DefaultItemAnimator());
                    FeesAdapter adapter = new FeesAdapter(this, receiptFilteredList, this);
                    recyclerviewFees.setAdapter(adapter);
                    txtNoDataFees.setVisibility(View.GONE);
                    recyclerviewFees.setVisibility(View.VISIBLE);
                } else {
                    txtNoDataFees.setVisibility(View.VISIBLE);
                    txtNoDataFees.setText("No Receipt Found");
                    recyclerviewFees.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(FeesActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the Razorpay order on a background thread because the client call goes over the
     * network; onPostExecute then opens Checkout on the UI thread.
     */
    public class RazorPayment extends AsyncTask<Void, Void, Order> {
        String receiptID = "";
        int total;

        public RazorPayment() {
            // Runs on the UI thread when the pay listener creates the task; the rupee total is
            // multiplied by 100 into paise, so 1500 becomes 150000. Non-numeric text throws here.
            total = Integer.parseInt(tvTotalAmount.getText().toString().trim());
            total = total * 100;
        }

        @Override
        protected Order doInBackground(Void... params) {
            try {
                receiptID = createTransactionID();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // order stays null when order creation throws; startPayment then fails on order.get
            // and shows " Transaction failed" from its outer catch.
            Order order = null;
            try {
                RazorpayClient razorpayClient = new RazorpayClient(apiKey, secretKey);
                JSONObject orderRequest = new JSONObject();
                orderRequest.put("amount", String.valueOf(total));
                orderRequest.put("currency", "INR");
                orderRequest.put("receipt", receiptID);
                // Asks for the payment to be captured automatically once authorised.
                orderRequest.put("payment_capture", true);
                order = razorpayClient.Orders.create(orderRequest);
            } catch (RazorpayException | JSONException e) {
                e.printStackTrace();
            }
            return order;
        }

        @Override
        public void onPostExecute(Order order) {
            startPayment(order);
        }
    }

    public void startPayment(Order order) {
        try {
            String orderID = order.get("id").toString();
            final Checkout checkout = new Checkout();
            checkout.setKeyID(apiKey);
            // Recomputed from the same TextView, using the same ×100 rule as the order, so the two
            // amounts match while the text is unchanged.
            int amountSum = Integer.parseInt(tvTotalAmount.getText().toString().trim());
            amountSum = amountSum*100;
            try {
                JSONObject options = new JSONObject();
                options.put("name", prefs.getSchoolName());
                options.put("description", "Payment Detail");
                // The school logo is used only when it contains "https"; otherwise the fixed
                // default image is sent.
                if(prefs.getSchoolLogo()!= null && prefs.getSchoolLogo().contains("https"))
                    options.put("image", prefs.getSchoolLogo());
                else
                    options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
                options.put("currency", "INR");
                options.put("amount", String.valueOf(amountSum));
                options.put("order_id", orderID);
                // Contact details come from stored preferences and prefill the Checkout form.
                JSONObject preFill = new JSONObject();
                preFill.put("email", prefs.getGmail());
                preFill.put("contact", prefs.getPhone());
                options.put("prefill", preFill);
                // The result of the Checkout screen returns to onPaymentSuccess or onPaymentError
                // on this activity.
                checkout.open(this, options);
            } catch (Exception e) {
                // The inner catch covers building the options and opening Checkout; the outer one
                // covers a null or malformed order.
                Toast.makeText(FeesActivity.this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(FeesActivity.this, " Transaction failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        String razorpay_payment_id = paymentData.getPaymentId();
        String razorpay_order_id = paymentData.getOrderId();
        String razorpay_signature = paymentData.getSignature();
        // Checkout's signature is checked against an HMAC of "orderId|paymentId" keyed with
        // secretKey, e.g. order o1 and payment p1 give the payload "o1|p1".
        String payloadToCheckSignature = razorpay_order_id + '|' + razorpay_payment_id;

        try {
            String hmacGenerated = Signature.calculateRFC2104HMAC(payloadToCheckSignature, secretKey);
            if (hmacGenerated.equals(razorpay_signature)) {
                Toast.makeText(FeesActivity.this, "payment is successful", Toast.LENGTH_SHORT).show();
                // Only a matching signature reports the payment to the server, using the
                // callback's paymentId as the transaction id.
                paymentResponseAPI(paymentId);
            } else {
                Toast.makeText(FeesActivity.this, " Transaction failed", Toast.LENGTH_SHORT).show();
            }
        } catch (SignatureException e) {
            e.printStackTrace();
            Toast.makeText(FeesActivity.this, " Transaction failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        // Every error code gets the same toast; the fee lists and selection stay unchanged.
        Toast.makeText(FeesActivity.this, " Transaction failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // When this activity is the only one in its task, MainActivity is started in a new,
            // cleared task so Up does not leave the user with no screen.
            if (isTaskRoot()) {
                Intent intent = new Intent(FeesActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same rule as the Up button: after the default back handling, MainActivity is started in
        // a fresh task if this was the task root.
        if (isTaskRoot()) {
            Intent intent = new Intent(FeesActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
