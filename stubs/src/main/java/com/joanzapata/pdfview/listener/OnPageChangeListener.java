package com.joanzapata.pdfview.listener;

/**
 * Stand-in for the PDF viewer's page listener: told the page shown and the document's page count.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
