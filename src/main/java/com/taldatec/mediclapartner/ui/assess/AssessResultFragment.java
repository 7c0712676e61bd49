/*
 * Shows an existing visit assessment for one registration and lets it be edited and resubmitted.
 * initContent sets up the views and the image grid, then loadComment requests the comment by
 * registration id. AssessResultLoadCallback stores that comment in the comment field and fills the
 * scores, the remark text and the images. The commit button edits that same stored comment through
 * buildComment and sends it with MedicalApi.editComment, so a commit depends on a finished load.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.UserComment;
import com.taldatec.mediclapartner.db.model.UserCommentDetails;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.request.UserCommentTypeProvider;
import com.taldatec.mediclapartner.ui.assess.adapter.ScoreAdapter;
import com.taldatec.mediclapartner.widget.imageupload.ResourceImageAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;
import com.taldatec.mobolibrary.ui.widget.layout.MeasuredLinearLayoutManager;
import com.ns.mutiphotochoser.utils.DisplayUtils;

import java.util.List;

/**
 * 描述：查看就诊评价结果
 */
public class AssessResultFragment extends BaseToolbarFragment implements View.OnClickListener {

	/**
	 * Read from the "argument" key in onCreate. loadComment needs its id, so the fragment is meant
	 * to be created through newInstance.
	 */
	AppointmentRegistration registration;

	private EditText commentText;
	private Button commitButton;
	private EasyRecyclerView recyclerView;
	private ScoreAdapter detailAdapter;
	private GridView gridView;
	/**
	 * Package-visible so AssessResultImageClickListener and AssessResultLoadCallback can read it
	 * and fill it.
	 */
	ResourceImageAdapter imageAdapter = null;

	/**
	 * Set by AssessResultLoadCallback from the first loaded item. buildComment reuses this object
	 * and overwrites its fields in place.
	 */
	UserComment comment;

	public static AssessResultFragment newInstance(AppointmentRegistration appointment) {
		Bundle args = new Bundle();
		args.putSerializable("argument", appointment);

		AssessResultFragment fragment = new AssessResultFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			registration = (AppointmentRegistration) bundle.getSerializable("argument");
		}
	}

	@Override
	protected void onToolbarReady() {
		setToolbarTitle(toolbar, "");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.assess_result_frg;
	}

	@Override
	protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initEmptyLayout(rootView);
		initViews();
		initImageGrid();
		loadComment(getEmptyLayout());
	}

	private void initViews() {
		commentText = (EditText) rootView.findViewById(R.id.assess_detail_frg_edt_remark);
		commitButton = (Button) rootView.findViewById(R.id.next);
		commitButton.setOnClickListener(this);
		MeasuredLinearLayoutManager manager = new MeasuredLinearLayoutManager(getActivity());
		recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(manager);
	}

	/**
	 * A new ScoreAdapter is made on each call, so a retry replaces the previous scores.
	 */
	void showDetails(List<UserCommentDetails> comments) {
		detailAdapter = new ScoreAdapter(getActivity());
		recyclerView.setAdapter(detailAdapter);
		detailAdapter.addAll(comments);
	}

	private void initImageGrid(){
		gridView = (GridView) rootView.findViewById(R.id.comm_imageupload_gridview);
		gridView.setFocusable(false);
		int width = getResources().getDisplayMetrics().widthPixels;

		final int columnWidth = DisplayUtils.dp2px(12, getActivity());
		final int imageWidth = DisplayUtils.dp2px(116, getActivity());

		// Uses the same column rule as AssessDetailFragment: how many 116dp images fit after a
		// 12dp margin.
		int numColumns = (width - columnWidth)
				/ imageWidth;

		gridView.setNumColumns(numColumns);

		imageAdapter = new ResourceImageAdapter(getActivity());
		gridView.setAdapter(imageAdapter);

		gridView.setOnItemClickListener(new AssessResultImageClickListener(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_assess_commit, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/***************************************** Remote interactive*******************************************/
	@Override
	public void onEmptyLayoutRetry() {
		loadComment(getEmptyLayout());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.next) {
			updateComment(buildComment());
		}
	}

	private void loadComment(EmptyLayout layout){
        // The 1 passed after the registration id equals the objectType that buildComment sets.
        MedicalApi.getInstance().findCommentByObjectId(
				registration.getId(),
				1,
                new AssessResultLoadCallback(this, getActivity(), layout, new UserCommentTypeProvider()));
	}


	void showComment(UserComment c) {
		commentText.setText(c.getCommentContent());
	}

	private void updateComment(UserComment comment){
		// The progress callback shows an in-progress message while the edited comment is sent.
		MedicalApi.getInstance().editComment(comment,
				new CommentSubmitCallback(this, getActivity(), "正在修改评价", new AppointmentRegistrationTypeProvider()));
	}

	/**
	 * Returns the loaded comment object itself, updated with the current scores and the trimmed
	 * remark. The subject, object type and object id are set again from the registration.
	 */
	public UserComment buildComment() {
		comment.setCommentDetails(detailAdapter.getDetails());
		comment.setSubjectId(registration.getUserId());
		comment.setObjectType(1);
		comment.setObjectId(registration.getId());
		comment.setCommentContent(commentText.getEditableText().toString().trim());
		return comment;
	}
}
