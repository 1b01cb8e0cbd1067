/*
 * Caches the exchange list, each exchange's product list and the user's self-selected products,
 * and backs the exchange and product data with the SharedPreferences file "zzby" so they outlive
 * the process. The constructor may reset the stored exchange count, then requests the exchange
 * list. Each successful response stores names and codes by index and fires one product request per
 * exchange. Each product response replaces or adds an entry in productList and persists it in the
 * next numbered slot. Readers fall back to stored keys, or to built-in default tables, when memory
 * is empty.
 */
package com.solvevik.zzby;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvevik.zzby.mvp.bean.BoureseName;
import com.solvevik.zzby.mvp.bean.BoureseProductBean;
import com.solvevik.zzby.mvp.bean.SelfOptionalBean;
import com.solvevik.zzby.mvp.presenter.MarketBourseNamePresenter;
import com.solvevik.zzby.mvp.presenter.SelfOptionalInfoPresenter;
import com.solvevik.zzby.mvp.view.IMarketBourseNameView;
import com.solvevik.zzby.mvp.view.ISelfOptionalInfoView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataInstance {

    private static final String TAG="AppDataInstance";
    /**
     * Single preferences store for every persisted key used below.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Context context;
    private MarketBourseNamePresenter marketPresenter;
    /**
     * Pairs an exchange code with the products returned for it; the product callback replaces any
     * earlier entry with the same code.
     */
    public class BoureseProductData {
        String code;
        List<BoureseProductBean.DataBean> list;
    }
    private BoureseName boureseName;
    private boolean isClearMarketCache=false;
    private static final String TAG_CLEAR_MARKET_CACHE = "isClearMarketCache";
    /**
     * Product name to number, filled and cleared only through the setter and delete methods at the
     * end.
     */
    private HashMap<String, Double> nameMap = new HashMap<>();
    public AppDataInstance(Context context) {
        this.context = context;
        sp=context.getSharedPreferences("zzby",context.MODE_APPEND );
        editor = sp.edit();
        // A missing key reads as true, so only the first construction on a fresh preferences file
        // zeroes bourse_size and then stores the flag as false. With bourse_size at 0,
        // getBoureseName serves the default tables until a response writes real entries.
        isClearMarketCache = sp.getBoolean(TAG_CLEAR_MARKET_CACHE, true);
        if (isClearMarketCache){
            sp.edit().putInt("bourse_size", 0).commit();
            sp.edit().putBoolean(TAG_CLEAR_MARKET_CACHE,false).commit();
        }
        // Runs on every construction, so each new instance issues a fresh exchange-list request.
        initMarketBourse();
    }


    private void initMarketBourse(){
       marketPresenter = new MarketBourseNamePresenter(marketBourseNameView);
        HashMap<String, String> map = new HashMap<>();
        // The request is sent with an empty parameter map.
        marketPresenter.getMarketBourseName(map);
    }

//获取的交易所列表
    IMarketBourseNameView marketBourseNameView = new IMarketBourseNameView() {

        // Persists bourse_size and bourse_code_i / bourse_name_i. For example, three exchanges are
        // written at indexes 0 to 2. Null data writes nothing and starts no product requests.
        @Override
        public void getMarketBourseNameSuccess(BoureseName bean) {
            boureseName = bean;
            SharedPreferences.Editor editor = sp.edit();
            if (boureseName != null && boureseName.getData() != null) {
                //交易所个数
                editor.putInt("bourse_size", boureseName.getData().size());
                MyLog.e(TAG,"bourse_size ="+boureseName.getData().size());
                int i = 0;
                for (BoureseName.DataBean item : boureseName.getData()) {

                    //  请求每个交易所的产品
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ExchangeCode", item.getExchangeCode());
                    editor.putString("bourse_code_" + i, item.getExchangeCode());
                    editor.putString("bourse_name_" + i, item.getExchange());
                    i++;
                    // One product request per exchange, sent inside the loop before the commit;
                    // replies arrive in getMarketBourseProductSuccess.
                    marketPresenter.getMarketBourseProduct(map);
            }
            // A single commit writes all the index keys together.
            editor.commit();
            }
        }

        @Override
        public void getMarketBourseNameFail(String msg) {
            // On failure only a toast is shown, and boureseName keeps its previous value.
            MyToast.showToast(msg);

        }

		// 交易所对应的产品列表
        @Override
        public void getMarketBourseProductSuccess(BoureseProductBean bean) {
            // Empty responses are dropped. The exchange code is taken from the first product, so a
            // response is filed under that one code.
            if (bean == null || bean.getData() == null ||
                    bean.getData().size() == 0) return;
            BoureseProductData data = new BoureseProductData();
            data.code = bean.getData().get(0).getExchangeCode();
            data.list = bean.getData();
            // Removes an earlier entry with the same code, so a repeated response replaces it
            // instead of adding a duplicate.
            for (int k = 0; k < productList.size(); k++) {
                if (data.code != null && data.code.equals(productList.get(k).code)) {
                    productList.remove(k);
                    break;
                }
            }
            productList.add(data);
            // Persists before code_index advances, so the first response lands in slot 0 and the
            // second in slot 1.
            addMemoryBourese(data.code, bean);
            code_index++;

        }
    };
    /**
     * Counts every handled product response, replacements included, and names the slot the next
     * one is written to.
     */
    private int code_index = 0;
    private List<BoureseProductData> productList = new ArrayList<>();

    //交易所对应的产品列表持久化
    private void addMemoryBourese(String code, BoureseProductBean bean) {
        // Writes code_N as the exchange code and code_N_X as the product count for exchange X. For
        // each product j it writes X_j_Exchange, X_j_ExchangeCode, X_j_Name and X_j_Code. For
        // example, slot 1 with two products gives code_1, code_1_X=2, then X_0_* and X_1_*.
        if (bean == null || bean.getData() == null) return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("code_" + code_index, code);
        int length = bean.getData().size();
        editor.putInt("code_" + code_index + "_" + code, length);
        int i = 0;
        MyLog.e(TAG,"code_index ="+code_index+" code="+code+" length="+length);
        for (BoureseProductBean.DataBean item : bean.getData()) {
            editor.putString(code + "_" + i + "_Exchange", item.getExchange());
            editor.putString(code + "_" + i + "_ExchangeCode", item.getExchangeCode());
            editor.putString(code + "_" + i + "_Name", item.getName());
            editor.putString(code + "_" + i + "_Code", item.getCode());
            // Feeds the code-to-name lookup; a later product with the same code overwrites the
            // name.
            marketMap.put(item.getCode(), item.getName());
            MyLog.e(TAG,"spEditorName==>"+code + "_" + i + "_Name"  );
            i++;
        }
        // Set to slot plus one, so getMemoryBourese reads slots 0 through code_index.
        editor.putInt("code_size", code_index + 1);
        editor.commit();
    }

    /**
     * Product code to name. It stays empty until a product response arrives or getMemoryBourese
     * has run.
     */
    private HashMap<String, String> marketMap = new HashMap<>();

   // 根据编码返回产品名称
    public String getProductMap(String code) {
        // Yields null for an unknown code or before product data is loaded.
        String name = marketMap.get(code);
        MyLog.e(TAG,"name ="+name);
        return name ;
    }

//   默认交易所列表
    private static final String [] defaultBourseNameList ={"新华（大庆）商品交易所","新华上海贵金属交易中心",
            "国际指数",
            "伦敦金属交易所",
            "纽约商品期货交易所",
            "上海黄金交易所",
            "上海期货交易所",
            "上证指数",
            "深证成指",
            "天津贵金属交易所",
            "主要外汇",
            "美元指数"
    };
    /**
     * Matched by index with defaultBourseNameList; both hold 12 entries.
     */
    private static final String [] defaultBourseCodeList={
            "xhdq",
            "5802",
            "5100",
             "5200",
            "5400",
             "5900",
            "4200",
            "1100",
            "1200",
           "5a00",
            "8100",
            "8200"
    };
    /**
     * Returns the network result if one arrived. Otherwise it builds the list once from the stored
     * keys, or from the defaults when bourse_size is 0, and caches it.
     */
    public BoureseName getBoureseName() {
        if (boureseName == null) {
            boureseName = new BoureseName();
            List<BoureseName.DataBean> list = new ArrayList<>();
            int size = sp.getInt("bourse_size", 0);
            MyLog.e(TAG,"getBoureseName size ="+size);
            if (size == 0) {
                MyLog.e(TAG,"size == 0 getBoureseName");
                SharedPreferences.Editor editor = sp.edit();
                // Defaults go into the same keys the network callback uses, so a later instance
                // reads them back from preferences.
                editor.putInt("bourse_size",defaultBourseCodeList.length);
                for (int i = 0; i < defaultBourseNameList.length; i++) {
                    String name = defaultBourseNameList[i];
                    String code = defaultBourseCodeList[i];

                    editor.putString("bourse_code_" + i, code);
                    editor.putString("bourse_name_" + i, name);

                    BoureseName.DataBean item = new BoureseName.DataBean();
                    item.setExchange(name);
                    item.setExchangeCode(code);
                    list.add(item);
                }
                editor.commit();
            } else {
                MyLog.e(TAG,"size != 0 getBoureseName size ="+size);
            for (int i = 0; i < size; i++) {
                // Missing entries read back as empty strings.
                String name = sp.getString("bourse_name_" + i, "");
                String code = sp.getString("bourse_code_" + i, "");
                BoureseName.DataBean item = new BoureseName.DataBean();
                item.setExchange(name);
                item.setExchangeCode(code);
                    list.add(item);
            }
        }
            boureseName.setData(list);
        }
        return boureseName;
    }

    //按交易所编码返回产品列表，编码为空时返回全部产品
    public List<BoureseProductBean.DataBean> getProductList(String code) {
        // With a code, the result is the list object held in productList for that exchange. With
        // no code, it is a new list merging every exchange; an unmatched code gives an empty list.
        List<BoureseProductBean.DataBean> list = new ArrayList<>();
        // Preferences are read only when memory is empty, so once any response has arrived the
        // persisted slots are not merged in.
        if (productList == null || productList.size() == 0) getMemoryBourese();
        for (BoureseProductData data : productList) {
            if(Tools.isNull(code)){
                MyLog.e(TAG,"code is null "+" data.list size="+data.list.size());
                list.addAll(data.list);
            }else {
                if (data.code.equals(code)) {
                    MyLog.e(TAG,"code = "+code+" data.list size="+data.list.size());
                    list = data.list;
                    break;
                }
            }
        }

        return list;
    }

    // 获取 productList 交易所 产品
    private void getMemoryBourese() {
        // Reverses the addMemoryBourese layout. It also rebuilds marketMap, and a missing
        // code_size loads nothing.
        int size = sp.getInt("code_size", 0);
        MyLog.e(TAG,"size=="+size);
        for (int i = 0; i < size; i++) {
            String code = sp.getString("code_" + i, "");
            int codeListSize = sp.getInt("code_" + i + "_" + code, 0);
            List<BoureseProductBean.DataBean> list = new ArrayList<>();
            MyLog.e(TAG,"codeListSize=="+codeListSize);
            for (int j = 0; j < codeListSize; j++) {
                String exchange = sp.getString(code + "_" + j + "_Exchange", "");
                String exchangeCode = sp.getString(code + "_" + j + "_ExchangeCode", "");
                String name = sp.getString(code + "_" + j + "_Name", "");
                String thisCode = sp.getString(code + "_" + j + "_Code", "");

                MyLog.e(TAG,"spName==>"+code+"_"+j+"_Name");
                marketMap.put(thisCode, name);
                MyLog.e(TAG,"exchange=="+exchange+"==exchangeCode=="+exchangeCode+"==name=="+name+"==thisCode=="+thisCode);
                BoureseProductBean.DataBean item = new BoureseProductBean.DataBean();
                item.setCode(thisCode);
                item.setExchangeCode(exchangeCode);
                item.setExchange(exchange);
                item.setName(name);
                list.add(item);
            }
            BoureseProductData data = new BoureseProductData();
            data.code = code;
            data.list = list;
            // Appended without a duplicate check, unlike the network callback.
            productList.add(data);
        }
    }

    /**
     * Self-selected product codes in response order; optionalMap maps each code to its creation
     * date.
     */
    private ArrayList<String> listItem = new ArrayList<>();
    private HashMap<String, String> optionalMap = new HashMap<>();

    //获取产品ID 产品添加时间
    public void getUserOptionalList() {
        SelfOptionalInfoPresenter selfOptionalInfoPresenter = new SelfOptionalInfoPresenter(new ISelfOptionalInfoView() {
            @Override
            public void onGetSelfOptionalInfoSucced(SelfOptionalBean bean) {
                if (bean != null && bean.getData() != null) {
                    // Both are cleared in place, so references already handed out by the getters
                    // see the new contents.
                    if (listItem != null) listItem.clear();
                    if (optionalMap != null) optionalMap.clear();
                    for (SelfOptionalBean.DataBean item : bean.getData()) {
                        listItem.add(item.getProductCode());

						//日志显示
                        MyLog.e(TAG,"listItem.size()"+listItem.size()+"\n"+item.getProductCode()+"="+item.getCreateDate());
                        //产品ID 产品添加时间
                        optionalMap.put(item.getProductCode(), item.getCreateDate());

                    }
                }
            }

            // Failure leaves the previous lists untouched.
            @Override
            public void onFail(String msg) {

            }
        });
        // The request is sent only when a member ID exists. UserName carries the phone number
        // passed through Tools.encryptionPWD.
        if (!Tools.isNull(App.getInstance().getMemberID())) {
            HashMap<String, String> paraMap = Tools.getParameterMap(
                    new String[]{"UserName"},
                    new String[]{Tools.encryptionPWD(App.getInstance().getPhone())});
            selfOptionalInfoPresenter.getNetworkData(paraMap);
        }
    }

    /**
     * Live list, which stays empty until the request succeeds.
     */
    public ArrayList<String> getOptionalListItem() {
        return listItem;
    }

    public HashMap<String, String> getOptionalListTime() {
        return optionalMap;
    }

    /**
     * An existing name has its value replaced.
     */
    public void setProduceNameCode(String name, Double s) {
        nameMap.put(name, s);
    }

    public HashMap<String, Double> getProduceName() {
        return nameMap;
    }

    /**
     * Clears in place, so maps returned earlier by getProduceName are emptied too.
     */
    public void deleteProduceName() {
        if (nameMap != null) {
            nameMap.clear();
        }
    }
}
