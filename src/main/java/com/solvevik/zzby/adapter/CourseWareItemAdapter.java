/*
 * Lists courseware items from a CourseBean and, when asked, downloads an item's file into the
 * Download folder on the SD card. Titles of downloads in progress are kept in list to stop the
 * same download from starting twice. Finished downloads go into downloaded, so a row that is bound
 * again shows a check mark that opens the file in PdfPlayActivity. Progress updates are posted to
 * the handler and applied only while the holder still shows the same position. On success a
 * message with what 0 and the position in arg1 is sent to the handler.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.PdfPlayActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.FinalHttp;
import com.solvevik.zzby.mvp.bean.CourseBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseWareItemAdapter extends BaseAdapter{

    /**
     * Titles whose downloads have started but not yet succeeded or failed; isExists checks it to
     * block duplicate starts.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Finished downloads by title, so a row shows its own state whenever it is bound.
     */
    private Map<String, File> downloaded = new HashMap<>();
    private Context context;
    private CourseBean courseBean;
    private Handler handler;

    public CourseWareItemAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Null or empty beans are ignored, so the rows already shown stay in place; getCount stays 0
     * until one valid bean arrives.
     */
    public void update(CourseBean courseBean) {
        if (courseBean != null && courseBean.getData() != null && courseBean.getData().size() > 0) {
            this.courseBean = courseBean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.courseBean == null ? 0 : this.courseBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return this.courseBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();

            convertView = LayoutInflater.from(context).inflate(R.layout.course_ware_item, null);
            holderView.photoIcon = (ImageView) convertView.findViewById(R.id.iv_course_photo);
            holderView.downLoad = (ImageView) convertView.findViewById(R.id.iv_download);
            holderView.title = (TextView) convertView.findViewById(R.id.tv_course_name);
            holderView.date = (TextView) convertView.findViewById(R.id.tv_date);
            holderView.time = (TextView) convertView.findViewById(R.id.tv_time);
            holderView.describe = (TextView) convertView.findViewById(R.id.tv_discribe);
            holderView.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            // Saves the layout's original download background so a recycled row can be reset after
            // progress images have replaced it.
            holderView.defaultBg = holderView.downLoad.getBackground();


            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final CourseBean.DataBean dataBean = this.courseBean.getData().get(position);

        Tools.setImageView(Config.URL_COURSEWARE_PATH + dataBean.getKjImg(), holderView.photoIcon);
        holderView.title.setText(dataBean.getKjName());
        holderView.date.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateDate())));
        holderView.time.setVisibility(View.GONE);
        holderView.describe.setText(dataBean.getKjDescription());
        // The holder records which position it is showing now; download callbacks compare it with
        // the position they started for.
        holderView.position = position;
        // Resets every state that a download may have changed, because a recycled holder may come
        // from a row that was downloading or already downloaded.
        holderView.downLoad.setBackgroundDrawable(holderView.defaultBg);
        holderView.downLoad.setVisibility(View.VISIBLE);
        holderView.ivCheck.setVisibility(View.GONE);
        holderView.ivCheck.setOnClickListener(null);
        // Downloaded state is keyed by title, so two items with the same name share one check mark
        // and one file.
        if (downloaded.containsKey(dataBean.getKjName())) {
            showDownloaded(holderView, dataBean.getKjName(), downloaded.get(dataBean.getKjName()));
        }

        holderView.photoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 下载课件
        final HolderView view  = holderView;
        holderView.downLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the item again when tapped, so the current courseBean is used even if
                // update replaced it after binding.
                final CourseBean.DataBean dataBean = courseBean.getData().get(position);
                final String title = dataBean.getKjName(), url = dataBean.getKjDownload();
                if (title ==null || url ==null) {
                    return;
                }

                MyLog.e("bug", "title = " + title + " url = " + url);
//                  如果没有介入到下在列表里面 允许下载
                if (!isExists(title)) {
                    String filePath = Tools.getSDCard();
                    if (Tools.isNull(filePath)){
                        MyToast.showToast("未检测到SD卡");
                        return;
                    }else {
                        // The title is used directly as the file name, e.g. title "Unit1.pdf"
                        // gives <sdcard>/Download/Unit1.pdf.
                        final File updateFile = new File(String.format("%s/Download/%s", filePath, title));
                        // Refuses titles that would resolve outside the Download folder, e.g.
                        // "../x.pdf" resolves to <sdcard>/x.pdf and is rejected.
                        if (!isInsideFolder(new File(String.format("%s/Download", filePath)), updateFile)) {
                            MyToast.showToast("下载失败");
                            return;
                        }
                        // An earlier copy of the file is deleted so the new download starts from
                        // nothing.
                        if (updateFile.exists()) {
                            updateFile.delete();
                        }

                        // Marked as in progress before the download starts, so a second tap in the
                        // meantime gets the "already queued" toast.
                        list.add(title);

                        FinalHttp finalHttp = new FinalHttp();
                        //下载监听器
                        finalHttp.setOnDownLoadListener(new FinalHttp.OnDownLoadListener() {

                            @Override
                            public void onProgress(final int progress) {
                                MyLog.e("bug", "下载进度" + progress + "%");

                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The holder has been recycled for another row, so this
                                        // download's progress must not be drawn there.
                                        if (view.position != position) {
                                            return;
                                        }

                                        // Progress bands pick an image: 1–20, 21–40, 41–50, 51–60
                                        // and 61–80. For example 35 shows the forty-percent image;
                                        // 0 and values above 80 leave the current image unchanged.
                                        if (progress > 0 && progress <= 20) {//当进度大于0，即可以给予进度展示
                                             view.downLoad.setBackgroundResource(R.drawable.btn_courseware_download_twenty_percent);
                                        }
                                        if (progress > 20 && progress <= 40) {
                                            view.downLoad.setBackgroundResource(R.drawable.btn_courseware_download_fourty_percent);
                                        }
                                        if (progress > 40 && progress <= 50) {
                                            view.downLoad.setBackgroundResource(R.drawable.btn_courseware_download_fifty_percent);
                                        }
                                        if (progress > 50 && progress <= 60) {
                                            view.downLoad.setBackgroundResource(R.drawable.btn_courseware_download_sixty_percent);
                                        }
                                        if (progress > 60 && progress <= 80) {
                                             view.downLoad.setBackgroundResource(R.drawable.btn_courseware_download_eighty_percent);
                                        }
                                    }
                                });
                            }
                            @Override
                            public void onSuccess(final File file) {
                                MyLog.e("bug", "onSuccess file = " + file + " file.getPath() = " + file.getPath() + " title = " + title);
                                MyToast.showToast("下载成功");
                                // Moves the title from in-progress to downloaded, so later binds
                                // of any row with this title show the check mark.
                                list.remove(title);
                                downloaded.put(title, file);
                                if (view.position == position) {
                                    showDownloaded(view, title, file);
                                }
                                Message msg = new Message();
                                msg.what = 0;
                                msg.arg1 = position;
                                // what 0 with arg1 set to the item's position tells the courseware
                                // screen which item finished.
                                handler.sendMessage(msg);//通知课件页面下载成功
                            }

                            @Override
                            public void onFailure(String s) {
                                // On failure the row goes back to the download button, and the
                                // title is removed from the in-progress list so another tap can
                                // try again.
                                MyToast.showToast("下载失败");
                                if (view.position == position) {
                                    view.ivCheck.setVisibility(View.GONE);
                                    view.downLoad.setVisibility(View.VISIBLE);
                                }
                                list.remove(title);
                            }
                        });
                        //开始下载
                        finalHttp.download(url, updateFile.toString(), false);
                    }
                } else {
                    MyToast.showToast("已加入下载列表");
                }

            }
        });
        return convertView;
    }

    /**
     * Shows the check mark in place of the download button; tapping it opens the file.
     */
    private void showDownloaded(HolderView view, final String title, final File file) {
        view.ivCheck.setVisibility(View.VISIBLE);
        view.downLoad.setVisibility(View.GONE);
        view.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PdfPlayActivity.class);
                intent.putExtra("pdfName", title);
                intent.putExtra("pdfFile", file.getPath());
                context.startActivity(intent);
            }
        });
    }


    class HolderView {
        ImageView photoIcon;
        TextView title;
        TextView date;
        TextView time;
        TextView describe;
        ImageView downLoad;
        ImageView ivCheck;
        int position;
        Drawable defaultBg;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * keeps a sibling such as ".../Download2/a" from matching the ".../Download/" prefix. If
     * canonicalization throws, the file is treated as outside the folder.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Linear scan with equals over the in-progress titles; true means a download for this title is
     * already running.
     */
    private boolean isExists(String title) {
        if (this.list.size() == 0) {
            list.add("");
        }
        for (String str : list) {
            if (title.equals(str)) {
                return true;
            }
        }
        return false;
    }
}
