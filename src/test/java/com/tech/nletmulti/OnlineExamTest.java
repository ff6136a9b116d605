package com.tech.nletmulti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.nletmulti.activity.OnlineExamListActivity;
import com.tech.nletmulti.activity.OnlineExamQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.github.kexanie.library.MathView;

public class OnlineExamTest extends ServerTest {
    /**
     * The question screen built by openTheExam; question() reads its rows, and the submit test
     * waits for it to finish.
     */
    private OnlineExamQuestionActivity exam;

    @Before
    public void openTheExam() {
        signIn(STUDENT, STUDENT_PASSWORD);
        OnlineExamListActivity list = Robolectric.buildActivity(OnlineExamListActivity.class).setup().get();
        RecyclerView exams = list.findViewById(R.id.recyclerviewCommon);
        // The adapter is set only once the server's reply has landed on the main looper, which
        // waitFor keeps running.
        waitFor(() -> exams.getAdapter() != null);
        // Robolectric lays nothing out by itself, and without measure and layout
        // findViewHolderForAdapterPosition returns null for every row.
        exams.measure(0, 0);
        exams.layout(0, 0, 480, 1600);
        assertEquals("Mathematics Weekly Test\n18/12/2026  30 min", DashboardTest.text(exams.findViewHolderForAdapterPosition(0).itemView, R.id.txtRow));
        exams.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Reusing the started intent passes whatever extras the list put on it to the question
        // screen.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(OnlineExamQuestionActivity.class.getName(), intent.getComponent().getClassName());

        exam = Robolectric.buildActivity(OnlineExamQuestionActivity.class, intent).setup().get();
        RecyclerView questions = exam.findViewById(R.id.recyclerviewCommon);
        waitFor(() -> questions.getAdapter() != null);
        questions.measure(0, 0);
        // The 8000-pixel frame is tall enough for every row up to position 2 to be bound, so
        // question() can find each of them.
        questions.layout(0, 0, 480, 8000);
    }

    /**
     * Returns the bound row at position, or throws NullPointerException when that row was not laid
     * out.
     */
    private View question(int position) {
        return ((RecyclerView) exam.findViewById(R.id.recyclerviewCommon)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void answersAreSubmittedOnePerQuestion() {
        // Question 0 is tapped twice, first on option B's row and then on option A's radio, so
        // only the last choice, opt_a, should be sent; question 1 is left unanswered.
        question(0).findViewById(R.id.linearOptB).performClick();
        question(0).findViewById(R.id.radioOpt_a).performClick();
        question(2).findViewById(R.id.radioOpt_c).performClick();
        exam.findViewById(R.id.btnSubmit).performClick();
        waitFor(exam::isFinishing);

        // The expected text is the message SchoolServer.saveExamQuestion builds for two answers.
        assertEquals("Exam submitted, 2 answers saved", ShadowToast.getTextOfLatestToast());
        String saved = server.getData().getAsJsonArray("exam_answers").toString();
        assertTrue(saved.contains("\"question_id\":\"71\",\"select_option\":\"opt_a\""));
        assertTrue(saved.contains("\"question_id\":\"73\",\"select_option\":\"opt_c\""));
        // A count of 2 shows that neither the replaced choice nor the unanswered question was
        // sent. This relies on exam_answers starting empty, since each test's fresh server reads
        // it anew from the data file.
        assertEquals(2, server.getData().getAsJsonArray("exam_answers").size());
    }

    @Test
    public void mathGoesToAMathViewTextToATextViewAndEmptyOptionsAreHidden() {
        assertEquals("Q1. What is 3/4 of 20?", DashboardTest.text(question(0), R.id.txtQuestion).trim());
        assertEquals(View.GONE, question(0).findViewById(R.id.linearOptD).getVisibility());
        assertEquals(View.GONE, question(0).findViewById(R.id.linearOptE).getVisibility());

        MathView mathQuestion = question(1).findViewById(R.id.mathQuestion);
        assertEquals(View.VISIBLE, mathQuestion.getVisibility());
        assertEquals(View.GONE, question(1).findViewById(R.id.txtQuestion).getVisibility());
        // The stub MathView wraps its text in an HTML page through loadDataWithBaseURL, which the
        // shadow records, so the question's markup is checked in that page.
        assertTrue(shadowOf(mathQuestion).getLastLoadDataWithBaseURL().data.contains("Q2. <span class=\"math-tex\">"));
        assertEquals(View.VISIBLE, question(1).findViewById(R.id.mathOptB).getVisibility());
        assertEquals(View.GONE, question(1).findViewById(R.id.txtOptB).getVisibility());
        assertEquals("7", DashboardTest.text(question(1), R.id.txtOptA));
    }

    @Test
    public void aTapKeepsOneOptionChecked() {
        question(2).findViewById(R.id.radioOpt_a).performClick();
        // Tapping option E's row, not its radio, must still uncheck option A, which was checked
        // earlier.
        question(2).findViewById(R.id.linearOptE).performClick();
        assertFalse(((RadioButton) question(2).findViewById(R.id.radioOpt_a)).isChecked());
        assertTrue(((RadioButton) question(2).findViewById(R.id.radioOpt_e)).isChecked());
    }
}
