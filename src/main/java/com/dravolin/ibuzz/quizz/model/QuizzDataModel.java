/*
 * Carries one question from the questions response together with the answer built for it on the
 * device. QuizzActivity reads selectedValue, questionRequest and the files to save an answer, and
 * writes them back when it restores one. Gson skips the transient fields, so the files and the
 * image list never enter JSON made from this model.
 */
package com.dravolin.ibuzz.quizz.model;

import com.dravolin.ibuzz.apis.interfaces.schoolwork.webServices.AttachmentUrl;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * A quiz question (question is HTML) and, on the device, the answer being given: selectedValue,
 * questionRequest, the uploaded files and their JSON list.
 */
public class QuizzDataModel {

    private String question_counter;
    private String question;
    private String type;
    private String quiz_question_id;
    private String attachmentStatus;
    private ArrayList<AttachmentUrl> attachments = new ArrayList<>();
    /**
     * A primitive, so it is 0 when the response leaves it out.
     */
    private int fib_count;
    private String questionRequest;
    /**
     * Starts empty, so an unanswered question saves as "" rather than null.
     */
    private String selectedValue = "";
    private transient ArrayList<PostAttachmentNew> postAttachmentNews;
    private transient JSONArray jaImages;

    public String getQuestion_counter() {
        return question_counter;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public String getQuiz_question_id() {
        return quiz_question_id;
    }

    public String getAttachmentStatus() {
        return attachmentStatus;
    }

    public ArrayList<AttachmentUrl> getAttachments() {
        return attachments;
    }

    public int getFib_count() {
        return fib_count;
    }

    /** The answer key the question page set (quiz_question_<type lowercased>_<id>); null before the page was shown. */
    public String getQuestionRequest() {
        return questionRequest;
    }

    public void setQuestionRequest(String questionRequest) {
        this.questionRequest = questionRequest;
    }

    public String getSelectedValue() {
        // Maps a null passed to the setter back to "", so callers can trim or compare without a
        // null check.
        return selectedValue == null ? "" : selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public ArrayList<PostAttachmentNew> getPostAttachmentNews() {
        return postAttachmentNews;
    }

    public void setPostAttachmentNews(ArrayList<PostAttachmentNew> postAttachmentNews) {
        this.postAttachmentNews = postAttachmentNews;
    }

    public JSONArray getJaImages() {
        return jaImages;
    }

    public void setJaImages(JSONArray jaImages) {
        this.jaImages = jaImages;
    }
}
