/*
 * Builds a two-button screen in code to exercise the SqliteTools cache around a CacheDatabase. The
 * add button stores a one-item BannerBean under the key "banner_db". The query button reads that
 * key back, casts the result to BannerBean and logs the size of its data list. Both handlers use
 * the same SqliteTools instance, created once in onCreate.
 */
package com.solvevik.zzby.Test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvevik.zzby.core.CacheDatabase;
import com.solvevik.zzby.core.SqliteTools;
import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity {

    /**
     * Tag passed to MyLog.e by the query handler.
     */
    private static final  String TAG = "TestActivity";
    private static final int VERSION = 1;
    private static final String DB_NAME = "boying";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        Button btAdd = new Button(this);
        btAdd.setText("add");
        Button btQuery = new Button(this);
        btQuery.setText("query");
        linearLayout.addView(btAdd);
        linearLayout.addView(btQuery);

        setContentView(linearLayout);
        // One CacheDatabase and one SqliteTools are built per onCreate and captured by both click
        // handlers, so add and query work on the same store. They are final so the anonymous
        // listeners can capture them.
        final CacheDatabase cacheDatabase = new CacheDatabase(this);
        final SqliteTools st = new SqliteTools(cacheDatabase);
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BannerBean bannerBean = new BannerBean();
                List<BannerBean.DataBean> dataList = new ArrayList<>();
                // Every field of the sample record gets a fixed value, so each add stores an
                // identical single-element list under "banner_db".
                BannerBean.DataBean dataBean = new BannerBean.DataBean();
                dataBean.setBID(1);
                dataBean.setID(1);
                dataBean.setTitle("title name");
                dataBean.setUrl("http://www.baidu.com");
                dataBean.setBannerName("name");
                dataBean.setClassID(1);
                dataBean.setClassName("class name");
                dataBean.setCreateDate("2016-08-08");
                dataBean.setSerialnum(1);
                dataBean.setRemark("remark");
                dataList.add(dataBean);
                bannerBean.setData(dataList);
                st.add("banner_db",bannerBean);
            }
        });
        btQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the value stored under "banner_db" is a BannerBean, as written
                // by the add handler.
                BannerBean bannerBean = (BannerBean) st.query("banner_db");
                MyLog.e(TAG,"bannerBean.getData:"+bannerBean.getData().size());
            }
        });
    }

}
