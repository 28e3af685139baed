/*
 * Binds each submitted question to a row by position: the question, the given answer and the
 * correct answer are rendered into WebViews as HTML, while the number and the marks are plain
 * text. Every visibility is set on each bind, because rows are reused and would otherwise keep the
 * state of the question they showed before.
 */
package com.dravolin.ibuzz.quizz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.databinding.RowViewSubmissionBinding;
import com.dravolin.ibuzz.quizz.model.ViewSubmissionModel;

import java.util.ArrayList;

/**
 * The questions of a submitted quiz: number, question, the given answer and the correct answer
 * (all HTML), with the marks. The correct-answer block is hidden when there is none.
 */
public class ViewSubmissionAdapter extends RecyclerView.Adapter<ViewSubmissionAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list itself is held, so changes to it show only after the adapter is notified.
     */
    private ArrayList<ViewSubmissionModel> questions;

    public ViewSubmissionAdapter(Context context, ArrayList<ViewSubmissionModel> questions) {
        this.context = context;
        this.questions = questions;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RowViewSubmissionBinding binding;

        ViewHolder(RowViewSubmissionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RowViewSubmissionBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewSubmissionModel question = questions.get(position);
        RowViewSubmissionBinding b = holder.binding;

        // Numbers come from the position, not the model, so position 0 shows "Q1".
        b.tvNumber.setText("Q" + (position + 1));
        loadHtml(b.tvQuestion, question.question);
        loadHtml(b.tvYourAnswer, question.answer);
        // Set again on each bind, since the row may come from a question that hid it.
        b.llYourAnswer.setVisibility(View.VISIBLE);
        // A null or empty correct answer hides the block, its label and its view together; any
        // other text shows all three and loads it as HTML.
        if (question.correct_answer == null || question.correct_answer.isEmpty()) {
            b.llCorrectAnswer.setVisibility(View.GONE);
            b.tvCorrect.setVisibility(View.GONE);
            b.tvCorrectAnswer.setVisibility(View.GONE);
        } else {
            b.llCorrectAnswer.setVisibility(View.VISIBLE);
            b.tvCorrect.setVisibility(View.VISIBLE);
            b.tvCorrectAnswer.setVisibility(View.VISIBLE);
            b.tvCorrect.setText("Correct Answer");
            loadHtml(b.tvCorrectAnswer, question.correct_answer);
        }
        // A null mark leaves the label bare, giving "Max Marks: " rather than "Max Marks: null".
        b.tvMaxMarks.setText("Max Marks: " + (question.max_marks == null ? "" : question.max_marks));
        b.tvMyMarks.setText("My Marks: " + (question.marks == null ? "" : question.marks));

        // The model carries no attachments, so the attachment parts of the row stay hidden.
        b.tvAttach.setVisibility(View.GONE);
        b.tvAttachment.setVisibility(View.GONE);
        b.rvQData.setVisibility(View.GONE);
        b.rvCorrect.setVisibility(View.GONE);
        b.ivCross.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // With no list the adapter reports zero rows instead of failing.
        return questions == null ? 0 : questions.size();
    }

    private static void loadHtml(WebView view, String html) {
        // With no base URL the HTML loads on its own; a null string loads an empty page.
        view.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
