/*
 * Default payment plugin that hands the pay parameters to YZXSDK.onPayOrder. When the order
 * callback fires, it shows a cancellable notice with the order ID returned by the platform. The
 * notice explains that the data is simulated and that the payment callback must be triggered by
 * hand for testing.
 */
package com.lanlevio.platfrom.imlp.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayPlugin;

/**
 * 功能描述:支付接入默认实现
 */
public class DefaultPay implements YZXPayPlugin {

    @Override
    public void pay(YZXPayParams data) {
        YZXSDK.getInstance().onPayOrder(data, new YZXPayOrderCallback() {
            @Override
            public void order(YZXPayParams data) {
                // The dialog is built on the SDK's current activity, so an activity must be
                // attached before the order callback runs.
                AlertDialog.Builder builder = new AlertDialog.Builder(YZXSDK.getInstance().getActivity());
                builder.setTitle("提示");
                builder.setMessage(
                        "请求订单成功"
                                +",我方订单号: "
                                + data.getOrderID()+
                                "\n支付回调验证（因数据都是模拟的，所以需要调试支付回调，请联系我方的技术，进行手动回调结果，进行测试"
                                +"\n用户在游戏中成功充值后，SDK平台服务器将调用游戏方提供的支付回调地址通知游戏方订单支付状态"
                );
                builder.setCancelable(true);
                builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismissing is the only action, and no payment result is reported from
                        // this plugin.
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName){
        return false;
    }
}
