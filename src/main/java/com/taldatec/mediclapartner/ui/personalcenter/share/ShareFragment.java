/*
 * Builds the share screen on one Umeng social service. Setup registers a Sina single sign-on
 * handler and two WeChat handlers, one flagged for moments. It then stores share content for
 * WeChat, moments, SMS and Sina on that service. The two buttons call postShare with WeChat or
 * moments as the target. onActivityResult passes results from sign-on screens to the handler
 * registered for that request code.
 */
package com.taldatec.mediclapartner.ui.personalcenter.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 *
 * 分享screen
 */
public class ShareFragment extends BaseToolbarFragment
        implements View.OnClickListener {
    /**
     * 分享链接
     */
    private static final String SHARE_URL =
            "http://203.0.113.10:8080//medical/share/medicalTreatment.html";
    /**
     * 分享文案
     */
    private static final String SHARE_CONTENT =
            "我发现了一个可靠的医疗平台,看病、抓药、买药，导诊一键解决,健康生活从此开始！你快下载试试吧！";
    /**
     * 微信按钮
     */
    private TextView wechatButton;
    /**
     * 朋友圈按钮
     */
    private TextView friendButton;
    /**
     * 友盟UMSocialService
     */
    private final UMSocialService socialService =
            UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.personal_setting_share_frg;
    }

    @Override protected void onToolbarReady() {
        setToolbarTitle(toolbar, "");
    }

    @Override protected void initContent(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are bound before setup. The social service already exists from field
        // initialisation, so setup only adds handlers and content to it.
        initViews();
        setupShare();
    }

    private void setupShare() {
        // Handlers are registered before share content is stored on the service.
        setupSso();
        setupShareContent();
    }

    private void initViews() {
        wechatButton = (TextView) rootView.findViewById(
                R.id.share_main_frg_wechat);
        friendButton = (TextView) rootView.findViewById(
                R.id.share_main_frg_friend);
        // Both buttons use this fragment's onClick, which picks the target platform by view id.
        wechatButton.setOnClickListener(this);
        friendButton.setOnClickListener(this);
    }

    /**
     * Only the two share buttons have this listener; any other id falls through with no action.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.share_main_frg_wechat) {
            shareTo(SHARE_MEDIA.WEIXIN);
        } else if(id == R.id.share_main_frg_friend) {
            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    /**
     * 分享到
     * @param shareType 分享平台
     */
    private void shareTo(SHARE_MEDIA shareType) {
        // Shares to the given platform through the configured service. SharePostListener receives
        // the start and completion callbacks, including the platform and a status code.
        socialService.postShare(
                getActivity(), shareType, new SharePostListener(this));
    }

    /**
     * 设置新浪微博的回调，并配置微信与微信朋友圈
     */
    private void setupSso() {
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        setupWeChat();
    }

    /**
     * Two handlers are built: the first for WeChat friends, and the second, flagged with
     * setToCircle, for moments. addToSocialSDK registers each one with the SDK.
     */
    private void setupWeChat() {
        // 设置微信好友的分享内容
        UMWXHandler wxHandler = new UMWXHandler(getActivity(),
                "", "");
        wxHandler.addToSocialSDK();
        // 设置微信朋友圈的分享内容
        UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(),
                "", "");
        // Set before registering, so this handler is already the moments one when it is added.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    /**
     * 分享内容配置
     */
    private void setupShareContent() {
        // 设置新浪微博回调
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());

        // One logo image and the app name title are used by both WeChat contents. SMS gets text
        // only, and Sina gets the image and text without title or link.
        UMImage urlImage = new UMImage(getActivity(),
                R.drawable.icon_share_logo);
        String title = getResources().getString(R.string.app_name);

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);
        // WeChat and moments carry the same title, target link, image and text, so only the
        // platform choice differs between the two buttons.
        weixinContent.setTargetUrl(SHARE_URL);
        weixinContent.setShareImage(urlImage);
        weixinContent.setShareContent(SHARE_CONTENT);
        socialService.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(title);
        circleMedia.setTargetUrl(SHARE_URL);
        circleMedia.setShareImage(urlImage);
        circleMedia.setShareContent(SHARE_CONTENT);
        socialService.setShareMedia(circleMedia);

        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent(SHARE_CONTENT);
        // SMS content holds just the shared text.
        socialService.setShareMedia(sms);

        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareImage(urlImage);
        sinaContent.setShareContent(
                SHARE_CONTENT);
        socialService.setShareMedia(sinaContent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. Then the request code selects the sign-on handler, if any, that
        // started the returning activity.
        super.onActivityResult(requestCode, resultCode, data);
        // 获取SSO授权回调
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().
                getSsoHandler(requestCode);
        // A request code with no registered sign-on handler yields null, and the result is ignored
        // here.
        if(ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
