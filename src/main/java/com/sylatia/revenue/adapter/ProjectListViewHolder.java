/*
 * Shows one project's name, cash flow and expected gross margin in a row. The annotated view
 * fields are assigned by ProjectListViewHolder_ViewBinding, and setData only writes text into
 * them.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Project;

public class ProjectListViewHolder extends BaseViewHolder<Project> {

    @BindView(R.id.tv_name)
    TextView tv_project_name;
    @BindView(R.id.tv_cashflow)
    TextView tv_cashflow;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.tv_showdetail)
    TextView tv_showdetail;

    public ProjectListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_project);
    }

    /**
     * 设置数据
     * @param data
     */
    @Override
    public void setData(Project data) {
        tv_project_name.setText(data.getName());
        String cashFlowText = String.format("项目现金流：%s", StringUtils.formatAmount(data.getCashFlow()));
        tv_cashflow.setText(cashFlowText);
        // %% emits a literal percent sign after the formatAmount result.
        String profitText = String.format("预计毛利率：%s%%", StringUtils.formatAmount(data.getProfitPercent()));
        tv_profit.setText(profitText);
    }

}
