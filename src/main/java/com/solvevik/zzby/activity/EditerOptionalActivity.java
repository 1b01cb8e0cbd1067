/*
 * Shows the user's watchlist (自选) of trading products for editing and lets each entry be deleted.
 * initView builds the views and both presenters, and initData binds an empty adapter and requests
 * the list with the phone number passed through Tools.encryptionPWD. The adapter is given
 * mHandler, which reads a message's what field as a row position, asks for confirmation and sends
 * a delete request for that row. A delete whose message is "成功" reloads this list and refreshes
 * the app-wide watchlist.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.EditerOptionalAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.SelfOptionalBean;
import com.solvevik.zzby.mvp.presenter.AddOrDeleteMaketOptionalInfoPresenter;
import com.solvevik.zzby.mvp.presenter.SelfOptionalInfoPresenter;
import com.solvevik.zzby.mvp.view.IAddOrDeleteMaketOptionalInfoView;
import com.solvevik.zzby.mvp.view.ISelfOptionalInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自选编辑 界面
 */

public class EditerOptionalActivity extends BaseActivity implements View.OnClickListener, IAddOrDeleteMaketOptionalInfoView, ISelfOptionalInfoView {

    private ImageView ivReturns;
    private TextView tvTitle;
    private TextView btnEdit;
    private EditerOptionalAdapter adapter;
    private ListView listView;
    /**
     * Row index of the pending delete, taken from the handler message's what field.
     */
    private int position = 0;
    /**
     * Row captured when the dialog opens; the positive click reads it later, so the request
     * targets the row shown when the dialog appeared.
     */
    private SelfOptionalBean.DataBean dataBean;

    private AddOrDeleteMaketOptionalInfoPresenter addOrDeleteMaketOptionalInfoPresenter;
    private SelfOptionalInfoPresenter selfOptionalInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_optional);

        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnEdit = (TextView) findViewById(R.id.btn_edit);
        listView = (ListView) findViewById(R.id.listview);

        // Both presenters report back to this activity, so initView must run before initData sends
        // any request.
        addOrDeleteMaketOptionalInfoPresenter = new AddOrDeleteMaketOptionalInfoPresenter(this);
        selfOptionalInfoPresenter = new SelfOptionalInfoPresenter(this);
    }

    @Override
    public void initListener() {

        // The back arrow is hidden, leaving the "完成" button as the visible way out; both buttons
        // only call finish.
        ivReturns.setVisibility(View.INVISIBLE);
        ivReturns.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
    }

    @Override
    public void initData() {

        tvTitle.setText("自选编辑");
        btnEdit.setText("完成");
        // Starts with an empty list; rows arrive through onGetSelfOptionalInfoSucced.
        adapter = new EditerOptionalAdapter(this, new ArrayList<SelfOptionalBean.DataBean>(), mHandler);
        listView.setAdapter(adapter);
        initSentData();
    }

    private void initSentData() {

        // Single UserName parameter: the logged-in phone number passed through
        // Tools.encryptionPWD, the same form the delete request uses.
        HashMap<String, String> paraMap = Tools.getParameterMap(
                new String[]{"UserName"},
                new String[]{Tools.encryptionPWD(App.getInstance().getPhone())});
        selfOptionalInfoPresenter.getNetworkData(paraMap);
    }

    public android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            position = msg.what;
            // The item is looked up when the message arrives, so msg.what must be a valid adapter
            // position.
            dataBean = adapter.getItem(position);
            showMyDialog("温馨提示",
                    "您确定要删除该交易产品吗？",
                    true, true,
                    new IDialogView() {
                        @Override
                        public void onPositiveClick() {

                            hideDialog();

                            // Sends the product's name and code, the encoded user name and OpFlag
                            // "3" for the confirmed row.
                            HashMap<String, String> paraMap = Tools.getParameterMap(
                                    new String[]{"ProductName", "ProductCode", "UserName", "OpFlag"},
                                    new String[]{dataBean.getProductName(), dataBean.getProductCode(), Tools.encryptionPWD(App.getInstance().getPhone()), "3"});
                            addOrDeleteMaketOptionalInfoPresenter.getNetworkData(paraMap);
                        }

                        @Override
                        public void onNegativeClick() {
                            hideDialog();
                        }
                    });
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_returns:

                finish();
                break;

            case R.id.btn_edit:

                finish();
                break;
        }
    }

    @Override
    public void onAddOrDeleteMaketOptionalInfoSucceed(NullDataBean bean) {

        // Only the exact message "成功" counts; any other message leaves the list as it is and shows
        // no toast.
        if ("成功".equals(bean.getMsg())) {
            MyToast.showToast(bean.getMsg());
            // Reloads from the server so the adapter no longer shows the deleted row.
            initSentData();
            //刷新全局自选交易产品列表
            App.getInstance().getAppDataInstance().getUserOptionalList();
        }
    }

    @Override
    public void onFail(String msg) {
        // Shows the failure text as a toast and leaves the list unchanged.
        MyToast.showToast(msg);
    }

    @Override
    public void onGetSelfOptionalInfoSucced(SelfOptionalBean bean) {


        // A null bean leaves the current rows in place; otherwise the adapter's contents are
        // replaced with the returned data.
        if (null != bean) {
            adapter.update(bean.getData());
        }

    }
}
