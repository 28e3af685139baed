package com.dravolin.ibuzz.quizz.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.databinding.EditRowBinding;
import com.dravolin.ibuzz.quizz.model.QuizzDataModel;

/**
 * One text field per blank of a fill-in-the-blank question. The answers are kept in the shared
 * model's selectedValue, joined with commas in blank order, and are read back from it when the
 * page is drawn again.
 */
public class FillUpAdapter extends RecyclerView.Adapter<FillUpAdapter.ViewHolder> {

    private Context context;
    private QuizzDataModel quizzModel;
    private String[] answers;

    public FillUpAdapter(Context context, int fibCount, QuizzDataModel quizzModel) {
        this.context = context;
        this.quizzModel = quizzModel;
        answers = new String[Math.max(fibCount, 0)];
        String[] saved = quizzModel.getSelectedValue().isEmpty() ? new String[0] : quizzModel.getSelectedValue().split(",", -1);
        for (int i = 0; i < answers.length; i++) {
            answers[i] = i < saved.length ? saved[i] : "";
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        EditRowBinding binding;
        /** The blank this row edits; -1 while the row is being rebound. */
        int blank = -1;

        ViewHolder(EditRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.input.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (blank < 0) {
                return;
            }
            // A comma would split one answer into two, so it is left out of the stored value.
            answers[blank] = s.toString().replace(",", "");
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < answers.length; i++) {
                if (i > 0) joined.append(",");
                joined.append(answers[i]);
            }
            quizzModel.setSelectedValue(joined.toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(EditRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.blank = -1;
        holder.binding.input.setHint("Blank " + (position + 1));
        holder.binding.input.setText(answers[position]);
        holder.blank = position;
    }

    @Override
    public int getItemCount() {
        return answers.length;
    }
}
