/*
 * Lists entries for the big-customer screen fetched by GetListInforPresenter and routes taps by
 * row position. initData shows the loading indicator, requests the list with PtypeID "0" and
 * attaches an AddForBigCustomerAdapter. onListInforSucceed hides the indicator and fills the
 * adapter, while onFail shows the message. Row 0 opens IndicatorItemActivity, row 1 opens
 * VIPBigCustomerActivity only for a logged-in member who passes one of two identity checks, and
 * row 2 calls Tools.openQQ. The teacherId extra read in initListener feeds part of the row 1
 * check.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.AddForBigCustomerAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.ListInforBean;
import com.solvevik.zzby.mvp.bean.ServeBean;
import com.solvevik.zzby.mvp.presenter.GetListInforPresenter;
import com.solvevik.zzby.mvp.view.IGetListInforView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

//大客户
public class AddForBigCustomerActivity extends BaseActivity implements IGetListInforView, View.OnClickListener {

    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private AddForBigCustomerAdapter adapter;
    private ListView listView;
    private GetListInforPresenter getListInforPresenter;
    /**
     * Reused for each VIPBigCustomerActivity launch from row 1.
     */
    private Intent intent;
    /**
     * Teacher id passed by the caller under "teacherId". It is compared with the app's teacher id
     * and forwarded to VIPBigCustomerActivity.
     */
    private String teacherId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_for_big_customer);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.vip_title));
        listView = (ListView) findViewById(R.id.lv_customer);
        getListInforPresenter=new GetListInforPresenter(this);
    }

    @Override
    public void initListener() {
        // Read here, before the item listener is set, so it is in place by the time any row is
        // tapped.
        teacherId=getIntent().getStringExtra("teacherId");
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows beyond 2 fall through every branch and do nothing.
                if (position ==0){
                    Intent intent = new Intent(AddForBigCustomerActivity.this, IndicatorItemActivity.class);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }else if ( 1 == position) {
                    // A member counts as logged in when App's member id is not null by
                    // Tools.isNull. Otherwise the user gets a toast and is sent to LoginActivity.
                    if (!Tools.isNull(App.getInstance().getMemberID())) {
                        // First case: grade "1" and the caller's teacherId equals the app's
                        // teacher id; the caller's teacherId is forwarded with flag "courseWare".
                        // Example: grade "1", caller teacherId "7" and app teacher id "7" open the
                        // VIP screen for teacher 7.
                        if ("1".equals(App.getInstance().getUserGrade()) && teacherId.equals(App.getInstance().getTeacherId())) {
                            intent = new Intent(AddForBigCustomerActivity.this, VIPBigCustomerActivity.class);
                            intent.putExtra("flag", "courseWare");
                            intent.putExtra("teacherId", teacherId);
                            AddForBigCustomerActivity.this.startActivity(intent);
                        }
                        else if ("1".equals(App.getInstance().getUserIdentity()) && App.getInstance().getTeacherId().equals(App.getInstance().getMemberID())) {
                            intent = new Intent(AddForBigCustomerActivity.this, VIPBigCustomerActivity.class);
                            intent.putExtra("teacherId", App.getInstance().getMemberID());
                            intent.putExtra("flag", "courseWare");
                            AddForBigCustomerActivity.this.startActivity(intent);
                        }else {
                            Tools.openQQ(AddForBigCustomerActivity.this);
                        }
                    } else {
                        MyToast.showToast("未登录，请先登录！");
                        Tools.intent(AddForBigCustomerActivity.this, LoginActivity.class);
                    }
                }else if(2== position){
                    Tools.openQQ(AddForBigCustomerActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        // Requests the list with PtypeID set to "0", passing 0 as the presenter's second argument.
        HashMap<String, String> paramMap = Tools.getParameterMap(new String[]{"PtypeID"}, new String[]{"0"});
        getListInforPresenter.getNetworkData(paramMap,0);
        adapter=new AddForBigCustomerAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onListInforSucceed(ListInforBean listinforBeans) {
        hideLoading();
        adapter.update(listinforBeans);
    }

    @Override
    public void onServeSucceed(ServeBean serveBeans) {

    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }
}
