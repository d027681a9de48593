/*
 * Checks the settings screen and the screens its rows open. Each receiving screen is built under
 * Robolectric from the intent a row click produced, so both the routing and the screen are
 * covered. The feedback test walks through the form's checks in order and then the delayed thanks.
 * The share test reads the QR bitmap back with ZXing and compares it with the shown share text.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevex.padfl.activity.QQActivity;
import com.drarevex.padfl.activity.SettingActivity;
import com.drarevex.padfl.ui.me.AboutActivity;
import com.drarevex.padfl.ui.me.FeedbackActivity;
import com.drarevex.padfl.ui.me.ShareActivity;
import com.drarevex.padfl.ui.me.UserAgreementActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings rows (not the account ones), feedback, about, contact, share, agreement and privacy. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** The intent a settings row starts. */
    private static Intent row(int id) {
        // A new SettingActivity on each call, so the returned intent comes from this row's click
        // and from no earlier one.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(id).performClick();
        // Null when the row starts nothing, which makes callers fail at getComponent.
        return shadowOf(setting).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsOpenTheirScreensAndCloseFinishes() {
        assertEquals(FeedbackActivity.class.getName(), row(R.id.llFeedback).getComponent().getClassName());
        assertEquals(ShareActivity.class.getName(), row(R.id.llShare).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), row(R.id.llAbout).getComponent().getClassName());
        assertEquals(QQActivity.class.getName(), row(R.id.llQQ).getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The right-hand title button closes the screen instead of starting one.
        setting.findViewById(R.id.llRight).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void agreementAndPrivacy() {
        // Both documents load into UserAgreementActivity; the row's intent decides the title and
        // content.
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, row(R.id.llUserAgreement)).setup().get();
        assertEquals("用户协议", text(agreement, R.id.tvTitleCenter));
        assertTrue(text(agreement, R.id.tvContent).startsWith("欢迎使用街景地图"));
        UserAgreementActivity privacy = Robolectric.buildActivity(UserAgreementActivity.class, row(R.id.llPrivacy)).setup().get();
        assertEquals("隐私政策", text(privacy, R.id.tvTitleCenter));
        assertTrue(text(privacy, R.id.tvContent).contains("位置信息"));
    }

    @Test
    public void feedbackChecksThenThanksAfterTwoSeconds() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, row(R.id.llFeedback)).setup().get();
        EditText phone = feedback.findViewById(R.id.etPhone);
        EditText content = feedback.findViewById(R.id.etRemark);
        // Each step is phone, content and expected message: a blank phone, a ten-digit number,
        // then a valid number with blank content. The checks run in that order, so each step fails
        // only at its own check.
        String[][] steps = {{"  ", "", "请输入手机号码"}, {"1234567890", "", "请输入正确的手机号码"},
                {"13800138000", " ", "请输入反馈内容"}};
        for (String[] step : steps) {
            phone.setText(step[0]);
            content.setText(step[1]);
            feedback.findViewById(R.id.btCommit).performClick();
            // waitFor is needed because the message shows as a snackbar, whose text is found by
            // scanning the window's views; endsWith allows other texts before it.
            assertTrue(step[2], TestSupport.waitFor(() -> TestSupport.texts(feedback.getWindow().getDecorView()).endsWith(step[2])));
            // Lets the snackbar time out, so the next one shows at once: a queued one is held only weakly.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        content.setText("地图不显示");
        feedback.findViewById(R.id.btCommit).performClick();
        // A valid form shows a dialog first.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Worked timing: at 1900 ms the screen is still open. 200 ms more, 2100 in all, passes the
        // two-second delay, so the toast, the dismissed dialog and the finish all show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(feedback.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutAndContact() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, row(R.id.llAbout)).setup().get();
        assertNotNull(((ImageView) about.findViewById(R.id.ivIcon)).getDrawable());
        // Name, version and contact number are joined with spaces, so one comparison covers the
        // three views.
        assertEquals("街景地图 v6.0 客服QQ：123456789", text(about, R.id.tvAppName) + " "
                + text(about, R.id.tvAppVersion) + " " + text(about, R.id.tvQQ));
        QQActivity qq = Robolectric.buildActivity(QQActivity.class, row(R.id.llQQ)).setup().get();
        assertEquals("联系邮箱：123456789@qq.com", text(qq, R.id.qq));
    }

    @Test
    public void shareShowsQrCodeOfShareText() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, row(R.id.llShare)).setup().get();
        String shareText = text(share, R.id.tvShareText);
        // The shared text ends with the store link built from the app's own package name.
        assertTrue(shareText.endsWith("market://details?id=" + share.getPackageName()));
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // Decoding with QRCodeReader must give back exactly the shown text; it throws if no code
        // is found.
        assertEquals(shareText, new QRCodeReader().decode(image).getText());
    }
}
