/*
 * Asks whether a position ends a column, a row or a page.
 */
package com.solvevik.zzby.view;

public interface PageDecorationLastJudge {
    boolean isLastColumn(int position);

    boolean isLastRow(int position);

    boolean isPageLast(int position);
}
