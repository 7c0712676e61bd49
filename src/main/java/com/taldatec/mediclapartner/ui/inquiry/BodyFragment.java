/*
 * Shows a tappable body diagram, maps the tapped region to an organ, and opens that organ's
 * disease list on the parent fragment's back stack. The sex and front/back flags choose one of
 * four diagram layouts. When either flag changes, refreshBody swaps the diagram view, and
 * bindListeners looks the views up again and reattaches this fragment as their click listener. The
 * chest and buttocks cases of onClick read the same two flags, so the organ chosen follows the
 * diagram currently shown.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Organ;
import com.taldatec.mediclapartner.widget.InquiryImageView;
import com.taldatec.mobolibrary.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 导诊台人体图根主界面
 */
public class BodyFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView headView;             // 头部
    private ImageView neckView;             // 脖子
    private ImageView shouldersView;        // 肩膀
    private ImageView chestView;            // 胸部
    private ImageView bellyView;            // 腹部
    private ImageView buttocksView;         // 臀部
    private ImageView armsView;             // 手臂
    private ImageView legsView;             // 腿部
    private RadioButton menRadio;           // 男性单选框
    private TextView rotateText;            // 翻转
    private LinearLayout fatherLayout;      // 父控件

    /**
     * Both flags are read by refreshBody and by the chest and buttocks cases of onClick; each
     * change is followed by a call to refreshBody.
     */
    private boolean isMale = true;          // 是否是男性
    private boolean isFront = true;         // 是否是正面

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_body_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be found before listeners can be attached; bindListeners repeats the lookup
        // itself.
        findViews();
        bindListeners();
    }

    /**
     * 根据id获取控件
     */
    private void findViews() {
        // rootView is searched on every call, so after a diagram swap the fields pick up the views
        // with these ids in the newly inserted layout.
        fatherLayout = (LinearLayout) rootView.findViewById(R.id.inquiry_main_frg_linear_father);
        rotateText = (TextView)rootView.findViewById(R.id.inquiry_main_frg_tv_rotate);
        menRadio = (RadioButton)rootView.findViewById(R.id.inquiry_main_frg_rb_men);
        // The head view is cast to the custom InquiryImageView type, while the field stays a plain
        // ImageView.
        headView = (InquiryImageView) rootView.findViewById(R.id.znfz_main_img_head);
        neckView = (ImageView) rootView.findViewById(R.id.znfz_main_img_neck);
        shouldersView = (ImageView) rootView.findViewById(R.id.znfz_main_img_shoulders);
        armsView = (ImageView) rootView.findViewById(R.id.znfz_main_img_arms);
        buttocksView = (ImageView) rootView.findViewById(R.id.znfz_main_img_buttocks);
        legsView = (ImageView) rootView.findViewById(R.id.znfz_main_img_legs);
        chestView = (ImageView) rootView.findViewById(R.id.znfz_main_img_anocelia);
        bellyView = (ImageView) rootView.findViewById(R.id.znfz_main_img_belly);
    }

    @Override
    public void onClick(View view) {

        // A new list is built for every tap; the skin entry appended after the switch always lands
        // last, and an id that falls to default leaves it as the only entry.
        ArrayList<Organ> organs = new ArrayList<Organ>();

        switch (view.getId()) {
            case R.id.znfz_main_img_head:   // 头部
                organs.add(new Organ("201501291343437215rdaeZdYWYYSz", "头部病痛", ""));
                break;
            case R.id.znfz_main_img_neck:   // 颈部
                organs.add(new Organ("201501291344123836x7USjSRyjEDr", "颈部病痛", ""));
                break;
            case R.id.znfz_main_img_shoulders:// 肩膀
                organs.add(new Organ("2015012913443655936VnEoiOZecpI", "肩部病痛", ""));
                break;
            case R.id.znfz_main_img_anocelia:// 胸部
                // Front view: the chest picks the male or female organ by isMale. Back view: the
                // same region gives the lower-back organ for either sex, e.g. female plus back
                // gives 腰背部病痛.
                if (isFront){ // 按照不同性别和不同正反面分配不同id
                    if (isMale) {
                        // 男性
                        organs.add(new Organ("20150130163244521A7bO2isY2LrUF", "胸部病痛（男）", ""));
                    } else {
                        // 女性
                        organs.add(new Organ("20150130163254709wNnrAf8kTkKGG", "胸部病痛（女）", ""));
                    }
                }else
                    organs.add(new Organ("201501291630599745JpqeIVMRgFWN", "腰背部病痛", ""));
                break;
            case R.id.znfz_main_img_arms:         // 手臂
                organs.add(new Organ("201501291630179438lb6fznaK0ytn", "手臂病痛", ""));
                // Arms add a second entry from Organ.getSJTY after the arm organ.
                organs.add(Organ.getSJTY());
                break;
            case R.id.znfz_main_img_belly:        // 腹部
                organs.add(new Organ("20150129163005099DAlEBAnNRAT0Y", "腹部病痛", ""));
                break;
            case R.id.znfz_main_img_buttocks:     // 臀部
                // Same split as the chest: the front view picks the male or female pelvis organ,
                // and the back view gives the buttocks organ for either sex.
                if (isFront) {
                    if (isMale) {
                        // 男性
                        organs.add(new Organ("20150130163335818rsogCqP3pI5hV", "骨盆病痛（男）", ""));
                    } else {
                        // 女性
                        organs.add(new Organ("20150130163346334s5r7X8dNsifeG", "骨盆病痛（女）", ""));
                    }
                }else
                    organs.add(new Organ("20150129163111755Zl33WeAbuTIRk", "臀部病痛", ""));
                break;
            case R.id.znfz_main_img_legs:         // 腿部
                organs.add(new Organ("20150129163120912F9kKXnyQsO6tB", "腿部病痛", ""));
                break;
            default:
                break;
        }
        organs.add(Organ.getPIFU());
        showOrganDetail(organs);
    }

    /**
     * 跳转到选择了器官后的界面
     * @param organs  器官集合
     */
    private void showOrganDetail(ArrayList<Organ> organs){
        // Only entry 0 reaches DiseaseListFragment; that is the region's organ for each handled
        // id, or the skin entry after default. getParentFragment must be a BaseFragment or the
        // cast throws.
        DiseaseListFragment fragment = DiseaseListFragment.newInstance(organs.get(0));
        ((BaseFragment)getParentFragment()).addFragmentToBackStack(fragment,null);
    }

    /**
     * 选择性别时加载不同的身体图
     * @param compoundButton 性别按钮
     * @param isChecked      是否选中
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Registered only on menRadio, so checked means male.
        isMale = isChecked;
        refreshBody();
    }

    /**
     * 加载不同的身体图
     */
    private void refreshBody(){
        // The current diagram sits at index 0 of fatherLayout; it is removed, and the new one is
        // inserted at the same index so sibling views keep their order.
        fatherLayout.removeViewAt(0);
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The four branches cover every flag combination, so view is never left null.
        if (isMale && isFront) {        // 男性正面
            view = inflater.inflate(R.layout.inquiry_body_men_face, null);
        }else if (isMale && !isFront) { // 男性背面
            view = inflater.inflate(R.layout.inquiry_body_men_back, null);
        }else if (!isMale && isFront) { // 女性正面
            view = inflater.inflate(R.layout.inquiry_body_women_face, null);
        }else if (!isMale && !isFront) {// 女性背面
            view = inflater.inflate(R.layout.inquiry_body_women_back, null);
        }

        fatherLayout.addView(view, 0);

        // The freshly inflated diagram's views have no listeners until this runs.
        bindListeners();
    }

    /**
     * 给控件绑定监听
     */
    private void bindListeners(){
        findViews();
        // A new rotate listener is created on each refresh and replaces the previous one.
        rotateText.setOnClickListener(new BodyRotateListener());
        menRadio.setOnCheckedChangeListener(this);
        chestView.setOnClickListener(this);
        armsView.setOnClickListener(this);
        buttocksView.setOnClickListener(this);
        headView.setOnClickListener(this);
        legsView.setOnClickListener(this);
        neckView.setOnClickListener(this);
        shouldersView.setOnClickListener(this);
        bellyView.setOnClickListener(this);
    }

    /**
     * 翻转的监听
     */
    class BodyRotateListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Toggles isFront, then redraws; e.g. male front becomes male back, which inflates
            // inquiry_body_men_back.
            switch (view.getId()){
                case R.id.inquiry_main_frg_tv_rotate:
                    if (isFront)
                        isFront = false;
                    else
                        isFront = true;
                    refreshBody();
                    break;
            }
        }
    }

}
