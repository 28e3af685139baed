/*
 * Shows one fill-in-the-blank question taken from the static quizzModel. The question HTML is
 * rendered in a WebView, teacher attachments are listed when the model flags them, and the blank
 * count and model go to FillUpAdapter to build the answer rows. onCreateView finds the views
 * first, then fills them and sets the adapter, because the later steps use the views found in
 * initViews. quizzModel must hold the question before the view is created.
 */
package com.dravolin.ibuzz.quizz.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.quizz.adapter.FillUpAdapter;
import com.dravolin.ibuzz.quizz.model.QuizzDataModel;
import com.dravolin.ibuzz.studentAssignment.adapter.TeacherAttachmentAdapter;

public class FillInTheBlankFragment extends NavigationFragment {
    private WebView tvQuestion;
    private TextView tvAttach;
    private View view;
    /**
     * Static, so whatever code assigns it before onCreateView decides which question each new
     * instance shows. It starts as a new QuizzDataModel.
     */
    public static QuizzDataModel quizzModel = new QuizzDataModel();
    private RecyclerView rvQData, rvdata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fillups, container, false);
        initViews();
        initVariables();
        setListeners();
        setAdapter();
        return view;
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }

    private void initViews() {
        tvQuestion = view.findViewById(R.id.tvQuestion);
        rvdata = view.findViewById(R.id.rvdata);
        rvQData = view.findViewById(R.id.rvQData);
        tvAttach = view.findViewById(R.id.tvAttach);
    }


    private void initVariables() {
        LocalPreferenceManager manager = LocalPreferenceManager.getInstance();
        // Writes the model's question counter to local preferences each time the view is built.
        manager.setPreference("question_counter", quizzModel.getQuestion_counter());
        tvQuestion.setWebViewClient(new WebViewClient());
        tvQuestion.getSettings().setJavaScriptEnabled(true);
        tvQuestion.getSettings().setBuiltInZoomControls(true);
        // Loads the question as text/html in UTF-8 with no base or history URL. JavaScript,
        // enabled above, lets scripts in the question markup run.
        tvQuestion.loadDataWithBaseURL(null, quizzModel.getQuestion(), "text/html", "UTF-8", null);
        Log.d("questionType", "quiz_question_" + quizzModel.getType() + "_" + quizzModel.getQuiz_question_id());
        // The attachment list appears only when the status string equals "1", ignoring case.
        if (quizzModel.getAttachmentStatus().equalsIgnoreCase("1")) {
            tvAttach.setVisibility(View.VISIBLE);
            setAttachmentAdapter();
        }

        // Builds a request key from the lowercased type and id, e.g. type "FIB" and id 12 give
        // "quiz_question_fib_12". The log line above uses the type without lowercasing.
        quizzModel.setQuestionRequest("quiz_question_" + quizzModel.getType().toLowerCase() + "_" + quizzModel.getQuiz_question_id());
    }

    private void setListeners() {

    }

    private void setAdapter() {
        rvdata.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the blank count and the same shared model, so answer rows work on that
        // object.
        rvdata.setAdapter(new FillUpAdapter(getActivity(), quizzModel.getFib_count(), quizzModel));

    }

    private void setAttachmentAdapter() {
        rvQData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvQData.setAdapter(new TeacherAttachmentAdapter(getActivity(), quizzModel.getAttachments()));

    }
}
