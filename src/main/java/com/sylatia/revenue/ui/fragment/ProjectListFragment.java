/*
 * Shows a searchable, swipe-refreshable list of projects that switches between a default status
 * (1) and a finished status (99). onAttach reads the starting status from the arguments and makes
 * sure a presenter exists. initView binds the views and wires the search box and the right button
 * so that each edit or click calls initData again. onResume also starts the presenter and reloads.
 * requestData asks the presenter for projects matching the typed text and the current status. The
 * presenter returns results through refreshView, which stores the list, rebuilds the header for
 * the current status and lets onItemClick map a tapped row to its project.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.ProjectListAdapter;
import com.sylatia.revenue.contract.presenter.ProjectPresenter;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshFragment;
import com.sylatia.revenue.ui.project.ProjectDetailActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;

import java.util.List;

public class ProjectListFragment extends BaseSwipeRefreshFragment implements IView {


    @Override
    public void setPresenter(Object presenter) {
        Logger.d( "Enter...");
        // Replaces the presenter built by the field initializer; an argument that is not a
        // ProjectPresenter throws ClassCastException.
        mPresenter = (ProjectPresenter) presenter;
    }

    /**
     * Built with this at construction, so the null check in onAttach only matters after
     * setPresenter(null).
     */
    private ProjectPresenter mPresenter = new ProjectPresenter(this);

    /**
     * The status is stored under "projectStatus" and read back in onAttach; for example,
     * newInstance(99) opens straight into the finished list.
     */
    public static ProjectListFragment newInstance( int projectStatus){
        ProjectListFragment fragment = new ProjectListFragment();
        Bundle args = new Bundle();
        args.putInt("projectStatus", projectStatus);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        Logger.d( "Enter...");
        // A new adapter is made on each call and kept in the inherited mDataAdapter.
        mDataAdapter = new ProjectListAdapter(getActivity());
        return mDataAdapter;
    }

    @Override
    public void onResume() {
        Logger.d( "Enter...");
        super.onResume();
        // Starting the presenter and reloading on every resume refreshes the list when the user
        // comes back from the detail or add screens.
        if (mPresenter != null) {
            mPresenter.start();
        }
        initData();
    }

    private List<Project> mDatas;
    private View mView;

    @Override
    public void refreshView(List datas) {
        Logger.d( "Enter...");
        // Kept so that onItemClick can turn a row position into a project.
        mDatas = datas;
        super.refreshView(datas);
        // In the finished view (99) the back button returns to status 1 and reloads instead of
        // closing the screen, and the right button is hidden. The header is rebuilt on every
        // refresh because its title and back action depend on the status.
        if(mProjectStatus == 99) {
            btn_right.setVisibility(View.GONE);
            initHeader(mView, R.string.title_finished_project_list, true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftInput();
                    mProjectStatus = 1;
                    initData();
                }
            }, null);
        }else {
            btn_right.setVisibility(View.VISIBLE);
            initHeader(mView, R.string.title_project_list, true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftInput();
                    AppManager.getInstance().finishActivity();
                }
            }, null);
        }
    }

    @Override
    protected void requestData(int page) {
        Logger.d( "Enter...");
        super.requestData(page);
        if (mPresenter != null) {
            // The page number is not passed on; each load filters by the current search text and
            // status.
            mPresenter.loadProjectList( et_input.getText().toString(), mProjectStatus);
        }
    }

    @Override
    protected int getLayoutId() {
        Logger.d( "Enter...");
        return R.layout.fragment_project_list;
    }


    @Override
    public void onAttach(Context context) {
        Logger.d( "Enter...");
        super.onAttach(context);
        if(mPresenter == null) {
            mPresenter = new ProjectPresenter(this);
        }
        // The status resets on every attach to the one given to newInstance, or 1 if none was given.
        mProjectStatus = getArguments() != null ? getArguments().getInt("projectStatus", 1) : 1;
    }

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.ivbtn_left)
    Button ivbtn_left;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The empty back listener here lasts only until the first refreshView installs the real
        // one.
        initHeader(view, R.string.title_project_list, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
            }
        });

        // et_input, btn_right and ivbtn_left stay null until this bind, so they must not be used
        // above this line.
        ButterKnife.bind(this, view);

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a reload filtered by the new text.
                initData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("已完成");
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the finished list; the refreshView that follows hides this button.
                mProjectStatus = 99;
                initData();
            }
        });
        // Stored so that refreshView, which has no view parameter, can rebuild the header.
        mView = view;
    }
    /**
     * Set to 1 or 99 by the code here; it is read by requestData and refreshView.
     */
    private int mProjectStatus;

    @OnClick(R.id.ivbtn_add)
    public void addProject(){
        HaoUiUtil.goAddProject(getMActivity());
    }

    @Override
    public void setEmptyText(int text) {
        Logger.d( "Enter...");
        // The argument is ignored and the no-project message is always shown.
        super.setEmptyText(R.string.msg_no_project_data);
    }

    @Override
    public void onDetach() {
        Logger.d( "Enter...");
        super.onDetach();
    }

    /**
     * Progress and failure callbacks from the presenter do nothing on this screen.
     */
    @Override
    public void startProgress(String... msg) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void onItemClick(View view, int position) {
        Logger.d( "Enter...");
        // Position indexes the list most recently passed to refreshView.
        Project project =  mDatas.get(position);
        Bundle bundle = new Bundle();
        // The detail screen receives the project's guid under the key "ACTION_PROJECT_DETAIL".
        bundle.putString("ACTION_PROJECT_DETAIL", project.getGuid());
        UIHelper.startActivity(getMActivity(), ProjectDetailActivity.class, bundle);
        Logger.log(project.getName());
    }

    @Override
    public void showFail(String msg) {

    }

}
