/*
 * Lets the user set a profit (rise) and loss (decline) price alert for one product passed in
 * through the intent. initData reads the product extras and fills the week and month labels, then
 * asks ProfitHistoryListInfoPresenter for the last saved alert, whose callback
 * onGetBannerInfoSucced restores the switches and prices. The two CheckBoxes keep upPrices and
 * downPrices in step as 1/0 flags, and tapping a price field switches its alert on. On commit,
 * onClick checks and parses the two prices and sends them with the flags through
 * ProfitAndLossInfoPresenter, whose success callback shows the server message and closes the
 * screen. initData uses the views bound in initView, so initView must run first.
 */
package com.solvevik.zzby.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.ProfitAndLossBean;
import com.solvevik.zzby.mvp.bean.ProfitHistoryListBean;
import com.solvevik.zzby.mvp.presenter.ProfitAndLossInfoPresenter;
import com.solvevik.zzby.mvp.presenter.ProfitHistoryListInfoPresenter;
import com.solvevik.zzby.mvp.view.IProfitAndLossInfoView;
import com.solvevik.zzby.mvp.view.IProfitHistoryListInfoView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.PopupWindowModel;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.util.HashMap;

/**
 * 盈亏设置
 */
public class ProfitAndLossActivity extends BaseActivity implements View.OnClickListener, IProfitAndLossInfoView, IProfitHistoryListInfoView {

    /**
     * Intent extra keys that initData reads; a caller must put the product name, price and code
     * under them, and the code is needed both to look up and to save the alert.
     */
    public static final String PRODUCE_NAME = "produceName";    //产品名称
    public static final String PRODUCE_PRICES = "producePrices"; //产品价格
    public static final String PRODUCE_CODE = "produceCode";    //产品代码

    /**
     * Switches for the profit and loss alerts; their listeners copy the checked state into
     * upPrices and downPrices and swap the background drawable.
     */
    private CheckBox tbMarketUpPrices;
    private CheckBox tbMarketDownPrices;
    private LinearLayout llSelectMonth;
    private LinearLayout llSelectDate;
    private Button btCommit;    //提交按钮

    /**
     * Root view of the layout; it anchors the picker popups and supplies the window token used to
     * hide the keyboard.
     */
    private View layoutView;

    private TextView tvTitle;
    private ImageView ivReturns;

    private InputMethodManager mInputMethod;

    private TextView tvSettingsDate;
    private TextView tvSettingsMonth;

    /**
     * Picker labels loaded from resources in initData; both are indexed with a 1-based number
     * minus one.
     */
    private String[] arrayWeek;
    private String[] arrayMonth;

    private ToggleButton tbMarketSettingsTime;

    private EditText etSettingUpPrices; //盈设置
    private EditText etSettingDownPrices; //亏设置

    private ProfitAndLossInfoPresenter profitAndLossInfoPresenter;

    private String produceName;
    private String producePrices;
    private String produceCode;
    private TextView tvName;
    private TextView tvPrices;

    private ProfitHistoryListInfoPresenter profitHistoryListInfoPresenter;
    /**
     * First entry of the saved alert list, set only by onGetBannerInfoSucced just before
     * initHistoryData reads it.
     */
    private ProfitHistoryListBean.DataBean dateBean;


    private static final String TAG = "ProfitAndLossActivity";

    /**
     * Alert flags sent as IsRise and IsDecline: 1 when the matching switch is on, 0 otherwise.
     */
    private int upPrices = 0;
    private int downPrices = 0;

    /**
     * Profit and loss prices; restored from history and overwritten from the text fields on
     * commit, where an empty field becomes 0.00.
     */
    private String high = "0.00";
    private String down = "0.00";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_profit_and_loss);
        layoutView = findViewById(R.id.activity_profit_and_loss);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        llSelectMonth = (LinearLayout) findViewById(R.id.ll_select_month);
        llSelectDate = (LinearLayout) findViewById(R.id.ll_select_date);

        etSettingDownPrices = (EditText) findViewById(R.id.et_settings_down_prices);
        etSettingUpPrices = (EditText) findViewById(R.id.et_settings_up_prices);

        tbMarketUpPrices = (CheckBox) findViewById(R.id.tb_market_up_prices);
        tbMarketDownPrices = (CheckBox) findViewById(R.id.tb_market_down_prices);
        tbMarketSettingsTime = (ToggleButton) findViewById(R.id.tb_market_settings_time);

        tvSettingsDate = (TextView) findViewById(R.id.tv_settings_date);
        tvSettingsMonth = (TextView) findViewById(R.id.tv_settings_month);
        btCommit = (Button) findViewById(R.id.bt_commit);

        tvName = (TextView) findViewById(R.id.tv_market);
        tvPrices = (TextView) findViewById(R.id.tv_market_prices);

        // Both presenters take this activity as their callback view, so their results come back to
        // onGetProfitAndLossInfoSucced, onGetBannerInfoSucced and onFail.
        profitAndLossInfoPresenter = new ProfitAndLossInfoPresenter(this);
        profitHistoryListInfoPresenter = new ProfitHistoryListInfoPresenter(this);

    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);


        // Flag and background change together here, so any path that checks or unchecks the box,
        // including setChecked from code, keeps them in step.
        tbMarketUpPrices.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    upPrices = 1;
                    tbMarketUpPrices.setBackground(ContextCompat.getDrawable(ProfitAndLossActivity.this, R.drawable.prices_open));
                } else {
                    upPrices = 0;
                    tbMarketUpPrices.setBackground(ContextCompat.getDrawable(ProfitAndLossActivity.this, R.drawable.prices_close));
                }
            }
        });
        tbMarketDownPrices.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    downPrices = 1;
                    tbMarketDownPrices.setBackground(ContextCompat.getDrawable(ProfitAndLossActivity.this, R.drawable.prices_open));
                } else {
                    downPrices = 0;
                    tbMarketDownPrices.setBackground(ContextCompat.getDrawable(ProfitAndLossActivity.this, R.drawable.prices_close));
                }
            }
        });

        tbMarketSettingsTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MyToast.showToast("select three");
                } else {
                    MyToast.showToast("select no 1111");
                }
            }
        });

        llSelectDate.setOnClickListener(this);
        llSelectMonth.setOnClickListener(this);
        btCommit.setOnClickListener(this);

        // Tapping a price field turns its alert on, so a typed price is not sent with its flag
        // still 0; clearing the field does not turn the alert off again.
        etSettingUpPrices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbMarketUpPrices.setChecked(true);
            }
        });
        etSettingDownPrices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbMarketDownPrices.setChecked(true);
            }
        });


    }


    @Override
    public void initData() {
        tvTitle.setText("盈亏提醒");
        arrayWeek = getResources().getStringArray(R.array.week);
        // The result of Tools.getWeek is parsed as a 1-based number; for example "3" picks
        // arrayWeek[2]. A value outside 1 to the array length would throw here.
        int week = Integer.valueOf(Tools.getWeek());
        tvSettingsDate.setText(arrayWeek[week - 1]);

        mInputMethod = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        arrayMonth = getResources().getStringArray(R.array.month_day);
        // The month label always starts on the first entry of the month array.
        tvSettingsMonth.setText(arrayMonth[0]);

        Intent intent = getIntent();
        if (!Tools.isNull(intent)) {
            produceName = intent.getStringExtra(PRODUCE_NAME);
            producePrices = intent.getStringExtra(PRODUCE_PRICES);
            produceCode = intent.getStringExtra(PRODUCE_CODE);
            MyLog.e(TAG, "produceCode=" + produceCode + " produceName=" + produceName + " producePrices=" + producePrices);
            tvName.setText(produceName);
            tvPrices.setText("实时价: " + producePrices);
        }


        // Called last because the history request needs produceCode read from the intent above.
        getHistoryData();

    }

    /**
     * 显示历史数据
     */
    private void initHistoryData() {
        // setChecked(true) already runs the listener when the box was off, but the flag and
        // background are also set directly so they are right even when no change event fires.
        if (dateBean.getIsRise() == 1) {  //true 盈开启  false 关闭
            tbMarketUpPrices.setChecked(true);
            upPrices = 1;
            etSettingUpPrices.setText(dateBean.getRisePrice());
            high = dateBean.getRisePrice();
            tbMarketUpPrices.setBackground(ContextCompat.getDrawable(this, R.drawable.prices_open));
        } else {
            // Unchecking a box that is already off fires no change event, so the closed background
            // is set here explicitly.
            tbMarketUpPrices.setChecked(false);
            tbMarketUpPrices.setBackground(ContextCompat.getDrawable(this, R.drawable.prices_close));
        }

        if (dateBean.getIsDecline() == 1) { //true 亏开启 false 关闭
            tbMarketDownPrices.setChecked(true);
            downPrices = 1;
            etSettingDownPrices.setText(dateBean.getDecilnePrice());
            down = dateBean.getDecilnePrice();
            tbMarketDownPrices.setBackground(ContextCompat.getDrawable(this, R.drawable.prices_open));
        } else {
            tbMarketDownPrices.setChecked(false);
            tbMarketDownPrices.setBackground(ContextCompat.getDrawable(this, R.drawable.prices_close));
        }

    }


    /**
     * 获取最后保存的数据
     */
    private void getHistoryData() {
        // The saved alert is looked up by the phone number held by App, passed through
        // Tools.encryptionPWD, together with the product code.
        HashMap<String, String> paraMaps = Tools.getParameterMap(new String[]{"UserName", "ProductCode"}, new String[]{Tools.encryptionPWD(App.getInstance().getPhone()), produceCode});
        profitHistoryListInfoPresenter.getNetworkData(paraMaps);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.ll_select_month:
                mInputMethod.hideSoftInputFromWindow(layoutView.getWindowToken(), 0);
                // The popup reports the chosen row as a 1-based number string; for example "2"
                // shows arrayMonth[1]. The choice only changes the label and is not read on
                // commit.
                ToolsShy.showPopupWindow(this, layoutView, arrayMonth, new PopupWindowModel() {
                    @Override
                    public void onCompleteClick(PopupWindow popupWindow, String str) {
                        tvSettingsMonth.setText(arrayMonth[Integer.parseInt(str) - 1]);
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
            case R.id.ll_select_date:
                mInputMethod.hideSoftInputFromWindow(layoutView.getWindowToken(), 0);
                // Same 1-based mapping for the week list; this label is likewise not sent on
                // commit.
                ToolsShy.showPopupWindow(this, layoutView, arrayWeek, new PopupWindowModel() {
                    @Override
                    public void onCompleteClick(PopupWindow popupWindow, String str) {
                        tvSettingsDate.setText(arrayWeek[Integer.parseInt(str) - 1]);
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
            case R.id.bt_commit:  //提交

                // Both fields are read and trimmed; if both are empty the user is asked for at
                // least one price and nothing is sent.
                high = etSettingUpPrices.getText().toString().trim();

                down = etSettingDownPrices.getText().toString().trim();

                if (Tools.isNull(high) && Tools.isNull(down)) {
                    MyToast.showToast("请输入一个提醒价格！");
                    return;
                }
                // A single empty field is sent as 0.00; for example profit "12" with loss empty
                // gives highPri 12.0 and downPri 0.0.
                if (Tools.isNull(high)) {
                    high = "0.00";
                }
                if (Tools.isNull(down)) {
                    down = "0.00";
                }

                Double highPri;
                Double downPri;
                // Text that Double.valueOf cannot parse, such as "1.2.3", shows an error toast and
                // stops without sending.
                try {
                    highPri = Double.valueOf(high);
                    downPri = Double.valueOf(down);
                } catch (NumberFormatException e) {
                    MyToast.showToast("请输入正确的价格！");
                    return;
                }


                // Flags go as "1" or "0" strings, and both prices pass through
                // ToolsShy.approximate before the request is made.
                HashMap<String, String> paraMaps = Tools.getParameterMap(new String[]{"UserName", "ProductName", "ProductCode", "IsRise", "RisePrice", "IsDecline", "DecilnePrice"}, new String[]{Tools.encryptionPWD(App.getInstance().getPhone()), produceName, produceCode, "" + upPrices, ToolsShy.approximate(highPri), "" + downPrices, ToolsShy.approximate(downPri)});
                profitAndLossInfoPresenter.getNetworkData(paraMaps);
                break;

        }
    }


    @Override
    public void onGetProfitAndLossInfoSucced(ProfitAndLossBean bean) {
        // On a non-null result the server message is shown and the screen closes; a null result
        // leaves the screen open with no feedback.
        if (bean != null) {
            MyToast.showToast(bean.getMsg());
            finish();
        }
    }

    @Override
    public void onFail(String msg) {
        // Shared by both presenters, so a failed history load and a failed save both only show the
        // message.
        MyToast.showToast(msg);
    }

    @Override
    public void onGetBannerInfoSucced(ProfitHistoryListBean Bean) {
        // The data list counts as empty when its string form is "[]"; otherwise only its first
        // entry is used to restore the form.
        if(Bean!=null&&!Bean.getData().toString().equals("[]")){
            dateBean = Bean.getData().get(0);
            initHistoryData();
        }

    }
}
