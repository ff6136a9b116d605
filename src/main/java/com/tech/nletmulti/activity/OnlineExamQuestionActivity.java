/*
 * Runs one online exam. onCreate requests the questions, getResponse shows them through
 * OnlineExamQuestionAdapter, and the adapter reports each option change back to
 * getQuestionRadioPosition, which keeps one chosen option per question position. submit turns
 * those choices into a JSON array and saves them, and a successful save reply closes the screen.
 */
package com.tech.nletmulti.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tech.nletmulti.R;
import com.tech.nletmulti.adapter.OnlineExamQuestionAdapter;
import com.tech.nletmulti.interfaces.ApiResponse;
import com.tech.nletmulti.interfaces.QuestionRadioButtonInterface;
import com.tech.nletmulti.model.BaseModel;
import com.tech.nletmulti.model.OnlineExamQuestionModel;
import com.tech.nletmulti.util.CommonAsyncTask;
import com.tech.nletmulti.util.SharePreferenceClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An online exam: its questions, one chosen option kept per question, and the answers submitted.
 */
public class OnlineExamQuestionActivity extends AppCompatActivity implements ApiResponse, QuestionRadioButtonInterface {

    private RecyclerView recyclerviewCommon;
    private SharePreferenceClass prefs;
    private String examId;
    /**
     * Starts empty and is replaced by the reply's list; submit maps answer positions to question
     * ids through it, so its order must match the adapter's.
     */
    private ArrayList<OnlineExamQuestionModel.ExamData> questionList = new ArrayList<>();
    /**
     * Question position to chosen option; a later choice for the same position replaces the
     * earlier one.
     */
    private final Map<Integer, String> answers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam);
        recyclerviewCommon = findViewById(R.id.recyclerviewCommon);
        prefs = new SharePreferenceClass(this);
        examId = getIntent().getStringExtra("examId");
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
        new CommonAsyncTask(this).getExamQuestion(examId, prefs.getStudentSessionId(), "questions");
    }

    @Override
    public void getQuestionRadioPosition(CompoundButton buttonView, int position, String opt) {
        // A checked button records its option for that question and overwrites any option chosen
        // before.
        if (buttonView.isChecked()) {
            answers.put(position, opt);
        } else {
            // The two-argument remove deletes the entry only while it still holds this option.
            // When the user switches from "A" to "B", "B" may already be stored when "A" reports
            // unchecked, and this keeps "B".
            answers.remove(position, opt);
        }
    }

    /**
     * Only answered questions are sent; when nothing is chosen, an empty array is saved.
     */
    private void submit() {
        JsonArray jsonArray = new JsonArray();
        for (Map.Entry<Integer, String> answer : answers.entrySet()) {
            JsonObject object = new JsonObject();
            object.addProperty("exam_id", examId);
            object.addProperty("student_session_id", prefs.getStudentSessionId());
            // The map key is the question's list position, so questionList must still be the list
            // that the adapter showed.
            object.addProperty("question_id", questionList.get(answer.getKey()).getId());
            object.addProperty("select_option", answer.getValue());
            jsonArray.add(object);
        }
        // The reply is tagged "save", which getResponse treats as the submit result.
        new CommonAsyncTask(this).saveExamQuestion(jsonArray, "save");
    }

    @Override
    public void getResponse(Object object, Object serviceType) {
        BaseModel model = (BaseModel) object;
        // Any reply without code "1" only shows its message, whether it answers the question fetch
        // or the save.
        if (!model.getResponse().equalsIgnoreCase("1")) {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (serviceType.equals("questions")) {
            OnlineExamQuestionModel questionModel = (OnlineExamQuestionModel) object;
            // A missing data list leaves the current, initially empty, list in place, and the
            // adapter is still attached.
            if (questionModel.getData() != null) questionList = questionModel.getData();
            recyclerviewCommon.setLayoutManager(new LinearLayoutManager(this));
            recyclerviewCommon.setAdapter(new OnlineExamQuestionAdapter(this, questionList, this));
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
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
