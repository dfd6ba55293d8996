/*
 * Feeds the project list fragment. loadProjectList puts the search text and status on a new
 * Project, passes it to ProjectDataSource.loadList, and hands the returned list to the fragment.
 * The data source is assigned only in start(), so start must run before any load or save, or those
 * calls find it null. A failed load still calls refreshView, passing null.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.data.local.ProjectDataSource;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.fragment.ProjectListFragment;
import com.sylatia.revenue.utils.Logger;

import java.util.List;

public class ProjectPresenter extends BasePresenter {

    private static final String TAG = "ProjectPresenter";
    private final ProjectListFragment mProjectListFragment;
    private ProjectDataSource mProjectDataSource;

    public ProjectPresenter(IView mProjectList) {
        super(mProjectList);
        // Any view other than ProjectListFragment makes this cast throw; a null view is stored as
        // null.
        this.mProjectListFragment = (ProjectListFragment) mProjectList;
    }

    public void loadProjectList(final String searchInfo, final int status) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The Project built here carries only name and status, set from the arguments, for
                // loadList.
                Project project = new Project();
                project.setName(searchInfo);
                project.setStatus(status);
                return mProjectDataSource.loadList(0, project);
            }

            @Override
            public void onFail(String err) {
                Logger.log("loadProjectList fail for:" + err);
                // The fragment is refreshed with null on failure, so it must accept a null list.
                mProjectListFragment.refreshView(null);
            }

            @Override
            public void onSuccess(Object object) {
                List<Project> projects = (List<Project>) object;
                mProjectListFragment.refreshView(projects);
            }
        });
    }


    public void saveProject(final Project project) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // A save sends nothing back to the fragment on either success or failure.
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


    @Override
    public void start(String... conditions) {
        // Without a fragment, no data source is assigned, and later loads would find it null.
        if (this.mProjectListFragment != null) {
            mProjectDataSource = ProjectDataSource.getInstance(this.mProjectListFragment.getMActivity());
        }
    }
}
