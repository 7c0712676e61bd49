/*
 * Builds and submits a new visit assessment for one appointment registration, which arrives as a
 * serialized argument. initContent wires the views and the image grid, then requests the rating
 * dimensions; AssessCommentLoadCallback fills the dimension list. That list must exist before a
 * commit, because buildComment reads its scores. The commit button sends the built UserComment
 * plus local image paths through AssessCommitCallback, which pops this fragment on success. Images
 * reach the grid through EventBus events received between onCreate and onDestroy, and taps on grid
 * cells are handled by AssessImageClickListener.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.CommentLinkDimension;
import com.taldatec.mediclapartner.db.model.UserComment;
import com.taldatec.mediclapartner.db.model.local.ImageUpload;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.request.CommentLinkDimensionTypeProvider;
import com.taldatec.mediclapartner.event.ItemsEvent;
import com.taldatec.mediclapartner.event.TextCodeEvent;
import com.taldatec.mediclapartner.ui.assess.adapter.DimensionAdapter;
import com.taldatec.mediclapartner.ui.personalcenter.history.PatientHistoryActivity;
import com.taldatec.mediclapartner.widget.imageupload.ImageUploadAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;
import com.taldatec.mobolibrary.ui.widget.layout.MeasuredLinearLayoutManager;
import com.ns.mutiphotochoser.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 描述：填写就诊评价
 */
public class AssessDetailFragment extends BaseToolbarFragment implements View.OnClickListener {

	/**
	 * Package-visible so AssessCommitCallback can update its comment status. It stays null if the
	 * fragment was created without arguments.
	 */
	AppointmentRegistration registration;

	private EditText commentEdit;
	private Button commitButton;
	private EasyRecyclerView recyclerView;
	private DimensionAdapter commentAdapter;
	private TextView topText;
	private GridView gridView;
	/**
	 * Package-visible because AssessImageClickListener reads uploads and the entry count from it.
	 */
	ImageUploadAdapter imageAdapter = null;

	/**
	 * Use this factory so that onCreate can read the registration back from the "argument" key.
	 */
	public static AssessDetailFragment newInstance(AppointmentRegistration appointment) {
		Bundle args = new Bundle();
		args.putSerializable("argument", appointment);

		AssessDetailFragment fragment = new AssessDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the whole fragment lifetime and paired with the unregister call in
		// onDestroy.
		EventBus.getDefault().register(this);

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
		return R.layout.assess_detail_frg;
	}

	@Override
	protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initEmptyLayout(rootView);

		initViews();
		initImageGrid();
		// onEmptyLayoutRetry repeats this same call with the same empty layout.
		loadComments(getEmptyLayout());
	}

	private void initViews() {
		commentEdit = (EditText) rootView.findViewById(R.id.assess_detail_frg_edt_remark);
		commitButton = (Button) rootView.findViewById(R.id.next);
		topText = (TextView) rootView.findViewById(R.id.assess_detail__tv_top);
		commitButton.setOnClickListener(this);
		// The header text is hidden when this form is hosted by PatientHistoryActivity.
		if (getActivity() instanceof PatientHistoryActivity) {
			topText.setVisibility(View.GONE);
		}
		MeasuredLinearLayoutManager manager = new MeasuredLinearLayoutManager(getActivity());
		recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(manager);
	}

	/**
	 * Called by AssessCommentLoadCallback on success. A fresh adapter is made on each load, so a
	 * retry replaces the previous list rather than appending to it.
	 */
	void showComments(List<CommentLinkDimension> comments) {
		commentAdapter = new DimensionAdapter(getActivity(), comments);
		recyclerView.setAdapter(commentAdapter);
		commentAdapter.addAll(comments);
	}

	private void initImageGrid(){
		gridView = (GridView) rootView.findViewById(R.id.comm_imageupload_gridview);
		int width = getResources().getDisplayMetrics().widthPixels;

		final int columnWidth = DisplayUtils.dp2px(12, getActivity());
		final int imageWidth = DisplayUtils.dp2px(116, getActivity());

		// Counts how many 116dp cells fit after a 12dp margin. On a 1080px-wide screen at density
		// 3 this is (1080 - 36) / 348 = 3 columns.
		int numColumns = (width - columnWidth)
				/ imageWidth;

		gridView.setNumColumns(numColumns);

		imageAdapter = new ImageUploadAdapter(getActivity(), true);
		gridView.setAdapter(imageAdapter);

		gridView.setOnItemClickListener(new AssessImageClickListener(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_assess_commit, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.next) {
			commitComment(buildComment());
		}
	}

	/*********************************
	 * about remote interactive
	 *******************************/

	@Override
	public void onEmptyLayoutRetry() {
		loadComments(getEmptyLayout());
	}

	private void loadComments(EmptyLayout layout){
		MedicalApi.getInstance().findCommentDimensionsByLinkId(
				1,
				new AssessCommentLoadCallback(this, getActivity(), layout, new CommentLinkDimensionTypeProvider()));
	}

	private void commitComment(UserComment comment){
        // Only the local, non-video image paths from getImagePaths are sent with the comment, and
        // an empty wait message is given to the progress callback.
        MedicalApi.getInstance().addComment(comment, getImagePaths(),
				new AssessCommitCallback(this, getActivity(), "", new AppointmentRegistrationTypeProvider()));
	}

	/**
	 * Reads the scores from commentAdapter, so it relies on showComments having already run. The
	 * remark text is trimmed. objectType 1 matches the type that AssessResultFragment passes when
	 * it loads a comment back by object id.
	 */
	public UserComment buildComment() {
		UserComment comment = new UserComment();
		comment.setCommentDetails(commentAdapter.getComments());
		comment.setSubjectId(registration.getUserId());
		comment.setObjectType(1);
		comment.setObjectId(registration.getId());
		comment.setCommentContent(commentEdit.getEditableText().toString().trim());
		return comment;
	}

	public List<String> getImagePaths() {
		List<ImageUpload> imageUploadList = imageAdapter.getUploads();
		List<String> imagePaths = new ArrayList<>();

		// Entries with an empty uri and video entries are skipped. For example, uploads [photo a,
		// video b, entry with empty uri] give [a].
		for (int i = 0; i<imageUploadList.size();i++) {
			if (!TextUtils.isEmpty(imageUploadList.get(i).getUri()) && !imageUploadList.get(i).isVideo()) {

				imagePaths.add(imageUploadList.get(i).getUri());
			}
		}
		return imagePaths;
	}

	/*********************************
	 * about Event
	 *******************************/

	public void onEvent(ItemsEvent event) {
		// EventBus calls these onEvent methods on the posting thread. The items of an ItemsEvent
		// are added to the grid as image uris.
		imageAdapter.addImageUris(event.getItems());
	}

	public void onEvent(TextCodeEvent event) {
		// The text of a TextCodeEvent is added as a single camera image.
		imageAdapter.addCameraImage(event.getText());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here stops event delivery, so the bus no longer holds this fragment.
		EventBus.getDefault().unregister(this);
	}
}
