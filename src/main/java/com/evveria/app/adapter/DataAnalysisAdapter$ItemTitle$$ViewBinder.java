/*
 * Looks up title, count and piece in an ItemTitle row, casts each to its TextView field, and nulls
 * all three on unbind.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class DataAnalysisAdapter$ItemTitle$$ViewBinder<T extends DataAnalysisAdapter.ItemTitle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // R.id.title is also used by the ranking row; each lookup is confined to its own source view,
    // so the two never collide.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.piece, "field 'mPiece'");
    target.mPiece = finder.castView(view, R.id.piece, "field 'mPiece'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mCount = null;
    target.mPiece = null;
  }
}
