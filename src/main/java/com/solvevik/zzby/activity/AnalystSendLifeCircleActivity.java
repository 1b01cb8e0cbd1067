/*
 * Lets the user write a titled post in a RichEditor, put gallery images into it, and publish it
 * through PublishEssayPresenter. The editor's text-change listener keeps textContent current, and
 * the send button checks it and the title before building the request. A picked image is resolved
 * to a file path and turned upright if its EXIF data says it is rotated.
 * UploadingStrategyPresenter then uploads it, and getUploadingSuccess inserts the returned URL
 * into the editor. The publish reply is parsed in getPublishEssaySuccess. The one onFail hides the
 * loading view and shows the message for any failed request.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.ImagePublishAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.ImageItem;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.PublishEssayPresenter;
import com.solvevik.zzby.mvp.presenter.PublishEssayServerSidePresenter;
import com.solvevik.zzby.mvp.presenter.UploadingStrategyPresenter;
import com.solvevik.zzby.mvp.view.IPublishEssayServerSideView;
import com.solvevik.zzby.mvp.view.IPublishEssayView;
import com.solvevik.zzby.mvp.view.IUploadingView;
import com.solvevik.zzby.utils.ImageUtils;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表生活圈
 */
public class AnalystSendLifeCircleActivity extends BaseActivity implements IUploadingView, View.OnClickListener, IPublishEssayView, IPublishEssayServerSideView {

    public static final String STATIC_ACTION = "com.activity.staticreceiver";

    private ImageView ivReturns;
    private TextView btnSend;
    private EditText etTitle;

    /**
     * Holds the reply's msg value after a publish; it is only logged.
     */
    private String msg;
    /**
     * Latest editor content from the text-change listener. It stays null until the first text
     * change.
     */
    private String textContent;
    private String textTitle;
    private static final String TAG = "AnalystSendArticleActivity";
    /**
     * Request codes. onActivityResult checks each one separately, so a result that matches neither
     * is ignored.
     */
    private static final int FILECHOOSER_RESULTCODE = 0x1101;
    private static final int TAG_PHOTO = 0x0012;

    private RichEditor richEditor;

    private ImagePublishAdapter mAdapter;

    private PublishEssayServerSidePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.e(TAG, "onCreate");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_analyst_send_article);

        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        btnSend = (TextView) findViewById(R.id.btn_edit);
        etTitle = (EditText) findViewById(R.id.article_et_title);
        richEditor = (RichEditor) findViewById(R.id.article_richeditor);

        richEditor.setEditorHeight(200);
        richEditor.setEditorFontSize(22);
        richEditor.setEditorFontColor(Color.BLACK);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder("请输入内容...");
        // Every change stores the editor's whole current content, so the send button reads the
        // last reported text and does not query the editor.
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                textContent = text;
                MyLog.e(TAG, "Preview " + textContent);
            }
        });
    }

    @Override
    public void initListener() {
        presenter = new PublishEssayServerSidePresenter(this);

        ivReturns.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.undo();
            }
        });

        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.redo();
            }
        });

        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setBold();
            }
        });

        findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setItalic();
            }
        });

        findViewById(R.id.action_txt_color).setOnClickListener(new View.OnClickListener() {
            // Toggle kept per listener: the first tap sets red, the next sets black, and so on. It
            // counts taps only and does not track the color at the caret.
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                richEditor.setTextColor(isChanged ? Color.BLACK : Color.RED);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_indent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setIndent();
            }
        });

        findViewById(R.id.action_outdent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setOutdent();
            }
        });

        findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setAlignLeft();
            }
        });

        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setAlignCenter();
            }
        });

        findViewById(R.id.action_align_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setAlignRight();
            }
        });

        findViewById(R.id.action_blockquote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setBlockquote();
            }
        });

        findViewById(R.id.ll_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The editor takes focus before the picker opens. The image chosen there is
                // inserted into this editor in getUploadingSuccess.
                richEditor.setFocusable(true);
                richEditor.setFocusableInTouchMode(true);
                richEditor.requestFocus();
                richEditor.requestFocusFromTouch();

                // The result returns to onActivityResult under TAG_PHOTO.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, TAG_PHOTO);
            }
        });

        findViewById(R.id.action_insert_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.insertTodo();
            }
        });
    }

    @Override
    public void initData() {
        // The send button is the btn_edit view from the layout, restyled here as a text button.
        btnSend.setText("发 送");
        btnSend.setBackgroundColor(ContextCompat.getColor(this, R.color.white_lucency));
        btnSend.setTextColor(ContextCompat.getColor(this, R.color.main_bg));
        btnSend.setTextSize(20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.btn_edit:
                // The checks run in this order, and each stops at its first failure with a toast:
                // empty content, then empty title, then content that is too short.
                if (Tools.isNull(textContent)) {
                    MyToast.showToast("文章类容不能为空！");
                    return;
                }

                textTitle = etTitle.getText().toString();
                if (Tools.isNull(textTitle)) {
                    MyToast.showToast("请输入文章标题，最大输入10个文字");
                    return;
                }

                // Counts the characters of the text the editor last reported: 40 is rejected and
                // 41 passes.
                if (textContent.length() <= 40) {
                    MyToast.showToast("文章内容字数太少，请重新输入！");
                    return;
                }

                PublishEssayPresenter pePresenter = new PublishEssayPresenter(this);
                // The key and value arrays line up by position. Title takes textTitle, and
                // EssayContent takes the content wrapped in a paragraph tag.
                HashMap<String, String> map = Tools.getParameterMap(
                        new String[]{"UID", "PWD", "TeacherID", "Title", "EssayContent", "TotalType", "ClassificationID", "ClassificationName"},
                        new String[]{"YOUR_UID", "YOUR_PWD", App.getInstance().getMemberID(), textTitle, "<p>" + textContent + "</p>", "0", "6", "发帖"});
                // The reply arrives in getPublishEssaySuccess or onFail. No loading view is shown
                // for this request.
                pePresenter.getNetworkData(Constants.URL_TEACHER_APPEAR_STRATEGY, map);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAG_PHOTO) {
            // A cancelled pick or a missing intent gives null, and then nothing is uploaded.
            Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
            if (result != null) {
                String path;
                String[] pojo = {MediaStore.Images.Media.DATA};

                // Asks the media provider for the picked image's file path column. When no cursor
                // comes back, the URI's own path is uploaded instead.
                Cursor cursor = managedQuery(result, pojo, null, null, null);
                if (cursor != null) {
                    getContentResolver();
                    //按我个人理解 这个是获得用户选择的图片的索引值
                    int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    //最后根据索引值获取图片路径
                    path = cursor.getString(colunm_index);
                    MyLog.e(TAG, "result " + path);

                    // An empty path stops here, with no upload and no loading view.
                    if (Tools.isNull(path)) {
                        MyLog.e(TAG, "path == null");
                        return;
                    }
                    // Extension with its dot; for example, /sdcard/a.jpg gives .jpg. It is passed
                    // on when the rotated copy is saved.
                    String subIndex = path.substring(path.lastIndexOf("."));
                    Bitmap photoBitmap = ImageUtils.readBitmapFromPath(this, path);
                    int degree = ImageUtils.getExifOrientation(path);
                    // With a non-zero EXIF orientation, the bitmap is rotated and saved as a new
                    // file. The new file's path is uploaded instead of the original, so the image
                    // arrives upright. If saving fails, the original file is uploaded unrotated.
                    if (degree != 0) {
                        photoBitmap = ImageUtils.rotaingImageView(photoBitmap, degree);
                        File photoFile = ImageUtils.saveBitmaptoSdCard(photoBitmap, this, subIndex);
                        if (photoFile != null) {
                            path = Uri.fromFile(photoFile).getPath();
                        }
                        MyLog.e(TAG, "degree != 0 path = " + path);
                    }
                } else {

                    // Without a cursor, the URI path is used as it is, with no rotation check.
                    path = result.getPath();
                }

                UploadingStrategyPresenter presenter = new UploadingStrategyPresenter(this);
                // Uploads the file at path for the current member. The returned URL is inserted by
                // getUploadingSuccess.
                presenter.getNetworkData(path, App.getInstance().getMemberID());
                // The loading view is hidden again in getUploadingSuccess or onFail.
                showLoading();

            }
        }

        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Acts only when a file-chooser callback is waiting. It gets the picked URI, or null
            // on cancel. It is then cleared, so it is answered only once.
            if (null == mUploadMessage) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            Log.i("result", "result " + result);
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Success needs a reply that parses as JSON and has a msg key; then the screen shows a toast
     * and finishes. A reply without msg, or one that fails to parse, shows a failure toast and
     * keeps the screen open. An empty reply does nothing at all.
     */
    @Override
    public void getPublishEssaySuccess(String response) {
        MyLog.e(TAG, response);
        if (!Tools.isNull(response)) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("msg")) {
                    msg = object.getString("msg");
                    MyLog.e(TAG, "mtitle = " + textTitle + "  msg = " + msg);
                } else {
                    MyToast.showToast("发表失败");
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyToast.showToast("发表失败");
                return;
            }
            MyToast.showToast("发表成功！");
            finish();
        }
    }

    @Override
    public void onFail(String msg) {
        // Shared by the upload and publish requests. It hides the loading view that showLoading
        // started for an upload.
        hideLoading();
        MyToast.showToast(msg);
    }

    @Override
    public void getPublishEssayServerSideSuccess(NullDataBean bean) {
        // Reply from the server-side publish presenter. Its message is shown and the screen
        // closes.
        MyToast.showToast(bean.getMsg());
        finish();
    }

    /**
     * Waiting file-chooser callback. onActivityResult answers it once and sets it back to null.
     */
    ValueCallback<Uri> mUploadMessage;

    @Override
    public void getUploadingSuccess(String imageUrl) {
        // Ends the loading view started after the pick, then inserts the uploaded image into the
        // editor by its URL.
        hideLoading();
        richEditor.insertImage(imageUrl, "image");
    }

    /**
     * Static, so one list is shared by every instance of the activity and is kept after it
     * finishes.
     */
    public static List<ImageItem> mDataList = new ArrayList<>();

    @Override
    public void onLoading(long count, long current) {
        // Only logs upload progress. The loading view stays until success or failure.
        MyLog.e(TAG, current + "%");
    }
}
