package com.dravolin.ibuzz.quizz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.databinding.RowQuizzListBinding;
import com.dravolin.ibuzz.quizz.model.QuizzChapterListModel;
import com.dravolin.ibuzz.quizz.ui.InstructionActivity;
import com.dravolin.ibuzz.quizz.ui.ViewSubmissionActivity;

import java.util.ArrayList;

/**
 * The quizzes of a group. Each row shows the quiz facts and the actions that fit its state: take
 * the test (can_submit "1"; a quiz neither open nor submitted shows its due date as over), resume or finish a test whose answers are saved on the device (pref
 * "quizid" names it), or view the submission and, where allowed, repeat it. Finish hands over to
 * the context, which must implement {@link refreshList}.
 */
public class QuizzListAdapter extends RecyclerView.Adapter<QuizzListAdapter.ViewHolder> {

    /** Sends the answers saved on the device. */
    public interface refreshList {
        void submit();
    }

    private Context context;
    private ArrayList<QuizzChapterListModel> quizzes;

    /** userId is taken for the caller's signature; the rows do not depend on it. */
    public QuizzListAdapter(Context context, ArrayList<QuizzChapterListModel> quizzes, String userId) {
        this.context = context;
        this.quizzes = quizzes;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RowQuizzListBinding binding;

        ViewHolder(RowQuizzListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RowQuizzListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final QuizzChapterListModel quizz = quizzes.get(position);
        RowQuizzListBinding b = holder.binding;

        b.tvTitle.setText(quizz.quiz_name);
        b.tvNoQues.setText("No of Questions: " + valueOrEmpty(quizz.total_question));
        String limit = quizz.time_limit == null || quizz.time_limit.isEmpty() ? "0" : quizz.time_limit;
        b.tvClock.setText(limit.equals("0") ? "No time limit" : limit + " min");
        showLabel(b.tvMaxMarks, "Max Marks: ", quizz.max_marks);

        boolean submitted = "1".equals(quizz.is_submitted);
        boolean canSubmit = "1".equals(quizz.can_submit);
        // A quiz that can no longer be taken and was never submitted is past its due date.
        showLabel(b.tvDue, !submitted && !canSubmit ? "Due date over: " : "Due: ", quizz.due_date);
        LocalPreferenceManager pref = LocalPreferenceManager.getInstance();
        boolean inProgress = quizz.quiz_id != null
                && quizz.quiz_id.equals(pref.getStringPreference("quizid"))
                && !pref.getStringPreference("quizzlist").isEmpty();

        if (submitted) {
            showLabel(b.tvMyMarks, "My Marks: ", quizz.my_marks);
        } else {
            b.tvMyMarks.setVisibility(View.GONE);
        }
        b.tvTakeTest.setVisibility(canSubmit && !submitted && !inProgress ? View.VISIBLE : View.GONE);
        b.tvResume.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        b.tvFinish.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        b.tvViewSubm.setVisibility(submitted ? View.VISIBLE : View.GONE);
        b.tvRepeatTest.setVisibility(submitted && canSubmit && !inProgress ? View.VISIBLE : View.GONE);
        b.tvFinish.setText("Finish");

        View.OnClickListener openTest = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstructionActivity.class);
                intent.putExtra("quizzname", quizz.quiz_name);
                intent.putExtra("quizzid", quizz.quiz_id);
                intent.putExtra("courseid", quizz.course_id);
                // InstructionActivity parses the limit and reads the instruction unguarded.
                intent.putExtra("timeLimit", quizz.time_limit == null || quizz.time_limit.isEmpty() ? "0" : quizz.time_limit);
                intent.putExtra("instruction", valueOrEmpty(quizz.instruction));
                intent.putExtra("totalQuestion", valueOrEmpty(quizz.total_question));
                intent.putExtra("totaltime", quizz.total_time);
                context.startActivity(intent);
            }
        };
        b.tvTakeTest.setOnClickListener(openTest);
        b.tvResume.setOnClickListener(openTest);
        b.tvRepeatTest.setOnClickListener(openTest);

        b.tvViewSubm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewSubmissionActivity.class);
                intent.putExtra("quizzid", quizz.quiz_id);
                intent.putExtra("courseid", quizz.course_id);
                intent.putExtra("quizzname", quizz.quiz_name);
                context.startActivity(intent);
            }
        });

        b.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((refreshList) context).submit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return quizzes == null ? 0 : quizzes.size();
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    private static void showLabel(android.widget.TextView view, String label, String value) {
        if (value == null || value.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(label + value);
        }
    }
}
