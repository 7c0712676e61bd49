/*
 * Handles each answer's response for GuideAskFragment and reads only the first returned problem: a
 * fuhao of 0 ends the questions and shows the result, and any other value becomes the next
 * question.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.DiseaseProblem;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class ProblemCallback extends ProgressApiCallback<DiseaseProblem> {
    final GuideAskFragment fragment;

    ProblemCallback(GuideAskFragment fragment, Context context,
            String loadingMessage, ResultParser parser) {
        super(context, loadingMessage, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<DiseaseProblem> diseaseProblems) {
        // An empty list throws IndexOutOfBoundsException here, and a null fuhao throws on
        // intValue.
        if (diseaseProblems.get(0).getFuhao().intValue() == 0) {
            fragment.showResult(diseaseProblems.get(0));
        } else {
            fragment.askText.setText(diseaseProblems.get(0).getName());
            // Replacing the tag makes the next answer refer to this new question.
            fragment.askText.setTag(diseaseProblems.get(0).getId());
        }
    }
}
