/*
 * Displays a local PDF whose path and display name come from the Intent extras. initView reads the
 * extras, and initData loads the file only when both are present. Page changes then update the
 * window title with the current page and the page count.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.io.File;

/**
 * 播放pdf
 */
public class PdfPlayActivity extends BaseActivity implements OnPageChangeListener {
    public static final String TAG_PDFFILE = "pdfFile";
    public static final String TAG_PDFNAME = "pdfName";
    private String pdfName;
    private String pdfFile;
    private PDFView pdfView;
    /**
     * Page passed to defaultPage when the PDF loads.
     */
    private int pageNumber = 1;
    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_pdf_play);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfName = getIntent().getStringExtra(TAG_PDFNAME);
        pdfFile = getIntent().getStringExtra(TAG_PDFFILE);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        MyLog.e("bug", "PdfPlayActivity pdfName = "+pdfName+" pdfFile = "+pdfFile);
        // If either extra is missing or empty, nothing is loaded and the title stays blank.
        if (!Tools.isNull(pdfName) && !Tools.isNull(pdfFile)) {
            tvTitle.setText(pdfName);
            setTitle(pdfName);
            pdfView.fromFile(new File(pdfFile))
                    .defaultPage(pageNumber)
                    .onPageChange(this)
                    .load();
        }

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // For example, a name of "Report" on page 3 of 10 gives the title "Report 3 / 10".
        setTitle(String.format("%s %s / %s", pdfName, page, pageCount));
    }
}
