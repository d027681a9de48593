/*
 * Lists the three VIP offers, lets the user pick one and sends the picked offer's id to
 * Billing.pay. The VIP line at the top is read from CacheUtils when the screen resumes, after a
 * payment callback and after a restore, so what it shows comes from the cache rather than from the
 * payment result. Paying needs a login; without one the login screen opens instead.
 */
package com.drarevex.padfl.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.activity.LoginActivity;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityPayBinding;
import com.drarevex.padfl.login.MergeFeatureDialog;
import com.drarevex.padfl.util.ToastUtils;
import com.drarevex.padfl.viewmodel.EmptyModel;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.constants.FeatureEnum;

import billing.Billing;

/**
 * The VIP (MAP_VR) offers. Paying goes through the payment service; whatever it answers, the VIP
 * state shown is the one the account has. A payment made earlier can be restored with its order
 * number.
 */
public class PayActivity extends BaseActivity<ActivityPayBinding, EmptyModel> implements View.OnClickListener {

    /**
     * id, name, description, price.
     */
    private static final String[][] OFFERS = {
            {"MAP_VR_MONTH", "VIP月卡", "31天内解锁VIP街景、VR全景和高清缩放", "¥15"},
            {"MAP_VR_YEAR", "VIP年卡", "365天内解锁VIP街景、VR全景和高清缩放", "¥68"},
            {"MAP_VR_FOREVER", "永久VIP", "永久解锁VIP街景、VR全景和高清缩放", "¥98"},
    };

    /**
     * Index of the picked row in OFFERS; starts on the first offer, changes on a row tap and
     * chooses the id that pay() sends.
     */
    private int selected = 0;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        setTitle("开通VIP");
        viewBinding.recyclerProduct.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerProduct.setAdapter(new OfferAdapter());
        viewBinding.btnPay.setOnClickListener(this);
        viewBinding.tvRestore.setOnClickListener(this);
        showVipState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up a login or VIP change made on another screen, such as after
        // returning from LoginActivity.
        showVipState();
    }

    private void showVipState() {
        boolean vip = CacheUtils.canUse(FeatureEnum.MAP_VR);
        // Null when logged out, which the next line shows as not logged in.
        String user = CacheUtils.isLogin() ? CacheUtils.getUserPassword().getUserName() : null;
        viewBinding.tvUserName.setText((TextUtils.isEmpty(user) ? "未登录" : "用户：" + user)
                + (vip ? "（已开通VIP）" : "（未开通VIP）"));
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.btnPay) {
            pay();
        } else if (v == viewBinding.tvRestore) {
            // The restore dialog handles the order number itself; only its success callback is
            // handled here, with a toast and a refresh of the VIP line.
            new MergeFeatureDialog(context)
                    .setLoginListener(new MergeFeatureDialog.LoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            ToastUtils.show("订单恢复成功");
                            showVipState();
                        }
                    })
                    .show();
        }
    }

    private void pay() {
        if (!CacheUtils.isLogin()) {
            ToastUtils.show("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // The progress dialog stays up until the payment callback arrives.
        showProgress("", "正在支付...", false);
        Billing.pay(OFFERS[selected][0], new Billing.PayCallback() {
            @Override
            public void onPayResult(String offerId, boolean paid, String message) {
                // Hidden before the finishing check so the dialog is dismissed even when the
                // screen is closing.
                hideProgress();
                if (isFinishing()) {
                    return;
                }
                // Refreshed whether or not the payment went through; on failure the service's
                // message is shown with a note that the user is not VIP.
                showVipState();
                if (!paid) {
                    ToastUtils.show(message + "，您还不是VIP");
                }
            }
        });
    }

    private class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_c_pay_product, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            // position indexes OFFERS directly; the columns are id, name, description and price,
            // and the id in offer[0] is not shown.
            String[] offer = OFFERS[position];
            holder.name.setText(offer[1]);
            holder.desc.setText(offer[2]);
            holder.price.setText(offer[3]);
            // The picked row gets a light orange background, the others white.
            holder.itemView.setBackgroundColor(position == selected ? 0xFFFFE0B2 : 0xFFFFFFFF);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = position;
                    // Rebinding every row clears the old highlight as well as drawing the new one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return OFFERS.length;
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView desc;
            final TextView price;

            Holder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tvProductName);
                desc = itemView.findViewById(R.id.tvProductDesc);
                price = itemView.findViewById(R.id.tvProductPrice);
            }
        }
    }
}
