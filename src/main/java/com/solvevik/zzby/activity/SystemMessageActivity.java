/*
 * Lists the logged-in member's system messages in a pull-to-refresh list, opens a detail screen
 * for a message, and deletes messages. Pages are requested by getOilNewsData, which sends
 * MemberID, the page number as BeginIndex, and a fixed EndIndex of "10". oilIndex holds the page
 * asked for and loadedIndex the last page that arrived. onMySysMessageSucceed appends pages after
 * the first to listData and passes the combined list to the adapter. The adapter is given the
 * handler, and the handler either opens a detail screen or deletes a row. Both success and failure
 * finish the refresh indicator.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.SystemMessageAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.MySysMessageBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.DeleteSystemMessagePresenter;
import com.solvevik.zzby.mvp.presenter.MySysMessagePresenter;
import com.solvevik.zzby.mvp.view.IDeleteSystemMessageInfoView;
import com.solvevik.zzby.mvp.view.IMySysMessageView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * desc: 系统消息
 */
public class SystemMessageActivity extends BaseActivity implements IDeleteSystemMessageInfoView, IMySysMessageView, View.OnClickListener {
    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private RefreshListView listView;
    private MySysMessagePresenter mySysMessagePresenter;
    private DeleteSystemMessagePresenter deleteSystemMessagePresenter;
    private SystemMessageAdapter adapter;
    private List<MySysMessageBean.DataBean> listData;
    /**
     * The handler is handed to SystemMessageAdapter in initData. Message code 0 opens the detail
     * screen for the item at arg1. Code 1 deletes the item at arg2.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(SystemMessageActivity.this, SystemMessageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    MySysMessageBean.DataBean dataBean = adapter.getItem(msg.arg1);
                    // The whole item goes to SystemMessageDetailActivity as a Serializable under
                    // "systemMessage", the key that activity reads.
                    bundle.putSerializable("systemMessage", dataBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 1:
                    // The MessageID of the item at arg2 is sent to the delete presenter as a
                    // one-entry map, built from parallel key and value arrays.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MessageID"}, new String[]{String.valueOf(adapter.getItem(msg.arg2).getMessageID())});
                    deleteSystemMessagePresenter.getNetworkData(map);
                    // The row is removed locally right away, without waiting for the delete reply.
                    // If no page has arrived yet, listData is null and nothing is removed.
                    if (listData != null) {
                        listData.remove(adapter.getItem(msg.arg2));
                        adapter.notifyDataSetChanged();
                    }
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
        setContentView(R.layout.activity_system_message);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.system_message));
        listView = (RefreshListView) findViewById(R.id.lv_message);
        mySysMessagePresenter = new MySysMessagePresenter(this);
        deleteSystemMessagePresenter = new DeleteSystemMessagePresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SystemMessageActivity.this, SystemMessageDetailActivity.class);
                Bundle bundle = new Bundle();
                // A row tap builds the same detail intent as handler code 0, but takes the item
                // from the list view instead of the adapter.
                MySysMessageBean.DataBean dataBean = (MySysMessageBean.DataBean) parent.getItemAtPosition(position);
                bundle.putSerializable("systemMessage", dataBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //刷新与加载
        listView.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void initData() {
        // Requests the first page, since oilIndex starts at 1.
        getOilNewsData(oilIndex);
        adapter = new SystemMessageAdapter(this, handler);
        listView.setAdapter(adapter);
    }

    /**
     * Page index, starting at 1. Pull-to-refresh resets it to 1 and load-more asks for the page
     * after loadedIndex, the last page that arrived.
     */
    private int oilIndex = 1;
    private int loadedIndex = 1;

    private void getOilNewsData(int index) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("MemberID", App.getInstance().getMemberID());
        paramsMap.put("BeginIndex", String.valueOf(index));
        paramsMap.put("EndIndex", "10");
        mySysMessagePresenter.getNetworkData(paramsMap);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Because oilIndex is 1, onMySysMessageSucceed skips the append and the new page
            // replaces the whole list.
            oilIndex = 1;
            getOilNewsData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // The page after the last loaded one is requested, so a failed load-more is asked for
            // again.
            getOilNewsData(oilIndex = loadedIndex + 1);
        }
    };

    /**
     * Ends the pull or load-more animation after either reply.
     */
    private void updateRefreshListView(RefreshListView listView) {
        listView.onRefreshFinish();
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
        }
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
        updateRefreshListView(listView);
    }

    @Override
    public void onMySysMessageSucceed(MySysMessageBean bean) {
        // A response with null data leaves the list and listData as they were; the refresh
        // indicator is finished either way.
        if (bean.getData() != null) {
            // For example, with loadedIndex 2 a load-more asks for page 3, and a successful reply
            // sets loadedIndex to 3. If that reply fails, loadedIndex stays 2 and the next
            // load-more asks for 3 again.
            loadedIndex = oilIndex;
            // A later page is appended to the rows already shown.
            if (oilIndex > 1 && listData != null) {
                listData.addAll(bean.getData());
                bean.setData(listData);
            }
            // After an append, the bean holds listData itself, so listData keeps the same list.
            // For page 1 it becomes the new list.
            listData = bean.getData();
            adapter.update(bean);
        }
        updateRefreshListView(listView);
    }

    @Override
    public void onDeleteSystemMessageInfoSucceed(NullDataBean bean) {
        // Only shows the server message, because the row was already removed when the handler sent
        // the delete.
        MyToast.showToast(bean.getMsg());
    }

}
