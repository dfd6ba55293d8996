/*
 * Caches a RecyclerView footer row's hint TextView and ProgressBar, looked up once by id in the
 * constructor so an adapter can update them without repeated lookups.
 */
package com.sylatia.haoxilib.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylatia.haoxilib.R;

/**
 * description：脚布局
 */

public class FootViewHolder extends RecyclerView.ViewHolder {
    public TextView foot_hint;
    public ProgressBar foot_progressBar;

    public FootViewHolder(View itemView) {
        super(itemView);
        foot_hint = (TextView) itemView.findViewById(R.id.text);
        foot_progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
    }

}
