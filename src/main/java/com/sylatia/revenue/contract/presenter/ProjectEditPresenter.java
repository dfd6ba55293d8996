/*
 * Backs the project edit screen. It loads, saves, deletes and marks finished a project through
 * ProjectDataSource, and reports each outcome to the ProjectEditActivity that the constructor
 * casts the view to. Each call runs through requestAsyncTask. Save, delete and finish read the
 * data source's result as an int via StringUtils.toInt: a positive value reports success, and a
 * failed task or a null result reports failure. Finish also treats -1 and -2 as failure. Only the
 * project data source is obtained, in the constructor, and only when the activity is non-null.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.ProjectDataSource;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.project.ProjectEditActivity;
import com.sylatia.revenue.utils.Logger;

public class ProjectEditPresenter extends BasePresenter {

    private static final String TAG = "ProjectEditPresenter";
    private final ProjectEditActivity projectEditActivity;
    private ProjectDataSource mProjectDataSource;
    private ContractDataSource mContractDataSource;
    private ContractPaysDataSource mPactDataSource;

    public ProjectEditPresenter(IView mProjectEdit) {
        super(mProjectEdit);
        // Any view type other than ProjectEditActivity makes this cast throw; a null view leaves
        // mProjectDataSource unset.
        this.projectEditActivity = (ProjectEditActivity) mProjectEdit;
        if (this.projectEditActivity != null) {
            mProjectDataSource = ProjectDataSource.getInstance(this.projectEditActivity.getMActivity());
        }
    }

    public void loadProject(final String projectUUID){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return mProjectDataSource.loadDetail(projectUUID);
            }

            @Override
            public void onFail(String err) {
                // A load failure is only logged, and the screen keeps its current content.
                Logger.log("loadProject fail for:"+err);
            }

            @Override
            public void onSuccess(Object object) {
                Project project= (Project) object;
                projectEditActivity.refreshView(project);
            }
        });
    }

    public void saveProject(final Project project) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return mProjectDataSource.saveBean(project);
            }

            @Override
            public void onSuccess(Object object) {
                // A null result from saveBean is reported to the screen as a save failure.
                if (object == null) {
                    // 保存失败
                    projectEditActivity.saveFail();
                }
                int ret = StringUtils.toInt(object);
                // Only a positive value is success. For example, 1 calls saveSuccess, while 0 or a
                // negative value calls neither saveSuccess nor saveFail.
                if (ret > 0) {
                    projectEditActivity.saveSuccess();
                }

            }

            @Override
            public void onFail(String err) {
                // An error in the task itself is reported the same way as a null result.
                projectEditActivity.saveFail();
            }
        });
    }

    @Override
    public void start(String... conditions) {

    }


    /**
     * delete project
     *
     * @param projectUUID
     */
    public void deleteProject(final String projectUUID) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Deletes by UUID; the returned value is judged by the same positive-is-success
                // rule as save.
                return mProjectDataSource.delete(projectUUID);
            }

            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    // 删除失败

                    projectEditActivity.deleteFail();
                }
                int ret = StringUtils.toInt(object);
                // For example, 1 calls deleteSuccess, and 0 produces no callback at all.
                if (ret > 0) {
                    projectEditActivity.deleteSuccess();
                }

            }

            @Override
            public void onFail(String err) {
                projectEditActivity.deleteFail();
            }
        });
    }


    /**
     * finish project
     *
     * @param project
     */
    public void finishedProject(final Project project) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // markFinish's result may be a positive value or one of the two failure codes
                // checked below.
                return mProjectDataSource.markFinish(project);
            }

            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    // 完结失败

                    projectEditActivity.finishFail();
                }
                int ret = StringUtils.toInt(object);
                // -1 and -2 both map to finishFail. For example, 2 reaches finishSuccess, while 0
                // or any other negative value gets no callback.
                if(ret==-2 || ret==-1){
                    projectEditActivity.finishFail();
                }else{
                        // Re-parses the same object, so this gives the same value as ret.
                        if (StringUtils.toInt(object) > 0) {
                        projectEditActivity.finishSuccess();
                    }

                }

            }

            @Override
            public void onFail(String err) {
                // A task error is reported as a finish failure as well.
                projectEditActivity.finishFail();
            }
        });
    }
}
