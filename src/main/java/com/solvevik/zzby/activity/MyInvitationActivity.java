/*
 * Shows the signed-in member's own posts in a pull-to-refresh list and opens a details screen when
 * an entry is picked. initData gives the list an empty adapter and asks the presenter for page 1.
 * onGetMyPostInfoSucceed then replaces or appends the entries, sorting them with ByIsReComment,
 * and stops the refresh indicator, as onFail also does. The adapter is handed the handler, whose
 * messages either send a like request or open details. The shared field data holds the last entry
 * opened or liked, so the like result and the broadcast receiver registered in onCreate can update
 * that entry in place.
 */
package com.solvevik.zzby.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.InvitationItemAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.GetMyPostInfoPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetMyPostIInfoView;
import com.solvevik.zzby.utils.ByIsReComment;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyInvitationActivity extends BaseActivity implements View.OnClickListener, IGetMyPostIInfoView, IArticleClickLikesView{


    /**
     * Sent as the "ItemTag" extra with every details launch from this screen.
     */
    public static final String MY_INVITATION_ITEM_VALUE = "MyInvitationItemValue";

    /**
     * Action that articleReceiver listens for; the CLICK_ITEM_NAME extra is compared with
     * CLICK_ITEM_VALUE or BROWSE_ITEM_VALUE to pick which counter to change.
     */
    public static final String STATIC_ACTION = "com.activity.myinvitation.receiver";
    public static final String CLICK_ITEM_NAME = "clickName";
    public static final String CLICK_ITEM_VALUE = "clickValue";
    public static final String BROWSE_ITEM_VALUE = "browseValue";

    /**
     * 标题栏左边返回
     */
    private ImageView ivReturns;
    /**
     * 标题栏
     */
    private TextView tvTitle;

    private RefreshListView listView;
    private GetMyPostInfoPresenter getInterflowPresenter;

    private static final String TAG = "MyInvitationActivity";
    private InvitationItemAdapter adapter;
    private String memberId;
    private ArticleClickLikesPresenter articleClickLikesPresenter;
    /**
     * Entry last taken from the adapter; it stays null until a row is tapped or a handler message
     * arrives.
     */
    private InterflowBean.DataBean data;


    /**
     * Messages carry the adapter position in arg1; what selects like (0) or opening details (1 and
     * 2).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //点赞按钮
                case 0:
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    // The like request needs the member ID and the post's StaID as strings.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "Staid"},
                            new String[]{App.getInstance().getMemberID(), data.getStaID() + ""});
                    articleClickLikesPresenter.getNetworkData(map);
                    break;
                case 1://评论
                case 2://浏览
                    // Comment and browse both open the same details screen as a row tap, with
                    // identical extras.
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    startActivity(new Intent(MyInvitationActivity.this, ChatKindDetailsActivity.class)
                            .putExtra("data", data).putExtra("ItemTag", MY_INVITATION_ITEM_VALUE));
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MyInvitationActivity.STATIC_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(articleReceiver, intentFilter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_invitation);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.invitation_text));

        listView = (RefreshListView) findViewById(R.id.listView);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        listView.setOnRefreshListener(onRefreshListener);
        // Both presenters must exist before getInvitationData or the handler use them.
        getInterflowPresenter = new GetMyPostInfoPresenter(this);
        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyInvitationActivity.this, ChatKindDetailsActivity.class);
               data = (InterflowBean.DataBean) parent.getItemAtPosition(position);
                intent.putExtra("data", data);
                intent.putExtra("ItemTag", MY_INVITATION_ITEM_VALUE);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The adapter starts empty; the first response fills it.
        adapter = new InvitationItemAdapter(this, handler, new ArrayList<InterflowBean.DataBean>());
        listView.setAdapter(adapter);
        getInvitationData(oilIndex);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(articleReceiver);
    }

    private void getInvitationData(int index) {
        HashMap<String, String> paramsMap = new HashMap<>();

        // With no member ID, "0" is sent instead.
        if (Tools.isNull(App.getInstance().getMemberID())) {
            memberId = "0";
        } else {
            memberId = App.getInstance().getMemberID();
        }

        paramsMap.put("MemberID", memberId);
        paramsMap.put("BeginIndex", String.valueOf(index));
        paramsMap.put("EndIndex", "10");
        getInterflowPresenter.getNetworkData(paramsMap);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                this.finish();
                break;
        }
    }


    /**
     * 停止刷新
     */
    private void updateRefreshListView(RefreshListView listview) {
        listview.onRefreshFinish();
    }

    /**
     * oilIndex is the page being requested; loadedIndex is the last page that came back with data.
     */
    private int oilIndex = 1;
    private int loadedIndex = 1;

    OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Resetting to 1 makes the success callback replace the list instead of appending.
            oilIndex = 1;
            getInvitationData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // Each load-more asks for the BeginIndex after the last loaded one, for example 1, 2, 3,
            // while EndIndex stays "10".
            oilIndex = loadedIndex + 1;
            getInvitationData(oilIndex);

        }
    };
    private List<InterflowBean.DataBean> beanList = new ArrayList<>();
    @Override
    public void onGetMyPostInfoSucceed(InterflowBean bean) {
        if (bean.getData() != null) {
            // loadedIndex moves only when data arrives, so a failed load-more is retried. For
            // example, with page 2 loaded, a request for 3 that fails leaves loadedIndex at 2, and
            // the next load-more asks for 3 again.
            loadedIndex = oilIndex;
            if (oilIndex == 1) {
                // A first page is sorted by itself and handed straight to the adapter.
                Collections.sort(bean.getData(),new ByIsReComment());
                adapter.update(bean.getData());
                // Cleared only once the adapter holds the new page: after a load-more beanList is
                // the adapter's own list.
                beanList.clear();
                for (InterflowBean.DataBean item:bean.getData()){
                    beanList.add(item);
                }
            } else {
                // Later pages are appended to beanList and the whole list is sorted again, so new
                // entries can land anywhere, not only at the bottom.
                for (InterflowBean.DataBean item:bean.getData()){
                    beanList.add(item);
                }
                MyLog.e(TAG,"InterflowBean bean size =" +bean.getData().size() +" beanList="+beanList.size());
                Collections.sort(beanList,new ByIsReComment());
                adapter.update(beanList);
            }
        }
        // Refresh stops whether or not data is present; onFail stops it on errors.
        updateRefreshListView(listView);
    }

    @Override
    public void onFail(String msg) {
        updateRefreshListView(listView);
    }

    private BroadcastReceiver articleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra's value decides the update: a like sets the flag, a browse adds one to the
            // view count.
            if (CLICK_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                data.setLike(1);
                adapter.notifyDataSetChanged();
                MyLog.e(TAG, "data.setLike(1)");
            } else if (BROWSE_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                // Example: an examine count of 5 becomes 6, and notifyDataSetChanged redraws the
                // row.
                data.setExamineCount(data.getExamineCount() + 1);
                adapter.notifyDataSetChanged();
                MyLog.e(TAG, "BROWSE_ITEM_VALUE");
            }
        }
    };

    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        // Shows the server message, then marks the last-tapped entry as liked and redraws the
        // list.
        MyToast.showToast(bean.getMsg());
        data.setLike(1);
        adapter.notifyDataSetChanged();
    }
}
