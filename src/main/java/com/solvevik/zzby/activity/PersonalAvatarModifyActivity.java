/*
 * Changes the member's avatar in two requests. Picking from the gallery returns to
 * onActivityResult, which finds the file path and starts the upload. getUploadingSuccess turns the
 * upload's answer into a full URL and sends it as the member's UserIcon. The local UserIcon
 * preference changes only after that second request succeeds. One loading dialog covers both
 * requests and closes on success or on failure.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.UpdataIconPresenter;
import com.solvevik.zzby.mvp.presenter.UploadingStrategyPresenter;
import com.solvevik.zzby.mvp.view.IUpdataIconView;
import com.solvevik.zzby.mvp.view.IUploadingView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

/**
 * 修改头像: picks a gallery image, uploads it with UploadingStrategyPresenter, then stores its URL
 * as the member's UserIcon through UpdataIconPresenter; PersonalMessageActivity shows it on return.
 */
public class PersonalAvatarModifyActivity extends BaseActivity implements IUploadingView, IUpdataIconView, View.OnClickListener {
    /**
     * The request code that lets onActivityResult tell its gallery pick apart from other results.
     */
    private static final int TAG_PHOTO = 0x0012;
    private ImageView ivAvatar;
    /**
     * Carries the URL from the upload callback to the update callback, so it is set before the
     * update request is sent.
     */
    private String iconUrl;

    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_avatar_modify);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.personal_message);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_returns).setOnClickListener(this);
        findViewById(R.id.bt_pick).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Shows the currently stored avatar before any pick.
        Tools.setImageViewPortraits(App.getInstance().getUserIcon(), ivAvatar);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_returns) {
            finish();
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), TAG_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request code, a cancelled pick or a missing intent all leave uri null, and
        // nothing happens.
        Uri uri = requestCode == TAG_PHOTO && resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) return;
        // A gallery URI names its file in the DATA column; a file URI is the path itself.
        String path = uri.getPath();
        // If the query returns no cursor or no row, path stays uri.getPath().
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) path = cursor.getString(0);
            cursor.close();
        }
        // The dialog stays open until onUpdataIconSucceed or onFail.
        showLoading();
        new UploadingStrategyPresenter(this).getNetworkData(path, App.getInstance().getMemberID());
    }

    @Override
    public void getUploadingSuccess(String result) {
        // The upload answers the image's path on the image host.
        iconUrl = result.startsWith("http") ? result : Config.host("http://img.example") + result;
        // A result of "/a/b.png" gets the Config.host prefix put before it, while a result
        // starting with "http" is used as it is.
        new UpdataIconPresenter(this).getNetworkData(Tools.getParameterMap(new String[]{"MemberID", "UserIcon"},
                new String[]{App.getInstance().getMemberID(), iconUrl}));
    }

    @Override
    public void onLoading(long total, long current) {
    }

    @Override
    public void onUpdataIconSucceed(NullDataBean nullDataBean) {
        hideLoading();
        // Saved only after the server accepts it, so the local icon never gets ahead of the
        // server's.
        App.getInstance().setUserIcon(iconUrl);
        MyToast.showToast(nullDataBean.getMsg());
        finish();
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }
}
