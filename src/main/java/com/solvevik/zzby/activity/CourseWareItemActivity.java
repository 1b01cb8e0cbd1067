/*
 * Lists downloadable course files fetched by GetCoursePresenter and shown by
 * CourseWareItemAdapter. initData shows the loading view, sends a request with no parameters and
 * attaches the adapter; onCourseSucceed hands the whole response bean to the adapter, onFail shows
 * the error. The adapter posts a Message with what 1 and the row position in arg1 to handler,
 * which asks for confirmation and then starts DownloadService with the file's URL and name.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.CourseWareItemAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.DownloadService;
import com.solvevik.zzby.mvp.bean.CourseBean;
import com.solvevik.zzby.mvp.presenter.GetCoursePresenter;
import com.solvevik.zzby.mvp.view.IGetCourseView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.util.HashMap;

/**
 * <p>
 * 类 描 述：课件
 */

public class CourseWareItemActivity extends BaseActivity implements IGetCourseView, View.OnClickListener {

    private static final String TAG = "CourseWareItemActivity";
    private ImageView ivReturns,ivQQ;//标题栏
    private TextView tvTitle;
    private ListView listView;

    private GetCoursePresenter getCoursePresenter;
    private CourseWareItemAdapter adapter;


    /**
     * Passed to the adapter in initData; what 0 only shows a toast, what 1 starts the download
     * dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(CourseWareItemActivity.this, "CourseWareFragment handler---->name ", Toast.LENGTH_SHORT).show();
                    break;
                case 1:// 课件下载
                    // Declared final so the dialog callback can read it when the user confirms
                    // later; arg1 must be a valid row position.
                    final CourseBean.DataBean dataBean = (CourseBean.DataBean) adapter.getItem(msg.arg1);
                    showMyDialog("提示", "立即下载！", true, true, new IDialogView() {
                        @Override
                        public void onPositiveClick() {
                            // Only a non-null file name starts the service; with a null name
                            // confirming does nothing.
                            if (dataBean.getKjName() != null) {
                                MyLog.e(TAG, dataBean.getKjDownload());
                                // DownloadService receives the file's address in the Url extra and
                                // its name in the title extra.
                                Intent intent = new Intent(CourseWareItemActivity.this, DownloadService.class);
                                intent.putExtra("Url",dataBean.getKjDownload());
                                intent.putExtra("title", dataBean.getKjName());
                                CourseWareItemActivity.this.startService(intent);
                            }
                        }
                        @Override
                        public void onNegativeClick() {
                            hideDialog();
                        }
                    });
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_course_ware_item);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.me_courseware));
        listView = (ListView) findViewById(R.id.lv_courseware);
        getCoursePresenter = new GetCoursePresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);

    }

    @Override
    public void initData() {
        showLoading();
        // Both key and value arrays are empty, so the request carries an empty parameter map.
        HashMap<String, String> map = Tools.getParameterMap(   new String[]{}, new String[]{});
        getCoursePresenter.getNetworkData(map);
        adapter = new CourseWareItemAdapter(this, handler);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_returns:
                this.finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(CourseWareItemActivity.this);
                break;
        }
    }

    /*****获取课件成功*****/
    @Override
    public void onCourseSucceed(CourseBean bean) {
        hideLoading();
        // The adapter receives the whole bean rather than a list, and update replaces whatever it
        // showed before.
        adapter.update(bean);
    }

    /*****错误消息*****/
    @Override
    public void onFail(String msg) {
        // The list keeps its previous contents on failure; only the message is shown.
        hideLoading();
        MyToast.showToast(msg);
    }
}
