/*
 * Shows the logged-in member's courseware in a grid and lets the user download an item. initData
 * shows the loading indicator, binds the adapter and requests the list with TID set to the member
 * ID. Success or failure hides the indicator, and success hands the returned list to the adapter.
 * The adapter reports taps back through the handler: message 0, with the item position in arg1,
 * opens a confirm dialog, and a positive answer starts DownloadService with the item's URL and
 * name.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.AnalystCourseWareAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.DownloadService;
import com.solvevik.zzby.mvp.bean.CourseBean;
import com.solvevik.zzby.mvp.bean.MyCourseWareBean;
import com.solvevik.zzby.mvp.presenter.MyCourseWarePresenter;
import com.solvevik.zzby.mvp.view.IMyCourseWareView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalystCourseWareActivity extends BaseActivity implements IMyCourseWareView, View.OnClickListener {

    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private GridView gridView;
    private AnalystCourseWareAdapter adapter;
    private MyCourseWarePresenter getCoursePresenter;
    /**
     * Passed to the adapter when it is built. Later results reach the adapter through
     * adapter.update, not through this list.
     */
    private List<MyCourseWareBean.DataBean> list = new ArrayList<MyCourseWareBean.DataBean>();
    private static final String TAG = "AnalystCourseWareActivity";

    MyCourseWareBean.DataBean addBean = new MyCourseWareBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_analyst_course_ware);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.analyst_courseware));
        gridView = (GridView) findViewById(R.id.gv_course);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        getCoursePresenter = new MyCourseWarePresenter(this);
    }

    @Override
    public void initData() {
        // The loading indicator is hidden in both onFail and onMyCourseWareSucceed, so every
        // request path clears it.
        showLoading();
        adapter = new AnalystCourseWareAdapter(this, handler, list);
        gridView.setAdapter(adapter);
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"TID"}, new String[]{App.getInstance().getMemberID()});
        getCoursePresenter.getNetworkData(map);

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
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }

    @Override
    public void onMyCourseWareSucceed(MyCourseWareBean bean) {
        hideLoading();
        // With null data the grid keeps its current items; the loading indicator was already
        // hidden on the line above.
        if (bean.getData() != null) {
            adapter.update(bean.getData());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created when the activity object is built, so it already exists when initData passes it to
     * the adapter. Only message codes 0 and 1 are handled; others are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Declared final so the dialog callbacks below can read the tapped item after
                    // this method returns.
                    final CourseBean.DataBean dataBean = (CourseBean.DataBean) adapter.getItem(msg.arg1);
                    showMyDialog("提示", "立即下载！", true, true, new IDialogView() {
                        @Override
                        public void onPositiveClick() {
                            // The download starts only when the item has a name, because the name
                            // is also sent as the service's title extra. Nothing is started when
                            // the name is null.
                            if (dataBean.getKjName() != null) {
                                MyLog.e(TAG, dataBean.getKjDownload());
                                Intent intent = new Intent(AnalystCourseWareActivity.this, DownloadService.class);
                                intent.putExtra("Url", dataBean.getKjDownload());
                                intent.putExtra("title", dataBean.getKjName());
                                startService(intent);
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                            // Cancelling only closes the dialog; no service is started.
                            hideDialog();
                        }
                    });
                    break;
                case 1:
                    Toast.makeText(AnalystCourseWareActivity.this, "AnalystCourseWareActivity handler---->添加课件 ", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        ;
    };


}
