/*
 * Handles the first-question response for GuideAskFragment: the first returned problem's name
 * becomes the question text, and its id is stored as askText's tag for the answer request.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.DiseaseProblem;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class ProblemNameCallback extends ProgressApiCallback<DiseaseProblem> {
    final GuideAskFragment fragment;

    ProblemNameCallback(GuideAskFragment fragment, Context context,
            String loadingMessage, ResultParser parser) {
        super(context, loadingMessage, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<DiseaseProblem> diseaseProblems) {
        // An empty list throws IndexOutOfBoundsException at get(0).
        fragment.askText.setText(diseaseProblems.get(0).getName());
        fragment.askText.setTag(diseaseProblems.get(0).getId());
    }
}
