/*
 * Shows a welcome screen with a horizontal teacher-image gallery only on the first launch, tracked
 * by an int under "idexWel" in the "zzby" SharedPreferences. On later launches initView forwards
 * straight to ZzbyMainActivity with flag "default" and finishes. On the first launch
 * GetTeacherImagePresenter fetches images and calls back either onGetTeacherImgSucceed, which
 * feeds the GalleryAdapter, or onFail, which shows a toast. The two buttons also open
 * ZzbyMainActivity, with flag "attention" or "default", and then finish.
 */
package com.solvevik.zzby.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.GalleryAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.TeacherImageBean;
import com.solvevik.zzby.mvp.presenter.GetTeacherImagePresenter;
import com.solvevik.zzby.mvp.view.IGetTeacherImgView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.HorizontalListView;

import java.util.HashMap;

/**
 * 类说明：欢迎页面
 */
public class WelcomeActivity extends BaseActivity implements IGetTeacherImgView,AdapterView.OnItemClickListener,View.OnClickListener {
    private HorizontalListView cgGallery;
    private GalleryAdapter galleryAdapter;
    private ImageView ivReturns;
    private TextView tvTitle;
    private Button ivGuanZhun;
    private Button ivTiYan;
    private ImageView ivQQ;
    private LinearLayout llAllTitleBar;
    private GetTeacherImagePresenter getTeacherImagePresenter;
    /**
     * Preference key whose value is 0 until the welcome screen has been shown once, then 1.
     */
    private static final String TAG_IDEX_WEL="idexWel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_welcome);
        cgGallery= (HorizontalListView) findViewById(R.id.cg_gallery);
        ivReturns= (ImageView) findViewById(R.id.iv_returns);
        ivReturns.setVisibility(View.INVISIBLE);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.welcome_title));

        ivGuanZhun= (Button) findViewById(R.id.iv_guanzhu);
        ivTiYan= (Button) findViewById(R.id.iv_tiyan);
        ivQQ= (ImageView) findViewById(R.id.iv_qq);
        llAllTitleBar= (LinearLayout) findViewById(R.id.ll_all_titlebar);
        llAllTitleBar.setVisibility(View.GONE);
        getTeacherImagePresenter=new GetTeacherImagePresenter(this);

        SharedPreferences sp=  getSharedPreferences("zzby", Context.MODE_APPEND);
        // A missing key reads as 0, so a fresh install takes the first-run branch.
        int idexWel=sp.getInt(TAG_IDEX_WEL,0);

        if(idexWel==0){
            //第一次进入此页面执行操作
            sp.edit().putInt(TAG_IDEX_WEL, 1).commit();
            // The adapter is created only in this branch. onGetTeacherImgSucceed depends on it,
            // which works because the image request is also sent only from this branch.
            galleryAdapter = new GalleryAdapter(this);
            cgGallery.setAdapter(galleryAdapter);
            // Sends the image request with an empty parameter map; the result comes back through
            // onGetTeacherImgSucceed or onFail.
            getTeacherImagePresenter.getNetworkData(new HashMap<String, String>());
        }else{
            // Later launches skip the welcome screen entirely; finish() removes it so Back from
            // the main screen does not return here.
            Intent intent=new Intent();
            intent.setClass(this,ZzbyMainActivity.class);
            intent.putExtra("flag","default");
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void initListener() {
        cgGallery.setOnItemClickListener(this);
        ivGuanZhun.setOnClickListener(this);
        ivTiYan.setOnClickListener(this);

        ivQQ.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_qq:
                //跳转QQ
                Tools.openQQ(WelcomeActivity.this);
                break;
            case R.id.iv_guanzhu:
                // The "attention" and "default" extras tell ZzbyMainActivity how to open; finish()
                // keeps this screen off the back stack in both cases.
                Intent intentDefult=new Intent(WelcomeActivity.this,ZzbyMainActivity.class);
                intentDefult.putExtra("flag","attention");
                startActivity(intentDefult);
                finish();
                break;
            case R.id.iv_tiyan:
                Intent intent=new Intent(WelcomeActivity.this,ZzbyMainActivity.class);
                intent.putExtra("flag","default");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onGetTeacherImgSucceed(TeacherImageBean teacherImageBean) {
        //获取老师图片成功 去更新Gallery 图片列表信息
        galleryAdapter.update(teacherImageBean);
    }



    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
    }
}
