/*
 * Drives the project detail screen: it loads a project by UUID, saves one, and unlinks a foreign
 * record from a project. Each action runs its data work in doInBackground and updates the screen
 * in onSuccess, both through requestAsyncTask. The constructor casts the view to
 * ProjectDetailActivity and fetches the data sources from that activity once. decoupleForeign
 * reloads the project after unlinking, so the screen receives the updated project from the same
 * request.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.ProjectDataSource;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.project.ProjectDetailActivity;
import com.sylatia.revenue.utils.Logger;

public class ProjectDetailPresenter extends BasePresenter {

    private static final String TAG = "ProjectPresenter";
    private final ProjectDetailActivity projectDetailActivity;
    private ProjectDataSource mProjectDataSource;
    private ContractDataSource mContractDataSource;
    private ContractPaysDataSource mPactDataSource;

    public ProjectDetailPresenter(IView mProjectDetail) {
        super(mProjectDetail);
        // A view of any other type makes this cast throw. A null view passes the cast, but then no
        // data source is set, so the load, save and decouple methods need a non-null activity.
        this.projectDetailActivity = (ProjectDetailActivity) mProjectDetail;
        if (this.projectDetailActivity != null) {
            mProjectDataSource = ProjectDataSource.getInstance(this.projectDetailActivity.getMActivity());
            mContractDataSource = ContractDataSource.getInstance(this.projectDetailActivity.getMActivity());
            mPactDataSource = ContractPaysDataSource.getInstance(this.projectDetailActivity.getMActivity());
        }
    }

    public void loadProject(final String projectUUID) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The loaded object is cast to Project in onSuccess and handed straight to
                // refreshView.
                return mProjectDataSource.loadDetail(projectUUID);
            }

            @Override
            public void onFail(String err) {
                // A failed load is only logged; the screen is not refreshed.
                Logger.log("loadProject fail for:" + err);
            }

            @Override
            public void onSuccess(Object object) {
                Project project = (Project) object;
                projectDetailActivity.refreshView(project);
            }
        });
    }

    public void saveProject(final Project project) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // A save here sends no callback to the screen, whether it succeeds or fails.
                return mProjectDataSource.saveBean(project);
            }

            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    StringUtils.toInt(object);
                }

            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    /**
     * No startup work, since the data sources are already obtained in the constructor.
     */
    @Override
    public void start(String... conditions) {

    }

    public void decoupleForeign(final String projectUUID,
                                final String foreignUUID) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {

                // Unlink first and reload in the same background step, so decoupleSuccess receives
                // the project as it is after the change.
                mProjectDataSource.decoupleData(projectUUID, foreignUUID);
                return mProjectDataSource.loadDetail(projectUUID);
            }

            @Override
            public void onSuccess(Object object) {

                Project project = (Project) object;
                projectDetailActivity.decoupleSuccess(project);
            }

            @Override
            public void onFail(String err) {

            }
        });
    }
}
