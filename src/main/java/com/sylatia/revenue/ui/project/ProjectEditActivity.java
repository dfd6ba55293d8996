/*
 * Lets the user add a new project or edit an existing one, depending on the intent action read in
 * initView. For editing, initData loads the project by its UUID through ProjectEditPresenter, and
 * refreshView fills the inputs. Save, mark-finished and delete all go through the presenter.
 * Edit-save, finish and delete first ask for confirmation. Results come back through the public
 * success and fail methods: each shows a toast, and on success it starts a sync and closes the
 * screen. initData reads mProjectUUID, which only initView sets, so initView has to have run
 * first.
 */
package com.sylatia.revenue.ui.project;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.ProjectEditPresenter;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;

public class ProjectEditActivity extends AppBaseActivity implements IView {

    @BindView(R.id.et_project_name)
    EditText et_project_name;
    @BindView(R.id.et_project_serial)
    EditText et_project_serial;
    @BindView(R.id.et_project_desc)
    EditText et_project_desc;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_mark_finish)
    Button btn_mark_finish;

    /**
     * Project being edited: a blank one for ACTION_ADD, otherwise whatever refreshView last
     * received; saveProject copies the input texts into it.
     */
    private Project mProject;
    /**
     * Empty for a new project and the PROJECT_ID extra when editing; initData loads only when it
     * is non-empty, and deleteProject passes it to the presenter.
     */
    private String mProjectUUID;
    private ProjectEditPresenter mPresenter;

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any presenter that is not a ProjectEditPresenter.
        this.mPresenter = (ProjectEditPresenter) presenter;
    }

    @Override
    public void showFail(String message) {
        // Failures are only logged; nothing is shown to the user here.
        Logger.log(message);
    }

    @Override
    public void startProgress(String... message) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    protected void initData() {
        // Keeps a presenter already set through setPresenter and only builds one bound to this
        // view otherwise.
        if (mPresenter == null)
            mPresenter = new ProjectEditPresenter(this);
        // For ACTION_ADD the UUID is empty, so nothing is loaded and the blank Project from
        // initView stays in place.
        if (StringUtils.isNotEmpty(mProjectUUID)) {
            mPresenter.loadProject(mProjectUUID);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_project_edit);
        ButterKnife.bind(this);
        // Only ACTION_ADD and ACTION_EDIT are handled; any other action leaves mProject and
        // mProjectUUID unset.
        switch (getIntent().getAction()) {
            case "ACTION_ADD":
                mProjectUUID = "";
                mProject = new Project();
                initHeader(getString(R.string.project_add));
                // A project that is not saved yet has no mark-finished button.
                btn_mark_finish.setVisibility(View.GONE);
                break;
            case "ACTION_EDIT":
                mProjectUUID = getIntent().getStringExtra("PROJECT_ID");
                // Edit mode puts a delete action in the header; mProject stays unset here and is
                // supplied later by refreshView.
                initHeader(getString(R.string.project_edit), R.string.btn_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteProject();
                    }
                });
                break;
        }
        et_project_name.requestFocus();
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores the loaded project so later saves update this object, then copies its name, serial
     * number and description into the inputs.
     */
    public void refreshView(Project project) {
        this.mProject = project;
        et_project_name.setText(project.getName());
        et_project_serial.setText(project.getSerialNumber());
        et_project_desc.setText(project.getDescription());
    }

    /**
     * Tapping the label focuses its input and opens the soft keyboard.
     */
    @OnClick(R.id.tv_project_name)
    public void setProjectNameFocus() {
        et_project_name.requestFocusFromTouch();
        showSoftInput(et_project_name);
    }

    @OnClick(R.id.tv_project_serial_num)
    public void setSerialNumFocus() {
        et_project_serial.requestFocusFromTouch();
        showSoftInput(et_project_serial);
    }

    @OnClick(R.id.btn_save)
    public void saveProject() {

        // Stamps the auth code and operating user from the app context, then copies the inputs
        // over the project's fields; status is set to 1 on every save.
        mProject.setAuthCode(AppContext.getInstance().getAuthCode());
        mProject.setOpUserID(AppContext.getInstance().getLoginUser().getLoginUserId());
        mProject.setName(et_project_name.getText().toString());
        mProject.setStatus(1);
        mProject.setSerialNumber(et_project_serial.getText().toString());
        mProject.setDescription(et_project_desc.getText().toString());

        // ACTION_ADD breaks out and saves at once at the end; ACTION_EDIT hands the save to the
        // dialog's confirm callback.
        switch (getIntent().getAction()) {
            case "ACTION_ADD":

                break;
            case "ACTION_EDIT":
                // editing asks for confirmation before saving
                UIHelper.showConfirm(this,
                        "修改项目",
                        "是否确定修改项目信息",
                        getString(com.sylatia.haoxilib.R.string.btn_cancel),
                        getString(com.sylatia.haoxilib.R.string.btn_ok),
                        new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                mPresenter.saveProject(mProject);
                            }
                        });
                // Returning here keeps the unconfirmed save at the end of the method from running.
                return;
        }
        mPresenter.saveProject(mProject);
    }

    @OnClick(R.id.btn_mark_finish)
    public void finishedProject() {
        // The presenter is called only when the user confirms the dialog.
        UIHelper.showConfirm(this,
                "完成项目",
                "是否确定将该项目标为完成，项目下所有合同均为完成状态才可标为完成哦",
                getString(com.sylatia.haoxilib.R.string.btn_cancel),
                getString(com.sylatia.haoxilib.R.string.btn_ok),
                new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        mPresenter.finishedProject(mProject);
                    }
                });
    }

    public void deleteProject() {
        // Deletes by mProjectUUID rather than through mProject.
        UIHelper.showConfirm(this,
                "删除项目",
                "是否删除该项目？",
                getString(com.sylatia.haoxilib.R.string.btn_cancel),
                getString(com.sylatia.haoxilib.R.string.btn_ok),

                () -> mPresenter.deleteProject(mProjectUUID));

    }

    /**
     * After a successful save a sync starts and the screen closes through back navigation.
     */
    public void saveSuccess() {
        ToastUtils.toast(getString(R.string.save_success));
        AppContext.getInstance().startSync();
        super.onBackPressed();
    }

    public void saveFail() {
        ToastUtils.toast(getString(R.string.save_fail));
    }

    public void deleteSuccess() {
        ToastUtils.toast(getString(R.string.delete_project_success));
        AppContext.getInstance().startSync();
        // Also finishes ProjectDetailActivity through AppManager before closing this screen.
        AppManager.getInstance().finishActivity(ProjectDetailActivity.class);
        finish();
    }

    public void deleteFail() {
        ToastUtils.toast(getString(R.string.delete_project_fail));
    }

    /**
     * After marking finished, a sync starts and the screen is closed with finish.
     */
    public void finishSuccess() {
        ToastUtils.toast(getString(R.string.finish_project_success));
        AppContext.getInstance().startSync();
        finish();
    }

    public void finishFail() {
        ToastUtils.toast(getString(R.string.finish_project_fail));
    }
}
