/*
 * Shows a list of exam questions in a RecyclerView, each with up to five answer options, and
 * reports the options the user picks. onBindViewHolder fills one row: it renders the question and
 * each option in a MathView when the text contains "math-tex", "base64" or "latex", and otherwise
 * as HTML in a TextView. Tapping an option's row or its radio button goes through setRadioOpt,
 * which checks that radio and unchecks the rest. Every change in a radio's checked state is passed
 * to the QuestionRadioButtonInterface with the row position and an option key from "opt_a" to
 * "opt_e".
 */
package com.tech.nletmulti.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.nletmulti.R;
import com.tech.nletmulti.interfaces.QuestionRadioButtonInterface;
import com.tech.nletmulti.model.OnlineExamQuestionModel;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

public class OnlineExamQuestionAdapter extends RecyclerView.Adapter<OnlineExamQuestionAdapter.MyViewHolder> {
    /**
     * Used only to read the text-size dimension and the display density when sizing the question's
     * MathView font.
     */
    private final Context mContext;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it on every call.
     */
    private final ArrayList<OnlineExamQuestionModel.ExamData> questionList;
    /**
     * Receives every checked-state change of every radio in every row.
     */
    private final QuestionRadioButtonInterface questionRadioButtonInterface;

    public OnlineExamQuestionAdapter(Context mContext, ArrayList<OnlineExamQuestionModel.ExamData> questionList, QuestionRadioButtonInterface questionRadioButtonInterface) {
        this.mContext = mContext;
        this.questionList = questionList;
        this.questionRadioButtonInterface = questionRadioButtonInterface;
    }

    /**
     * Holds the row's views: for the question and for each of the five options, a TextView and a
     * MathView. Each option also has a radio button and the LinearLayout row that contains it.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion, txtMinimumMarks;
        RadioButton radioOptA, radioOptB, radioOptC, radioOptD, radioOptE;
        TextView txtOptA, txtOptB, txtOptC, txtOptD, txtOptE;
        MathView mathQuestion, mathOptA, mathOptB, mathOptC, mathOptD, mathOptE;
        LinearLayout linearOptA, linearOptB, linearOptC, linearOptD, linearOptE;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtQuestion = itemView.findViewById(R.id.txtQuestion);
            txtMinimumMarks = itemView.findViewById(R.id.txtMinimumMarks);
            radioOptA = itemView.findViewById(R.id.radioOpt_a);
            radioOptB = itemView.findViewById(R.id.radioOpt_b);
            radioOptC = itemView.findViewById(R.id.radioOpt_c);
            radioOptD = itemView.findViewById(R.id.radioOpt_d);
            radioOptE = itemView.findViewById(R.id.radioOpt_e);
            txtOptA = itemView.findViewById(R.id.txtOptA);
            txtOptB = itemView.findViewById(R.id.txtOptB);
            txtOptC = itemView.findViewById(R.id.txtOptC);
            txtOptD = itemView.findViewById(R.id.txtOptD);
            txtOptE = itemView.findViewById(R.id.txtOptE);
            mathQuestion = itemView.findViewById(R.id.mathQuestion);
            mathOptA = itemView.findViewById(R.id.mathOptA);
            mathOptB = itemView.findViewById(R.id.mathOptB);
            mathOptC = itemView.findViewById(R.id.mathOptC);
            mathOptD = itemView.findViewById(R.id.mathOptD);
            mathOptE = itemView.findViewById(R.id.mathOptE);
            linearOptA = itemView.findViewById(R.id.linearOptA);
            linearOptB = itemView.findViewById(R.id.linearOptB);
            linearOptC = itemView.findViewById(R.id.linearOptC);
            linearOptD = itemView.findViewById(R.id.linearOptD);
            linearOptE = itemView.findViewById(R.id.linearOptE);
        }

        /**
         * Sets all five checked states in one call; callers pass a single true, so choosing one
         * option clears the other four. Each setChecked that really changes a state fires the
         * listener attached at the end of onBindViewHolder, so switching from B to D reports both
         * the uncheck of B and the check of D.
         */
        public void setRadioOpt(boolean optA, boolean optB, boolean optC, boolean optD, boolean optE) {
            radioOptA.setChecked(optA);
            radioOptB.setChecked(optB);
            radioOptC.setChecked(optC);
            radioOptD.setChecked(optD);
            radioOptE.setChecked(optE);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_online_exam_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OnlineExamQuestionModel.ExamData dataModel = questionList.get(position);
        // Minimum Marks
        if (dataModel.getMin_marks() != null) holder.txtMinimumMarks.setText("M.M: " + dataModel.getMin_marks());
        // Only the question's MathView gets these settings; the option MathViews keep their
        // defaults.
        WebSettings webSettings = holder.mathQuestion.getSettings();
        // getDimension returns device pixels as a float; the WebView takes CSS pixels, so divide by
        // the density. The cast truncates it, so 15.75 becomes 15.
        int size = (int) (mContext.getResources().getDimension(R.dimen.txtSize) / mContext.getResources().getDisplayMetrics().density);
        webSettings.setDefaultFontSize(size);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Both the row and the radio get the same listener, so a tap on the option text and a tap
        // on the button select the same option. The lambdas capture this holder.
        holder.linearOptA.setOnClickListener(v -> holder.setRadioOpt(true, false, false, false, false));
        holder.linearOptB.setOnClickListener(v -> holder.setRadioOpt(false, true, false, false, false));
        holder.linearOptC.setOnClickListener(v -> holder.setRadioOpt(false, false, true, false, false));
        holder.linearOptD.setOnClickListener(v -> holder.setRadioOpt(false, false, false, true, false));
        holder.linearOptE.setOnClickListener(v -> holder.setRadioOpt(false, false, false, false, true));
        holder.radioOptA.setOnClickListener(v -> holder.setRadioOpt(true, false, false, false, false));
        holder.radioOptB.setOnClickListener(v -> holder.setRadioOpt(false, true, false, false, false));
        holder.radioOptC.setOnClickListener(v -> holder.setRadioOpt(false, false, true, false, false));
        holder.radioOptD.setOnClickListener(v -> holder.setRadioOpt(false, false, false, true, false));
        holder.radioOptE.setOnClickListener(v -> holder.setRadioOpt(false, false, false, false, true));
        // If getQuestion returns null, the first contains throws, the catch logs it, and no option
        // view is filled for this row. The checked-change listeners still get attached, because
        // they come after the try.
        try {
            // Any one marker sends the raw string, not parsed as HTML, to the MathView and hides
            // the TextView. For example, the third row (position 2) with a question containing
            // "latex" shows "Q3. " followed by the raw text.
            if (dataModel.getQuestion().contains("math-tex") ||
                    dataModel.getQuestion().contains("base64") || dataModel.getQuestion().contains("latex")) {
                holder.mathQuestion.setText("Q" + (position + 1) + ". " + dataModel.getQuestion());
                holder.mathQuestion.setVisibility(View.VISIBLE);
                holder.txtQuestion.setVisibility(View.GONE);
            } else {
                // Concatenating the Spanned from Html.fromHtml calls its toString, so the tags are
                // dropped and the TextView shows plain text after the "Q1. "-style prefix.
                holder.txtQuestion.setText("Q" + (position + 1) + ". " + Html.fromHtml(dataModel.getQuestion()));
            }
            // A null or empty option hides its whole row, radio included. A question whose opt_e
            // is empty therefore shows only four choices.
            if (dataModel.getOpt_a() != null && !dataModel.getOpt_a().isEmpty()) {
                if (dataModel.getOpt_a().contains("math-tex") || dataModel.getOpt_a().contains("base64")
                        || dataModel.getOpt_a().contains("latex")) {
                    holder.mathOptA.setText(dataModel.getOpt_a());
                    holder.mathOptA.setVisibility(View.VISIBLE);
                    holder.txtOptA.setVisibility(View.GONE);
                } else {
                    holder.txtOptA.setText(Html.fromHtml(dataModel.getOpt_a()));
                }
            } else holder.linearOptA.setVisibility(View.GONE);

            // Same rule as option A: a marker picks the MathView, other text goes through
            // Html.fromHtml, and null or empty hides linearOptB.
            if (dataModel.getOpt_b() != null && !dataModel.getOpt_b().isEmpty()) {
                if (dataModel.getOpt_b().contains("math-tex") || dataModel.getOpt_b().contains("base64")
                        || dataModel.getOpt_b().contains("latex")) {
                    holder.mathOptB.setText(dataModel.getOpt_b());
                    holder.mathOptB.setVisibility(View.VISIBLE);
                    holder.txtOptB.setVisibility(View.GONE);
                } else {
                    holder.txtOptB.setText(Html.fromHtml(dataModel.getOpt_b()));
                }
            } else holder.linearOptB.setVisibility(View.GONE);

            // Option C follows the same rule as A and B.
            if (dataModel.getOpt_c() != null && !dataModel.getOpt_c().isEmpty()) {
                if (dataModel.getOpt_c().contains("math-tex") || dataModel.getOpt_c().contains("base64")
                        || dataModel.getOpt_c().contains("latex")) {
                    holder.mathOptC.setText(dataModel.getOpt_c());
                    holder.mathOptC.setVisibility(View.VISIBLE);
                    holder.txtOptC.setVisibility(View.GONE);
                } else {
                    holder.txtOptC.setText(Html.fromHtml(dataModel.getOpt_c()));
                }
            } else holder.linearOptC.setVisibility(View.GONE);


            // Option D follows the same rule.
            if (dataModel.getOpt_d() != null && !dataModel.getOpt_d().isEmpty()) {
                if (dataModel.getOpt_d().contains("math-tex") || dataModel.getOpt_d().contains("base64")
                        || dataModel.getOpt_d().contains("latex")) {
                    holder.mathOptD.setText(dataModel.getOpt_d());
                    holder.mathOptD.setVisibility(View.VISIBLE);
                    holder.txtOptD.setVisibility(View.GONE);
                } else {
                    holder.txtOptD.setText(Html.fromHtml(dataModel.getOpt_d()));
                }
            } else holder.linearOptD.setVisibility(View.GONE);

            // Option E follows the same rule. It is the last view changed inside the try block.
            if (dataModel.getOpt_e() != null && !dataModel.getOpt_e().isEmpty()) {
                if (dataModel.getOpt_e().contains("math-tex") || dataModel.getOpt_e().contains("base64")
                        || dataModel.getOpt_e().contains("latex")) {
                    holder.mathOptE.setText(dataModel.getOpt_e());
                    holder.mathOptE.setVisibility(View.VISIBLE);
                    holder.txtOptE.setVisibility(View.GONE);
                } else {
                    holder.txtOptE.setText(Html.fromHtml(dataModel.getOpt_e()));
                }
            } else holder.linearOptE.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener ignores isChecked and passes buttonView, so the callback reads the state
        // from the button itself. The position captured here is the one this row was bound at.
        holder.radioOptA.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView, position, "opt_a"));

        holder.radioOptB.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView, position, "opt_b"));

        holder.radioOptC.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView, position, "opt_c"));

        holder.radioOptD.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView, position, "opt_d"));

        holder.radioOptE.setOnCheckedChangeListener((buttonView, isChecked) ->
                questionRadioButtonInterface.getQuestionRadioPosition(buttonView, position, "opt_e"));
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView reuses a holder only for rows of
        // the same type. A holder whose views were hidden for one question is therefore never
        // rebound to a different question, since bind never sets those views back to VISIBLE.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts the shared list on each call, so changes to it take effect after the adapter is
        // notified.
        return questionList.size();
    }
}
