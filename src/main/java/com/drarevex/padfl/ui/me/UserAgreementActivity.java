/*
 * Shows one of two fixed texts, chosen by the "type" extra that startIntent sets; both are built
 * in code with the app's name inserted, and the title follows the choice.
 */
package com.drarevex.padfl.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityUserAgreementBinding;
import com.drarevex.padfl.viewmodel.EmptyModel;
import com.drarevex.web.util.PublicUtil;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 2).
 */
public class UserAgreementActivity extends BaseActivity<ActivityUserAgreementBinding, EmptyModel> {

    public static final int TYPE_AGREEMENT = 1;
    public static final int TYPE_PRIVACY = 2;

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
     * Activity, so it is added only in that case.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        String appName = PublicUtil.getAppName(this);
        // Only TYPE_PRIVACY shows the privacy policy; a missing extra or any other value, such as
        // 3, falls back to the agreement.
        if (getIntent().getIntExtra("type", TYPE_AGREEMENT) == TYPE_PRIVACY) {
            setTitle("隐私政策");
            viewBinding.tvContent.setText(privacyText(appName));
        } else {
            setTitle("用户协议");
            viewBinding.tvContent.setText(agreementText(appName));
        }
    }

    /**
     * The VIP section states that paid orders can be restored by order number, which PayActivity
     * offers through its restore link.
     */
    private static String agreementText(String appName) {
        return "欢迎使用" + appName + "。\n\n"
                + "一、服务内容\n" + appName + "提供地图浏览、位置查询、路线规划、街景与VR全景浏览等服务。"
                + "街景和全景内容来自第三方，仅供参考。\n\n"
                + "二、帐号\n您可以注册帐号使用本应用。请妥善保管帐号和密码，因您保管不当造成的损失由您自行承担。"
                + "您可以在“设置”中注销帐号，注销后帐号数据将被清除。\n\n"
                + "三、VIP服务\n部分街景、VR全景和高清缩放为VIP服务，需付费开通。已支付的订单可凭订单号恢复。\n\n"
                + "四、使用规范\n请勿利用本应用从事违法活动，请勿干扰本应用的正常运行。\n\n"
                + "五、免责声明\n地图、路线和导航信息仅供参考，请以实际道路情况为准，注意出行安全。\n\n"
                + "六、协议变更\n本协议更新后将在应用内公布，您继续使用即视为接受更新后的协议。";
    }

    /**
     * Lists the location, device, account and feedback data the app collects and how an account
     * can be deleted.
     */
    private static String privacyText(String appName) {
        return appName + "重视您的个人信息保护，本政策说明我们如何收集和使用您的信息。\n\n"
                + "一、我们收集的信息\n1. 位置信息：在您授权后，用于显示您的位置、搜索附近地点和规划路线；"
                + "您可随时在系统设置中关闭定位权限。\n2. 设备信息：用于识别设备、保障帐号和服务安全。\n"
                + "3. 帐号信息：您注册时提供的用户名和密码。\n4. 反馈信息：您在“投诉意见”中提交的手机号码和内容。\n\n"
                + "二、信息的使用\n上述信息仅用于提供和改进本应用的服务，不会用于与服务无关的用途。\n\n"
                + "三、信息的共享\n未经您的同意，我们不会向第三方提供您的个人信息，法律法规另有规定的除外。\n\n"
                + "四、信息的存储与删除\n您可以在“设置”中注销帐号，注销后我们将删除您的帐号数据。\n\n"
                + "五、联系我们\n如对本政策有疑问，可通过“联系客服”与我们联系。";
    }
}
