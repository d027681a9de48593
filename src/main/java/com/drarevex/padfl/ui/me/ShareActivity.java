/*
 * Builds one share line from the app name and a market: store URI for this package, shows it, and
 * encodes the same text as a QR code.
 */
package com.drarevex.padfl.ui.me;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityShareBinding;
import com.drarevex.padfl.util.ZxingUtils;
import com.drarevex.padfl.viewmodel.EmptyModel;
import com.drarevex.web.util.PublicUtil;

/**
 * Shows the app's share text and a QR code of it, which links to the app's store page.
 */
public class ShareActivity extends BaseActivity<ActivityShareBinding, EmptyModel> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        setTitle("分享给好友");
        String shareText = getShareText();
        viewBinding.tvShareText.setText(shareText);
        // Converting 220 dp to pixels keeps the QR code the same physical size across screen
        // densities.
        int size = PublicUtil.dip2Px(this, 220);
        Bitmap qr = ZxingUtils.createQRImage(shareText, size, size, null);
        // A null bitmap leaves the image view as the layout sets it.
        if (qr != null) {
            viewBinding.ivQrCode.setImageBitmap(qr);
        }
    }

    private String getShareText() {
        return "我在用「" + PublicUtil.getAppName(this) + "」看全球街景和VR全景，扫码下载："
                + "market://details?id=" + getPackageName();
    }
}
